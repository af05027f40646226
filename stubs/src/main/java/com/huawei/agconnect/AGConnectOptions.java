// Stand-in for AppGallery Connect's options (no registry serves it): reads values by path, such as
// "client/app_id", from the JSON that the app ships as assets/agconnect-services.json.
package com.huawei.agconnect;

import org.json.JSONObject;

public class AGConnectOptions {
    private final JSONObject root;

    AGConnectOptions(JSONObject root) {
        this.root = root;
    }

    public String getString(String path) {
        return getString(path, null);
    }

    public String getString(String path, String defaultValue) {
        Object node = root;
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            if (!(node instanceof JSONObject) || !((JSONObject) node).has(key)) {
                return defaultValue;
            }
            node = ((JSONObject) node).opt(key);
        }
        return node == null || node instanceof JSONObject ? defaultValue : String.valueOf(node);
    }
}
