/*
 * Static wrappers around API level 33 platform calls: typed package-manager flag objects,
 * boring-layout metrics and construction, casts to platform listener and back-callback types, a
 * typed parcelable read from an intent, and back-callback registration. Each method is a single
 * call or cast, so the API 33 types appear only inside these bodies.
 */
package androidx.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Messenger;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class Api33Calls {

    public static PackageManager.ApplicationInfoFlags c() {
        // Wraps the raw flag value 128 in the typed flags object that the API 33
        // getApplicationInfo overloads take.
        return PackageManager.ApplicationInfoFlags.of(128L);
    }

    public static PackageManager.PackageInfoFlags d() {
        // Zero requests no optional package info fields.
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static AccessibilityManager.AccessibilityServicesStateChangeListener j(Object listener) {
        return (AccessibilityManager.AccessibilityServicesStateChangeListener) listener;
    }

    public static BoringLayout.Metrics h(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        // true turns on fallback line spacing, and the null metrics argument makes isBoring
        // allocate new metrics. The result is null when the text cannot be laid out as a single
        // boring line.
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
    }

    public static BoringLayout i(CharSequence charSequence, TextPaint textPaint, int width, Layout.Alignment alignment, float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, boolean fallbackLineSpacing, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        // The platform constructor takes fallbackLineSpacing last, after ellipsize and
        // ellipsizedWidth, so the arguments are reordered from this method's own parameter order.
        return new BoringLayout(charSequence, textPaint, width, alignment, spacingMult, spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth, fallbackLineSpacing);
    }
    public static EditorBoundsInfo.Builder l() {
        return new EditorBoundsInfo.Builder();
    }

    public static OnBackInvokedCallback o(Object callback) {
        return (OnBackInvokedCallback) callback;
    }

    public static Object t(Intent intent) {
        // Returns null when the intent has no Messenger under that key.
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static void z(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback callback) {
        // Higher priorities are dispatched first, so this callback is asked before any callback
        // registered at the default priority 0.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
