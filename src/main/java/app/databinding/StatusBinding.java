package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import entrance.EntranceMethodHandler;

public abstract class StatusBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public EntranceMethodHandler mItem;

    static {
        DEFAULT_VALUE = 0;
    }

    public abstract void setItem(EntranceMethodHandler entranceMethodHandler);

    public StatusBinding(Object obj, View view, int i) {
        // The observed-field count comes from the subclass rather than being fixed here.
        super(obj, view, i);
    }
}
