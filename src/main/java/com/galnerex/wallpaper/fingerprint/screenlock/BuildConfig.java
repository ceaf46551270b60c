package com.galnerex.wallpaper.fingerprint.screenlock;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
