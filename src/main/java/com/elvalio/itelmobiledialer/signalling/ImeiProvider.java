package com.elvalio.itelmobiledialer.signalling;

import android.content.Context;
import android.provider.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The device id that the dialer sends to its servers in place of an IMEI (which apps may no longer
 * read): the Android id, or else an id made once and kept in the app's files.
 */
public final class ImeiProvider
{
    private static final String ID_FILE = "device_id.txt";
    private static String imei;

    private ImeiProvider()
    {
    }

    public static synchronized String getImei(Context context)
    {
        if (imei == null) {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (id == null || id.isEmpty()) {
                byte[] buffer = new byte[64];
                int read = readFile(context, ID_FILE, buffer);
                if (read > 0) {
                    id = new String(buffer, 0, read, StandardCharsets.UTF_8);
                } else {
                    id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                    try (FileOutputStream out = context.openFileOutput(ID_FILE, Context.MODE_PRIVATE)) {
                        out.write(id.getBytes(StandardCharsets.UTF_8));
                    } catch (IOException ignored) {
                        // the id is still used for this run
                    }
                }
            }
            imei = id;
        }
        return imei;
    }

    /** Reads the app's private file into buffer; returns the byte count, or 0 when there is none. */
    public static int readFile(Context context, String name, byte[] buffer)
    {
        File file = new File(context.getFilesDir(), name);
        if (!file.exists()) {
            return 0;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            int total = 0;
            int read;
            while (total < buffer.length && (read = in.read(buffer, total, buffer.length - total)) > 0) {
                total += read;
            }
            return total;
        } catch (IOException e) {
            return 0;
        }
    }
}
