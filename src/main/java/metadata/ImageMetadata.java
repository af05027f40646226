package metadata;

import java.nio.ByteBuffer;

/** A metadata table read from a font file: its bytes, and where its content starts in them. */
public final class ImageMetadata {
    public int offset;
    public ByteBuffer buffer;
}
