/*
 * Holds a tile's x and y coordinates with its image data, and a path under the app cache directory
 * shared by every instance.
 */
package app.tiles;

import app.util.TileImage;

import java.io.File;
import java.io.IOException;

import app.util3.AppUtils;
import logging.Logger2;

public final class TileCache {
    public final int tileX, tileY;
    /**
     * Left null by the constructor; callers assign the image later.
     */
    public TileImage tileData;
    public static final String tileFilePath;

    // Falls back to an empty path when the cache directory can't be resolved.
    static {
        String path = "";
        try {
            path = AppUtils.getAppContext().getCacheDir().getCanonicalPath() + File.separator + "tileFile";
        } catch (IOException e) {
            Logger2.error("TileCacheManager", "failed to get tile cache file path");
        }
        tileFilePath = path;
    }

    public TileCache(int x, int y) {
        this.tileX = x;
        this.tileY = y;
    }
}
