package app.util;

/**
 * The image data of one map tile, as a TileCache holds it.
 */
public final class TileImage {
}
