package config;

import android.app.Activity;
import android.util.Log;

import com.solnetro.base.data.preference.PreferenceDataManager;

import app.databinding.PreviewItemBaseBinding;
import app.res.DrawableIds;
import app.res.StringRes;
import logging.Logger;

/**
 * Privacy and permission helper, told apart by kind: 24 is the platform log sink of the media
 * helpers, 21 the permission helper of the after-sign-up screen.
 */
public class PrivacyConfig implements Logger {
    public final int kind;

    public PrivacyConfig(int kind) {
        this.kind = kind;
    }

    /** Attribute 1 of the privacy packet (type 0x70): the signed-in user's name. */
    public static String getPrivacyPacketVersion() {
        return PreferenceDataManager.getUserName();
    }

    /** Shows the prompt for the permissions that follow contacts: camera, microphone and phone. */
    public static void showOtherPermissionsInfo(Activity activity, PreviewItemBaseBinding binding) {
        binding.title.setText(activity.getString(StringRes.additional_permissions_title));
        binding.description.setText(activity.getString(StringRes.additional_permissions_msg));
        binding.image.setImageResource(DrawableIds.ic_other_permission_take);
    }

    @Override
    public void d(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public void i(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void e(String tag, String message) {
        Log.e(tag, message);
    }
}
