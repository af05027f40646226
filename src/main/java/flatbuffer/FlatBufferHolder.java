package flatbuffer;

import androidx.emoji2.text.flatbuffer.MetadataItem;

import java.nio.ByteBuffer;

/**
 * An emoji's metadata as the emoji font's flatbuffer stores it: the buffer whose root table is the
 * emoji's MetadataItem (emoji style, codepoints, size).
 */
public final class FlatBufferHolder {
    public final Metadata metadata;

    public FlatBufferHolder(ByteBuffer buffer) {
        this.metadata = new Metadata(buffer);
    }

    /** The flatbuffer that holds the table. */
    public static final class Metadata {
        private final ByteBuffer buffer;

        public Metadata(ByteBuffer buffer) {
            this.buffer = buffer;
        }

        /** The buffer's root MetadataItem table. */
        public MetadataItem getTable() {
            return MetadataItem.getRootAsMetadataItem(buffer.duplicate());
        }
    }
}
