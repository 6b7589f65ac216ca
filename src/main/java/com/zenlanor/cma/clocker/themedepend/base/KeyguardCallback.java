/*
 * Ends the lock screen by finishing the context it was built with, if that context is an Activity;
 * for any other context goToUnlockScreen does nothing.
 */
package com.zenlanor.cma.clocker.themedepend.base;

import android.app.Activity;
import android.content.Context;

/**
 * Ends the lock screen once the theme has been unlocked.
 */
public class KeyguardCallback {

    private Context mContext;

    public KeyguardCallback(Context context) {
        mContext = context;
    }

    /**
     * Finishes the activity that shows the lock screen.
     */
    public void goToUnlockScreen() {
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }
}
