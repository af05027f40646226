/*
 * Maps three MimeType constants to case numbers by ordinal: Text is 1, Link 2 and Document 3.
 * Every other slot stays 0, and a missing constant leaves its slot at 0.
 */
package com.elvalio.itelmobiledialer.util;

import com.solnetro.base.data.mime.MimeType;

public abstract class TextLinkDocumentSwitchMap {

    public static final int[] $SwitchMap$com$reve$base$data$mime$MimeType;

    static {
        int[] map = new int[MimeType.values().length];
        try {
            map[MimeType.Text.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[MimeType.Link.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[MimeType.Document.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$reve$base$data$mime$MimeType = map;
    }
}
