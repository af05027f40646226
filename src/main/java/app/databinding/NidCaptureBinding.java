/*
 * Holds the views of a camera capture screen, together with the controller and view model that a
 * concrete subclass binds to them. The views are a PreviewView, an overlay, an ImageView, a
 * capture ImageButton, a title, an options layout, a container and a scroll view, plus two nested
 * ImageTextBinding instances. The constructor only stores these references, and the two abstract
 * setters leave the wiring to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.ui.feature.nid.capture.NidCaptureXController;
import com.elvalio.itelmobiledialer.ui.feature.nid.capture.NidCaptureXViewModel;

public abstract class NidCaptureBinding extends ViewDataBinding {

    public final ImageButton captureButton;
    public NidCaptureXController captureCallback;
    public final RelativeLayout container;
    public final ImageView imageView;
    public final LinearLayout optionsLayout;
    public final View overlay;
    public final PreviewView previewView;
    /**
     * leftEye and rightEye are bindings of included layouts rather than plain views, so their own
     * views are reached through them.
     */
    public final ImageTextBinding leftEye;
    public final ImageTextBinding rightEye;
    public final ScrollView scrollView;
    public final TextView titleText;
    public NidCaptureXViewModel viewModel;

    public NidCaptureBinding(DataBindingComponent bindingComponent, View root, ImageView imageView, View overlay, PreviewView previewView, ScrollView scrollView, ImageTextBinding leftEye, ImageTextBinding rightEye, RelativeLayout container, LinearLayout optionsLayout, ImageButton captureButton, TextView titleText) {
        // 12 is the number of observable local fields the subclass may register, so its local
        // field ids must stay below 12.
        super(bindingComponent, root, 12);
        this.imageView = imageView;
        this.overlay = overlay;
        this.previewView = previewView;
        this.scrollView = scrollView;
        this.leftEye = leftEye;
        this.rightEye = rightEye;
        this.container = container;
        this.optionsLayout = optionsLayout;
        this.captureButton = captureButton;
        this.titleText = titleText;
    }

    public abstract void setCaptureCallback(NidCaptureXController callback);

    public abstract void setViewModel(NidCaptureXViewModel viewModel);
}
