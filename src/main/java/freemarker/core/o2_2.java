package freemarker.core;

/**
 * How the sign-up OTP comes by a call, as the sign-up answer gives it (SignUpHandler): a the prefix
 * of the calling number, b the OTP's length, c where the OTP starts in the number.
 */
public final class o2_2 {
    public String a;
    public int b;
    public int c;
}
