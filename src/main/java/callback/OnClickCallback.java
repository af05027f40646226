package callback;


/**
 * A binding that receives its views' clicks by source id.
 */
public interface OnClickCallback extends ClickCallback2 {
}
