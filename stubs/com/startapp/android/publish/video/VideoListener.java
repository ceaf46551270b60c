// Stand-in for the StartApp ad SDK, which no registry serves: told when a rewarded video ends, which never happens here.
package com.startapp.android.publish.video;

public interface VideoListener {
	void onVideoCompleted();
}
