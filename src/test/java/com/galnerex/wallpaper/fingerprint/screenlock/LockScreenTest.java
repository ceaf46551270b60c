/*
 * Exercises FingerScannerLockActivity, which counts rounds in its round field while a finger rests
 * on its touch view and judges the hold when the finger lifts, against the limit saved under
 * "max". The tests step the main looper one task at a time to decide how many rounds pass before
 * release. Broadcasts and a telephony shadow check when the screen is opened or closed from
 * outside. The lock flag and the scan limit are always written before the activity is built.
 */
package com.galnerex.wallpaper.fingerprint.screenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// the host's part: Robolectric's media stand-in plays every sound for 100 ms
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	private void setLock(boolean on) {
		app.getSharedPreferences("max", Context.MODE_PRIVATE).edit().putBoolean("lock", on).commit();
	}

	private FingerScannerLockActivity lockScreen(int scans) {
		// The limit is saved before the build, so the new activity sees this value rather than an
		// earlier test's.
		app.getSharedPreferences("max", Context.MODE_PRIVATE).edit().putInt("max", scans).commit();
		return Robolectric.buildActivity(FingerScannerLockActivity.class).setup().get();
	}

	private void touch(FingerScannerLockActivity activity, int action) {
		// Arguments are down time 0, event time 0, the action, x 10, y 10 and no meta state. The
		// event is sent to the touchable view so that its listener sees it.
		activity.findViewById(R.id.touchableView).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
	}

	// about one round per second of looper time
	private void scan(FingerScannerLockActivity activity, int rounds) {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Stops at the target round or after 10000 tasks, so a counter that never advances ends
		// the loop instead of hanging; the test's assertions then fail.
		for (int i = 0; i < 10000 && activity.round < rounds; i++)
			looper.runOneTask();
	}

	// the activity a broadcast opens, or null
	private String openedBy(String action) {
		app.sendBroadcast(new Intent(action));
		// Receivers run on the main looper, so it is idled before asking whether anything started.
		shadowOf(Looper.getMainLooper()).idle();
		Intent opened = shadowOf(app).getNextStartedActivity();
		return opened == null ? null : opened.getComponent().getClassName();
	}

	private String message(FingerScannerLockActivity activity) {
		return ((TextView) activity.findViewById(R.id.textView3)).getText().toString();
	}

	@Test
	public void releasingAfterTheSetRoundsUnlocks() {
		// a hold of exactly the set rounds, then one past them
		for (int rounds = 2; rounds <= 3; rounds++) {
			// With a limit of 2, a release after 2 rounds and one after 3 both unlock, so a hold
			// unlocks at or above the limit.
			FingerScannerLockActivity activity = lockScreen(2);
			touch(activity, MotionEvent.ACTION_DOWN);
			assertEquals("Verifying Identity...", message(activity));
			scan(activity, rounds);
			touch(activity, MotionEvent.ACTION_UP);
			assertEquals("held " + rounds, "Unlocked", message(activity));
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void releasingEarlyEndsInAccessDenied() {
		FingerScannerLockActivity activity = lockScreen(3);
		touch(activity, MotionEvent.ACTION_DOWN);
		// One round against a limit of 3 falls short.
		scan(activity, 1);
		touch(activity, MotionEvent.ACTION_UP);
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// The denial text shows up only after more queued tasks, so the looper is stepped until it
		// appears, with the same 10000 cap.
		for (int i = 0; i < 10000 && !message(activity).equals("Access denied"); i++)
			looper.runOneTask();
		assertEquals("Access denied", message(activity));
		assertEquals(Color.RED, ((TextView) activity.findViewById(R.id.textView3)).getCurrentTextColor());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.scanner).getVisibility());
		// After a denial, back only shows a toast and leaves the screen open.
		activity.onBackPressed();
		assertEquals("Please Scan Your Thumb", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void clockShowsTwelveHourTimeAndDate() {
		FingerScannerLockActivity activity = lockScreen(3);
		// Formatted before and after one second of looper time, so a minute rolling over in
		// between still matches one of the two.
		String before = new SimpleDateFormat("hh:mm a d-M-yyyy", Locale.US).format(new Date());
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		String after = new SimpleDateFormat("hh:mm a d-M-yyyy", Locale.US).format(new Date());
		// Joins time, AM/PM marker and date with spaces to match the "hh:mm a d-M-yyyy" order.
		String shown = ((TextView) activity.findViewById(R.id.textView1)).getText() + " "
				+ ((TextView) activity.findViewById(R.id.textView4)).getText() + " "
				+ ((TextView) activity.findViewById(R.id.textView2)).getText();
		assertTrue(shown, shown.equals(before) || shown.equals(after));
	}

	@Test
	public void screenOffOpensTheLockScreenOnlyWithTheLockOn() {
		lockScreen(3);
		// Setting up the lock screen starts MyService; creating that service from its own intent
		// registers the screen-off receiver.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(MyService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(MyService.class, started).create();

		setLock(false);
		// With the lock off, a screen-off broadcast opens nothing.
		assertNull(openedBy(Intent.ACTION_SCREEN_OFF));
		setLock(true);
		assertEquals(FingerScannerLockActivity.class.getName(), openedBy(Intent.ACTION_SCREEN_OFF));
	}

	@Test
	public void bootOpensTheLockScreen() {
		setLock(true);
		assertEquals(FingerScannerLockActivity.class.getName(), openedBy(Intent.ACTION_BOOT_COMPLETED));
	}

	@Test
	public void callGoingOffHookClosesTheLockScreen() {
		// A lock screen already destroyed when the call state changes; it must not react to it.
		FingerScannerLockActivity gone = Robolectric.buildActivity(FingerScannerLockActivity.class).setup().pause().stop().destroy().get();
		FingerScannerLockActivity activity = lockScreen(3);
		// Changing the call state notifies the registered listeners; the looper idle below
		// delivers the change.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		assertFalse("a destroyed lock screen still hears calls", gone.isFinishing());
	}
}
