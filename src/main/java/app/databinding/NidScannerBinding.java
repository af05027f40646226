/*
 * Holds the views of the scanner screen: four image views, four text views and a button container.
 * It also keeps nullable presenter and view model fields, which subclasses assign through the two
 * abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.ui.feature.nid.nid_scanner.NidImageCaptureHandler;
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_scanner.ScanNIDViewModel;

public abstract class NidScannerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;

    @NonNull
    public final TextView buttonTwo;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final ImageView faceImage;

    @NonNull
    public final ImageView frontImage;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    /**
     * Null until a subclass stores the capture handler. Code that reads it must handle null.
     */
    @Nullable
    public NidImageCaptureHandler presenter;

    @NonNull
    public final ImageView signatureImage;

    @NonNull
    public final TextView titleText;

    @Nullable
    public ScanNIDViewModel viewModel;

    /**
     * The parameters run in a different order from the field declarations, so callers must follow
     * this order. For example, the second argument becomes frontImage and the sixth becomes
     * buttonContainer.
     */
    public NidScannerBinding(DataBindingComponent dataBindingComponent, View view, TextView titleText,
                             ImageView frontImage, ImageView backImage, ImageView faceImage,
                             ImageView signatureImage, LinearLayout buttonContainer,
                             TextView buttonTwo, TextView labelOne, TextView labelTwo) {
        // Six local field slots are reserved for values that subclasses observe.
        super(dataBindingComponent, view, 6);
        this.titleText = titleText;
        this.frontImage = frontImage;
        this.backImage = backImage;
        this.faceImage = faceImage;
        this.signatureImage = signatureImage;
        this.buttonContainer = buttonContainer;
        this.buttonTwo = buttonTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }

    public abstract void setPresenter(@Nullable NidImageCaptureHandler presenter);

    public abstract void setViewModel(@Nullable ScanNIDViewModel viewModel);
}
