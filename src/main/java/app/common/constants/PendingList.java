/*
 * A single shared list for the process: the reference is final, but its contents can change.
 */
package app.common.constants;

import java.util.ArrayList;

public final class PendingList {

  public static final java.util.ArrayList pending = new ArrayList<>();
}
