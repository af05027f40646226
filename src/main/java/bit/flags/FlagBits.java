package bit.flags;

public abstract class FlagBits
{
    public static final int flagFour;
    public static final int flagOne;
    public static final int flagThree;
    public static final int flagTwo;
    public static final int nextShift;
    
    static {
        // nextShift is read before it is assigned, so the shift starts at 0
        int shift = FlagBits.nextShift;
        flagOne = 1 << shift;
        flagTwo = 1 << shift + 1;
        flagThree = 1 << shift + 2;
        // Each group reserves four bits, so with shift 0 the flags are 1, 2, 4 and 8 and nextShift
        // becomes 4.
        nextShift = shift + 4;
        flagFour = 1 << shift + 3;
    }
}
