package app.callbacks;


/**
 * A binding that receives its views' clicks by source id.
 */
public interface OnClickCallbackListener extends Listener {
}
