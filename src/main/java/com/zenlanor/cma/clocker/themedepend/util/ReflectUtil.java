/*
 * A process-wide singleton that holds the resources, inflater and package names handed to init,
 * and reads every lookup through those fields. init must run before findView or the getters.
 * cleanUp nulls every field, and the lookups fail until init runs again.
 */
package com.zenlanor.cma.clocker.themedepend.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Holds the theme's resources and inflater, as the locker app hands them in, and looks up the
 * theme's views and values through them.
 */
public class ReflectUtil {

    private static ReflectUtil sInstance;

    private Resources mResources;
    private LayoutInflater mInflater;
    private String mPackageName;
    private String mMainPackageName;

    public static synchronized ReflectUtil getInstance() {
        // getInstance is synchronized, so two threads cannot each create an instance.
        if (sInstance == null) {
            sInstance = new ReflectUtil();
        }
        return sInstance;
    }

    public void init(Resources resources, LayoutInflater inflater, String packageName, String mainPackageName) {
        mResources = resources;
        mInflater = inflater;
        mPackageName = packageName;
        mMainPackageName = mainPackageName;
    }

    /**
     * The view under parent whose id has this name in the theme's package, or null where there is
     * no such id.
     */
    public View findView(View parent, String idName) {
        // getIdentifier returns 0 when the package has no id of that name, so 0 gives null instead
        // of a lookup.
        int id = mResources.getIdentifier(idName, "id", mPackageName);
        return id == 0 ? null : parent.findViewById(id);
    }

    public boolean getBoolean(int id) {
        return mResources.getBoolean(id);
    }

    public Drawable getDrawable(int id) {
        return mResources.getDrawable(id, null);
    }

    public String getString(int id, Object... formatArgs) {
        // With no arguments the plain getString is used, so a string holding a literal % comes
        // back as stored instead of being parsed as a format.
        return formatArgs.length == 0 ? mResources.getString(id) : mResources.getString(id, formatArgs);
    }

    public Resources getResources() {
        return mResources;
    }

    public void cleanUp() {
        mResources = null;
        mInflater = null;
        mPackageName = null;
        mMainPackageName = null;
    }
}
