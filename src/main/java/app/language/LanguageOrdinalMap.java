package app.language;

import com.elvalio.itelmobiledialer.types.Language;

/** Case numbers of the language switch in AndroidUtils.getLanguageNames, by Language ordinal. */
public abstract class LanguageOrdinalMap {
    public static final int[] switchMap;

    static {
        // English is case 1, Bangla 2 and Device 5; a constant without a case keeps 0.
        int[] map = new int[Language.values().length];
        try {
            map[Language.English.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[Language.Bangla.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[Language.Device.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        switchMap = map;
    }
}
