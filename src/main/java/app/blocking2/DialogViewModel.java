package app.blocking2;

import androidx.lifecycle.ViewModel;

/**
 * Declares no members of its own; only its type differs from ViewModel.
 */
public final class DialogViewModel extends ViewModel {

}
