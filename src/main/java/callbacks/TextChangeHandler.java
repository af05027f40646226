package callbacks;


/**
 * A binding that receives the text of its fields after each change, by source id.
 */
public interface TextChangeHandler extends AfterTextChangedHandler {
}
