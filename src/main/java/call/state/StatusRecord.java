/*
 * Keyed record with a mutable active flag and label, which stay false and null until set.
 */
package call.state;

public final class StatusRecord extends CallRecord
{
  public boolean active;
  public String label;
}
