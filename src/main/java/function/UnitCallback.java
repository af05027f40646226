package function;

import kotlin.jvm.functions.Function0;

/**
 * A click action handed to Util.debounce: invoke() runs it. It is a plain Kotlin function of no
 * arguments, so Java callers pass it where a () -> Unit is taken.
 */
public interface UnitCallback extends Function0 {
}
