/*
 * Builds a TenorGif from one Tenor result JSON object, reading sizes and URLs from the first media
 * entry's tinygif, nanogif and gif formats.
 */
package com.solnetro.base.im.tenor;

import app.tenor.TenorGif;

import org.json.JSONArray;
import org.json.JSONObject;

class TenorGifSub extends TenorGif {

    public TenorGifSub(JSONObject jsonObject) {

        try {
            // Set before any parsing, so it holds even if a key is missing.
            isPreview = false;

            // dims is [width, height], so [220, 124] gives width 220 and height 124.
            JSONArray dims = jsonObject.getJSONArray("media").getJSONObject(0).getJSONObject("tinygif").getJSONArray("dims");
            width = dims.getInt(0);
            height = dims.getInt(1);

            dims = jsonObject.getJSONArray("media").getJSONObject(0).getJSONObject("nanogif").getJSONArray("dims");
            nanoWidth = dims.getInt(0);
            nanoHeight = dims.getInt(1);

            nanoGifUrl = jsonObject.getJSONArray("media").getJSONObject(0).getJSONObject("nanogif").getString("url");
            tinyGifUrl = jsonObject.getJSONArray("media").getJSONObject(0).getJSONObject("tinygif").getString("url");
            gifUrl = jsonObject.getJSONArray("media").getJSONObject(0).getJSONObject("gif").getString("url");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
