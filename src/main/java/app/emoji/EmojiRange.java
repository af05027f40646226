package app.emoji;

import com.elvalio.emoji.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

/** Builds an emoji page's list from runs of Unicode code points, each run given as first and last. */
final class EmojiRange {
    private EmojiRange() {
    }

    static Emojicon[] of(int... firstAndLast) {
        List<Emojicon> list = new ArrayList<>();
        for (int i = 0; i + 1 < firstAndLast.length; i += 2) {
            for (int codePoint = firstAndLast[i]; codePoint <= firstAndLast[i + 1]; codePoint++) {
                list.add(Emojicon.f(codePoint));
            }
        }
        return list.toArray(new Emojicon[0]);
    }
}
