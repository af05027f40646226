/*
 * A GifProvider class whose only member is a static instance field.
 */
package app.tenor;

import app.gif.GifProvider;

public final class TenorService implements GifProvider {
    
    public static TenorService instance;
}
