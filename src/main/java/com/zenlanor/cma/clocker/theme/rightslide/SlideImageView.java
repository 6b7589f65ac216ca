/*
 * Animates a shimmer across a background bitmap: a bright diagonal band sweeps left to right over
 * it. The constructor builds the shaders and starts a worker loop that requests a redraw about
 * every 50 ms. Each unselected onDraw paints the bitmap, draws the band at its current offset,
 * then advances it. Selecting the view freezes the band and resets it; onPause and onResume stop
 * and restart the loop.
 */
package com.zenlanor.cma.clocker.theme.rightslide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenlanor.cma.clocker.themedepend.util.ImageUtil;
import com.zenlanor.cma.clocker.themedepend.util.Util;

public class SlideImageView extends ImageView {
	private final String TAG = "SlideImageView";
	private Bitmap bitmap;
	private Rect rect = new Rect();
	private Paint paintNormal = new Paint();
	private Paint paintLight = new Paint();
	private float mLightLeft;
	BitmapShader mBitmapShader;   
    ComposeShader mComposeShader;   
	private LinearGradient mShader;
    Path path = new Path();
    private float coverWidth = 200f;//阴影宽度
    
    /**
     * Any running loop is stopped first, so only one worker keeps posting redraws.
     */
    protected void startDraw() {
    	Util.Log(TAG, "startDraw");
		if(mDrawThread != null) {
			mDrawThread.stop();
		}
		mDrawThread = new DrawThread();
		thread = new Thread(mDrawThread);
		thread.start();		
	}

	protected void stopDraw() {
		Util.Log(TAG, "stopDraw");
		if(mDrawThread != null) {
			mDrawThread.stop();
		}
		thread = null;
		mDrawThread = null;
	}
	
    public SlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bitmap = ImageUtil.readBitmapWithDensity(context, R.drawable.bg_rightslide);
		rect.left = 0;
		rect.top = 0;
		rect.bottom = bitmap.getHeight();
		rect.right = bitmap.getWidth();
		paintNormal.setAlpha(180);
		// Starting one band width left of the edge makes the band slide in from outside the image.
		mLightLeft = -coverWidth;
		mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		// The gradient runs from (0,0) to (coverWidth, height), so the band is slanted, with
		// opaque white in the middle and 180-alpha white at both edges.
		mShader = new LinearGradient(0, 0, coverWidth, bitmap.getHeight(),   
                new int[]{Color.argb(180, 255, 255, 255), Color.WHITE, Color.argb(180, 255, 255, 255)},  
                new float[] { 0 , 0.5f, 1 }, Shader.TileMode.CLAMP);
		// DST_IN keeps the gradient only where the bitmap has alpha, so the band follows the
		// image's shape.
		mComposeShader = new ComposeShader(mShader, mBitmapShader, PorterDuff.Mode.DST_IN);   
		paintLight.setShader(mComposeShader);
		startDraw();
    }

	@Override
	    protected void onDraw(Canvas canvas) {
	        try{
				if(isSelected()) {
					canvas.drawBitmap(bitmap, 0, 0, paintNormal);
				} else {
			        canvas.save(Canvas.CLIP_SAVE_FLAG);
					canvas.drawBitmap(bitmap, 0, 0, paintNormal);
					drawLight(canvas);
					// Advancing after drawing means the next frame shows the new offset.
					move();
					canvas.restore();
				}
	        } catch (Exception e) {
	        	e.printStackTrace();
	        }
	    }
    
    private void drawLight(Canvas canvas) {
    	// The rectangle bounds the band, and the shader matrix set in move() shifts the gradient
    	// to the same offset so the two line up.
    	canvas.drawRect(new RectF(mLightLeft, 0, mLightLeft+coverWidth, bitmap.getHeight()), paintLight);
    }
    //阴影移动
    private void move() {
		mLightLeft += 15;
		// For example, at width 400 the band resets once it passes 600, which takes 54 steps of 15
		// from -200, roughly 2.7 s.
		if(mLightLeft > (1.5 * getWidth())) {
			mLightLeft = -coverWidth;
		}
        Matrix matrix = new Matrix();   
        matrix.setTranslate(mLightLeft, 0);   
        mShader.setLocalMatrix(matrix);
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
    	super.onWindowFocusChanged(hasWindowFocus);
    	setLayoutParams(new LinearLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
    }    
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		if(selected) {
			// On the next deselect, the sweep restarts from the left edge.
			mLightLeft = -coverWidth;
		}
	}
	
	private DrawThread mDrawThread;
	private Thread thread;
	private class DrawThread implements Runnable {
		/**
		 * Volatile so a stop() from the UI thread ends the loop.
		 */
		private volatile boolean mRun = true;
		@Override
		public void run() {	
			while(mRun) {
				try{	
					// postInvalidate is the redraw request that can be made from this worker
					// thread.
					postInvalidate();
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		public void stop() {
			mRun = false;
		}
	}
	
	public void onPause() {
		stopDraw();
	}
	
	public void onResume() {
		startDraw();
	}
}
