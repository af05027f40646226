/*
 * Declares the selfie capture screen's views, its view model and its listener, and leaves both
 * setters abstract for a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.ui.feature.nid.selfie.SelfieCaptureViewListener;
import com.elvalio.itelmobiledialer.ui.feature.nid.selfie.SelfieCaptureViewModel;

public abstract class SelfieCaptureBinding extends ViewDataBinding {
    public final LinearLayout captureLayout;
    public final LinearLayout optionsLayout;
    public final ImageView captureButton;
    public final ImageView switchCameraButton;
    public final LinearLayout flashLayout;
    public final ImageView flashButton;
    public final TextView hintText;
    public final PreviewView previewView;
    /**
     * Not set by the constructor, so both start null.
     */
    public SelfieCaptureViewModel viewModel;
    public SelfieCaptureViewListener handler;

    /**
     * The caller supplies every view already found; the constructor only stores them.
     */
    public SelfieCaptureBinding(DataBindingComponent _bindingComponent, View _root, LinearLayout captureLayout,
            LinearLayout optionsLayout, ImageView captureButton,ImageView switchCameraButton,
            LinearLayout flashLayout,ImageView flashButton,TextView hintText,PreviewView previewView
                ) {
        // Reserves four local observable field slots for the subclass to register.
        super(_bindingComponent, _root, 4);
        this.captureLayout=captureLayout;
        this.optionsLayout=optionsLayout;
        this.captureButton=captureButton;
        this.switchCameraButton=switchCameraButton;
        this.flashLayout=flashLayout;
        this.flashButton=flashButton;
        this.hintText=hintText;
        this.previewView=previewView;
    }

    /**
     * Both setters are abstract, so what this binding updates on a new view model or listener is
     * defined by the subclass.
     */
    public abstract void setViewModel(SelfieCaptureViewModel viewModel);

    public abstract void setHandler(SelfieCaptureViewListener handler);
}
