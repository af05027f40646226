package encoding;

/**
 * Written from its one caller, util.defaults.Defaults, which builds one with a size and keeps it as its
 * buffer: the encoder's output buffer, sized at construction.
 */
public class AbstractEncoder
{
  protected final StringBuilder buffer;

  public AbstractEncoder(int capacity)
  {
    buffer = new StringBuilder(capacity);
  }
}
