package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.helper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/** Reads the text of a long message that history fetch downloaded as a file. */
public class MultipartFileHandler {

    /**
     * The file's text: gunzipped when the file starts with the gzip magic bytes, read as it is
     * otherwise. An unreadable file gives an empty string.
     */
    public static String getCompressedTextFileContent(String filePath) {
        try (InputStream raw = new BufferedInputStream(new FileInputStream(filePath))) {
            raw.mark(2);
            boolean gzipped = raw.read() == 0x1f && raw.read() == 0x8b;
            raw.reset();
            InputStream in = gzipped ? new GZIPInputStream(raw) : raw;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
