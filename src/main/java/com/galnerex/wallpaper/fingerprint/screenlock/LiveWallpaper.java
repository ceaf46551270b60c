/*
 * Provides a live wallpaper whose engine draws one bitmap resource at the top-left corner of its
 * surface. The engine redraws when the surface changes or becomes visible; draw() locks the
 * canvas, decodes the bitmap, draws it and posts the canvas back.
 */
package com.galnerex.wallpaper.fingerprint.screenlock;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class LiveWallpaper extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		    return new LWPEngine();
	}
	
	private class LWPEngine extends Engine {
	    private final Handler mHandler = new Handler();
	    private final Runnable mUpdateDisplay = new Runnable() {
	        @Override
		public void run() {
		    draw();
		}
	    };
	   
	    
	    private LWPEngine() {
		}

	    private void draw() {
		SurfaceHolder holder = getSurfaceHolder();
		Canvas c = null;
		try {
		    c = holder.lockCanvas();
		    // lockCanvas can return null when the surface is not ready, and drawing is then
		    // skipped.
		    if (c != null) {
			  Paint p = new Paint();
			  Bitmap bb = BitmapFactory.decodeResource( getResources(), R.drawable.bg2 );
			  	c.drawBitmap( bb, 0, 0, p );
		    }
                } finally {
                	// Only a canvas that was actually locked is unlocked and posted, even when
                	// drawing throws.
                	if (c!=null)
                		holder.unlockCanvasAndPost(c);
                }
                mHandler.removeCallbacks(mUpdateDisplay);
		}

	    @Override
	    public void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacks(mUpdateDisplay);
	    }

	    @Override
	    public void onSurfaceChanged(SurfaceHolder holder, int format,
		    int width, int height) {
		draw();
	    }

	    @Override
	    public void onSurfaceDestroyed(SurfaceHolder holder) {
		super.onSurfaceDestroyed(holder);
		mHandler.removeCallbacks(mUpdateDisplay);
	    }

	    @Override
	    public void onVisibilityChanged(boolean visible) {
		if (visible) {
		    draw();
		} else {
			mHandler.removeCallbacks(mUpdateDisplay);
		}
	    }
	    }
	}
