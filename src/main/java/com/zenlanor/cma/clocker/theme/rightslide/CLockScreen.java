/*
 * A lock-screen view that the user unlocks by dragging a container to the right. Touch events move
 * the container directly. On release, a background thread posts step messages to a handler on the
 * thread that created the view, and that handler shifts the container. When the next step would
 * leave the range, the thread posts an end message, which either calls the keyguard callback to
 * unlock or resets the container and its cover tint. The touch listener and the animation thread
 * share isTouching, so a new touch stops a running animation. The host pushes battery, time,
 * missed-call and SMS updates through the interface callbacks.
 */
package com.zenlanor.cma.clocker.theme.rightslide;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlanor.cma.clocker.themedepend.base.IKeyguardInterface;
import com.zenlanor.cma.clocker.themedepend.base.KeyguardCallback;
import com.zenlanor.cma.clocker.themedepend.util.ImageUtil;
import com.zenlanor.cma.clocker.themedepend.util.ReflectUtil;
import com.zenlanor.cma.clocker.themedepend.util.Util;

import java.util.Random;

public class CLockScreen extends FrameLayout implements IKeyguardInterface {

    private final String TAG = "IosLockerLayout";

    private TextView chargingLbl;
    private float lastX;
    private TimeLayer timeLayer;

    private View spaceView;
    private TextView mSmsTextView;
    private RelativeLayout mContainerLayout;
    private View mCoverView;
    private TextView mCallTextView;
    private TextView mBatteryTextView;
    private Context mContext = null;
    private KeyguardCallback mKeyguardCallback;
    private int unlockType = 1;
    /**
     * Volatile because the animation thread polls it while the touch listener on the UI thread
     * writes it; it also suppresses requestLayout during a drag.
     */
    private volatile boolean isTouching = false;
    /**
     * Set once startUnlock has run, after which requestLayout is ignored.
     */
    private boolean isUnlocked = false;
    private VelocityTracker mVelocityTracker;
    private float mXVelocity;
    /**
     * Compared against velocity in pixels per second, because the tracker is computed with a 1000
     * ms unit.
     */
    private final int SWIPE_VELOCITY_X = 600;
    private SlideImageView slideBgLight;
    /**
     * Pixels moved per animation step; doAnimation recomputes it before each animation.
     */
    private float speed = -4f;
    /**
     * Milliseconds the animation thread sleeps between steps; with animationDuration this gives
     * 200 / 5 = 40 steps (integer division).
     */
    private int refreshTime = 5;
    private int animationDuration = 200;
    private ReflectUtil mReflectUtil;
    public final static String PACKAGE_NAME = "com.zenlanor.cma.clocker.theme.rightslide";
    public final static String MAIN_PACKAGE_NAME = "com.cyout.cma.clockscreen";

    /**
     * One entry is chosen at random for each new instance as the background.
     */
    private int[] wallpaper = new int[]{R.drawable.wallpaper0,
            R.drawable.wallpaper1, R.drawable.wallpaper2, R.drawable.wallpaper3};

    public CLockScreen(Context context) {
        super(context);
    }

    private boolean reachUnlock = false;
    /**
     * ReflectUtil must be initialised before inflating, because every later view, drawable,
     * boolean and string lookup goes through it. The final onResume starts the slide light.
     */
    public CLockScreen(Context context, Context appContext, Configuration configuration, LayoutInflater layoutInflater, Resources resources) {
        super(context);
        mContext = context;
        mReflectUtil = ReflectUtil.getInstance();
        mReflectUtil.init(resources, layoutInflater, PACKAGE_NAME, MAIN_PACKAGE_NAME);
        layoutInflater.inflate(resources.getLayout(resources.getIdentifier("main", "layout", PACKAGE_NAME)), this, true);
        mKeyguardCallback = new KeyguardCallback(context);

        // nextInt(4) yields 0 to 3, so each of the four wallpapers can be chosen.
        int index = new Random().nextInt(wallpaper.length);
        if(index >= wallpaper.length){
            index = 0;
        }
        int wallpaperId = wallpaper[index];
        Log.e(TAG, "index-->" + index);
        // The support_wallpaper flag chooses which ImageUtil loader produces the bitmap. Either
        // result becomes the background.
        if(mReflectUtil.getBoolean(R.bool.support_wallpaper)) {
            Drawable d = new BitmapDrawable(ImageUtil.getWallpaper(mContext, wallpaperId));
            setBackgroundDrawable(d);
        } else {
            Drawable d = new BitmapDrawable(ImageUtil.getCoreBitmap(mContext, wallpaperId));
            setBackgroundDrawable(d);
        }
        initViews();
        onResume();
    }

