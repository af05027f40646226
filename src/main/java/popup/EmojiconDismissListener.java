package popup;

/** Registered with the emoji pop-up to learn of its closing; it hands no call of its own. */
public interface EmojiconDismissListener {
}
