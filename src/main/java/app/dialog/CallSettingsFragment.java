package app.dialog;

import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.solnetro.base.apputil.arch.AppContext;
import com.elvalio.itelmobiledialer.config.ITelPaymentApiType;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;

import app.res.StringRes;
import app.res.XmlRes;
import android.os.Bundle;

/*
Handles settings related to call.
 */
public class CallSettingsFragment  extends PreferenceFragmentCompat {

  public static final String audioCodecsFreeCallKey =
      AppContext.getAccess().getContext().getString(StringRes.config_audio_codecs_free_call);
  public static final String audioCodecsPaidCallKey =
      AppContext.getAccess().getContext().getString(StringRes.config_audio_codecs_paid_call);
  public static final String opusSampleRateKey =
      AppContext.getAccess().getContext().getString(StringRes.config_opus_sample_rate);
  public static final String opusBitRateKey =
      AppContext.getAccess().getContext().getString(StringRes.config_opus_bit_rate);
  public static final String callMergeKey =
      AppContext.getAccess().getContext().getString(StringRes.config_call_merge);
  public static final String lipSyncKey =
      AppContext.getAccess().getContext().getString(StringRes.config_lip_sync);
  public static final String cardPaymentApiTypeKey =
      AppContext.getAccess().getContext().getString(StringRes.config_card_payment_api_type);
  public static final String resetKey =
      AppContext.getAccess().getContext().getString(StringRes.config_reset);
  public static final String restartKey =
      AppContext.getAccess().getContext().getString(StringRes.config_restart);

  @Override
  public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    addPreferencesFromResource(XmlRes.config_preferences);
    setupListPreferences();
  }

  /**
   * Fills the options of the codec, opus and payment API preferences and sets the reset and restart click listeners.
   */
  public final void setupListPreferences() {
    CallConstants.AudioCodecs[] values = CallConstants.AudioCodecs.values();

    String[] options = new String[values.length];
    for (int i = 0; i<values.length; i++) {
      options[i] = values[i].name();
    }

    MultiSelectListPreference freeCallCodecs = (MultiSelectListPreference) findPreference(audioCodecsFreeCallKey);
    if (freeCallCodecs != null) {
      freeCallCodecs.setEntries(options);
      freeCallCodecs.setEntryValues(options);
    }

    MultiSelectListPreference paidCallCodecs = (MultiSelectListPreference) findPreference(audioCodecsPaidCallKey);
    if (paidCallCodecs != null) {
      paidCallCodecs.setEntries(options);
      paidCallCodecs.setEntryValues(options);
    }

    ListPreference sampleRate = (ListPreference) findPreference(opusSampleRateKey);
    if(sampleRate != null) {
      String[] sampleRateOptions = new String[] { "8000" , "16000"};
      sampleRate.setEntries(sampleRateOptions);
      sampleRate.setEntryValues(sampleRateOptions);
    }

    ListPreference opusBitRate = (ListPreference) findPreference(opusBitRateKey);
    if(opusBitRate != null) {
      String[] opusBitRateOptions = new String[] {"8000", "16000", "32000"};
      opusBitRate.setEntries(opusBitRateOptions);
      opusBitRate.setEntryValues(opusBitRateOptions);
    }

    ITelPaymentApiType[] paymentApiTypes = ITelPaymentApiType.values();
    String[] paymentApiTypeNames = new String[paymentApiTypes.length];
    for(int i = 0; i < paymentApiTypes.length; i++) {
      paymentApiTypeNames[i] = paymentApiTypes[i].name();
    }
    ListPreference cardPaymentApiType = (ListPreference) findPreference(cardPaymentApiTypeKey);
    if (cardPaymentApiType != null) {
      cardPaymentApiType.setEntries(paymentApiTypeNames);
      cardPaymentApiType.setEntryValues(paymentApiTypeNames);
    }

    Preference resetPref = findPreference(resetKey);
    if (resetPref != null) {
      resetPref.setOnPreferenceClickListener(new PreferenceClickListener(this, 0));
    }
    Preference restartPref = findPreference(restartKey);
    if (restartPref != null) {
      restartPref.setOnPreferenceClickListener(new PreferenceClickListener(this, 1));
    }
  }

}
