package bindings;

import android.view.LayoutInflater;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutRes;
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageAdapter;
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageItemAdapter;
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageViewModel;

/**
 * The binding of activity_package. Its screens hand it the packages view model and the adapters of
 * the available (selected) and subscribed (default) packages, or the grouped list's adapter, which it
 * holds; the grouped list's adapter goes to elvAvailablePlans and the subscribed packages' to
 * rv_purchase_packages.
 */
public final class ActivityPackageBinding extends ViewDataBinding {
    private long dirtyFlags = -1L;

    /** The root of the layout, which the screen pads for the system bars. */
    public final View relativeLayout;
    public PackageViewModel packageViewModel;
    public PackageItemAdapter selectedPackage;
    private PackageItemAdapter mDefaultPackage;
    private PackageAdapter mAdapter;

    public PackageAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(PackageAdapter adapter) {
        mAdapter = adapter;
        ((android.widget.ExpandableListView) relativeLayout.findViewById(app.res.ViewIds.elvAvailablePlans)).setAdapter(adapter);
    }

    public PackageItemAdapter getDefaultPackage() {
        return mDefaultPackage;
    }

    public void setDefaultPackage(PackageItemAdapter defaultPackage) {
        mDefaultPackage = defaultPackage;
        ((androidx.recyclerview.widget.RecyclerView) relativeLayout.findViewById(app.res.ViewIds.rv_purchase_packages)).setAdapter(defaultPackage);
    }

    public static ActivityPackageBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, LayoutRes.activity_package, null, false);
    }

    public ActivityPackageBinding(View root) {
        super(null, root, 0);
        relativeLayout = root;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
