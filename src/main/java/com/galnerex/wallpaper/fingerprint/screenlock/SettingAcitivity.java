/*
 * Settings screen where the user sets the maximum number of fingerprint scans, turns the lock
 * screen on or off, opens the wallpaper picker, or leaves. Its state lives in static fields of
 * Constant. onCreate opens the "max" and "Share" preference files and the shared editor, and
 * onResume reopens "max" and reloads Constant.numberOfScans. The dialogs then write through
 * Constant.prefsEditor into "max". The background index that WallpaperActivity saves under
 * SELECTED_BACKGROUND picks this screen's background. Leaving goes to FingerScannerLockActivity
 * when the "lock" flag is true, and otherwise through a quit confirmation.
 */
package com.galnerex.wallpaper.fingerprint.screenlock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.video.VideoListener;

public class SettingAcitivity extends Activity implements View.OnClickListener {
	private Button htuBtn, lockBtn, themeBtn, quitBtn;
	private int selectedResult;
	public static StartAppAd startAppAd = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// These flags let the settings screen appear above the keyguard, fill the screen and keep
		// the display awake while it is open.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		StartAppSDK.init(this, "207870992", true);
		StartAppAd.showSplash(this, savedInstanceState);

		setContentView(R.layout.setting_activity);
		startAppAd = new StartAppAd(this);

		htuBtn = (Button) findViewById(R.id.htuBtn);
		lockBtn = (Button) findViewById(R.id.lockBtn);
		themeBtn = (Button) findViewById(R.id.themeBtn);
		quitBtn = (Button) findViewById(R.id.quitBtn);

		htuBtn.setOnClickListener(this);
		lockBtn.setOnClickListener(this);
		themeBtn.setOnClickListener(this);
		quitBtn.setOnClickListener(this);

		// "max" holds the scan count and the lock flag, and "Share" holds the chosen background
		// index; Constant shares both with the other screens.
		Constant.appSharedPrefs = getApplicationContext().getSharedPreferences("max", Context.MODE_PRIVATE);
		Constant.preferences = getApplicationContext().getSharedPreferences("Share", Context.MODE_PRIVATE);

		Constant.prefsEditor = Constant.appSharedPrefs.edit();

		// Defaults to 0, the first wallpaper; the stored value must stay within mImageIds (0 to
		// 6), or the lookup below throws ArrayIndexOutOfBoundsException.
		selectedResult = Constant.preferences.getInt("SELECTED_BACKGROUND", 0);

		View mainLayout = findViewById(R.id.setting_layout);
		mainLayout.setBackgroundResource(WallpaperActivity.mImageIds[selectedResult]);

		startAppAd.setVideoListener(new VideoListener() {
			@Override
			public void onVideoCompleted() {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.htuBtn:
			// Each button first shows the current ad and then requests the next one before doing
			// its own work.
			startAppAd.showAd();
			startAppAd.loadAd();
			final Dialog htuDialog = new Dialog(this);
			htuDialog.setContentView(R.layout.settings);
			htuDialog.setTitle("Maximum number of scan (" + Constant.numberOfScans + ")");
			SeekBar seekBar = (SeekBar) htuDialog.findViewById(R.id.seekBar1);
			// The bar is zero-based while the count starts at 1, so a stored count of 5 puts the
			// thumb at 4.
			seekBar.setProgress(Constant.numberOfScans - 1);

			seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
					// Every move is persisted at once: dragging to progress 2 stores 3 under
					// "max", sets Constant.numberOfScans to 3 and changes the title to "(3)".
					Constant.prefsEditor.putInt("max", progressValue + 1);
					Constant.prefsEditor.commit();
					Constant.numberOfScans = progressValue + 1;
				    htuDialog.setTitle("Maximum number of scan (" + Constant.numberOfScans + ")");
				}
			});

			htuDialog.show();
			break;
		case R.id.lockBtn:
			startAppAd.showAd();
			startAppAd.loadAd();
			final Dialog lockDialog = new Dialog(SettingAcitivity.this);
			lockDialog.setContentView(R.layout.lockscreen_checkbox);
			lockDialog.setTitle("Set as a lock screen");
			final CheckBox cb = (CheckBox) lockDialog.findViewById(R.id.checkBox1);

			// Shows the saved flag; on a fresh install it starts unchecked because the default is
			// false.
			cb.setChecked(Constant.appSharedPrefs.getBoolean("lock", false));

			cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The flag is committed straight to "max", where the quit button, the back key
					// and WallpaperActivity.createIntent read it to choose the next screen.
					Constant.prefsEditor.putBoolean("lock", isChecked);
					Constant.prefsEditor.commit();
					if (isChecked) {
						IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
						filter.addAction(Intent.ACTION_USER_PRESENT);
					}
				}
			});
			lockDialog.show();
			break;
		case R.id.themeBtn:
			startAppAd.showAd();
			// Unlike the other branches, this one requests a rewarded video as the next ad, then
			// hands over to WallpaperActivity and closes this screen.
			startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
			Intent intent = new Intent(SettingAcitivity.this, WallpaperActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.quitBtn:
			startAppAd.showAd();
			startAppAd.loadAd();
			// Same routing as onBackPressed: with the lock on, the lock activity replaces this
			// one; with it off, the user is asked to confirm quitting.
			if (Constant.appSharedPrefs.getBoolean("lock", false) == true) {
				Intent i = new Intent(SettingAcitivity.this, FingerScannerLockActivity.class);
				startActivity(i);
				finish();
			} else {
				backpressFunction();
			}
			break;

		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		startAppAd.onResume();
		// A fresh editor replaces the one made in onCreate, so later dialog writes go through the
		// editor of the reopened file.
		Constant.appSharedPrefs = getSharedPreferences("max", MODE_PRIVATE);

		Constant.prefsEditor = Constant.appSharedPrefs.edit();

		// The current in-memory count is the fallback, so a missing "max" entry leaves
		// Constant.numberOfScans unchanged.
		Constant.numberOfScans = Constant.appSharedPrefs.getInt("max", Constant.numberOfScans);
	}

	@Override
	public void onPause() {
		super.onPause();

		startAppAd.onPause();
	}

	@Override
	public void onBackPressed() {
		if (Constant.appSharedPrefs.getBoolean("lock", false) == true) {
			Intent i = new Intent(SettingAcitivity.this, FingerScannerLockActivity.class);
			startActivity(i);
			finish();
		} else {
			backpressFunction();
		}
	}

	/**
	 * The dialog cannot be cancelled, so only its three buttons close it. Yes finishes the
	 * activity, No only dismisses the dialog, and Rate us opens a store page for this app's
	 * package name.
	 */
	private void backpressFunction() {
		AlertDialog alertDialog = new AlertDialog.Builder(SettingAcitivity.this).create();
		@SuppressWarnings("deprecation")
		Drawable d = getResources().getDrawable(R.drawable.ic_launcher);
		alertDialog.setIcon(d);
		alertDialog.setCancelable(false);
		alertDialog.setTitle("ScreenLock is Not Set! Want to Quit?");
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				finish();
			}
		});
		alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Rate us", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				try {
					SettingAcitivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplication().getPackageName())));
				} catch (ActivityNotFoundException anfe) {
					SettingAcitivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplication().getPackageName())));
				}
			}
		});
		alertDialog.show();
	}
}
