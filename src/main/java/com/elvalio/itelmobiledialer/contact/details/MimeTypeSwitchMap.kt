package com.elvalio.itelmobiledialer.contact.details

import com.solnetro.base.data.mime.MimeType

/**
 * The kind of thumbnail the shared media list shows for each message type, by the type's ordinal:
 * 1 to 3 pictures (image, GIF, video), 4 audio, 5 files, 6 links; 0 for every other type.
 */
object MimeTypeSwitchMap {
    @JvmField
    val indexes: IntArray = IntArray(MimeType.values().size).also {
        it[MimeType.Image.ordinal] = 1
        it[MimeType.GIF.ordinal] = 2
        it[MimeType.Video.ordinal] = 3
        it[MimeType.Audio.ordinal] = 4
        it[MimeType.Document.ordinal] = 5
        it[MimeType.File.ordinal] = 5
        it[MimeType.Link.ordinal] = 6
    }
}
