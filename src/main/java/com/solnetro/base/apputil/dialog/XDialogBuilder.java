/*
 * Extends the AppCompat AlertDialog builder so that the title, message and three buttons are drawn
 * in a caller-supplied layout instead of the stock dialog. The setters only record text and
 * listeners in fields. create then inflates the layout given to setView(int), fills the views with
 * ids tvTitle, tvMessage, vPositiveButton, vNegativeButton and vNeutralButton, and attaches a
 * DialogButtonClickListener to each shown button, which calls back through the static invoke
 * methods to the stored listener. Once setAdapter or either setItems is used, create falls back to
 * the stock builder. setView(int) must be called before create on the custom path, since layout
 * starts at 0.
 */
package com.solnetro.base.apputil.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elvalio.dialer.apputil.R;

public class XDialogBuilder extends AlertDialog.Builder {

    private Context context;
    private String title;
    private String message;
    private String positiveButtonText;
    private String negativeButtonText;
    private String neutralButtonText;
    private DialogInterface.OnClickListener positiveButtonClickListener;
    private DialogInterface.OnClickListener negativeButtonClickListener;
    private DialogInterface.OnClickListener neutralButtonClickListener;
    /**
     * Set by setAdapter and both setItems overloads; when true, create returns super.create, which
     * receives only what was passed to super, and the title, message and button overrides here do
     * not forward theirs.
     */
    private boolean hasCustomAdapter = false;
    /**
     * Layout resource id for create to inflate; it stays 0 until setView(int) is called.
     */
    private int layout = 0;

    /**
     * Cached at construction so the int-argument setters can resolve string resource ids.
     */
    private final Resources resources;

    public XDialogBuilder(Context context) {
        super(context);
        this.context = context;
        resources = context.getResources();
    }

