package app.signup;

/** A sign-up listener that the signalling client holds; the sign-up handler calls its methods directly. */
public interface CallEventListener2
{
}
