/*
 * Holds UI state as MutableLiveData fields with fixed starting values: text fields start empty,
 * flags start true or false, and object slots start null. Four more fields point at the same
 * LiveData objects as existing ones rather than creating new holders. Three plain fields hold a
 * selected index, a query string and a position.
 */
package app.topup;

import androidx.camera.camera2.internal.SortComparator;
import androidx.lifecycle.MutableLiveData;

import com.elvalio.itelmobiledialer.base.BaseViewModel;

public final class StatusViewModel extends BaseViewModel {
    public final MutableLiveData text = new MutableLiveData("");
    public final MutableLiveData visible = new MutableLiveData(true);
    public final MutableLiveData hint = new MutableLiveData("");
    public final MutableLiveData enabled = new MutableLiveData(true);
    public final MutableLiveData loading = new MutableLiveData(false);
    public final MutableLiveData error = new MutableLiveData(false);
    public final MutableLiveData success = new MutableLiveData(false);
    public final MutableLiveData active = new MutableLiveData(true);
    public final MutableLiveData checked = new MutableLiveData(false);
    public final MutableLiveData refreshing = new MutableLiveData(false);
    public final MutableLiveData result = new MutableLiveData(null);
    public final MutableLiveData message = new MutableLiveData(null);
    public final MutableLiveData selection = new MutableLiveData(null);
    public final MutableLiveData data = new MutableLiveData(null);
    // the names that the top-up screen's binding reads, for the fields that the amount list's answer sets
    public final MutableLiveData mobileVisible = enabled;
    public final MutableLiveData amountVisible = visible;
    public final MutableLiveData denominationVisible = checked;
    public final MutableLiveData denominations = result;
    /**
     * Both indexes start at -1 before anything is chosen.
     */
    public int selectedIndex = -1;
    public String query = "";
    public int position = -1;
    public final SortComparator dispatcher = new SortComparator(11);
}