    public XDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        resources = context.getResources();
    }

    /**
     * These static bridges let DialogButtonClickListener reach the private handlers.
     */
    public static void invokePositiveClick(XDialogBuilder builder, AlertDialog dialog, View view) {
        builder.handlePositiveClick(dialog, view);
    }

    public static void invokeNegativeClick(XDialogBuilder builder, AlertDialog dialog, View view) {
        builder.handleNegativeClick(dialog, view);
    }

    public static void invokeNeutralClick(XDialogBuilder builder, AlertDialog dialog, View view) {
        builder.handleNeutralClick(dialog, view);
    }

    // Listeners receive 0 for positive, 1 for negative and 2 for neutral.
    private void handlePositiveClick (AlertDialog dialog, View view) {
        // The view is not passed on; the listener gets the dialog and a fixed index. A null
        // listener never gets here, because create wires a button only when its listener is set.
        positiveButtonClickListener.onClick(dialog, 0);
    }

    private void handleNegativeClick (AlertDialog dialog, View view) {
        negativeButtonClickListener.onClick(dialog, 1);
    }

    private void handleNeutralClick (AlertDialog dialog, View view) {
        neutralButtonClickListener.onClick(dialog, 2);
    }

    @Override
    public AlertDialog create() {
        // List-style dialogs skip the custom layout and return the standard AppCompat dialog.
        if (hasCustomAdapter)
            return super.create();

        // A fresh plain builder is used rather than super, so a theme given to the two-argument
        // constructor does not carry over.
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // Inflated with a null parent; layout must be a valid resource id or inflation throws.
        View view = LayoutInflater.from(context).inflate(layout, null);
        Window window= dialog.getWindow();
        if (window != null) {
            Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
            // A transparent background inset by 50 pixels on each side, so the custom view
            // supplies all visible chrome and stays clear of the window edges.
            InsetDrawable inset = new InsetDrawable(drawable, 50);
            window.setBackgroundDrawable(inset);
        }

        dialog.setView(view);

        // Each part is optional in the layout: a missing id is skipped, and a present view is
        // hidden when its text was never set.
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        if (tvTitle != null) {
            if (title != null) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }
            else {
                tvTitle.setVisibility(View.GONE);
            }
        }

        TextView tvMessage = view.findViewById(R.id.tvMessage);
        if (tvMessage != null) {
            if (message != null) {
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(message);
            }
            else {
                tvMessage.setVisibility(View.GONE);
            }
        }

        // The button may be any View, and text is applied only to a TextView. Visibility follows
        // the listener, not the text, so a button with text but a null listener is hidden.
        View positiveButton = view.findViewById(R.id.vPositiveButton);
        if (positiveButton != null) {
            if (positiveButton instanceof TextView) {
                ((TextView) positiveButton).setText(positiveButtonText);
            }

            if (positiveButtonClickListener != null) {
                positiveButton.setVisibility(View.VISIBLE);
                // Index 0 selects the positive handler; nothing here dismisses the dialog, so the
                // listener must do that if needed.
                positiveButton.setOnClickListener(new DialogButtonClickListener(this, dialog, 0));
            }
            else {
                positiveButton.setVisibility(View.GONE);
            }
        }

        View negativeButton = view.findViewById(R.id.vNegativeButton);
        if (negativeButton != null) {
            if (negativeButton instanceof TextView) {
                ((TextView) negativeButton).setText(negativeButtonText);
            }

            if (negativeButtonClickListener != null) {
                negativeButton.setVisibility(View.VISIBLE);
                // Index 1 selects the negative handler.
                negativeButton.setOnClickListener(new DialogButtonClickListener(this, dialog, 1));
            }
            else {
                negativeButton.setVisibility(View.GONE);
            }
        }

        View neutralButton = view.findViewById(R.id.vNeutralButton);
        if (neutralButton != null) {
            if (neutralButton instanceof TextView) {
                ((TextView) neutralButton).setText(neutralButtonText);
            }

            if (neutralButtonClickListener != null) {
                neutralButton.setVisibility(View.VISIBLE);
                // Index 2 falls to the default branch of the listener's switch, which is the
                // neutral handler.
                neutralButton.setOnClickListener(new DialogButtonClickListener(this, dialog, 2));
            }
            else {
                neutralButton.setVisibility(View.GONE);
            }
        }


        return dialog;
    }

    @Override
    public AlertDialog.Builder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        // Marks the builder as list-based so create delegates to super.create.
        hasCustomAdapter = true;
        super.setAdapter(adapter, listener);
        return this;
    }

    @Override
    public AlertDialog.Builder setItems(int itemsId, DialogInterface.OnClickListener listener) {
        hasCustomAdapter = true;
        super.setItems(itemsId, listener);
        return this;
    }

    @Override
    public AlertDialog.Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        hasCustomAdapter = true;
        super.setItems(items, listener);
        return this;
    }

    @Override
    public AlertDialog.Builder setMessage(int messageId) {
        // Resolved at once through the cached resources, so a missing id throws here rather than
        // in create.
        this.message = resources.getString(messageId);
        return this;
    }

    @Override
    public AlertDialog.Builder setMessage(CharSequence message) {
        // Stored as a plain String, so spans in styled text are dropped, and a null message throws
        // NullPointerException on toString.
        this.message = message.toString();
        return this;
    }

    @Override
    public AlertDialog.Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        this.negativeButtonText = resources.getString(textId);
        // A null listener is accepted and makes create hide this button.
        this.negativeButtonClickListener = listener;

        return this;
    }

    @Override
    public AlertDialog.Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        // The text must be non-null because toString is called on it.
        this.negativeButtonText = text.toString();
        this.negativeButtonClickListener = listener;

        return this;
    }

    @Override
    public AlertDialog.Builder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
        this.neutralButtonText = resources.getString(textId);
        this.neutralButtonClickListener = listener;

        return this;
    }

    @Override
    public AlertDialog.Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.neutralButtonText = text.toString();
        this.neutralButtonClickListener = listener;

        return this;
    }

    @Override
    public AlertDialog.Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        this.positiveButtonText = resources.getString(textId);
        this.positiveButtonClickListener = listener;

        return this;
    }

    @Override
    public AlertDialog.Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.positiveButtonText = text.toString();
        this.positiveButtonClickListener = listener;

        return this;
    }

    @Override
    public AlertDialog.Builder setTitle(int titleId) {
        this.title = resources.getString(titleId);
        return this;
    }

    @Override
    public AlertDialog.Builder setTitle(CharSequence text) {
        this.title = text.toString();
        return this;
    }

    /**
     * Only records the id; nothing is inflated until create.
     */
    public AlertDialog.Builder setView(int layoutId){
        layout = layoutId;
        return this;
    }
}
