/*
 * Builds the activity and gives its window focus so the lock screen is fitted to the screen. It
 * then calls the lock screen's callbacks in order with values parsed from system properties and
 * idles the main looper so posted work runs. Finally it reads the labels back and draws the decor
 * view into a bitmap, with native graphics so the image has real pixels. Pausing and cleaning up
 * at the end stop the slide light and release the shared ReflectUtil state.
 */
package com.zenlanor.cma.clocker.theme.rightslide;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Plays the locker app that loads this theme (the locker is not in this repo): starts the lock
 * screen, hands it the values given as system properties, prints what it shows and saves it as
 * target/lockscreen.png. Run: mvn -B test -Dtest=LockerHostExample -Dplugged=true -Dlevel=80 -Dcalls=2 -Dsms=3
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockerHostExample {

    @Test
    public void run() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Focus is what fits the gap and slide hint to the screen, as
        // windowFocusScalesGapAndSizesSlideHint checks.
        controller.windowFocusChanged(true);
        View decor = controller.get().getWindow().getDecorView();
        CLockScreen lock = (CLockScreen) ((android.view.ViewGroup) decor.findViewById(android.R.id.content)).getChildAt(0);

        lock.onResume();
        lock.onTimeChanged();
        // Boolean.parseBoolean gives false for anything but true in any case, while
        // Integer.parseInt throws NumberFormatException on a value that is not a whole number.
        lock.onRefreshBatteryInfo(Boolean.parseBoolean(System.getProperty("plugged", "true")),
                Integer.parseInt(System.getProperty("level", "80")));
        lock.onMissedCallChanged(Integer.parseInt(System.getProperty("calls", "2")), System.currentTimeMillis(), "");
        lock.onUnreadSMSChanged(Integer.parseInt(System.getProperty("sms", "3")), System.currentTimeMillis(), "");
        // Idling runs anything the callbacks posted, so the labels read next are settled.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("clock: " + text(lock, R.id.time) + " " + text(lock, R.id.date) + " " + text(lock, R.id.week)
                + " | calls: " + label(lock, R.id.call_label) + " | sms: " + label(lock, R.id.sms_label)
                + " | battery: " + label(lock, R.id.battery_label));

        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // FileOutputStream throws FileNotFoundException if the target directory does not exist, so
        // the run expects it to be there already.
        try (FileOutputStream out = new FileOutputStream(new File("target/lockscreen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        lock.onPause();
        lock.cleanUp();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String label(View root, int id) {
        View v = root.findViewById(id);
        // Any label that is not VISIBLE prints as hidden, which covers both the GONE count labels
        // and the INVISIBLE battery label.
        return v.getVisibility() == View.VISIBLE ? text(root, id) : "(hidden)";
    }
}
