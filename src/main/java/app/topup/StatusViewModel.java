package app.topup;

import androidx.camera.camera2.internal.g2_2;
import androidx.lifecycle.v0_2;

import com.elvalio.itelmobiledialer.base.BaseViewModel;

/**
 * Every field starts from a fixed default. selectedIndex and position begin at -1, below any
 * zero-based index, and query starts empty.
 */
public final class StatusViewModel extends BaseViewModel {
    public final v0_2 text = new v0_2("");
    public final v0_2 visible = new v0_2(true);
    public final v0_2 hint = new v0_2("");
    public final v0_2 enabled = new v0_2(true);
    public final v0_2 loading = new v0_2(false);
    public final v0_2 error = new v0_2(false);
    public final v0_2 success = new v0_2(false);
    public final v0_2 active = new v0_2(true);
    public final v0_2 checked = new v0_2(false);
    public final v0_2 refreshing = new v0_2(false);
    public final v0_2 result = new v0_2(null);
    public final v0_2 message = new v0_2(null);
    public final v0_2 selection = new v0_2(null);
    public final v0_2 data = new v0_2(null);
    public int selectedIndex = -1;
    public String query = "";
    public int position = -1;
    public final g2_2 dispatcher = new g2_2(11);
}
