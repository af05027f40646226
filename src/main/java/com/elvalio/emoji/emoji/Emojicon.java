package com.elvalio.emoji.emoji;

import java.io.Serializable;

/** One emoji of the emoji keyboard, held as the text that it puts into a message. */
public class Emojicon implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The emoji's characters, a surrogate pair for a code point above 0xFFFF. */
    public String c;

    public Emojicon(String chars) {
        this.c = chars;
    }

    /** The emoji of one code point. */
    public static Emojicon f(int codePoint) {
        return new Emojicon(new String(Character.toChars(codePoint)));
    }

    /** The emoji of a sequence given as characters, such as a flag's two regional indicators. */
    public static Emojicon fromChars(String chars) {
        return new Emojicon(chars);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Emojicon && c != null && c.equals(((Emojicon) o).c);
    }

    @Override
    public int hashCode() {
        return c == null ? 0 : c.hashCode();
    }
}
