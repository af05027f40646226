package com.solnetro.base.apputil.linkPreview;

import java.util.List;

/**
 * What a link preview fetch read from a page: the address asked for, the address after redirects,
 * the title, the description and the image addresses, the first one first.
 */
public class SourceContent {
    private final String url;
    private final String finalUrl;
    private final String title;
    private final String description;
    private final List<String> images;

    public SourceContent(String url, String finalUrl, String title, String description, List<String> images) {
        this.url = url;
        this.finalUrl = finalUrl;
        this.title = title;
        this.description = description;
        this.images = images;
    }

    public String getUrl() {
        return url;
    }

    public String getFinalUrl() {
        return finalUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getImages() {
        return images;
    }
}
