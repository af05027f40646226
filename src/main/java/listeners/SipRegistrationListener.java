package listeners;

/** A listener that SIPProvider keeps in its set of this kind (see CallSessionWebRTC.detachMediaListener). */
public interface SipRegistrationListener {
}
