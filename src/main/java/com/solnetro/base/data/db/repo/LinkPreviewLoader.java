package com.solnetro.base.data.db.repo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a web page's title, description and first image (its Open Graph tags, else its title and
 * description tags) for a message's link preview. The result is the JSON that the message's
 * link_preview_info column holds: title, description, url (the address after redirects) and image
 * (the text "null" when the page names none).
 */
final class LinkPreviewLoader {

    private static final int MAX_BYTES = 256 * 1024;

    private LinkPreviewLoader() {
    }

    /** The preview JSON, or null when the page can't be read or has no final address. */
    static String load(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setInstanceFollowRedirects(true);
            try (InputStream in = connection.getInputStream()) {
                String html = read(in);
                String finalUrl = connection.getURL().toString();
                if (finalUrl.isEmpty()) {
                    return null;
                }
                JSONObject json = new JSONObject();
                json.put("title", first(html, meta("og:title"), "<title[^>]*>([^<]*)</title>"));
                json.put("description", first(html, meta("og:description"), meta("description")));
                json.put("url", finalUrl);
                String image = first(html, meta("og:image"));
                if (image.isEmpty()) {
                    json.put("image", "null");
                } else {
                    json.put("image", image.startsWith("http") ? image : new URL(new URL(finalUrl), image).toString());
                }
                return json.toString();
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException | ClassCastException e) {
            return null;
        }
    }

    private static String meta(String name) {
        return "<meta[^>]+(?:property|name)=[\"']" + Pattern.quote(name) + "[\"'][^>]*content=[\"']([^\"']*)[\"']";
    }

    private static String first(String html, String... patterns) {
        for (String pattern : patterns) {
            Matcher m = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(html);
            if (m.find()) {
                return m.group(1).trim();
            }
        }
        return "";
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while (out.size() < MAX_BYTES && (n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
