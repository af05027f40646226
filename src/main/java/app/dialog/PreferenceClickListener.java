package app.dialog;

import android.content.ComponentName;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.solnetro.base.apputil.dialog.DialogFactory;
import com.elvalio.logger.Timber;

import app.res.StringRes;

public final class PreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final int clickType;
    public final CallSettingsFragment owner;

    public PreferenceClickListener(CallSettingsFragment owner, int clickType) {
        this.clickType = clickType;
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        CallSettingsFragment fragment = this.owner;
        switch (clickType) {
            case 0:
                String str = CallSettingsFragment.audioCodecsFreeCallKey;
                Timber.d("resetPref clicked");
                AlertDialog.Builder builder = DialogFactory.getDialogBuilder(fragment.requireActivity());
                builder.setMessage(StringRes.reset_msg);
                builder.setPositiveButton(StringRes.reset, new DialogClickListener(fragment, 0));
                builder.create().show();
                break;
            default:
                String str2 = CallSettingsFragment.audioCodecsFreeCallKey;
                Timber.d("restartPref clicked");
                FragmentActivity v = fragment.requireActivity();
                Intent i = v.getPackageManager().getLaunchIntentForPackage(v.getPackageName());
                ComponentName componentName = i.getComponent();
                Intent mainIntent = Intent.makeRestartActivityTask(componentName);
                v.startActivity(mainIntent);
                Runtime.getRuntime().exit(0);
                break;
        }
        return true;
    }
}
