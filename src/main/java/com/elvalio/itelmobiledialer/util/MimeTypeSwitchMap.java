/*
 * Maps MimeType constants to fixed case numbers 1 to 9, indexed by each constant's ordinal. Text
 * is 1, Link 2, Audio 3, Video 4, Image 5, Sticker 6, Contact 7, Document 8 and GIF 9.
 */
package com.elvalio.itelmobiledialer.util;

import com.solnetro.base.data.mime.MimeType;

public abstract class MimeTypeSwitchMap {

    public static final int[] $SwitchMap$com$reve$base$data$mime$MimeType;

    static {
        // Sized from MimeType.values(), so constants not listed keep the default 0 and any ordinal
        // is a valid index.
        int[] map = new int[MimeType.values().length];
        // Each write is wrapped on its own. If a constant is missing, NoSuchFieldError leaves just
        // that slot at 0 instead of failing the class's static initialisation.
        try {
            map[MimeType.Text.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[MimeType.Link.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[MimeType.Audio.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[MimeType.Video.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[MimeType.Image.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[MimeType.Sticker.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[MimeType.Contact.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[MimeType.Document.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[MimeType.GIF.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$reve$base$data$mime$MimeType = map;
    }
}
