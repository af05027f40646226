package entrance;

/**
 * The screen that the entrance method layout binds to; its buttons open that screen's login or
 * sign-up.
 */
public interface EntranceMethodHandler {
}
