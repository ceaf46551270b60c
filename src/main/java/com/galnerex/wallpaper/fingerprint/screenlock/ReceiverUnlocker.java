/*
 * Launches the lock screen when the "lock" flag in the "max" preferences is set. On screen-off or
 * boot completion it starts FingerScannerLockActivity with FLAG_ACTIVITY_NEW_TASK, which starting
 * an activity from a receiver's context requires.
 */
package com.galnerex.wallpaper.fingerprint.screenlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class ReceiverUnlocker extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, final Intent intent) {
		
		SharedPreferences appSharedPrefs = context.getSharedPreferences("max", Context.MODE_PRIVATE);

		// The default is false, so nothing is launched until the flag has been stored as true.
		if(appSharedPrefs.getBoolean("lock", false)){

		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			
				Intent i = new Intent(context, FingerScannerLockActivity.class );
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
		
		} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
		
				Intent i = new Intent(context, FingerScannerLockActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			
			} 
		
		else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
		
			Intent i = new Intent(context, FingerScannerLockActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
			
		}
	}

}
}
