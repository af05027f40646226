package freemarker.core;

/**
 * How the sign-up OTP comes by a call, as the sign-up answer gives it (SignUpHandler): the prefix
 * of the calling number, the OTP's length, and where the OTP starts in the number.
 */
public final class OtpCallInfo {
    public String prefix;
    public int otpLength;
    public int otpIndex;
}
