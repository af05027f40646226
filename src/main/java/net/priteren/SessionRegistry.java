/*
 * Static shared state: three strings starting null, and the threads map that KeepAliveTask and
 * PacketDispatcher use by key.
 */
package net.priteren;

import java.util.HashMap;

public abstract class SessionRegistry {
    public static String secret = null;
    public static String sessionKey = null;
    public static String iv = null;
    public static final HashMap<String, Thread> threads = new HashMap<>();

}
