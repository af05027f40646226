package callbacks;


/**
 * A binding that receives its views' clicks by source id.
 */
public interface OnClickListener2 extends ClickCallback2 {
}
