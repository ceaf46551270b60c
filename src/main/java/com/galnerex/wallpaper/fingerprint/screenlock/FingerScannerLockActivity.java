/*
 * Shows a full-screen lock screen above the keyguard, with a clock, date and the chosen wallpaper,
 * and unlocks when a finger is held on the touch area long enough. The touch listener,
 * translating() and its animation listeners share the round and touched fields: a press sets
 * touched and starts a looping sweep whose upward passes raise round, and a release either
 * finishes the activity or clears touched. Once touched is false, the end of the current sweep
 * shows "Access denied" unless the round count matches. onResume loads the required round count
 * and starts a clock timer, which onPause cancels. Menu items open the wallpaper picker or dialogs
 * that store the scan count and the lock flag, and an off-hook call finishes the activity.
 */
package com.galnerex.wallpaper.fingerprint.screenlock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.Calendar;

public class FingerScannerLockActivity extends Activity {
	public static StartAppAd startAppAd;
	Thread timer;
	/**
	 * Upward sweeps started since translating() last ran; the release handler compares it with
	 * Constant.numberOfScans.
	 */
	int round = 0;
	TextView scan;
	Thread glint;
	ImageView lock;
	RelativeLayout touchableFingerView;
	TextView clock,date,tvAM_PM;
	/**
	 * True while the finger is down; the sweepUp end listener reads it to choose between looping
	 * and denying.
	 */
	boolean touched = false;
	FrameLayout fingerPrintScannerView;
	ImageView fingerImage;
    private int selectedResult;
	AnimationDrawable anim;
	MediaPlayer dotMP, deniedMP;
	Vibrator vb;
	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	StateListener phoneStateListener = new StateListener();
	/**
	 * Created in each onResume and cancelled in onPause.
	 */
	CountDownTimer clockTimer;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SHOW_WHEN_LOCKED lets this window appear above the keyguard; KEEP_SCREEN_ON keeps the
        // display awake while it is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED|WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		StartAppSDK.init(FingerScannerLockActivity.this, "YOUR_STARTAPP_APP_ID", true);
        setContentView(R.layout.main_activity);
        
