package com.solnetro.base.data.api.voicemail;

import java.util.List;

/**
 * The outcome of a voice mail request: the voice mail list (onSuccess with it, or onFail), or for
 * a request that returns no data, onSuccess or onFailed.
 */
public interface IVoiceMailResponse {
    void onSuccess(List<VoiceMailModel> voiceMails);

    void onFail();

    void onSuccess();

    void onFailed();
}
