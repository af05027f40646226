package com.solnetro.base.data.mime;

/**
 * The kind of content a chat message carries. Rows store the constant's name, so a constant may
 * be added but never renamed.
 */
public enum MimeType {
    Text,
    Link,
    Audio,
    Video,
    Image,
    Sticker,
    StaticSticker,
    GIF,
    Contact,
    Document,
    File,
    Location,
    LocationRequest,
    Poll,
    Event,
    Call,
    Group_Call,
    CallRejectSticker,
    System,
    Deleted,
    UserDeleted,
    ChatCleared,
    NumberChange,
    DecryptionFailed,
    Dummy,
    Other
}
