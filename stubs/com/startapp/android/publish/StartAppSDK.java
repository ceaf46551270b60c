// Stand-in for the StartApp ad SDK, which no registry serves: it holds only what the app calls and shows no ads.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
	public static void init(Context context, String appId, boolean returnAds) {
	}
}
