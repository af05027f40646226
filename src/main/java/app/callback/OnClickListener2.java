package app.callback;


/**
 * A binding that receives its views' clicks by source id.
 */
public interface OnClickListener2 extends ClickCallbackDelegate.OnClickListener {

    /** The same listener under the nested name that some bindings implement. */
    interface Listener extends OnClickListener2 {
    }
}
