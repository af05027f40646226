package app.dispatch;

import java.lang.ref.WeakReference;
import java.util.function.Predicate;

/**
 * Matches the entries of a BalanceNotifier list that hold the given view, or whose view is gone:
 * kind 0 for the balance texts, kind 1 for the registration icons.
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
        Object held = reference.get();
        return held == null || held == view;
    }
}
