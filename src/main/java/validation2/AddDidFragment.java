package validation2;

/**
 * Meta data of one constraint annotation found on a field; FieldConstraints collects one per
 * constraint and ClassConstraints walks them.
 */
public final class AddDidFragment {
}
