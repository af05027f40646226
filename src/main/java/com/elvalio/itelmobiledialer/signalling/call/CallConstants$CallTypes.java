package com.elvalio.itelmobiledialer.signalling.call;

/** Whether a call carries audio only or audio and video. */
public enum CallConstants$CallTypes
{
    CALLTYPE_AUDIO, CALLTYPE_VIDEO
}
