// Stand-in for AppGallery Connect's options builder (no registry serves it): loads
// assets/agconnect-services.json when the app ships one, and an empty set of options otherwise.
package com.huawei.agconnect;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AGConnectOptionsBuilder {
    static final String FILE_NAME = "agconnect-services.json";

    public AGConnectOptions build(Context context) {
        JSONObject root = new JSONObject();
        try (InputStream in = context.getAssets().open(FILE_NAME)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            root = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            // No options file: every lookup gives its default.
        }
        return new AGConnectOptions(root);
    }
}