    private void initViews() {
        mCoverView = mReflectUtil.findView(this, "cover_view");
        mCallTextView = (TextView) mReflectUtil.findView(this, "call_label");
        Drawable icon_call = mReflectUtil.getDrawable(R.drawable.icon_call);
        // setCompoundDrawables uses the drawable's current bounds, so they are set to its minimum
        // size first; otherwise the icon would not show.
        icon_call.setBounds(0, 0, icon_call.getMinimumWidth(), icon_call.getMinimumHeight());
        mCallTextView.setCompoundDrawables(icon_call, null, null, null);
        mSmsTextView = (TextView) mReflectUtil.findView(this, "sms_label");
        Drawable icon_sms = mReflectUtil.getDrawable(R.drawable.icon_sms);
        icon_sms.setBounds(0, 0, icon_sms.getMinimumWidth(), icon_sms.getMinimumHeight());
        mSmsTextView.setCompoundDrawables(icon_sms, null, null, null);
        mBatteryTextView = (TextView) mReflectUtil.findView(this, "battery_label");
        mContainerLayout = (RelativeLayout) mReflectUtil.findView(this, "container");
        timeLayer = (TimeLayer) mReflectUtil.findView(this, "locker_weather");

        // Only the container receives drags, so the whole container is what slides.
        mContainerLayout.setOnTouchListener(slideTouchListener);
        slideBgLight = (SlideImageView) mReflectUtil.findView(this, "lockios_slide_bg_light");
        spaceView = mReflectUtil.findView(this, "lockios_space_view");
        chargingLbl = (TextView) mReflectUtil.findView(this,"lockios_charging");
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Blocking descendant focus keeps focus on this view rather than any child.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

        // The font is read from the theme's own assets through ReflectUtil's resources.
        Typeface f = Typeface.createFromAsset(mReflectUtil.getResources().getAssets(), "font/data_right_slide.ttf");
        mCallTextView.setTypeface(f);
        mSmsTextView.setTypeface(f);
        mBatteryTextView.setTypeface(f);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // The spacer is scaled to 172/1280 of the view height; a 1920 px tall view gives 330240 /
        // 1280 = 258 px. It is skipped while the height is still 0.
        int spaceHeight = (getHeight() * 172) / 1280;
        if(spaceHeight != 0 && spaceView != null) {
            Log.e(TAG, "spaceHeight-->" + spaceHeight);
            spaceView.getLayoutParams().height = spaceHeight;
        }
    }
    /**
     * what 0 ends an animation (obj is the Boolean unlock flag); what 1 moves the container by one
     * step (obj is the Integer pixel offset).
     */
    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 动画结束的消息
                case 0:
                    // On spring-back the loop stops before the step that would cross 0, so the
                    // container is snapped to x 0 to remove the remaining fraction.
                    if (!((Boolean) msg.obj)) {
                        mContainerLayout.layout(0, 0, mContainerLayout.getWidth(), mContainerLayout.getHeight());
                    }
                    onAnimationEnd((Boolean) msg.obj);
                    break;
                // 动画移动一步的消息
                case 1:
                    int left=mContainerLayout.getLeft();
                    // A step that would push the left edge below 0 is dropped.
                    if(left+(Integer)msg.obj>=0){
                        // Before API 14 the container is re-laid out at the new left; later
                        // versions use offsetLeftAndRight.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                            int l = mContainerLayout.getLeft() + (Integer) msg.obj;
                            mContainerLayout.layout(l, 0, l + mContainerLayout.getWidth(), mContainerLayout.getHeight());
                        } else {
                            mContainerLayout.offsetLeftAndRight((Integer) msg.obj);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Speed spreads the remaining distance over 40 steps. With width 720 and left 300, unlocking
     * gives (720-300)/40 = 10.5 and the message carries 10. Springing back gives -300/40 = -7.5,
     * which becomes -7.
     */
    private void doAnimation(final boolean unlock) {
        if (unlock) {
            speed = (float) (mContainerLayout.getWidth() - mContainerLayout.getLeft()) / (animationDuration / refreshTime);
        } else {
            speed = (float) -mContainerLayout.getLeft() / (animationDuration / refreshTime);
        }
        // Clamping the magnitude to at least 1 px keeps the animation moving when little distance
        // remains.
        if (!unlock&&speed>-1.0f)speed=-1.0f;
        else if(unlock&&speed<1.0f)speed=1.0f;
        // If a touch begins, the loop exits without an end message, leaving the container where
        // the finger picks it up.
        new Thread() {
            public void run() {
                // 手指放在slide上时直接退出动画
                while (!isTouching) {
                    // slide移出范围时结束动画
                    if (mContainerLayout.getLeft() + (int) speed < 0 || mContainerLayout.getLeft() + speed > mContainerLayout.getWidth()) {
                        handler.sendMessage(handler.obtainMessage(0, unlock));
                        break;
                    }
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = (int) speed;
                    handler.sendMessage(msg);
                    try {
                        Thread.sleep(refreshTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }
    /**
     * 30% of the container width, recomputed on each press; a 720 px container gives 216.
     */
    private int unlockDistance = 0;
    private View.OnTouchListener slideTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The tracker is obtained lazily and released on up, cancel and any other action.
            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
            }
            mVelocityTracker.addMovement(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    unlockDistance = (int) (mContainerLayout.getWidth() * 0.3f);
                    isTouching = true;
                    slideBgLight.setSelected(true);
                    lastX = event.getRawX();
                    // Pressing while the container is already past the threshold, such as during
                    // an animation, counts as reaching unlock.
                    if (mContainerLayout.getLeft() > unlockDistance) {
                        reachUnlock = true;
                    } else {
                        reachUnlock = false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    isTouching = false;
                    slideBgLight.setSelected(false);
                    mVelocityTracker.computeCurrentVelocity(1000);
                    mXVelocity = mVelocityTracker.getXVelocity();
                    // Unlocks if the threshold was reached, or on a fling faster than 600 px/s
                    // with left past 60% of the threshold. At width 720 that is left > 129.6.
                    if (reachUnlock || (mXVelocity > SWIPE_VELOCITY_X && mContainerLayout.getLeft() > unlockDistance * 0.6f)) {
                        //解锁
                        doAnimation(true);
                    } else {
                        //弹回
                        doAnimation(false);
                    }
                    if (mVelocityTracker != null) {
                        mVelocityTracker.recycle();
                        mVelocityTracker = null;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The offset is the rounded drag delta since the previous event. lastX
                    // advances even when the move is then rejected.
                    int offset = Util.getOffsetByRound(event.getRawX() - lastX);
                    lastX = event.getRawX();
                    // Moves that would take the left edge outside 0 to width are ignored.
                    if (mContainerLayout.getLeft() + offset < 0 || mContainerLayout.getLeft() + offset > mContainerLayout.getWidth()) {
                        break;
                    }
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        int l = mContainerLayout.getLeft() + offset;
                        mContainerLayout.layout(l, 0, l + mContainerLayout.getWidth(), mContainerLayout.getBottom());
                    } else {
                        mContainerLayout.offsetLeftAndRight(offset);
                    }
                    // The tint alpha follows the dragged fraction, capped at 0.3, so at most 30 of
                    // 255. With left 144 of 720, the fraction is 0.2 and the alpha is 20.
                    float offsetScale = (float) mContainerLayout.getLeft() / mContainerLayout.getWidth();
                    if (offsetScale > 0.3) {
                        offsetScale = 0.3f;
                    }
                    mCoverView.setBackgroundColor(Color.argb((int) (100 * offsetScale), 0, 0, 0));
                    // Crossing the threshold rightward sets reachUnlock and vibrates for 100 ms,
                    // unless the system setting is not 1 (default 1). Vibrator failures are
                    // ignored. Moving back clears the flag without vibrating.
                    if (!reachUnlock && mContainerLayout.getLeft() > unlockDistance) {
                        reachUnlock = true;
                        if (Settings.System.getInt(mContext.getContentResolver(), "save_key_enable_unlock_vibrate", 1) == 1) {
                            try {
                                ((Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
                            } catch (Exception e) {
                            }
                        }
                    } else if (reachUnlock && mContainerLayout.getLeft() <= unlockDistance) {
                        reachUnlock = false;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled drag springs back, then falls through to release the tracker.
                    isTouching = false;
                    slideBgLight.setSelected(false);
                    doAnimation(false);
                default:
                    if (mVelocityTracker != null) {
                        mVelocityTracker.recycle();
                        mVelocityTracker = null;
                    }
                    break;
            }

            // Consuming every event keeps move and up events coming to this listener.
            return true;
        }
    };

    /**
     * An unlock always reaches startUnlock, since every unlockType falls to it; a spring-back only
     * clears the cover tint.
     */
    private void onAnimationEnd(boolean isUnlock) {
        if (isUnlock) {
            switch (unlockType) {
                case 1:
                default:
                    startUnlock();
                    break;
            }
        } else {
            mCoverView.setBackgroundColor(Color.TRANSPARENT);
        }

    }

    /**
     * Skipping layout requests while dragging or after unlock keeps a layout pass from moving the
     * container off its hand-set position.
     */
    public void requestLayout() {
        if (isTouching || isUnlocked) {
            return;
        }
        super.requestLayout();
    }
    private void startUnlock() {
        mKeyguardCallback.goToUnlockScreen();
        isUnlocked = true;
    }

    /**
     * Pause and resume are only forwarded to the slide light view.
     */
    @Override
    public void onPause() {
        slideBgLight.onPause();
    }

    @Override
    public void onResume() {
        slideBgLight.onResume();
    }

    @Override
    public void onCityInit(String cityname, String tempUnit, String tempType,
                           int currentCode, String woeidStr) {

    }

    @Override
    public void onUpdateTemperature(int resultID, String tempUnit, String curTemp) {

    }

    @Override
    public void cleanUp() {
        mReflectUtil.cleanUp();
    }

    @Override
    public void onCityChanged(String city, String woeid) {
    }

    /**
     * The label is shown only while plugged in. It reads charge_string with the level, or
     * charge_full_string at 100.
     */
    @Override
    public void onRefreshBatteryInfo(boolean plugged, int level) {
        mBatteryTextView.setVisibility(plugged ? View.VISIBLE : View.INVISIBLE);
        String battery= mReflectUtil.getString(R.string.charge_string, level);
        if(level == 100){
            battery = mReflectUtil.getString(R.string.charge_full_string);
        }
        mBatteryTextView.setText(battery);
    }

    /**
     * Time display is delegated entirely to the time layer.
     */
    @Override
    public void onTimeChanged() {
       timeLayer.update();
    }

    /**
     * The label is removed from layout (GONE) at zero, but its text is still set to the count.
     */
    @Override
    public void onMissedCallChanged(int missedCall, long date, String number) {
        mCallTextView.setVisibility((missedCall > 0 ? View.VISIBLE : View.GONE));
        mCallTextView.setText(String.valueOf(missedCall));
    }

    @Override
    public void onUnreadSMSChanged(int unReadSMSNum, long date, String address) {
        mSmsTextView.setVisibility((unReadSMSNum > 0 ? View.VISIBLE : View.GONE));
        mSmsTextView.setText(String.valueOf(unReadSMSNum));
    }


}
