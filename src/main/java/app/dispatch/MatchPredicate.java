package app.dispatch;

import java.lang.ref.WeakReference;
import java.util.function.Predicate;

/**
 * Matches the entries of a BalanceNotifier list that hold one given view, so that a screen can
 * take its own views off the lists: kind 0 for a balance text, kind 1 for a registration icon.
 */
public final class MatchPredicate implements Predicate<WeakReference<?>> {
    public final Object view;
    public final int kind;

    public MatchPredicate(Object view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean test(WeakReference<?> reference) {
        return reference.get() == view;
    }
}
