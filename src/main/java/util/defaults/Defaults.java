/*
 * Shared default instance whose only state is one encoder constructed with the argument 11.
 */
package util.defaults;

import encoding.AbstractEncoder;

public final class Defaults
{
  public static final Defaults DEFAULT = new Defaults();
  public final AbstractEncoder buffer = new AbstractEncoder(11);
}
