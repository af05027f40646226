/*
 * Provides one static, ordered table of Emojicon objects built by Emojicon.f from Unicode code
 * points, with inline comments marking groups such as hearts, signs, shapes, sound and clock
 * faces. The table is filled once when the class initializes, and callers read it by index. Within
 * a group the order is not numeric: the hearts begin 0x1F49B, 0x1F49A, 0x1F499, and the clock
 * group jumps around inside 0x1F550 to 0x1F567. Sorting or regrouping entries therefore changes
 * what every index-based reader gets.
 */
package app.emoji;

import com.elvalio.emoji.emoji.Emojicon;

/**
 * Abstract and without instance members, so it cannot be instantiated and only the static array is
 * of use.
 */
public abstract class EmojiTable {

    /**
     * Every value passed to Emojicon.f is above 0xFFFF, so each emoji needs a surrogate pair of
     * two chars as a Java String. Final fixes only the array reference, so any caller can still
     * replace elements. The array is built during class initialization, so the first access to
     * EmojiTable pays for every Emojicon.f call at once.
     */
    public static final Emojicon[] emojis = new Emojicon[]{
            // hearts
            Emojicon.f(0x1F49B), Emojicon.f(0x1F49A), Emojicon.f(0x1F499), Emojicon.f(0x1F49C),
            Emojicon.f(0x1F494), Emojicon.f(0x1F495), Emojicon.f(0x1F49E), Emojicon.f(0x1F493), Emojicon.f(0x1F497),
            Emojicon.f(0x1F496), Emojicon.f(0x1F498), Emojicon.f(0x1F49D), Emojicon.f(0x1F49F),
            Emojicon.f(0x1F54E),
            // enclosed ideographs and letters
            Emojicon.f(0x1F233), Emojicon.f(0x1F239), Emojicon.f(0x1F250), Emojicon.f(0x1F234), Emojicon.f(0x1F232),
            Emojicon.f(0x1F191), Emojicon.f(0x1F198),
            // signs
            Emojicon.f(0x1F4DB), Emojicon.f(0x1F6AB), Emojicon.f(0x1F51E),
            Emojicon.f(0x1F4F5), Emojicon.f(0x1F6AF), Emojicon.f(0x1F6B1), Emojicon.f(0x1F6B3), Emojicon.f(0x1F6B7),
            Emojicon.f(0x1F4AF), Emojicon.f(0x1F6B8), Emojicon.f(0x1F506), Emojicon.f(0x1F505), Emojicon.f(0x1F531),
            Emojicon.f(0x1F530), Emojicon.f(0x1F4B9), Emojicon.f(0x1F300), Emojicon.f(0x1F6BE), Emojicon.f(0x1F6B0),
            Emojicon.f(0x1F17F), Emojicon.f(0x1F6AD), Emojicon.f(0x1F202), Emojicon.f(0x1F6C2), Emojicon.f(0x1F6C4),
            Emojicon.f(0x1F6C5), Emojicon.f(0x1F6C3), Emojicon.f(0x1F6B9), Emojicon.f(0x1F6BA), Emojicon.f(0x1F6BC),
            Emojicon.f(0x1F6BB), Emojicon.f(0x1F6AE), Emojicon.f(0x1F51F), Emojicon.f(0x1F522), Emojicon.f(0x1F523),
            Emojicon.f(0x1F520), Emojicon.f(0x1F521), Emojicon.f(0x1F524), Emojicon.f(0x1F504), Emojicon.f(0x1F53C),
            Emojicon.f(0x1F53D), Emojicon.f(0x1F197), Emojicon.f(0x1F500), Emojicon.f(0x1F501), Emojicon.f(0x1F502),
            Emojicon.f(0x1F195), Emojicon.f(0x1F199), Emojicon.f(0x1F192), Emojicon.f(0x1F193), Emojicon.f(0x1F196),
            Emojicon.f(0x1F4F6), Emojicon.f(0x1F3A6), Emojicon.f(0x1F201), Emojicon.f(0x1F4B2), Emojicon.f(0x1F4B1),
            Emojicon.f(0x1F51D), Emojicon.f(0x1F51A), Emojicon.f(0x1F519), Emojicon.f(0x1F51B), Emojicon.f(0x1F51C),
            Emojicon.f(0x1F503), Emojicon.f(0x1F518), Emojicon.f(0x1F4AE),
            // shapes
            Emojicon.f(0x1F53A), Emojicon.f(0x1F532),
            Emojicon.f(0x1F533), Emojicon.f(0x1F534), Emojicon.f(0x1F535), Emojicon.f(0x1F53B), Emojicon.f(0x1F536),
            Emojicon.f(0x1F537), Emojicon.f(0x1F538), Emojicon.f(0x1F539),
            // sound and notification
            Emojicon.f(0x1F50A), Emojicon.f(0x1F509),
            Emojicon.f(0x1F508), Emojicon.f(0x1F507), Emojicon.f(0x1F514), Emojicon.f(0x1F515), Emojicon.f(0x1F4E2),
            Emojicon.f(0x1F4E3),
            // cards and speech balloons
            Emojicon.f(0x1F0CF), Emojicon.f(0x1F004), Emojicon.f(0x1F3B4), Emojicon.f(0x1F4AC),
            Emojicon.f(0x1F4AD),
            // clock faces
            Emojicon.f(0x1F55B), Emojicon.f(0x1F567), Emojicon.f(0x1F550), Emojicon.f(0x1F55C),
            Emojicon.f(0x1F551), Emojicon.f(0x1F55D), Emojicon.f(0x1F552), Emojicon.f(0x1F553), Emojicon.f(0x1F55F),
            Emojicon.f(0x1F554), Emojicon.f(0x1F560), Emojicon.f(0x1F555), Emojicon.f(0x1F556), Emojicon.f(0x1F557),
            Emojicon.f(0x1F558), Emojicon.f(0x1F559), Emojicon.f(0x1F55A), Emojicon.f(0x1F561), Emojicon.f(0x1F562),
            Emojicon.f(0x1F563), Emojicon.f(0x1F564), Emojicon.f(0x1F565), Emojicon.f(0x1F566)
    };
}
