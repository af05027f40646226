package app.gif;

/** A source of GIFs for the chat's GIF picker. */
public interface GifProvider {
}
