/*
 * Validates an object against constraints built for its runtime class, and keeps those constraints
 * in a static map keyed by class for reuse. Only classes with at least one constrained field get
 * checked.
 */
package validation;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.util.concurrent.ConcurrentHashMap;

import validation2.ClassConstraints;

public abstract class ObjectValidator {
    // Constraints are built once per class and cached
    public static final ConcurrentHashMap validatorCache = new ConcurrentHashMap();

    public static void validate(Object object) throws KfsValidationException {
        // A null argument fails here before any lookup.
        Class cls = object.getClass();
        ClassConstraints classConstraints;
        if (validatorCache.containsKey(cls)) {
            classConstraints = (ClassConstraints) validatorCache.get(cls);
        } else {
            // Constraints are built on the first request for a class and stored, so later calls
            // for that class reuse them.
            classConstraints = new ClassConstraints(cls, null);
            validatorCache.put(cls, classConstraints);
        }
        // A class with no constrained fields still has its empty constraints cached and is simply
        // skipped.
        if (classConstraints.fields.size() > 0) {
            classConstraints.validate(object);
        }
    }
}
