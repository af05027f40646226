package setup

/**
 * A numbered start-up step. BaseApplication creates one for step 23 and does not keep it; the
 * step's number is all it holds, as nothing in the app gives the step work of its own.
 */
class SetupTask(val step: Int)
