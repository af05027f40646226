/*
 * A fragment with emoji, sticker, static-sticker and GIF tabs that passes clicks to the hosting
 * activity as Controllable requests. getInstance keeps one shared instance in a static field,
 * created on the first call. onCreateView hides all four tabs in both branches, and when emoji are
 * enabled it asks the host for the emoji keyboard straight away.
 */
package com.solnetro.base.im.chat_window.bottom_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solnetro.base.apputil.chat.Controllable;
import com.elvalio.itelmobiledialer.R;

import app.common.constants.FeatureFlags;

import app.res.StringRes;

public class EmoGifStickerFragment extends Fragment
{
    /**
     * Created once and returned by every later getInstance call, so the same fragment object is
     * reused.
     */
    private static Fragment fragment;
    private Controllable parentActivity = null;

    public static Fragment getInstance() {
        if (fragment == null) {
            fragment = new EmoGifStickerFragment();
        }
        return (fragment);
    }

    /**
     * An emoji click switches the label between the emoji and keyboard strings and requests the
     * emoji keyboard each time. Each other tab sends its own request. Clicks do nothing while the
     * host is not Controllable.
     */
    public void handleTabClick(TextView textView, View view)
    {
        if (parentActivity != null)
        {
            if (view.getId() == R.id.tvEmoji)
            {
                if (textView.getText().toString().equals(getString(StringRes.emoji)))
                {
                    textView.setText(getString(StringRes.keyboard));
                }
                else
                {
                    textView.setText(getString(StringRes.emoji));
                }
                parentActivity.onControlRequest(Controllable.RequestType.ShowEmojiKeyboard);
            }
            else if (view.getId() == R.id.tvSticker)
            {
                parentActivity.onControlRequest(Controllable.RequestType.ShowStickers);
            }
            else if (view.getId() == R.id.tvBSticker)
            {
                parentActivity.onControlRequest(Controllable.RequestType.ShowStaticStickers);
            }
            else if (view.getId() == R.id.tvGIF)
            {
                parentActivity.onControlRequest(Controllable.RequestType.ShowGif);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View contentView = inflater.inflate(R.layout.emo_gif_sticker_fragment_layout, container, false);
        TextView tvEmoji = (TextView) contentView.findViewById(R.id.tvEmoji);
        View tvSticker = contentView.findViewById(R.id.tvSticker);
        View tvGIF = contentView.findViewById(R.id.tvGIF);
        View tvBSticker = contentView.findViewById(R.id.tvBSticker);
        // The host is captured here; if it is not Controllable, parentActivity stays null and
        // neither the startup request nor any click reaches it.
        if (getActivity() instanceof Controllable)
        {
            parentActivity = (Controllable) getActivity();
        }

        Controllable.RequestType showKeyboard = null;

        boolean requestWithShowMode = false;

        if (!FeatureFlags.emojiEnabled)
        {
            tvEmoji.setVisibility(View.GONE);
        }
        else
        {
            requestWithShowMode = true;
            showKeyboard = Controllable.RequestType.ShowEmojiKeyboard;
        }

        tvBSticker.setVisibility(View.GONE);

        tvSticker.setVisibility(View.GONE);
        tvGIF.setVisibility(View.GONE);

        // Only reached when emoji are enabled; the keyboard is requested and then every tab is
        // hidden, matching the disabled branch.
        if (requestWithShowMode)
        {
            if (parentActivity != null)
            {
                parentActivity.onControlRequest(showKeyboard);
            }
            tvEmoji.setVisibility(View.GONE);
            tvBSticker.setVisibility(View.GONE);
            tvSticker.setVisibility(View.GONE);
            tvGIF.setVisibility(View.GONE);
        }

        // A single listener serves all four tabs and passes tvEmoji along so an emoji click can
        // switch its label.
        View.OnClickListener viewClickListener = view -> handleTabClick(tvEmoji, view);
        tvEmoji.setOnClickListener(viewClickListener);
        tvSticker.setOnClickListener(viewClickListener);
        tvGIF.setOnClickListener(viewClickListener);
        tvBSticker.setOnClickListener(viewClickListener);

        return contentView;
    }
}
