/*
 * Wallpaper picker: a Gallery shows the seven background drawables in mImageIds and tracks the
 * centred item. When the theme button is pressed, it saves that item's index under
 * SELECTED_BACKGROUND in the "Share" preferences, where SettingAcitivity reads it to set its own
 * background. After saving, it goes to FingerScannerLockActivity if the "lock" flag in
 * Constant.appSharedPrefs is true, otherwise to SettingAcitivity, and finishes itself. On destroy
 * it detaches background drawables and empties the view tree.
 */
package com.galnerex.wallpaper.fingerprint.screenlock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.video.VideoListener;

public class WallpaperActivity extends Activity {

	/**
	 * Positions in this array are the values stored under SELECTED_BACKGROUND, so reordering or
	 * removing entries changes which wallpaper a saved index refers to.
	 */
	public static Integer[] mImageIds = { R.drawable.bg1, R.drawable.bg2,
			R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6,
			R.drawable.bg7 };
	Button btnSetTheme;

	SharedPreferences preferences;
	SharedPreferences.Editor editPref;
	private int selectedImage;
	View lastview;
	public static StartAppAd startAppAd = null;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        // Must come before setContentView, because Android requires window features to be
        // requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        StartAppSDK.init(this, "207870992", true);
        
        setContentView(R.layout.wallpapers);
        startAppAd = new StartAppAd(this);
        btnSetTheme=(Button) findViewById(R.id.btnTheme);
        
     // Get a gallery navigation object
        Gallery gallery = (Gallery) findViewById(R.id.gallery);
        // Set the adapter that will provide the images for the gallery to
        // show.
        gallery.setAdapter(new ImageAdapter(this));
        
        preferences=getSharedPreferences("Share", Context.MODE_PRIVATE);
        editPref=preferences.edit();
        // The saved index is the starting value of selectedImage, and any selection event from the
        // gallery replaces it.
        selectedImage=preferences.getInt("SELECTED_BACKGROUND", 0);
		
		// Set a listener on gallery
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				// The gallery reports the item settling in the centre, so the index saved is
				// whichever wallpaper is centred when the button is pressed.
				selectedImage=position;				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
							
			}
		});
		
		 startAppAd.setVideoListener(new VideoListener() {
   	            @Override
   	            public void onVideoCompleted() {
   	                // Called when the video reached its end.
   	            }
   	        });
		 btnSetTheme.setOnClickListener(new View.OnClickListener() {		
		
             @Override
             public void onClick(View v) {
                 startAppAd.showAd();
                 startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
                 
                 // Commits before createIntent, so the next screen finds the new index in "Share".
                 editPref.putInt("SELECTED_BACKGROUND", selectedImage);				
        			editPref.commit();
        			createIntent(selectedImage);
             }

        });
    }
	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}
	
	/**
	 * Besides being saved, the index is passed on as the CATEGORY extra. Constant.appSharedPrefs
	 * must already be assigned, as SettingAcitivity.onCreate does, or the lock lookup throws
	 * NullPointerException.
	 */
	private void createIntent(int category){
        Bundle bundle = new Bundle();
        bundle.putInt("CATEGORY", category);    
        Intent i;
        if (Constant.appSharedPrefs.getBoolean("lock", false) == true) {
            i = new Intent(getApplicationContext(), FingerScannerLockActivity.class);     
        } else {
         i = new Intent(getApplicationContext(), SettingAcitivity.class);   
        }
        i.putExtras(bundle);
       startActivityForResult(i, 0);
        finish();
    }
	/**
	 * Clears each background's callback so drawables stop referring to their views, recursing
	 * through child groups and then removing the children. AdapterView subclasses such as the
	 * Gallery are skipped, because they do not support removeAllViews.
	 */
	private void unbindDrawables(View view) 
	{
		if (view.getBackground() != null) 
		{
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) 
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) 
			{
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews(); 
		}
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Works from the layout root found by id once the superclass has torn down.
		unbindDrawables(findViewById(R.id.themes_layout)); 
		System.gc(); 
	}
	
	class ImageAdapter extends BaseAdapter {
		int mGalleryItemBackground;
		/** The parent context */
		private Context mContext;		

		/**
		 * Instantiates a new image adapter.
		 * 
		 * @param c
		 *            the parent context
		 */
		public ImageAdapter(Context c) {
			mContext = c;
			TypedArray attributes = mContext
					.obtainStyledAttributes(R.styleable.HelloGallery);
			attributes.recycle();
		}

		@Override
		public int getCount() {
			// One item per drawable, so positions run from 0 to mImageIds.length - 1.
			return mImageIds.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Each call builds a new 300 by 400 image view that stretches the wallpaper to fill its
		 * bounds, framed by the custom_button background.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = new ImageView(mContext);
			if (convertView == null)
			{
				imageView.setImageResource(mImageIds[position]);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setLayoutParams(new Gallery.LayoutParams(300, 400));
				imageView.setBackgroundResource(R.drawable.custom_button);
			} 
			return imageView;
		}
	}
}
