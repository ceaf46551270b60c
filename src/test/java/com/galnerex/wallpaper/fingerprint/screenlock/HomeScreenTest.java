/*
 * Drives the app's home screen and the screens around it through Robolectric. Each screen is
 * started the way the system would start it, and is checked only through its views, dialogs,
 * shared preferences and the intents it starts. The "max" preferences file holds the scan count
 * and the lock flag, and "Share" holds the chosen background index; tests write these before
 * launch to steer what the screen shows. Most tests start from home(); the last two reach the
 * widget and the live wallpaper through the widget and package managers instead.
 */
package com.galnerex.wallpaper.fingerprint.screenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperInfo;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
	private Application app;
	/**
	 * Preferences file named "max", where the screens keep the scan limit under key "max" and the
	 * lock flag under key "lock".
	 */
	private SharedPreferences max;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Robolectric gives each test a fresh application, so this file starts empty and the
		// getInt/getBoolean defaults apply unless a test writes first.
		max = app.getSharedPreferences("max", Context.MODE_PRIVATE);
	}

	// starts the manifest's MAIN/LAUNCHER activity, as a launcher does
	private ActivityController<? extends Activity> home() throws Exception {
		// Asks the package manager for the launch intent, so the test follows whichever activity
		// the manifest marks as launcher; without one, this throws a NullPointerException.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start, resume and visible, so its views are
		// laid out before any click.
		return Robolectric.buildActivity(screen, launch).setup();
	}

	private String nextStarted() {
		// Pops the oldest queued start, so each expected start is read in the order it happened;
		// an empty queue throws here.
		return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void launcherShowsFourButtonsOnSavedBackground() throws Exception {
		// Index 4 must give drawable bg5: background drawables are numbered one above the saved
		// index.
		app.getSharedPreferences("Share", Context.MODE_PRIVATE).edit().putInt("SELECTED_BACKGROUND", 4).commit();
		Activity home = home().get();

		assertEquals("Number of Scans", ((Button) home.findViewById(R.id.htuBtn)).getText().toString());
		assertEquals("Lock Screen", ((Button) home.findViewById(R.id.lockBtn)).getText().toString());
		assertEquals("Themes", ((Button) home.findViewById(R.id.themeBtn)).getText().toString());
		assertEquals("Quit", ((Button) home.findViewById(R.id.quitBtn)).getText().toString());
		assertEquals(R.drawable.bg5, shadowOf(home.findViewById(R.id.setting_layout).getBackground()).getCreatedFromResId());
	}

	@Test
	public void numberOfScansIsSetSavedAndReadBackOnResume() throws Exception {
		ActivityController<? extends Activity> controller = home();
		controller.get().findViewById(R.id.htuBtn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((SeekBar) dialog.findViewById(R.id.seekBar1)).setProgress(4);
		assertEquals(5, Constant.numberOfScans);
		assertEquals(5, max.getInt("max", 0));
		assertEquals("Maximum number of scan (5)", shadowOf(dialog).getTitle().toString());

		// Spoils the static value so the resume below can only restore 5 by reading the preference
		// back.
		Constant.numberOfScans = 3;
		controller.pause().resume();
		assertEquals(5, Constant.numberOfScans);
	}

	@Test
	public void lockCheckboxShowsAndSavesTheLock() throws Exception {
		home().get().findViewById(R.id.lockBtn).performClick();
		CheckBox checkBox = (CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.checkBox1);
		// Starts unchecked because no "lock" value has been written yet.
		assertFalse(checkBox.isChecked());
		checkBox.setChecked(true);
		assertTrue(max.getBoolean("lock", false));
	}

	@Test
	public void pickedThemeBecomesTheHomeBackground() throws Exception {
		Activity home = home().get();
		home.findViewById(R.id.themeBtn).performClick();
		// The theme button both finishes the home screen and starts the chooser.
		assertTrue(home.isFinishing());
		Intent themes = shadowOf(app).getNextStartedActivity();
		assertEquals(WallpaperActivity.class.getName(), themes.getComponent().getClassName());

		Activity chooser = Robolectric.buildActivity(WallpaperActivity.class, themes).setup().get();
		Gallery gallery = (Gallery) chooser.findViewById(R.id.gallery);
		assertEquals(7, gallery.getAdapter().getCount());
		gallery.setSelection(3);
		// Runs the selection callback that the Gallery queues on the main looper, so the chooser
		// knows about item 3 before the button is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		chooser.findViewById(R.id.btnTheme).performClick();
		assertEquals(3, app.getSharedPreferences("Share", Context.MODE_PRIVATE).getInt("SELECTED_BACKGROUND", 0));

		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(SettingAcitivity.class.getName(), next.getComponent().getClassName());
		Activity newHome = Robolectric.buildActivity(SettingAcitivity.class, next).setup().get();
		// Saved index 3 maps to bg4, the same one-up rule as in the first test.
		assertEquals(R.drawable.bg4, shadowOf(newHome.findViewById(R.id.setting_layout).getBackground()).getCreatedFromResId());
	}

	@Test
	public void quitWithTheLockOnOpensTheLockScreen() throws Exception {
		// Written before launch so the home screen starts with the lock on.
		max.edit().putBoolean("lock", true).commit();
		Activity home = home().get();
		home.findViewById(R.id.quitBtn).performClick();
		assertEquals(FingerScannerLockActivity.class.getName(), nextStarted());
		assertTrue(home.isFinishing());
	}

	@Test
	public void backWithTheLockOffAsksBeforeQuitting() throws Exception {
		Activity home = home().get();
		home.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("ScreenLock is Not Set! Want to Quit?", shadowOf(dialog).getTitle().toString());

		// Button clicks are delivered through a handler message, so the looper is idled after each
		// one before its effect is checked.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("https://play.google.com/store/apps/details?id=com.galnerex.wallpaper.fingerprint.screenlock",
				shadowOf(app).getNextStartedActivity().getDataString());

		// The dialog is still held here, so its other buttons can still be clicked after the first
		// choice.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(home.isFinishing());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void widgetButtonOpensTheLockScreen() {
		// createWidget inflates the given layout and runs the provider's update, which wires the
		// button's click to its pending intent.
		int widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(Widget.class, R.layout.widget_button_layout);
		shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget).findViewById(R.id.widget_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(FingerScannerLockActivity.class.getName(), nextStarted());
	}

	@Test
	public void liveWallpaperResolvesAndItsEngineShows() throws Exception {
		Intent pick = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName());
		// Takes the first service in this package that answers the wallpaper interface; get(0)
		// throws if none is declared.
		ResolveInfo entry = app.getPackageManager().queryIntentServices(pick, PackageManager.GET_META_DATA).get(0);
		assertEquals(LiveWallpaper.class.getName(), entry.serviceInfo.name);
		assertEquals(R.xml.app_live_wallpaper, entry.serviceInfo.metaData.getInt(WallpaperService.SERVICE_META_DATA));
		// Building WallpaperInfo parses the wallpaper XML, so a broken resource fails here.
		assertEquals(LiveWallpaper.class.getName(), new WallpaperInfo(app, entry).getServiceName());

		// Robolectric gives the engine no surface: lockCanvas() answers null, so draw() runs up to its canvas check
		WallpaperService.Engine engine = Robolectric.buildService(LiveWallpaper.class).create().get().onCreateEngine();
		// No assertion follows; the test passes when the size change and the visibility change
		// both run without throwing.
		engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 480, 800);
		engine.onVisibilityChanged(true);
	}
}
