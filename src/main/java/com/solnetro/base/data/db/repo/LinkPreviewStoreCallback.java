/*
 * Turns the result of a link-preview fetch for one message into a JSON string and stores it on
 * that message. onPre only logs. onPos builds a JSON object with the title, description, final URL
 * and one image URL, then passes the update, keyed by the message's callerId, to Executor.ex.
 */
package com.solnetro.base.data.db.repo;

import com.solnetro.base.apputil.linkPreview.LinkPreviewCallback;
import com.solnetro.base.apputil.linkPreview.SourceContent;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.message.Message;
import com.elvalio.logger.Timber;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.MalformedURLException;
import java.net.URL;

class LinkPreviewStoreCallback implements LinkPreviewCallback {
    final MessageRepo repo;
    final Message message;

    LinkPreviewStoreCallback(MessageRepo repo, Message message) {
        this.repo = repo;
        this.message = message;
    }

    @Override
    public void onPre() {
        Timber.d("on callback pre");
    }

    @Override
    public void onPos(SourceContent sourceContent, boolean isNull) {
        // isNull is checked first, so sourceContent is not read when the fetch returned nothing.
        // An empty final URL also means nothing is stored.
        if (!isNull && !sourceContent.getFinalUrl().equals("")) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("title", sourceContent.getTitle());
                jsonObject.put("description", sourceContent.getDescription());
                jsonObject.put("url", sourceContent.getFinalUrl());
                // Only the first image is kept. When there are no images, the key holds the text
                // "null" rather than a JSON null.
                if (sourceContent.getImages().size() > 0) {
                    String imgurl = sourceContent.getImages().get(0);

                    // An image path that does not start with http is resolved against the final
                    // URL using java.net.URL. If that URL cannot be parsed, the path is appended
                    // to the original url string instead.
                    if (!imgurl.startsWith("http")) {
                        try {
                            imgurl = new URL(new URL(sourceContent.getFinalUrl()), imgurl).toString();
                        } catch (MalformedURLException e) {
                            imgurl = sourceContent.getUrl() + imgurl;
                        }
                    }
                    jsonObject.put("image", imgurl);
                } else {
                    jsonObject.put("image", "null");
                }
                String stringMetaJson = jsonObject.toString();
                Timber.d(stringMetaJson);

                Executor.ex(() -> MessageRepo.get().updateLinkPreviewInfo(message.callerId, stringMetaJson));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
