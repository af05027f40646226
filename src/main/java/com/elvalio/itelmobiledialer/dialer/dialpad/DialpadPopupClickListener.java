/*
 * Handles taps on the dialpad's copy and paste popup. Copying puts the selected part of the
 * fragment's number view on the clipboard. Pasting splices the clipboard text over the current
 * selection and posts the result and the new cursor position to the fragment's view model. Every
 * path dismisses the popup.
 */
package com.elvalio.itelmobiledialer.dialer.dialpad;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.PopupWindow;

import com.solnetro.base.apputil.Util;
import com.elvalio.logger.Timber;

import app.res.StringRes;

/**
 * Action 0 copies the selected text of numberView. Any other action pastes the clipboard into it.
 */
public final class DialpadPopupClickListener implements View.OnClickListener {

    public final DialpadFragment fragment;
    public final PopupWindow popupWindow;
    public final int action;

    public DialpadPopupClickListener(DialpadFragment dialpadFragment, PopupWindow popupWindow, int action) {
        this.action = action;
        this.fragment = dialpadFragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {

        switch (action) {

            case 0:

                DialpadFragment host = fragment;
                int selectionStart = host.getNumberView().getSelectionStart();
                int selectionEnd = host.getNumberView().getSelectionEnd();

                // Copies only a non-empty selection; with nothing selected the popup is simply
                // dismissed.
                if (selectionEnd != selectionStart) {
                    try {
                        String text = "";
                        if (host.getNumberView().getText() != null) {
                            text = host.getNumberView().getText()
                                    .toString();
                        }

                        // Empty text copies an empty string instead of calling substring.
                        String substring = !text.isEmpty() ? text.substring(selectionStart, selectionEnd) : text;

                        Util.copyToClipboard(host.requireActivity(),
                                "Copied Text", substring);

                        host.toastShort(StringRes.text_copied_to_clipboard);

                    } catch (Exception e) {

                        // Any failure here is logged, and the popup is still dismissed below.
                        Timber.w(e);
                    }
                }
                this.popupWindow.dismiss();
                break;

            default:

                PopupWindow popupWindow = this.popupWindow;
                DialpadFragment dialpadFragment = fragment;

                try {
                    ClipboardManager _context = (ClipboardManager) dialpadFragment.requireContext()
                            .getSystemService("clipboard");
                    ClipData primaryClip = _context.getPrimaryClip();

                    // With no clip the listener dismisses the popup and returns, so the pasted
                    // toast is skipped.
                    if (primaryClip == null) {
                        popupWindow.dismiss();
                        return;
                    }

                    String clipText = primaryClip.getItemAt(0)
                            .getText()
                            .toString();
                    int selectionStart2 = dialpadFragment.getNumberView().getSelectionStart();
                    int selectionEnd2 = dialpadFragment.getNumberView().getSelectionEnd();
                    int length = 0;

                    if (dialpadFragment.getNumberView().getText() != null) {
                        length = dialpadFragment.getNumberView().getText()
                                .length();
                    }

                    int selectedLength = selectionEnd2 - selectionStart2;

                    // When the whole text is selected, or the field is empty with the cursor at 0,
                    // the clip replaces everything and the cursor moves to its end.
                    if (selectedLength == length) {
                        dialpadFragment.viewModel.searchQuery.postValue(clipText);

                        dialpadFragment.viewModel.cursorPosition.postValue(clipText.length());

                    } else {
                        CharSequence subSequence = dialpadFragment.getNumberView().getText()
                                .subSequence(0, length);

                        // Text before the selection, then the clip, then the text after it:
                        // "12345" with 1 to 3 selected and the clip "99" gives "19945".
                        String merged = new StringBuilder()
                                .append(subSequence, 0, selectionStart2)
                                .append(clipText)
                                .append(subSequence, selectionEnd2, length)
                                .toString();

                        // The merged text goes to the view model's searchQuery, not straight into
                        // numberView.
                        dialpadFragment.viewModel.searchQuery.postValue(merged);

                        // The cursor lands right after the pasted text, at 1 + 2 = 3 in the
                        // example above.
                        dialpadFragment.viewModel.cursorPosition.postValue(selectionStart2 + clipText.length());
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
                // Also runs after a caught exception, so the pasted toast appears whenever a clip
                // was present.
                popupWindow.dismiss();
                dialpadFragment.toastShort(StringRes.text_pasted);
        }
    }
}
