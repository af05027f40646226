package callbacks;


/**
 * A binding that receives its views' clicks by source id.
 */
public interface ClickCallback extends ClickCallback2 {
}
