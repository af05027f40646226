package util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.elvalio.itelmobiledialer.signalling.ProvisioningInfoMedia;

import java.util.HashMap;

/**
 * Small helpers of the signalling and API code: provisioned media extension checks, in-app
 * broadcasts and request parameter maps.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Whether the provisioned media encode extension names the given code; the extension holds
     * one code or a list of codes.
     */
    public static boolean hasEncodeExtension(ProvisioningInfoMedia media, String code) {
        if (media == null || media.getMediaEncodeExtension() == null) return false;
        for (String part : media.getMediaEncodeExtension().toString().split("[^0-9]+")) {
            if (part.equals(code)) return true;
        }
        return false;
    }

    /** The same check, on the receiving side, that picks the decoder of a packet. */
    public static boolean hasExtension(ProvisioningInfoMedia media, String code) {
        return hasEncodeExtension(media, code);
    }

    /** Sends intent to the app's own receivers. */
    public static void sendBroadcast(Context context, Intent intent, Intent delivered) {
        delivered.setPackage(context.getPackageName());
        context.sendBroadcast(delivered);
    }

    public static void sendLocalBroadcast(Context context, Intent intent, Intent delivered) {
        sendBroadcast(context, intent, delivered);
    }

    /** Marks a rare path of the audio receiver in the verbose log. */
    public static void trace() {
        Log.v("StringUtils", "trace", new Throwable());
    }

    public static <K, V> HashMap<K, V> newHashMap(K key1, V value1, K key2, V value2) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    public static <K, V> HashMap<K, V> createMap(K key1, V value1, K key2, V value2) {
        return newHashMap(key1, value1, key2, value2);
    }

    public static <K, V> HashMap<K, V> hashMapOf(K key1, V value1, K key2, V value2) {
        return newHashMap(key1, value1, key2, value2);
    }
}
