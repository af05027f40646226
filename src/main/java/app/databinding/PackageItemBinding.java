/*
 * Abstract data binding for one package row. It exposes the buy and cancel buttons, an icon and
 * three text views, and holds the item, presenter, loading and selected variables that a concrete
 * subclass sets and binds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.solnetro.base.data.api.roaming.PackageItem;
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageListener;

public abstract class PackageItemBinding extends ViewDataBinding {
    public final MaterialButton buyButton;
    public final MaterialButton cancelButton;
    public final ImageView icon;
    public boolean mLoading;
    public PackageItem mPackageItem;
    public PackageListener mPresenter;
    public boolean mSelected;
    public final TextView packagePrice;
    public final TextView packageTitle;
    public final TextView packageValidity;

    public abstract void setLoading(boolean z);

    public abstract void setPackageItem(PackageItem packageItem);

    public abstract void setPresenter(PackageListener packageListener);

    public abstract void setSelected(boolean z);

    /**
     * Parameter order differs from field order. The three text views arrive as title, price and
     * validity, and the first button becomes buyButton while the second becomes cancelButton. Zero
     * observed fields are passed to the base.
     */
    public PackageItemBinding(DataBindingComponent bindingComponent, View view, MaterialButton materialButton, MaterialButton materialButton2, ImageView imageView, TextView textView, TextView textView2, TextView textView3) {
        super(bindingComponent, view, 0);
        this.buyButton = materialButton;
        this.cancelButton = materialButton2;
        this.icon = imageView;
        this.packageTitle = textView;
        this.packagePrice = textView2;
        this.packageValidity = textView3;
    }
}
