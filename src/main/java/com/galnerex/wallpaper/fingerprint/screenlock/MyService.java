package com.galnerex.wallpaper.fingerprint.screenlock;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

// Keeps ReceiverUnlocker registered while it lives: Android delivers SCREEN_OFF and SCREEN_ON only to receivers registered at run time.
public class MyService extends Service {
	ReceiverUnlocker receiver;

	@Override
	public void onCreate() {
		super.onCreate();
		// Both screen actions share one filter, so one receiver gets both events.
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		receiver = new ReceiverUnlocker();
		registerReceiver(receiver, filter);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so this service can only be started, never bound.
		return null;
	}

	@Override
	public void onDestroy() {
		// The receiver must be unregistered before the service goes away, or Android reports it as
		// leaked.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
