package ui;

/** A shared UI value that MessageStore.saveMessage reads before it stores a part; nothing sets it yet. */
public final class UiConstants {
    public static int value;

    private UiConstants() {
    }
}
