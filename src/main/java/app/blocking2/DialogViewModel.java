package app.blocking2;

import androidx.lifecycle.p1_2;

/**
 * Declares no members of its own; only its type differs from p1_2.
 */
public final class DialogViewModel extends p1_2 {

}
