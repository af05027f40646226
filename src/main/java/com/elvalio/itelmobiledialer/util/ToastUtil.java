package com.elvalio.itelmobiledialer.util;

import android.widget.Toast;

import com.solnetro.base.apputil.arch.AppContext;

/** Shows a short toast from anywhere, with the application's context; call it on the main thread. */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(int messageResId) {
        Toast.makeText(AppContext.getAccess().getContext(), messageResId, Toast.LENGTH_SHORT).show();
    }
}
