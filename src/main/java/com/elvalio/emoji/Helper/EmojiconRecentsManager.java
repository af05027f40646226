package com.elvalio.emoji.Helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvalio.emoji.emoji.Emojicon;

import java.util.ArrayList;

/**
 * The emoji used last, newest first, kept in the emoji keyboard's preferences with the page the
 * keyboard showed last.
 */
public class EmojiconRecentsManager extends ArrayList<Emojicon> {
    private static final String PREFERENCE_NAME = "emojicon";
    private static final String PREF_RECENTS = "recent_emojis";
    private static final String PREF_PAGE = "recent_page";
    private static final String DELIMITER = "~";
    private static final int MAX_RECENTS = 40;

    private static EmojiconRecentsManager instance;
    private final Context context;

    private EmojiconRecentsManager(Context context) {
        this.context = context.getApplicationContext();
        String saved = getPreferences(this.context).getString(PREF_RECENTS, "");
        for (String chars : saved.split(DELIMITER)) {
            if (!chars.isEmpty()) {
                add(Emojicon.fromChars(chars));
            }
        }
    }

    public static synchronized EmojiconRecentsManager getInstance(Context context) {
        if (instance == null) {
            instance = new EmojiconRecentsManager(context);
        }
        return instance;
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public int getRecentPage() {
        return getPreferences(context).getInt(PREF_PAGE, 0);
    }

    public void setRecentPage(int page) {
        getPreferences(context).edit().putInt(PREF_PAGE, page).apply();
    }

    /** Puts the emoji first, dropping an earlier use of it and the oldest beyond the limit, and saves the list. */
    public void push(Emojicon emojicon) {
        remove(emojicon);
        add(0, emojicon);
        while (size() > MAX_RECENTS) {
            remove(size() - 1);
        }
        StringBuilder saved = new StringBuilder();
        for (Emojicon item : this) {
            if (saved.length() > 0) {
                saved.append(DELIMITER);
            }
            saved.append(item.c);
        }
        getPreferences(context).edit().putString(PREF_RECENTS, saved.toString()).apply();
    }
}
