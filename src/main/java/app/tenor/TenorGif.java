/*
 * Holds the sizes, preview flag and three URLs of one GIF, with all sizes defaulting to 128;
 * toString reports width, height and the three URLs but leaves out the nano sizes and preview
 * flag.
 */
package app.tenor;

import androidx.annotation.NonNull;

public class TenorGif {
    public int width = 128;
    public int height = 128;

    public int nanoWidth = 128;
    public int nanoHeight = 128;

    public boolean isPreview = true;

    public String nanoGifUrl;
    public String tinyGifUrl;
    public String gifUrl;

    @NonNull
    @Override
    public String toString() {
        return "TenorGif{" +
                "width=" + width +
                ", height=" + height +
                ", nanoGifUrl='" + nanoGifUrl + '\'' +
                ", tinyGifUrl='" + tinyGifUrl + '\'' +
                ", gifUrl='" + gifUrl + '\'' +
                '}';
    }
}
