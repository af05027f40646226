package app.callbacks;


/**
 * A binding that receives its views' clicks by source id.
 */
public interface ClickCallback2 extends Listener {
}
