package audio;

/** The audio statistics of one call's media (MediaInfo.audioParameters). */
public final class CallMediaStats {
}
