package com.galnerex.wallpaper.fingerprint.screenlock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	@Test
	public void launcherShowsFourButtonsOnSavedBackground() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences("Share", Context.MODE_PRIVATE).edit().putInt("SELECTED_BACKGROUND", 4).commit();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity home = Robolectric.buildActivity(screen, launch).setup().get();

		assertEquals("Number of Scans", ((Button) home.findViewById(R.id.htuBtn)).getText().toString());
		assertEquals("Lock Screen", ((Button) home.findViewById(R.id.lockBtn)).getText().toString());
		assertEquals("Themes", ((Button) home.findViewById(R.id.themeBtn)).getText().toString());
		assertEquals("Quit", ((Button) home.findViewById(R.id.quitBtn)).getText().toString());
		assertEquals(R.drawable.bg5, shadowOf(home.findViewById(R.id.setting_layout).getBackground()).getCreatedFromResId());
	}
}
