package com.solnetro.base.data.api.voicemail;

/** The end of a voicemail delete request. */
public interface IVoiceMailDeleteResponse {
    void onSuccess();

    void onFailed();
}
