/*
 * Holds the mutable state of one SIP call as public fields: INVITE dialog identifiers,
 * authentication challenge values, media info, call state, billing figures, the call log entry and
 * session flags. Other code reads and writes the fields directly, because there are no setters or
 * constructor logic. Every field starts at null, zero or false until it is assigned. toString
 * joins most fields into one line for logging.
 */
package app.call;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallPaymentTypes;
import com.elvalio.itelmobiledialer.signalling.data.CallState;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import app.calllog.CallLogModel;
import util.StringFormatter;

/**
 * Declared final, so it cannot be subclassed, and a new instance from the implicit constructor
 * carries no call data.
 */
public final class CallParameters {
    /**
     * Shared by every instance and always in the range 0 to 999. For example, a random value of
     * 0.5 gives 1073741823, and 1073741823 % 1000 is 823. The cast comes before the modulo and
     * never yields a negative value, so the result is never negative.
     */
    public static int callIdSeed = (int) (Math.random() * Integer.MAX_VALUE) %1000;
    public SIPProvider sipProvider;

    public ByteArray inviteCallIDStr;
    public ByteArray inviteBranch;
    public ByteArray inviteFromTag;
    public ByteArray inviteToTag;
    public ByteArray inviteCallerID;
    public ByteArray inviteDisplayName;
    public ByteArray inviteContact;
    public int cancelInviteSequence;
    public ByteArray incomingCallInviteMessage;
    public boolean modifyInviteBranch;

    public ByteArray inviteRealm;
    public ByteArray inviteNonce;
    public ByteArray inviteQop;
    public ByteArray inviteOpaque;
    public ByteArray identity;
    public int inviteNc;

    public boolean isChallengingInvite;
    public boolean isChallengingBye;
    public int challengeModeInvite;
    public int challengeModeBye;
    public MediaInfo mediaInfo;

    /**
     * Returns the field itself, so callers share the same MediaInfo object, and they get null
     * until mediaInfo is assigned.
     */
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }
    /**
     * Volatile makes a state written by one thread visible to other threads without a lock, but a
     * read followed by a write is still not atomic.
     */
    public volatile  CallState callState;

    public boolean isConferenceCall;
    public boolean isPushCall;
    public CallPaymentTypes callPaymentType;
    public ByteArray dialedNumber;

    public long creationTime;
    public ByteArray lastCallRate;
    public ByteArray talkTimeLeft;
    public ByteArray pulse;
    public ByteArray tax;
    public ByteArray minInSec;
    public ByteArray activePackageID;

    /**
     * Volatile for the same reason as callState: other threads see a replaced reference, but
     * changes made inside the CallLogModel are not covered.
     */
    public volatile CallLogModel callLog;
    public boolean isCallConnectedTimeSet;

    public String callRecordingFileName;

    public boolean didReceived183;

    /** The dialog state that a new call starts with (AppCallbackHolder.getOrCreateCall). */
    public ByteArray localAddress;
    public ByteArray userName;
    public ByteArray routeSet;
    public ByteArray remoteTarget;
    public ByteArray remoteIp;
    public ByteArray sdpBody;
    public int cseq;
    public boolean isRinging;
    public boolean isAnswered;
    public boolean isIncoming;
    public boolean isOnHold;
    public boolean isMuted;
    /**
     * A java.util.Timer runs its tasks on its own background thread, which keeps running until the
     * timer is cancelled.
     */
    public java.util.Timer holdTimer;
    public int retryCount;
    public int responseCode;
    public ByteArray authorization;
    public ByteArray authAlgorithm;
    public ByteArray authCnonce;

    /**
     * Builds the text by string concatenation, so any null field prints as "null", and only
     * callRecordingFileName is wrapped in single quotes. sipProvider and every field declared
     * after didReceived183 are left out of the output.
     */
    @Override
    public final String toString() {
        // The "inviteCallID" and "shouldRetryPaid" entries print fixed literals, not fields. The
        // challenge modes are labelled "Challenge_Mode…". isPushCall and the closing brace go to
        // appendAndFinish separately, not concatenated.
        return StringFormatter.appendAndFinish(new StringBuilder("CallParameters{"
                + "inviteCallIDStr=" + inviteCallIDStr
                + ", inviteBranch=" + inviteBranch
                + ", inviteFromTag=" + inviteFromTag
                + ", inviteToTag=" + inviteToTag
                + ", inviteCallerID=" + inviteCallerID
                + ", inviteDisplayName=" + inviteDisplayName
                + ", inviteContact=" + inviteContact
                + ", inviteCallID=" + 0
                + ", cancelInviteSequence=" + cancelInviteSequence
                + ", incomingCallInviteMessage=" + incomingCallInviteMessage
                + ", modifyInviteBranch=" + modifyInviteBranch
                + ", inviteRealm=" + inviteRealm
                + ", inviteNonce=" + inviteNonce
                + ", inviteQop=" + inviteQop
                + ", inviteOpaque=" + inviteOpaque
                + ", identity=" + identity
                + ", inviteNc=" + inviteNc
                + ", isChallengingInvite=" + isChallengingInvite
                + ", isChallengingBye=" + isChallengingBye
                + ", Challenge_ModeInvite=" + challengeModeInvite
                + ", Challenge_ModeBye=" + challengeModeBye
                + ", mediaInfo=" + mediaInfo
                + ", callState=" + callState
                + ", isConferenceCall=" + isConferenceCall
                + ", callPaymentType=" + callPaymentType
                + ", shouldRetryPaid=" + false
                + ", dialedNumber=" + dialedNumber
                + ", creationTime=" + creationTime
                + ", lastCallRate=" + lastCallRate
                + ", talkTimeLeft=" + talkTimeLeft
                + ", pulse=" + pulse
                + ", tax=" + tax
                + ", minInSec=" + minInSec
                + ", activePackageID=" + activePackageID
                + ", callLog=" + callLog
                + ", isCallConnectedTimeSet=" + isCallConnectedTimeSet
                + ", callRecordingFileName='" + callRecordingFileName + '\''
                + ", didReceived183=" + didReceived183
                + ", isPushCall="), isPushCall, '}');
    }
}
