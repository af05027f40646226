package com.elvalio.emoji.Helper;

/** Which of the emoji keyboard's panels shows: emoji, stickers or GIFs. */
public enum EmoticonKeyboardLayout {
    EMOJI, STICKER, GIF
}