		// Any exception from starting the service or registering the call listener is swallowed,
		// so the UI below is still built.
		try {
			startService(new Intent(FingerScannerLockActivity.this,
					MyService.class));
			TelephonyManager telephonyManager = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE);
			telephonyManager.listen(phoneStateListener,
					PhoneStateListener.LISTEN_CALL_STATE);
		} catch (Exception e) {

		}
		
		// The "max" file holds both the "lock" flag and the scan count; the editor kept in
		// Constant is reused by the menu dialogs.
		Constant.appSharedPrefs = getSharedPreferences("max", Context.MODE_PRIVATE);
		Constant.prefsEditor = Constant.appSharedPrefs.edit();
		if (Constant.appSharedPrefs.getBoolean("lock", true)) {
			IntentFilter filter1 = new IntentFilter(Intent.ACTION_SCREEN_ON);
			filter1.addAction(Intent.ACTION_USER_PRESENT);
		}
	
		tvAM_PM = (TextView) findViewById(R.id.textView4);
        fingerPrintScannerView = (FrameLayout) findViewById(R.id.scanner);
		fingerImage = (ImageView) findViewById(R.id.finger_image);
		fingerImage.setBackgroundResource(R.drawable.anim_transition);
		// The background set just above is the animation drawable, and this cast gives the object
		// that start/stopScannerAnimation drive.
		anim = (AnimationDrawable) fingerImage.getBackground();
		touchableFingerView = (RelativeLayout) findViewById(R.id.touchableView);
		clock = (TextView) findViewById(R.id.textView1);
		scan = (TextView) findViewById(R.id.textView3);
		scan.setTextColor(Color.WHITE);
		scan.setText("Place your finger to unlock");
		scan.setTypeface(Typeface.createFromAsset(getAssets(), "cacha.ttf"));
		lock = (ImageView) findViewById(R.id.imageView1);
		clock.setTypeface(Typeface.createFromAsset(getAssets(), "cacha.ttf"));
		date = (TextView) findViewById(R.id.textView2);
		date.setTypeface(Typeface.createFromAsset(getAssets(), "cacha.ttf"));
		startAppAd = new StartAppAd(this);
		
		touchableFingerView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					
					startScannerAnimation();
					touched = true;
					// vb is assigned only here, so the vb.cancel() calls in the release branch
					// depend on an earlier press having set it.
					vb = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					vb.vibrate(500);
					scan.setTextColor(Color.WHITE);
					scan.setText("Verifying Identity...");
					scan.setTypeface(Typeface.createFromAsset(getAssets(),
							"cacha.ttf"));
					fingerPrintScannerView.setVisibility(FrameLayout.VISIBLE);
					// translating() resets round to 0, so every press counts its rounds from zero.
					fingerPrintScannerView.startAnimation(translating());
					// With numberOfScans 3 the fade has repeat count 3, so it plays 4 times, 1000
					// ms each.
					lock.startAnimation(fading());
					
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					
					startAppAd.showAd();
					startAppAd.loadAd();
	
					// Unlock only if the finger stayed down for the full number of scan rounds
					if (round >= Constant.numberOfScans) {

						stopScannerAnimation();
						playLockSounds();
						scan.setText("Unlocked");
						scan.setTypeface(Typeface.createFromAsset(getAssets(),
								"cacha.ttf"));
						fingerPrintScannerView
								.setVisibility(FrameLayout.INVISIBLE);
						fingerPrintScannerView.clearAnimation();
						vb.cancel();
						finish();

					} else {

						// Clearing touched stops the sweep loop; when the current upward pass
						// ends, the listener in translating() shows "Access denied" unless round
						// equals numberOfScans.
						touched = false;
						stopScannerAnimation();
						scan.setTextColor(Color.WHITE);
						scan.setText("Place your finger to unlock");
						scan.setTypeface(Typeface.createFromAsset(getAssets(),
								"cacha.ttf"));
						fingerPrintScannerView.clearAnimation();
						fingerPrintScannerView
								.setVisibility(FrameLayout.INVISIBLE);
						lock.clearAnimation();
						vb.cancel();
					}

				}
				return true;
			}
		});

		// The wallpaper index comes from the separate "Share" file and must be valid for
		// WallpaperActivity.mImageIds; the default 0 selects its first entry.
		Constant.preferences = getSharedPreferences("Share", Context.MODE_PRIVATE);
		selectedResult = Constant.preferences.getInt("SELECTED_BACKGROUND",
				0);
		findViewById(R.id.main_layout).setBackgroundResource(
				WallpaperActivity.mImageIds[selectedResult]);
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;

	}

	Animation fading() {

		// Fades from full to 10% opacity over one second.
		AlphaAnimation fade = new AlphaAnimation(1.0f, 0.1f);
		fade.setDuration(1000);
		fade.setRepeatCount(Constant.numberOfScans);
		return fade;

	}

	
	@Override
	protected void onDestroy() {
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener,
				PhoneStateListener.LISTEN_NONE);
		// The players are created lazily by the sweep listeners, so either one may still be null
		// here.
		if (dotMP != null)
			dotMP.release();
		if (deniedMP != null)
			deniedMP.release();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		
		// super is not called, so Back only shows a toast and does not leave the lock screen.
		Toast.makeText(getApplicationContext(), "Please Scan Your Thumb", Toast.LENGTH_LONG).show();
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.themes) {

			startActivity(new Intent(FingerScannerLockActivity.this,
					WallpaperActivity.class));
			finish();
		}

		if (item.getItemId() == R.id.menu_settings) {
			
			final Dialog settingsDialog = new Dialog(this);
			settingsDialog.setContentView(R.layout.settings);
			settingsDialog.setTitle("Maximum number of scan" + " ("
					+ Constant.numberOfScans + ")");

			SeekBar seekBar = (SeekBar) settingsDialog
					.findViewById(R.id.seekBar1);
			// Progress is zero-based: a count of 3 shows progress 2, and onProgressChanged adds 1
			// back, so progress 0 means one scan.
			seekBar.setProgress(Constant.numberOfScans - 1);
			seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar arg0) {

				}

				@Override
				public void onStartTrackingTouch(SeekBar arg0) {

				}

				@Override
				public void onProgressChanged(SeekBar seekBar,
						int progress, boolean arg2) {
					// The saved value is read again in onResume, and the static field is also
					// updated so the next press uses it at once.
					Constant.prefsEditor
							.putInt("max", progress + 1);
					Constant.prefsEditor.commit();
					Constant.numberOfScans = progress + 1;
					settingsDialog.setTitle("Maximum number of scan"
							+ " (" + Constant.numberOfScans
							+ ")");

				}
			});

			settingsDialog.show();
		}
		
		if(item.getItemId() == R.id.item1){
			
			final Dialog checkboxDialog = new Dialog(this);
			checkboxDialog.setContentView(R.layout.lockscreen_checkbox);
			checkboxDialog.setTitle("Set as a lock screen");
			CheckBox cb = (CheckBox) checkboxDialog
					.findViewById(R.id.checkBox1);
			cb.setChecked(Constant.appSharedPrefs.getBoolean("lock", false));
			cb.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {

							// ReceiverUnlocker reads this "lock" flag to decide whether to launch
							// the lock screen.
							Constant.prefsEditor.putBoolean(
									"lock", isChecked);
							Constant.prefsEditor.commit();

							if (isChecked) {
								IntentFilter filter = new IntentFilter(
										Intent.ACTION_SCREEN_ON);
								filter.addAction(Intent.ACTION_USER_PRESENT);
							}
						}
					});

			checkboxDialog.show();
		}
		
		return super.onOptionsItemSelected(item);

	}

	@Override
	protected void onPause() {
		
		
		   SharedPreferences.Editor editor = Constant.appSharedPrefs.edit();
	        editor.putInt("CATEGORY", selectedResult);
	        editor.commit();
	        super.onPause();
	        startAppAd.onPause();
	        // The next onResume builds a fresh timer.
	        clockTimer.cancel();
	}
	
	public void playLockSounds() {
		// A new player is made on every unlock and released by its own completion listener, so it
		// is not kept in a field.
		MediaPlayer lockMP = MediaPlayer.create(this, R.raw.iphone_lock_sound);
		lockMP.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		lockMP.start();
	}

	protected void startScannerAnimation() {
		anim.start();
	}

	protected void stopScannerAnimation() {
		if (anim != null) {
			anim.stop();
		}
	}
	
	
	protected void onResume() {
		
		super.onResume();
		startAppAd.onResume();	
		// Reloads the scan count, falling back to the current static value (3 at first) when none
		// has been saved.
		Constant.appSharedPrefs = getSharedPreferences("max", Context.MODE_PRIVATE);
		Constant.prefsEditor = Constant.appSharedPrefs.edit();
		Constant.numberOfScans = Constant.appSharedPrefs
				.getInt("max", Constant.numberOfScans);
		
		  // Refreshes the clock and date every second, a minute at a time
		  clockTimer = new CountDownTimer(60000,1000) {
			
			@Override
			public void onTick(long millisUntilFinished) {
				Calendar c = Calendar.getInstance();  
		          String Mints,Hours,timez;
		      	int mints = c.get(Calendar.MINUTE);
		      	// Minutes 0–9 are padded: 5 gives "05" and 0 gives "00".
		      	if (mints<10&&mints>0){
		      		Mints = "0"+mints;
		      	}else if (mints==0){
		      		Mints = "0"+mints;
		      	}else{
		      		Mints=""+mints;
		      	}

		      	// Calendar.HOUR runs 0–11: 7 becomes "07", 10 and 11 stay as they are, and 0 is
		      	// shown as "12".
		      	int hour = c.get(Calendar.HOUR);
		      	if (hour<10&&hour>0){
		      		Hours = "0"+hour;
		      	}else{
		      		Hours=""+hour;
		      	}

		      	if (hour==0){
		      		Hours = "12";
		      	}

		      	int Am_pm = c.get(Calendar.AM_PM);
		      	if (Am_pm==Calendar.AM){
		      		timez = "AM";
		      	} else{
		      		timez = "PM";
		      	}
		      
		      String time = Hours+":"+Mints;
		      int days = c.get(Calendar.DATE);
		      // Calendar.MONTH is zero-based, so March (2) is shown as 3; day and month are not
		      // padded.
		      int months = c.get(Calendar.MONTH)+1;
		      int years = c.get(Calendar.YEAR);
		      String Date = days+"-"+months+"-"+years;
		      
		      date.setText(Date);
		      clock.setText(time);
		      tvAM_PM.setText(timez);
		      
			}
			
			@Override
			public void onFinish() {
				start();
			}
		}.start();

	}
	
	// The scanner line sweeps down and back up; each upward pass counts as one round.
	Animation translating() {

		// Resets the count for the new press.
		round = 0;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		float density = metrics.density;
		// Moves from the top of the parent down 180 dp converted to pixels, plus 0.5: at density 2
		// that is 360.5 px.
		TranslateAnimation sweepDown = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.ABSOLUTE, 0.5f + 180.0f
						* density);

		try {
			sweepDown.setDuration(500);

			// The reverse of sweepDown, returning the line to its start so the loop can repeat.
			final TranslateAnimation sweepUp = new TranslateAnimation(
					Animation.RELATIVE_TO_PARENT, 0.0f,
					Animation.RELATIVE_TO_PARENT, 0.0f, Animation.ABSOLUTE,
					0.5f + 180.0f * density, Animation.RELATIVE_TO_PARENT, 0.0f);
			sweepUp.setDuration(500);

			// The two animations start each other from their end listeners, which gives an endless
			// loop while touched stays true.
			sweepDown.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					try {
						// The dot sound is created once and replayed at the start of every
						// downward pass; errors are ignored so the sweep continues.
						if (dotMP == null)
							dotMP = MediaPlayer.create(
									FingerScannerLockActivity.this, R.raw.dot);
						dotMP.start();
					} catch (Exception e) {

					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					fingerPrintScannerView.startAnimation(sweepUp);
				}
			});

			sweepUp.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					// Counting at the start of the upward pass means a round is counted before
					// that pass finishes.
					round++;
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

					if (touched) {
						fingerPrintScannerView.startAnimation(sweepDown);

					} else if(round!=Constant.numberOfScans) {

						round = 0;
						scan.setTextColor(Color.RED);
						scan.setText("Access denied");
						try {

							// The denial sound is created on first use and reused for later
							// denials.
							if (deniedMP == null)
								deniedMP = MediaPlayer.create(
										FingerScannerLockActivity.this,
										R.raw.denied);
							deniedMP.start();
						} catch (Exception e) {

						}
						fingerPrintScannerView
								.setVisibility(FrameLayout.INVISIBLE);
						lock.clearAnimation();
					}
				}
			});

		} catch (Exception e) {

		}

		// Only sweepDown is returned for the caller to start; sweepUp is reached only through its
		// listener.
		return sweepDown;
	}

	class StateListener extends PhoneStateListener {

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {

			super.onCallStateChanged(state, incomingNumber);
			switch (state) {
			// Going off-hook (answering or placing a call) finishes the lock screen; other call
			// states are ignored.
			case TelephonyManager.CALL_STATE_OFFHOOK:
				System.out.println("call Activity off hook");
				FingerScannerLockActivity.this.finish();
				break;

			}
		}
	}
}
