package functions

/**
 * A one-argument function, as the list filters and observers take it: invoke turns a value (a
 * filter text, a list row) into its result.
 */
interface CursorFunction : (Any?) -> Any?
