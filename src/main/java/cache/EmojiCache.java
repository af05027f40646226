package cache;

import java.util.ArrayList;

/** The sticker entries the emoji keyboard has loaded in this run, shared by its pop-ups. */
public final class EmojiCache {
    public static ArrayList entries = new ArrayList();

    private EmojiCache() {
    }
}
