package nj;

/**
 * A listener told of the features that sign-up provisioning turns on or off (IM, file transfer):
 * SIPProvider.addListener keeps each one in featureListeners, and SignUpHandler applies the flags
 * for each (DialerEventListener is the one the service registers).
 */
public interface FeatureListener {
}
