package com.solnetro.base.data.api.voicemail;

import com.solnetro.base.data.db.entities.VoiceMail;

import java.util.List;

/**
 * The outcome of a voice mail request: the voice mail list (onSuccess with it, or onFail), or for
 * a request that returns no data, onSuccess or onFailed.
 */
public interface IVoiceMailResponse {
    void onSuccess(List<VoiceMail> voiceMails);

    void onFail();

    void onSuccess();

    void onFailed();
}
