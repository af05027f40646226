/*
 * Keyed record with fixed message text, plus a counter and a flag that start at zero and false.
 */
package call.state;

public final class MessageRecord extends CallRecord
{
  public int count = 0;
  public boolean flagged = false;
  public final String message;

  public MessageRecord(String key, String message)
  {
    this.key = key;
    this.message = message;
  }
}
