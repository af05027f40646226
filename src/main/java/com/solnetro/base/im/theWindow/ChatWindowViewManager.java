package com.solnetro.base.im.theWindow;

import android.view.View;
import android.widget.TextView;

/**
 * Small view steps of the chat window that ChatWindowTaskRunnable and ChatWindowCallbackRunnable
 * post to the UI thread: a label that shows a text, follows another view, or is redrawn.
 */
public final class ChatWindowViewManager {

    private CharSequence text = "";

    /** Shows text on the label; an empty or null text hides it. */
    public static void showText(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Puts the manager's current text on the label. */
    public static void updateTextView(ChatWindowViewManager manager, TextView textView) {
        showText(textView, manager.text == null ? null : manager.text.toString());
    }

    /** The label shows while the view it belongs to shows. */
    public static final class TextViewBinder {
        public static void bind(TextView textView, View view) {
            textView.setVisibility(view.getVisibility());
        }
    }

    public static final class TextViewRefresher {
        public static void refresh(TextView textView) {
            textView.setText(textView.getText());
            textView.invalidate();
        }
    }
}
