// Stand-in for the StartApp ad SDK, which no registry serves: it holds only what the app calls and shows no ads.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.video.VideoListener;

public class StartAppAd {
	public enum AdMode {
		REWARDED_VIDEO
	}

	public StartAppAd(Context context) {
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState) {
	}

	public void showAd() {
	}

	public void loadAd() {
	}

	public void loadAd(AdMode adMode) {
	}

	public void setVideoListener(VideoListener videoListener) {
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
