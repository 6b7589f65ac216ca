/*
 * Two static helpers: rounding a float offset to the nearest int (2.5 gives 3, -2.5 gives -2), and
 * writing a debug-level log line.
 */
package com.zenlanor.cma.clocker.themedepend.util;

public class Util {

    /**
     * Rounds a finger's move to whole pixels.
     */
    public static int getOffsetByRound(float offset) {
        return Math.round(offset);
    }

    public static void Log(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
