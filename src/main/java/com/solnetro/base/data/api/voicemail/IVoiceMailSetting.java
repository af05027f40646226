package com.solnetro.base.data.api.voicemail;

/** Told whether voicemail is switched on for the account. */
public interface IVoiceMailSetting {
    void getSettingStatus(boolean status);
}
