package app.callback;


/**
 * A binding that receives its views' clicks by source id.
 */
public interface ClickCallback2 extends ClickCallbackDelegate.OnClickListener {
}
