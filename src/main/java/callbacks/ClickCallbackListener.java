package callbacks;


/**
 * A binding that receives its views' clicks by source id.
 */
public interface ClickCallbackListener extends ClickCallback2 {
}
