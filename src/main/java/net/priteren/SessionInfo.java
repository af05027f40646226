/*
 * Holder of three session strings, each starting null.
 */
package net.priteren;

public final class SessionInfo {
    public String sessionId = null;
    public String callId = null;
    public String remoteId = null;
}
