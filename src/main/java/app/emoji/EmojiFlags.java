package app.emoji;

import com.elvalio.emoji.emoji.Emojicon;

import static com.elvalio.emoji.emoji.Emojicon.fromChars;

/**
 * Declaring the class abstract while giving it no abstract members only stops direct construction
 * with new. It is not final and its implicit constructor is public, so a subclass could still be
 * instantiated. The class works purely as a holder for the static table.
 */
public abstract class EmojiFlags
{
    /**
     * The array's order is its only structure: index i holds the Emojicon built from the i-th
     * literal in the initializer below, and the length equals the number of fromChars calls there.
     * Because the field is a blank static final, Java requires the static block to assign it
     * exactly once. Removing that assignment or adding a second one is a compile error. Only the
     * reference is fixed by final.
     */
    public static final Emojicon[] flags;

    /**
     * The JVM runs this block once, during class initialization, which the first read of flags
     * triggers. The array is not a compile-time constant, so every read sees the fully built
     * table, including reads from other threads. If any fromChars call throws, initialization
     * fails with ExceptionInInitializerError. Later attempts to use the class then fail with
     * NoClassDefFoundError.
     */
    static
    {
        flags = new Emojicon[]{fromChars("\uD83C\uDFC1"), fromChars("\uD83D\uDEA9"), fromChars("\uD83C\uDF8C"),
                fromChars("\uD83C\uDFF4"), fromChars("\uD83C\uDFF3\uFE0F\u200D\uD83C\uDF08"), fromChars("\uD83C\uDFF3\uFE0F\u200D\u26A7\uFE0F"),
                fromChars("\uD83C\uDFF4\u200D\u2620\uFE0F"),
                fromChars("\uD83C\uDDE6\uD83C\uDDE8"), fromChars("\uD83C\uDDE6\uD83C\uDDE9"), fromChars("\uD83C\uDDE6\uD83C\uDDEA"),
                fromChars("\uD83C\uDDE6\uD83C\uDDEB"), fromChars("\uD83C\uDDE6\uD83C\uDDEC"), fromChars("\uD83C\uDDE6\uD83C\uDDF1"),
                fromChars("\uD83C\uDDE6\uD83C\uDDF2"), fromChars("\uD83C\uDDE6\uD83C\uDDF4"), fromChars("\uD83C\uDDE6\uD83C\uDDF6"),
                fromChars("\uD83C\uDDE6\uD83C\uDDF7"), fromChars("\uD83C\uDDE6\uD83C\uDDF8"), fromChars("\uD83C\uDDE6\uD83C\uDDF9"),
                fromChars("\uD83C\uDDE6\uD83C\uDDFA"), fromChars("\uD83C\uDDE6\uD83C\uDDFC"), fromChars("\uD83C\uDDE6\uD83C\uDDFD"),
                fromChars("\uD83C\uDDE6\uD83C\uDDFF"),
                fromChars("\uD83C\uDDE7\uD83C\uDDE6"), fromChars("\uD83C\uDDE7\uD83C\uDDE7"), fromChars("\uD83C\uDDE7\uD83C\uDDE9"),
                fromChars("\uD83C\uDDE7\uD83C\uDDEA"), fromChars("\uD83C\uDDE7\uD83C\uDDEB"), fromChars("\uD83C\uDDE7\uD83C\uDDEC"),
                fromChars("\uD83C\uDDE7\uD83C\uDDED"), fromChars("\uD83C\uDDE7\uD83C\uDDEE"), fromChars("\uD83C\uDDE7\uD83C\uDDEF"),
                fromChars("\uD83C\uDDE7\uD83C\uDDF1"), fromChars("\uD83C\uDDE7\uD83C\uDDF2"), fromChars("\uD83C\uDDE7\uD83C\uDDF3"),
                fromChars("\uD83C\uDDE7\uD83C\uDDF4"), fromChars("\uD83C\uDDE7\uD83C\uDDF6"), fromChars("\uD83C\uDDE7\uD83C\uDDF7"),
                fromChars("\uD83C\uDDE7\uD83C\uDDF8"), fromChars("\uD83C\uDDE7\uD83C\uDDF9"), fromChars("\uD83C\uDDE7\uD83C\uDDFB"),
                fromChars("\uD83C\uDDE7\uD83C\uDDFC"), fromChars("\uD83C\uDDE7\uD83C\uDDFE"), fromChars("\uD83C\uDDE7\uD83C\uDDFF"),
                fromChars("\uD83C\uDDE8\uD83C\uDDE6"), fromChars("\uD83C\uDDE8\uD83C\uDDE8"), fromChars("\uD83C\uDDE8\uD83C\uDDE9"),
                fromChars("\uD83C\uDDE8\uD83C\uDDEB"), fromChars("\uD83C\uDDE8\uD83C\uDDEC"), fromChars("\uD83C\uDDE8\uD83C\uDDED"),
                fromChars("\uD83C\uDDE8\uD83C\uDDEE"), fromChars("\uD83C\uDDE8\uD83C\uDDF0"), fromChars("\uD83C\uDDE8\uD83C\uDDF1"),
                fromChars("\uD83C\uDDE8\uD83C\uDDF2"), fromChars("\uD83C\uDDE8\uD83C\uDDF3"), fromChars("\uD83C\uDDE8\uD83C\uDDF4"),
                fromChars("\uD83C\uDDE8\uD83C\uDDF5"), fromChars("\uD83C\uDDE8\uD83C\uDDF7"), fromChars("\uD83C\uDDE8\uD83C\uDDFA"),
                fromChars("\uD83C\uDDE8\uD83C\uDDFB"), fromChars("\uD83C\uDDE8\uD83C\uDDFC"),
                fromChars("\uD83C\uDDE8\uD83C\uDDFD"), fromChars("\uD83C\uDDE8\uD83C\uDDFE"), fromChars("\uD83C\uDDE8\uD83C\uDDFF"),
                fromChars("\uD83C\uDDE9\uD83C\uDDEA"), fromChars("\uD83C\uDDE9\uD83C\uDDEC"), fromChars("\uD83C\uDDE9\uD83C\uDDEF"),
                fromChars("\uD83C\uDDE9\uD83C\uDDF0"), fromChars("\uD83C\uDDE9\uD83C\uDDF2"), fromChars("\uD83C\uDDE9\uD83C\uDDF4"),
                fromChars("\uD83C\uDDE9\uD83C\uDDFF"),
                fromChars("\uD83C\uDDEA\uD83C\uDDE6"), fromChars("\uD83C\uDDEA\uD83C\uDDE8"), fromChars("\uD83C\uDDEA\uD83C\uDDEA"),
                fromChars("\uD83C\uDDEA\uD83C\uDDEC"), fromChars("\uD83C\uDDEA\uD83C\uDDED"), fromChars("\uD83C\uDDEA\uD83C\uDDF7"),
                fromChars("\uD83C\uDDEA\uD83C\uDDF8"), fromChars("\uD83C\uDDEA\uD83C\uDDF9"), fromChars("\uD83C\uDDEA\uD83C\uDDFA"),
                fromChars("\uD83C\uDDEB\uD83C\uDDEE"), fromChars("\uD83C\uDDEB\uD83C\uDDEF"), fromChars("\uD83C\uDDEB\uD83C\uDDF0"),
                fromChars("\uD83C\uDDEB\uD83C\uDDF2"), fromChars("\uD83C\uDDEB\uD83C\uDDF4"), fromChars("\uD83C\uDDEB\uD83C\uDDF7"),
                fromChars("\uD83C\uDDEC\uD83C\uDDE6"), fromChars("\uD83C\uDDEC\uD83C\uDDE7"), fromChars("\uD83C\uDDEC\uD83C\uDDE9"),
                fromChars("\uD83C\uDDEC\uD83C\uDDEA"), fromChars("\uD83C\uDDEC\uD83C\uDDEB"), fromChars("\uD83C\uDDEC\uD83C\uDDEC"),
                fromChars("\uD83C\uDDEC\uD83C\uDDED"), fromChars("\uD83C\uDDEC\uD83C\uDDEE"), fromChars("\uD83C\uDDEC\uD83C\uDDF1"),
                fromChars("\uD83C\uDDEC\uD83C\uDDF2"), fromChars("\uD83C\uDDEC\uD83C\uDDF3"), fromChars("\uD83C\uDDEC\uD83C\uDDF5"),
                fromChars("\uD83C\uDDEC\uD83C\uDDF6"), fromChars("\uD83C\uDDEC\uD83C\uDDF7"), fromChars("\uD83C\uDDEC\uD83C\uDDF8"),
                fromChars("\uD83C\uDDEC\uD83C\uDDF9"), fromChars("\uD83C\uDDEC\uD83C\uDDFA"), fromChars("\uD83C\uDDEC\uD83C\uDDFC"),
                fromChars("\uD83C\uDDEC\uD83C\uDDFE"),
                fromChars("\uD83C\uDDED\uD83C\uDDF0"), fromChars("\uD83C\uDDED\uD83C\uDDF2"), fromChars("\uD83C\uDDED\uD83C\uDDF3"),
                fromChars("\uD83C\uDDED\uD83C\uDDF7"), fromChars("\uD83C\uDDED\uD83C\uDDF9"), fromChars("\uD83C\uDDED\uD83C\uDDFA"),
                fromChars("\uD83C\uDDEE\uD83C\uDDE8"), fromChars("\uD83C\uDDEE\uD83C\uDDE9"), fromChars("\uD83C\uDDEE\uD83C\uDDEA"),
                fromChars("\uD83C\uDDEE\uD83C\uDDF1"), fromChars("\uD83C\uDDEE\uD83C\uDDF2"), fromChars("\uD83C\uDDEE\uD83C\uDDF3"),
                fromChars("\uD83C\uDDEE\uD83C\uDDF4"), fromChars("\uD83C\uDDEE\uD83C\uDDF6"), fromChars("\uD83C\uDDEE\uD83C\uDDF7"),
                fromChars("\uD83C\uDDEE\uD83C\uDDF8"), fromChars("\uD83C\uDDEE\uD83C\uDDF9"),
                fromChars("\uD83C\uDDEF\uD83C\uDDEA"), fromChars("\uD83C\uDDEF\uD83C\uDDF4"), fromChars("\uD83C\uDDEF\uD83C\uDDF5"),
                fromChars("\uD83C\uDDEF\uD83C\uDDF2"),
                fromChars("\uD83C\uDDF0\uD83C\uDDEA"), fromChars("\uD83C\uDDF0\uD83C\uDDEC"), fromChars("\uD83C\uDDF0\uD83C\uDDED"),
                fromChars("\uD83C\uDDF0\uD83C\uDDEE"), fromChars("\uD83C\uDDF0\uD83C\uDDF2"), fromChars("\uD83C\uDDF0\uD83C\uDDF3"),
                fromChars("\uD83C\uDDF0\uD83C\uDDF5"), fromChars("\uD83C\uDDF0\uD83C\uDDF7"), fromChars("\uD83C\uDDF0\uD83C\uDDFC"),
                fromChars("\uD83C\uDDF0\uD83C\uDDFE"), fromChars("\uD83C\uDDF0\uD83C\uDDFF"),
                fromChars("\uD83C\uDDF1\uD83C\uDDE6"), fromChars("\uD83C\uDDF1\uD83C\uDDE7"), fromChars("\uD83C\uDDF1\uD83C\uDDE8"),
                fromChars("\uD83C\uDDF1\uD83C\uDDEE"), fromChars("\uD83C\uDDF1\uD83C\uDDF0"), fromChars("\uD83C\uDDF1\uD83C\uDDF7"),
                fromChars("\uD83C\uDDF1\uD83C\uDDF8"), fromChars("\uD83C\uDDF1\uD83C\uDDF9"), fromChars("\uD83C\uDDF1\uD83C\uDDFA"),
                fromChars("\uD83C\uDDF1\uD83C\uDDFB"), fromChars("\uD83C\uDDF1\uD83C\uDDFE"),
                fromChars("\uD83C\uDDF2\uD83C\uDDE6"), fromChars("\uD83C\uDDF2\uD83C\uDDE8"), fromChars("\uD83C\uDDF2\uD83C\uDDE9"),
                fromChars("\uD83C\uDDF2\uD83C\uDDEA"), fromChars("\uD83C\uDDF2\uD83C\uDDEB"), fromChars("\uD83C\uDDF2\uD83C\uDDEC"),
                fromChars("\uD83C\uDDF2\uD83C\uDDED"), fromChars("\uD83C\uDDF2\uD83C\uDDF0"), fromChars("\uD83C\uDDF2\uD83C\uDDF1"),
                fromChars("\uD83C\uDDF2\uD83C\uDDF2"), fromChars("\uD83C\uDDF2\uD83C\uDDF3"), fromChars("\uD83C\uDDF2\uD83C\uDDF4"),
                fromChars("\uD83C\uDDF2\uD83C\uDDF5"), fromChars("\uD83C\uDDF2\uD83C\uDDF6"), fromChars("\uD83C\uDDF2\uD83C\uDDF7"),
                fromChars("\uD83C\uDDF2\uD83C\uDDF8"), fromChars("\uD83C\uDDF2\uD83C\uDDF9"), fromChars("\uD83C\uDDF2\uD83C\uDDFA"),
                fromChars("\uD83C\uDDF2\uD83C\uDDFB"), fromChars("\uD83C\uDDF2\uD83C\uDDFC"), fromChars("\uD83C\uDDF2\uD83C\uDDFD"),
                fromChars("\uD83C\uDDF2\uD83C\uDDFE"), fromChars("\uD83C\uDDF2\uD83C\uDDFF"),
                fromChars("\uD83C\uDDF3\uD83C\uDDE6"), fromChars("\uD83C\uDDF3\uD83C\uDDE8"), fromChars("\uD83C\uDDF3\uD83C\uDDEA"),
                fromChars("\uD83C\uDDF3\uD83C\uDDEB"), fromChars("\uD83C\uDDF3\uD83C\uDDEC"), fromChars("\uD83C\uDDF3\uD83C\uDDEE"),
                fromChars("\uD83C\uDDF3\uD83C\uDDF1"), fromChars("\uD83C\uDDF3\uD83C\uDDF4"), fromChars("\uD83C\uDDF3\uD83C\uDDF5"),
                fromChars("\uD83C\uDDF3\uD83C\uDDF7"), fromChars("\uD83C\uDDF3\uD83C\uDDFA"),
                fromChars("\uD83C\uDDF3\uD83C\uDDFF"),
                fromChars("\uD83C\uDDF4\uD83C\uDDF2"), fromChars("\uD83C\uDDF5\uD83C\uDDE6"), fromChars("\uD83C\uDDF5\uD83C\uDDEA"),
                fromChars("\uD83C\uDDF5\uD83C\uDDEB"), fromChars("\uD83C\uDDF5\uD83C\uDDEC"), fromChars("\uD83C\uDDF5\uD83C\uDDED"),
                fromChars("\uD83C\uDDF5\uD83C\uDDF0"), fromChars("\uD83C\uDDF5\uD83C\uDDF1"), fromChars("\uD83C\uDDF5\uD83C\uDDF2"),
                fromChars("\uD83C\uDDF5\uD83C\uDDF3"), fromChars("\uD83C\uDDF5\uD83C\uDDF7"), fromChars("\uD83C\uDDF5\uD83C\uDDF8"),
                fromChars("\uD83C\uDDF5\uD83C\uDDF9"), fromChars("\uD83C\uDDF5\uD83C\uDDFC"), fromChars("\uD83C\uDDF5\uD83C\uDDFE"),
                fromChars("\uD83C\uDDF6\uD83C\uDDE6"),
                fromChars("\uD83C\uDDF7\uD83C\uDDEA"), fromChars("\uD83C\uDDF7\uD83C\uDDF4"), fromChars("\uD83C\uDDF7\uD83C\uDDF8"),
                fromChars("\uD83C\uDDF7\uD83C\uDDFA"), fromChars("\uD83C\uDDF7\uD83C\uDDFC"),
                fromChars("\uD83C\uDDF8\uD83C\uDDE6"), fromChars("\uD83C\uDDF8\uD83C\uDDE7"), fromChars("\uD83C\uDDF8\uD83C\uDDE8"),
                fromChars("\uD83C\uDDF8\uD83C\uDDE9"), fromChars("\uD83C\uDDF8\uD83C\uDDEA"), fromChars("\uD83C\uDDF8\uD83C\uDDEC"),
                fromChars("\uD83C\uDDF8\uD83C\uDDED"), fromChars("\uD83C\uDDF8\uD83C\uDDEE"), fromChars("\uD83C\uDDF8\uD83C\uDDEF"),
                fromChars("\uD83C\uDDF8\uD83C\uDDF0"), fromChars("\uD83C\uDDF8\uD83C\uDDF1"), fromChars("\uD83C\uDDF8\uD83C\uDDF2"),
                fromChars("\uD83C\uDDF8\uD83C\uDDF3"), fromChars("\uD83C\uDDF8\uD83C\uDDF4"), fromChars("\uD83C\uDDF8\uD83C\uDDF7"),
                fromChars("\uD83C\uDDF8\uD83C\uDDF8"), fromChars("\uD83C\uDDF8\uD83C\uDDF9"), fromChars("\uD83C\uDDF8\uD83C\uDDFB"),
                fromChars("\uD83C\uDDF8\uD83C\uDDFD"), fromChars("\uD83C\uDDF8\uD83C\uDDFE"), fromChars("\uD83C\uDDF8\uD83C\uDDFF"),
                fromChars("\uD83C\uDDF9\uD83C\uDDE6"), fromChars("\uD83C\uDDF9\uD83C\uDDE8"), fromChars("\uD83C\uDDF9\uD83C\uDDE9"),
                fromChars("\uD83C\uDDF9\uD83C\uDDEB"), fromChars("\uD83C\uDDF9\uD83C\uDDEC"), fromChars("\uD83C\uDDF9\uD83C\uDDED"),
                fromChars("\uD83C\uDDF9\uD83C\uDDEF"), fromChars("\uD83C\uDDF9\uD83C\uDDF0"), fromChars("\uD83C\uDDF9\uD83C\uDDF1"),
                fromChars("\uD83C\uDDF9\uD83C\uDDF2"), fromChars("\uD83C\uDDF9\uD83C\uDDF3"), fromChars("\uD83C\uDDF9\uD83C\uDDF4"),
                fromChars("\uD83C\uDDF9\uD83C\uDDF7"), fromChars("\uD83C\uDDF9\uD83C\uDDF9"), fromChars("\uD83C\uDDF9\uD83C\uDDFB"),
                fromChars("\uD83C\uDDF9\uD83C\uDDFC"), fromChars("\uD83C\uDDF9\uD83C\uDDFF"),
                fromChars("\uD83C\uDDFA\uD83C\uDDE6"), fromChars("\uD83C\uDDFA\uD83C\uDDEC"), fromChars("\uD83C\uDDFA\uD83C\uDDF2"),
                fromChars("\uD83C\uDDFA\uD83C\uDDF3"),
                // ---> flag for: United States
                fromChars("\uD83C\uDDFA\uD83C\uDDF8"),
                fromChars("\uD83C\uDDFA\uD83C\uDDFE"), fromChars("\uD83C\uDDFA\uD83C\uDDFF"),
                fromChars("\uD83C\uDDFB\uD83C\uDDE6"), fromChars("\uD83C\uDDFB\uD83C\uDDE8"), fromChars("\uD83C\uDDFB\uD83C\uDDEA"),
                fromChars("\uD83C\uDDFB\uD83C\uDDEC"), fromChars("\uD83C\uDDFB\uD83C\uDDEE"), fromChars("\uD83C\uDDFB\uD83C\uDDF3"),
                fromChars("\uD83C\uDDFB\uD83C\uDDFA"),
                fromChars("\uD83C\uDDFC\uD83C\uDDEB"), fromChars("\uD83C\uDDFC\uD83C\uDDF8"),
                fromChars("\uD83C\uDDFD\uD83C\uDDF0"),
                fromChars("\uD83C\uDDFE\uD83C\uDDEA"), fromChars("\uD83C\uDDFE\uD83C\uDDF9"),
                fromChars("\uD83C\uDDFF\uD83C\uDDE6"), fromChars("\uD83C\uDDFF\uD83C\uDDF2"), fromChars("\uD83C\uDDFF\uD83C\uDDFC"),
                // regional flag
                fromChars("\uD83C\uDFF4\uDB40\uDC67\uDB40\uDC62\uDB40\uDC65\uDB40\uDC6E\uDB40\uDC67\uDB40\uDC7F"),
                fromChars("\uD83C\uDFF4\uDB40\uDC67\uDB40\uDC62\uDB40\uDC73\uDB40\uDC63\uDB40\uDC74\uDB40\uDC7F"),
                fromChars("\uD83C\uDFF4\uDB40\uDC67\uDB40\uDC62\uDB40\uDC77\uDB40\uDC6C\uDB40\uDC73\uDB40\uDC7F"),
                fromChars("\uD83C\uDFF4\uDB40\uDC75\uDB40\uDC73\uDB40\uDC74\uDB40\uDC78\uDB40\uDC7F")};
    }
}
