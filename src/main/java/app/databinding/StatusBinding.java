/*
 * Abstract binding for the entrance method selection screen, holding one item variable that a
 * subclass sets through setItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutRes;

import entrance.EntranceMethodHandler;

public abstract class StatusBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public EntranceMethodHandler item;

    static {
        DEFAULT_VALUE = 0;
    }

    public abstract void setItem(EntranceMethodHandler entranceMethodHandler);

    /** Inflates the entrance method layout, with no parent, and binds it. */
    public static StatusBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, LayoutRes.activity_entrance_method_selection, null, false);
    }

    /**
     * Passes the binding component, root view and observed field count straight to
     * ViewDataBinding.
     */
    public StatusBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
