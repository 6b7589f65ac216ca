/*
 * Robolectric tests for the slide-to-unlock lock screen in MainActivity. Touches go straight to
 * the sliding container, and results are read from its left edge, the cover view's background
 * alpha, the shadow vibrator and whether the activity is finishing. The touch helper spaces events
 * 20 ms apart, so sleeping before the last move is what makes a release slow instead of a fling.
 * Animations after release are run by waitFor, which idles the main looper until a condition
 * holds.
 */
package com.zenlanor.cma.clocker.theme.rightslide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenlanor.cma.clocker.themedepend.util.ReflectUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CLockScreenTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private CLockScreen lock;
    private ViewGroup container;
    /**
     * Event time of the last dispatched touch; down resets it to the clock, and every touch moves
     * it forward.
     */
    private long time;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The lock screen is the first child of the activity's content view, and container is the
        // part of it that slides with the finger.
        lock = (CLockScreen) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        container = lock.findViewById(R.id.container);
    }

    @After
    public void tearDown() {
        // Pausing after every test stops the slide light's redraws, so no posted work outlives the
        // test.
        lock.onPause();
    }

    // The start.
    @Test
    public void startShowsWallpaperLabelsClockAndSlideHint() {
        assertTrue(activity.getWindow().hasFeature(android.view.Window.FEATURE_NO_TITLE));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // support_wallpaper is true: the wallpaper is decoded to the display's size.
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The background is cast to BitmapDrawable, so a wallpaper that is missing or drawn
        // another way fails here with a ClassCastException.
        BitmapDrawable wallpaper = (BitmapDrawable) lock.getBackground();
        assertEquals(dm.widthPixels, wallpaper.getBitmap().getWidth());
        assertEquals(dm.heightPixels, wallpaper.getBitmap().getHeight());
        for (int id : new int[]{R.id.call_label, R.id.sms_label}) {
            // Index 0 of getCompoundDrawables is the left drawable, so each count label must carry
            // an icon to the left of its text.
            assertNotNull(label(id).getCompoundDrawables()[0]);
        }
        for (int id : new int[]{R.id.call_label, R.id.sms_label, R.id.battery_label}) {
            assertNotEquals(Typeface.DEFAULT, label(id).getTypeface());
        }
        assertFalse(label(R.id.time).getText().toString().isEmpty());
        assertNotNull(lock.findViewById(R.id.lockios_slide_bg_light));
    }

    // Slide to unlock.
    @Test
    public void dragPastThresholdVibratesAndUnlocks() throws InterruptedException {
        down(0);
        move(50);
        // The container follows the finger pixel for pixel: a 50 px drag leaves it at left 50,
        // with the cover tint at alpha 15.
        assertEquals(50, container.getLeft());
        assertEquals(15, coverAlpha());
        assertFalse(vibrating());
        move(110);
        // 110 px is past the threshold, so the vibration starts on this move, not on release.
        assertTrue(vibrating());
        // After this sleep the final events are stamped with the later clock, so the release is
        // slow and the unlock comes from distance, not from a fling.
        SystemClock.sleep(500);
        move(110);
        up(110);
        waitFor(() -> activity.isFinishing());
        // After unlocking, the container has been carried almost off screen, past nine tenths of
        // its width.
        assertTrue(container.getLeft() > container.getWidth() * 0.9);
    }

    // Fling to unlock.
    @Test
    public void fastFlingPastSixtyPercentOfThresholdUnlocks() throws InterruptedException {
        down(0);
        // Released 20 ms after the move, 70 px is a fast release. It unlocks although it is short
        // of the threshold, because it reaches sixty percent of it; 50 px in
        // flingShortOfSixtyPercentOfThresholdSpringsBack does not.
        move(70);
        up(70);
        waitFor(() -> activity.isFinishing());
    }

    // Spring back.
    @Test
    public void releaseShortOfThresholdSpringsBack() throws InterruptedException {
        down(0);
        move(70);
        // The pause makes the release slow, so it is judged by distance alone, and 70 px falls
        // short.
        SystemClock.sleep(500);
        move(70);
        up(70);
        assertSprangBack();
        // A drag that the parent or system cancels springs back too, even past the threshold.
        down(0);
        move(110);
        touch(MotionEvent.ACTION_CANCEL, 110);
        assertSprangBack();
    }

    // The charging label.
    @Test
    public void chargingLabelShowsLevelWhilePlugged() {
        lock.onRefreshBatteryInfo(true, 80);
        assertEquals(View.VISIBLE, label(R.id.battery_label).getVisibility());
        assertEquals("Charging 80%", label(R.id.battery_label).getText().toString());
    }

    // Missed calls.
    @Test
    public void missedCallLabelShowsCountAndGoesAtZero() {
        assertCountLabel(R.id.call_label, n -> lock.onMissedCallChanged(n, 0, "123"));
    }

    // Unread SMS.
    @Test
    public void smsLabelShowsCountAndGoesAtZero() {
        assertCountLabel(R.id.sms_label, n -> lock.onUnreadSMSChanged(n, 0, "123"));
    }

    // The clock.
    @Test
    public void timeChangedShowsCurrentTime() {
        // Clearing the text first means that text filled in earlier, when the clock was inflated,
        // cannot pass the check.
        label(R.id.time).setText("");
        // Formatting both before and after the call lets the check pass even if the minute turns
        // over in between.
        String before = DateFormat.getTimeFormat(activity).format(new Date());
        lock.onTimeChanged();
        String after = DateFormat.getTimeFormat(activity).format(new Date());
        String shown = label(R.id.time).getText().toString();
        assertTrue(shown, shown.equals(before) || shown.equals(after));
        assertEquals(DateFormat.format("EEEE", new Date()).toString(), label(R.id.week).getText().toString());
    }

    // Pause stops the slide light's redraws, resume starts them.
    @Test
    public void pauseStopsAndResumeStartsSlideLight() throws InterruptedException {
        lock.onPause();
        Thread.sleep(200);
        // The first idle runs whatever is already posted. The second sleep gives a repeating
        // redraw time to come due, so a looper that stays idle shows none was rescheduled.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        lock.onResume();
        Thread.sleep(200);
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
    }

    // Clean-up.
    @Test
    public void cleanUpReleasesReflectUtil() {
        lock.cleanUp();
        // cleanUp reaches the shared ReflectUtil singleton, so its resources are null afterwards
        // for every user of it.
        assertNull(ReflectUtil.getInstance().getResources());
    }

    // Fit to the screen.
    @Test
    @Config(qualifiers = "w1080dp-h1920dp")
    public void windowFocusScalesGapAndSizesSlideHint() {
        // Focus triggers the fitting. With no density qualifier Robolectric runs at mdpi, where dp
        // equal px, so the lock screen is 1920 px tall.
        controller.windowFocusChanged(true);
        assertEquals(1920, lock.getHeight());
        assertEquals(258, lock.findViewById(R.id.lockios_space_view).getLayoutParams().height);
        ViewGroup.LayoutParams hint = lock.findViewById(R.id.lockios_slide_bg_light).getLayoutParams();
        assertEquals(240, hint.width);
        assertEquals(48, hint.height);
    }

    // The rules behind the vibration, the fling, the tint, the drag range and the charging label.

    @Test
    public void vibratesOncePerCrossingOfThirtyPercentAndNotWhenSettingOff() {
        // The threshold as this test computes it is 30 percent of the container's width, truncated
        // to int. A drag exactly at it does not vibrate; one pixel past it does.
        int threshold = (int) (container.getWidth() * 0.3f);
        down(0);
        move(threshold);
        assertFalse(vibrating());
        move(threshold + 1);
        assertTrue(vibrating());
        // Cancelling clears the shadow's state, so the next check sees only vibrations started
        // after it.
        vibrator().cancel();
        move(threshold + 20);
        // Staying past the threshold does not vibrate again; only a new crossing from below does.
        assertFalse(vibrating());
        move(threshold - 10);
        move(threshold + 10);
        assertTrue(vibrating());
        vibrator().cancel();
        // Moving back to 0 puts the drag below the threshold, so the next move is a fresh
        // crossing.
        move(0);
        // With this system setting at 0, crossings no longer vibrate.
        Settings.System.putInt(activity.getContentResolver(), "save_key_enable_unlock_vibrate", 0);
        move(threshold + 10);
        assertFalse(vibrating());
    }

    @Test
    public void flingShortOfSixtyPercentOfThresholdSpringsBack() throws InterruptedException {
        down(0);
        move(50);
        up(50);
        assertSprangBack();
    }

    @Test
    public void coverTintIsCappedAtAlphaThirty() {
        down(0);
        move(200);
        // 200 px is well past the threshold, yet the tint stops at alpha 30 instead of growing
        // with the drag.
        assertEquals(30, coverAlpha());
    }

    @Test
    public void moveLeavingTheRangeIsDroppedButTracked() {
        down(0);
        // A move to the left of the start is not applied, yet its x becomes the last position. The
        // move to 10 then counts as 30 px, and the container lands at 30.
        move(-20);
        assertEquals(0, container.getLeft());
        move(10);
        assertEquals(30, container.getLeft());
    }

    @Test
    public void chargingLabelHiddenUnpluggedAndFullAtHundred() {
        lock.onRefreshBatteryInfo(true, 100);
        assertEquals("Fully charged", label(R.id.battery_label).getText().toString());
        lock.onRefreshBatteryInfo(false, 50);
        // Unplugged hides the label with INVISIBLE, which keeps its space, while the count labels
        // use GONE at zero.
        assertEquals(View.INVISIBLE, label(R.id.battery_label).getVisibility());
    }

    /** The label shows the count it is given, and is gone at 0. */
    private void assertCountLabel(int id, java.util.function.IntConsumer setCount) {
        setCount.accept(2);
        assertEquals(View.VISIBLE, label(id).getVisibility());
        assertEquals("2", label(id).getText().toString());
        setCount.accept(0);
        assertEquals(View.GONE, label(id).getVisibility());
    }

    /** After the release animation ends, the container is back at 0 and nothing unlocked. */
    private void assertSprangBack() throws InterruptedException {
        // The cover's tint returning to 0 is taken as the end of the release animation.
        waitFor(() -> coverAlpha() == 0);
        assertEquals(0, container.getLeft());
        assertFalse(activity.isFinishing());
    }

    private TextView label(int id) {
        return lock.findViewById(id);
    }

    private int coverAlpha() {
        return ((ColorDrawable) lock.findViewById(R.id.cover_view).getBackground()).getAlpha();
    }

    private Vibrator vibrator() {
        return (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    }

    private boolean vibrating() {
        return shadowOf(vibrator()).isVibrating();
    }

    private void down(float x) {
        time = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x);
    }

    private void move(float x) {
        touch(MotionEvent.ACTION_MOVE, x);
    }

    private void up(float x) {
        touch(MotionEvent.ACTION_UP, x);
    }

    /** Dispatches a touch at x, 20 ms after the previous one unless the clock has moved on. */
    private void touch(int action, float x) {
        // An event is never stamped earlier than the clock, so after a sleep the next one jumps
        // forward and the release looks slow. Otherwise events are exactly 20 ms apart, which
        // makes a release fast.
        time = Math.max(time + 20, SystemClock.uptimeMillis());
        MotionEvent event = MotionEvent.obtain(time, time, action, x, 0, 0);
        container.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Runs the unlock animation's steps on the main looper until the condition holds. */
    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, each idling the main looper so posted
        // animation steps run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checking the condition once more makes a timeout fail the test instead of passing
        // silently.
        assertTrue(done.getAsBoolean());
    }
}
