/*
 * Static state shared across the lock screen: preference handles, their editor, and the required
 * scan rounds.
 */
package com.galnerex.wallpaper.fingerprint.screenlock;

import android.content.SharedPreferences;

public class Constant {
	public static SharedPreferences preferences = null, appSharedPrefs;
	public static SharedPreferences.Editor prefsEditor;
	public static int numberOfScans = 3;
	}
