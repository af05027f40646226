package app.dispatch;

import java.lang.ref.WeakReference;
import java.util.function.Predicate;

/**
 * Matches the entries of a BalanceNotifier list whose view is gone: kind 0 for the balance texts,
 * kind 1 for the registration icons.
 */
public final class TypedPredicate implements Predicate<WeakReference<?>> {
    public final int kind;

    public TypedPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(WeakReference<?> reference) {
        return reference.get() == null;
    }
}
