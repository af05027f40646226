/*
 * Settings screen with nine speed-dial slots. Each slot is saved in preferences under
 * "SPEED_DIALER" plus its zero-based index, as "number;name". onCreate binds every slot's views
 * into parallel arrays and shows any saved entries. Tapping a slot's picture opens the contact
 * picker, which saves and shows the chosen contact. Tapping its remove icon asks for confirmation
 * in a dialog.
 */
package com.elvalio.itelmobiledialer.setting;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solnetro.base.data.ProfilePictureDataProvider;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.base.BaseDialerActivity;
import com.elvalio.itelmobiledialer.contact.list.ContactListItem;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.types.ContactType;
import com.elvalio.itelmobiledialer.util.ChatUtils;

import dialogs.ChangeVoiceMailDialog;
import dialogs.DialogCancelListener;
import dialogs.SpeedDialRemoveListener;

import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;

public class SpeedDialActivity extends BaseDialerActivity implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;

    /**
     * This array and the id arrays below are read in step by slot index, so each must list its
     * nine views in the same slot order. The view arrays beside them are filled in onCreate.
     */
    public final int[] layoutIds = {
            ViewIds.viewRelativeLayout1, ViewIds.viewRelativeLayout2, ViewIds.viewRelativeLayout3,
            ViewIds.viewRelativeLayout4, ViewIds.viewRelativeLayout5, ViewIds.viewRelativeLayout6,
            ViewIds.viewRelativeLayout7, ViewIds.viewRelativeLayout8, ViewIds.viewRelativeLayout9
    };
    public final RelativeLayout[] layouts = new RelativeLayout[layoutIds.length];
    public final int[] userImageIds = {
            ViewIds.userImageView1, ViewIds.userImageView2, ViewIds.userImageView3,
            ViewIds.userImageView4, ViewIds.userImageView5, ViewIds.userImageView6,
            ViewIds.userImageView7, ViewIds.userImageView8, ViewIds.userImageView9
    };
    public final ImageView[] userImages = new ImageView[userImageIds.length];
    public final int[] removeImageIds = {
            ViewIds.removeImageView1, ViewIds.removeImageView2, ViewIds.removeImageView3,
            ViewIds.removeImageView4, ViewIds.removeImageView5, ViewIds.removeImageView6,
            ViewIds.removeImageView7, ViewIds.removeImageView8, ViewIds.removeImageView9
    };
    public final ImageView[] removeImages = new ImageView[removeImageIds.length];
    public final int[] nameTextIds = {
            ViewIds.nameTextView1, ViewIds.nameTextView2, ViewIds.nameTextView3,
            ViewIds.nameTextView4, ViewIds.nameTextView5, ViewIds.nameTextView6,
            ViewIds.nameTextView7, ViewIds.nameTextView8, ViewIds.nameTextView9
    };
    public final TextView[] nameTexts = new TextView[nameTextIds.length];
    public final int[] numberTextIds = {
            ViewIds.numberTextView1, ViewIds.numberTextView2, ViewIds.numberTextView3,
            ViewIds.numberTextView4, ViewIds.numberTextView5, ViewIds.numberTextView6,
            ViewIds.numberTextView7, ViewIds.numberTextView8, ViewIds.numberTextView9
    };
    public final TextView[] numberTexts = new TextView[numberTextIds.length];
    public final int[] indexTextIds = {
            ViewIds.indexTextView1, ViewIds.indexTextView2, ViewIds.indexTextView3,
            ViewIds.indexTextView4, ViewIds.indexTextView5, ViewIds.indexTextView6,
            ViewIds.indexTextView7, ViewIds.indexTextView8, ViewIds.indexTextView9
    };
    public final TextView[] indexTexts = new TextView[indexTextIds.length];

    /**
     * The index is captured by the callback, so the pick is saved to the slot that was tapped even
     * though it arrives later.
     */
    public final void openContactPicker(final int index) {
        ContactPickerActivity.startPicker(this, ContactType.ALL, null, 1, false, true,
                (added, removed) -> {
                    // Slot index 2, for example, is stored under the key "SPEED_DIALER2".
                    String key = "SPEED_DIALER" + index;
                    // Only the first added contact is used; the removed list is ignored.
                    ContactListItem contact = added.get(0);
                    // The stored value is saved before the slot is redrawn, so the screen shows
                    // what is persisted.
                    PreferenceDataManager.quickPut(key, contact.number + ";" + contact.displayName);
                    SpeedDialActivity.this.showEntry(index, contact.number, contact.displayName);
                }
        );
    }

    /**
     * Restyles one slot as filled: it gets the background colour, visible remove icon and white
     * index text. The slot's views must already be bound by onCreate.
     */
    public final void showEntry(final int index, final String number, final String name) {
        layouts[index].setBackgroundColor(ContextCompat.getColor(this, ColorIds.background));
        // A null name leaves the previous name text in place, while the number is always replaced.
        if (name != null) nameTexts[index].setText(name);
        numberTexts[index].setText(number);
        removeImages[index].setVisibility(View.VISIBLE);
        indexTexts[index].setTextColor(Color.WHITE);

        // Falls back to the generic person drawable when no profile picture bitmap is found for
        // the number.
        Bitmap bitmap = ProfilePictureDataProvider.getProfilePictureAsBitmap(number);
        if (bitmap != null) {
            userImages[index].setImageBitmap(bitmap);
        } else {
            userImages[index].setImageResource(DrawableIds.person);
        }
    }

    /**
     * Builds a confirmation message from the saved entry and shows it in a dialog whose OK and
     * Cancel buttons get separate listeners.
     */
    public final void confirmRemove(final int index) {
        String value = PreferenceDataManager.quickGet("SPEED_DIALER" + index, "");

        // An empty slot has nothing to remove, so no dialog is shown.
        if (value.length() == 0) return;

        // The -1 limit keeps trailing empty fields, so "555;" splits into ["555", ""] and index 1
        // still exists.
        String[] valueSplit = value.split(";", -1);
        String message = null;
        if (value.length() != 0) {
            // The message takes the name, then the number, then the one-based slot, so slot index
            // 0 is shown to the user as 1.
            message = String.format(getString(StringRes.msg_remove_speed_dial),
                    valueSplit[1],
                    valueSplit[0],
                    index + 1
            );
        }

        ChangeVoiceMailDialog dialog = new ChangeVoiceMailDialog(
                this,
                getString(StringRes.remove), message,
                getString(StringRes.ok),
                getString(StringRes.cancel)
        );

        // remove listener
        dialogs.SpeedDialRemoveListener removeListener = new dialogs.SpeedDialRemoveListener(this, index, dialog);
        // The listener is given the activity, slot index and dialog, so it can act on this slot
        // once OK is pressed.
        dialog.getPositiveButton().setOnClickListener(removeListener);

        // cancel listener
        DialogCancelListener cancelListener = new DialogCancelListener(dialog);
        // Cancel gets its own listener that receives only the dialog.
        dialog.getNegativeButton().setOnClickListener(cancelListener);
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Each picture view maps to its zero-based slot for picking, and each remove view maps to
        // the same slot for removal. An id that matches none of the eighteen does nothing.
        if (view.getId() == ViewIds.userImageView1) {
            openContactPicker(0);
        } else if (view.getId() == ViewIds.userImageView2) {
            openContactPicker(1);
        } else if (view.getId() == ViewIds.userImageView3) {
            openContactPicker(2);
        } else if (view.getId() == ViewIds.userImageView4) {
            openContactPicker(3);
        } else if (view.getId() == ViewIds.userImageView5) {
            openContactPicker(4);
        } else if (view.getId() == ViewIds.userImageView6) {
            openContactPicker(5);
        } else if (view.getId() == ViewIds.userImageView7) {
            openContactPicker(6);
        } else if (view.getId() == ViewIds.userImageView8) {
            openContactPicker(7);
        } else if (view.getId() == ViewIds.userImageView9) {
            openContactPicker(8);
        } else if (view.getId() == ViewIds.removeImageView1) {
            confirmRemove(0);
        } else if (view.getId() == ViewIds.removeImageView2) {
            confirmRemove(1);
        } else if (view.getId() == ViewIds.removeImageView3) {
            confirmRemove(2);
        } else if (view.getId() == ViewIds.removeImageView4) {
            confirmRemove(3);
        } else if (view.getId() == ViewIds.removeImageView5) {
            confirmRemove(4);
        } else if (view.getId() == ViewIds.removeImageView6) {
            confirmRemove(5);
        } else if (view.getId() == ViewIds.removeImageView7) {
            confirmRemove(6);
        } else if (view.getId() == ViewIds.removeImageView8) {
            confirmRemove(7);
        } else if (view.getId() == ViewIds.removeImageView9) {
            confirmRemove(8);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_speed_dial);
        ChatUtils.setupToolbar(this, this.getBaseContext().getResources().getString(StringRes.speed_dial), true);

        // Views for slot i are bound before that slot's saved value is read, so showEntry only
        // touches arrays that are already filled.
        for (int i = 0; i < layoutIds.length; i++) {
            RelativeLayout viewRL = findViewById(layoutIds[i]);
            layouts[i] = viewRL;
            ImageView userIV = findViewById(userImageIds[i]);
            userImages[i] = userIV;
            ImageView removeIV = findViewById(removeImageIds[i]);
            removeImages[i] = removeIV;
            TextView nameTV = findViewById(nameTextIds[i]);
            nameTexts[i] = nameTV;
            TextView numberTV = findViewById(numberTextIds[i]);
            numberTexts[i] = numberTV;
            TextView indexTV = findViewById(indexTextIds[i]);
            indexTexts[i] = indexTV;

            // The activity is the single click handler for all eighteen views, and onClick tells
            // them apart by id.
            userIV.setOnClickListener(this);
            removeIV.setOnClickListener(this);

            // saved entries have the form "number;name"
            String value = PreferenceDataManager.quickGet("SPEED_DIALER" + i, "");
            // A missing preference reads back as "", so unset slots keep their layout defaults.
            if (value.length() > 0) {
                String[] valueSplit = value.split(";", -1);
                showEntry(i, valueSplit[0], valueSplit[1]);
            }
        }
    }
}
