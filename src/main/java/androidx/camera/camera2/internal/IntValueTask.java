package androidx.camera.camera2.internal;

import android.view.View;

import app.databinding.InAppPurchaseBindingBase;
import app.res.DrawableIds;

import com.elvalio.itelmobiledialer.recharge.InAppPurchase.GoogleInAppPurchaseActivity;
import com.elvalio.itelmobiledialer.ui2.dashboard.DashboardActivity;

/**
 * A task made with a number, a kind and a target. Kind 7: the missed call count read by
 * DashboardTask is shown on the dashboard's missed call badge (its onTabScrolledHook), on the
 * GUI thread that runs this. Kinds 4 and 5: a file transfer's progress code (its logCode) is handed
 * to the download callback (4) or the upload callback (5) on the main thread. Kind 6: the billing
 * server's status for a store purchase (BalanceUpdateTask) ends the purchase screen's balance
 * update: its progress goes, the result shows (0, 101 and 138 credited, any other failed) with the
 * OK button that the update hid.
 */
public final class IntValueTask implements Runnable {
    public final int a;
    public final int b;
    public final Object c;

    public IntValueTask(int value, int kind, Object target) {
        this.a = value;
        this.b = kind;
        this.c = target;
    }

    @Override
    public final void run() {
        switch (b) {
            case 4:
                ((listeners.DownloadCallback) c).onDownloadProgress(a);
                return;
            case 5:
                ((listeners.UploadCallback) c).onUploadProgress(a);
                return;
            case 6: {
                InAppPurchaseBindingBase binding = ((GoogleInAppPurchaseActivity) c).binding;
                boolean credited = a == 0 || a == 101 || a == 138;
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.resultImage.setImageResource(credited ? DrawableIds.ic_mtu_success : DrawableIds.ic_mtu_failure);
                binding.resultImage.setVisibility(View.VISIBLE);
                binding.loadingText.setText(credited ? "Balance updated" : "Balance Update Failed");
                binding.backButton.setVisibility(View.VISIBLE);
                return;
            }
            case 7:
                ((DashboardActivity) c).onTabScrolledHook(a);
                return;
        }
    }
}
