/*
 * Gives static access to app resources. initialize must run before getResources,
 * getDisplayMetrics, getString or getStringArray, which otherwise throw NullPointerException.
 * getDrawable and getColor go through the AppContext context instead, so they do not depend on
 * initialize.
 */
package com.solnetro.base.apputil.arch;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

public class Supplier {

    private static Resources resources;

    public static Resources getResources() {
        return resources;
    }

    public static DisplayMetrics getDisplayMetrics() {
        return resources.getDisplayMetrics();
    }

    public static String getString(int id) {
        return resources.getString(id);
    }

    public static String[] getStringArray(int id) {
        return resources.getStringArray(id);
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(AppContext.getAccess().getContext(), id);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(AppContext.getAccess().getContext(), id);
    }

    /**
     * Keeps the Resources object of the given context; later lookups use whatever configuration
     * that object carries.
     */
    public static void initialize(Context context) {
        resources = context.getResources();
    }

}
