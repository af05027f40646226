/*
 * Holds two animation resource ids, assigned in a static initializer.
 */
package emojicon;

public abstract class AnimIds {
    public static int emoji_popup_gone_anim;
    public static int emoji_popup_revel_anim;

    static {
        emoji_popup_gone_anim = 0x7d010002;
        emoji_popup_revel_anim = 0x7d010003;
    }
}
