/*
 * Holds five named int fields, not booleans, read statically from this abstract class.
 */
package app.res;

public abstract class BoolIds {
    public static int buttonAlignmentBottom = 2131034114;
    public static int centeredToolbar = 2131034115;
    public static int lightNavigationBar = 2131034120;
    public static int lightStatusBar = 2131034121;
    public static int showIconInMyAccount = 2131034124;
}
