/*
 * Base record type whose only state is a mutable string key that subclasses assign.
 */
package call.state;

public abstract class CallRecord
{
  public String key;
}
