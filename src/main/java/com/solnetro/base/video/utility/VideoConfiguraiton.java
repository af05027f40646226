/*
 * Reads the asset video_config.json as UTF-8 text and parses its "formules" array, where each
 * entry must carry the string fields "formule" and "url". isAlreadyConfigured calls
 * loadJSONFromAsset, keeps the raw text in a field and parses it into a list of maps. A read
 * failure gives null and ends the check early, while a JSON failure is printed and swallowed.
 */
package com.solnetro.base.video.utility;

import android.content.Context;

import com.elvalio.logger.Timber;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoConfiguraiton {
    Context context;
    String jsonConfigDataString = null;
    JSONObject configData = null;


    public VideoConfiguraiton(Context context) {
        this.context = context;
    }


    public boolean isAlreadyConfigured() {
        boolean alreadyConfigured = false;

        // Each call rereads the asset and overwrites the stored string.
        jsonConfigDataString = loadJSONFromAsset();
        if (jsonConfigDataString == null)
            return alreadyConfigured;

        try {
            JSONObject obj = new JSONObject(jsonConfigDataString);
            // getJSONArray and getString throw JSONException when a key is missing or has the
            // wrong type, which skips any remaining entries.
            JSONArray m_jArry = obj.getJSONArray("formules");
            ArrayList<HashMap<String, String>> formList = new ArrayList<HashMap<String, String>>();

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                Timber.d(jo_inside.getString("formule"));
                String formule_value = jo_inside.getString("formule");
                String url_value = jo_inside.getString("url");

                HashMap<String, String> m_li;
                m_li = new HashMap<>();
                m_li.put("formule", formule_value);
                m_li.put("url", url_value);

                formList.add(m_li);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return alreadyConfigured;
    }


    public void configure() {
    }


    public String loadJSONFromAsset() {
        String json = null;
        try {
            // Any IOException, including a missing asset, is printed and turns into a null result,
            // which callers must check for.
            InputStream is = context.getAssets().open("video_config.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

}
