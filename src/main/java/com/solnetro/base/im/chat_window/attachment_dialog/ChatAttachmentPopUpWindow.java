/*
 * Builds a full-width, transparent popup of attachment buttons, starts a bounce animation on each,
 * and wires every button to the caller's listener. A click goes through AttachmentClickListener,
 * which posts an AttachmentActionTask on a shared handler so the listener callback runs 100 ms
 * later. Tapping the surrounding main view dismisses the popup instead.
 */
package com.solnetro.base.im.chat_window.attachment_dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import app.common.constants.FeatureFlags;
import app.res.StringRes;

import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.im.databinding.ChatAttachmentDialogBinding;

public class ChatAttachmentPopUpWindow extends PopupWindow
{
int x;
int y;
ChatAttachmentDialogBinding binding;

    public ChatAttachmentPopUpWindow(
            Activity activity,
            int gruopType, final ChatAttachmentPopupWindowActionListener listener, final int x, final int y)
    {
        super(activity);

        this.x = x;
        this.y = y;
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.chat_attachment_dialog, null, false);
        setContentView(binding.getRoot());

        // new Handler() binds to the constructing thread's Looper, so the constructor must run on
        // a thread that has one, such as the main thread, and the delayed callbacks run on that
        // thread.
        Handler handler = new Handler();


        // The window background is cleared and the root made transparent so only the button layout
        // shows.
        setBackgroundDrawable(null);
        binding.getRoot().setBackground(new ColorDrawable(Color.TRANSPARENT));

        binding.openCamera.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bounce));
        binding.openGallery.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bounce));
        binding.sendDocument.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bounce));
        binding.sendAudio.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bounce));
        binding.sendLocation.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bounce));
        binding.sendContact.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bounce));

        // Group types above 100 animate from the bottom: 101 picks PopUpWindowAnimBottom, while
        // 100 or less picks PopUpWindowAnimUp.
        setAnimationStyle(gruopType > 100 ? R.style.PopUpWindowAnimBottom : R.style.PopUpWindowAnimUp);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        binding.mainView.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        // DispatchingClickListener code 0 casts its target to this popup and dismisses it.
        binding.mainView.setOnClickListener(new DispatchingClickListener(this, 0));
        // These are AttachmentClickListener button codes, not listener codes: 0 here becomes
        // AttachmentActionTask code 3, the document callback.
        binding.sendDocument.setOnClickListener(new AttachmentClickListener(handler, listener, 0));
        binding.openCamera.setOnClickListener(new AttachmentClickListener(handler, listener, 1));
        binding.openGallery.setOnClickListener(new AttachmentClickListener(handler, listener, 2));
        binding.sendAudio.setOnClickListener(new AttachmentClickListener(handler, listener, 3));
        binding.sendLocation.setOnClickListener(new AttachmentClickListener(handler, listener, 4));
        binding.sendContact.setOnClickListener(new AttachmentClickListener(handler, listener, 5));

        // with burn messages enabled the audio button becomes the burn message button
        if (FeatureFlags.burnMessageEnabled) {
            binding.ivPopAudio.setImageResource(R.drawable.ic_burn_attachment);
            binding.tvAudio.setText(StringRes.burn_message);
            // Code 6 falls to AttachmentClickListener's default branch, which posts task code 4,
            // so the audio callback is no longer reachable from this button.
            binding.sendAudio.setOnClickListener(new AttachmentClickListener(handler, listener, 6));
        }
    }
}
