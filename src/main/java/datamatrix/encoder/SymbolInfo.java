package datamatrix.encoder;

import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

/**
 * One Data Matrix symbol size (ECC 200): how many data and error codewords it holds, the size of
 * its data regions, and how its codewords are split into Reed-Solomon blocks.
 */
public class SymbolInfo {

    /** The standard sizes, smallest capacity first. */
    static final SymbolInfo[] SYMBOLS = {
            new SymbolInfo(3, 5, 8, 8, 1, 3, 5, false),
            new SymbolInfo(5, 7, 10, 10, 1, 5, 7, false),
            new SymbolInfo(5, 7, 16, 6, 1, 5, 7, true),
            new SymbolInfo(8, 10, 12, 12, 1, 8, 10, false),
            new SymbolInfo(10, 11, 14, 6, 2, 10, 11, true),
            new SymbolInfo(12, 12, 14, 14, 1, 12, 12, false),
            new SymbolInfo(16, 14, 24, 10, 1, 16, 14, true),
            new SymbolInfo(18, 14, 16, 16, 1, 18, 14, false),
            new SymbolInfo(22, 18, 18, 18, 1, 22, 18, false),
            new SymbolInfo(22, 18, 16, 10, 2, 22, 18, true),
            new SymbolInfo(30, 20, 20, 20, 1, 30, 20, false),
            new SymbolInfo(32, 24, 16, 14, 2, 32, 24, true),
            new SymbolInfo(36, 24, 22, 22, 1, 36, 24, false),
            new SymbolInfo(44, 28, 24, 24, 1, 44, 28, false),
            new SymbolInfo(49, 28, 22, 14, 2, 49, 28, true),
            new SymbolInfo(62, 36, 14, 14, 4, 62, 36, false),
            new SymbolInfo(86, 42, 16, 16, 4, 86, 42, false),
            new SymbolInfo(114, 48, 18, 18, 4, 114, 48, false),
            new SymbolInfo(144, 56, 20, 20, 4, 144, 56, false),
            new SymbolInfo(174, 68, 22, 22, 4, 174, 68, false),
            new SymbolInfo(204, 84, 24, 24, 4, 102, 42, false),
            new SymbolInfo(280, 112, 14, 14, 16, 140, 56, false),
            new SymbolInfo(368, 144, 16, 16, 16, 92, 36, false),
            new SymbolInfo(456, 192, 18, 18, 16, 114, 48, false),
            new SymbolInfo(576, 224, 20, 20, 16, 144, 56, false),
            new SymbolInfo(696, 272, 22, 22, 16, 174, 68, false),
            new SymbolInfo(816, 336, 24, 24, 16, 136, 56, false),
            new SymbolInfo(1050, 408, 18, 18, 36, 175, 68, false),
            new SymbolInfo(1304, 496, 20, 20, 36, 163, 62, false),
            new SquareSymbolInfo(1558, 620, 22, 22, 36, -1, 62, false),
    };

    public final int dataCapacity;
    public final int errorCodewords;
    public final int matrixWidth;
    public final int matrixHeight;
    public final int dataRegions;
    public final int rsBlockData;
    public final int rsBlockError;
    public final boolean rectangular;

    public SymbolInfo(int dataCapacity, int errorCodewords,
                      int matrixWidth, int matrixHeight, int dataRegions,
                      int rsBlockData, int rsBlockError, boolean rectangular) {
        this.dataCapacity = dataCapacity;
        this.errorCodewords = errorCodewords;
        this.matrixWidth = matrixWidth;
        this.matrixHeight = matrixHeight;
        this.dataRegions = dataRegions;
        this.rsBlockData = rsBlockData;
        this.rsBlockError = rsBlockError;
        this.rectangular = rectangular;
    }

    /**
     * The smallest symbol of the allowed shape that holds dataCodewords codewords; a message that
     * no symbol holds is refused.
     */
    public static SymbolInfo lookup(int dataCodewords, SymbolShapeHint shape) {
        for (SymbolInfo symbol : SYMBOLS) {
            if (shape == SymbolShapeHint.FORCE_SQUARE && symbol.rectangular) continue;
            if (shape == SymbolShapeHint.FORCE_RECTANGLE && !symbol.rectangular) continue;
            if (dataCodewords <= symbol.dataCapacity) return symbol;
        }
        throw new IllegalArgumentException(
                "Can't find a symbol arrangement that matches the message. Data codewords: " + dataCodewords);
    }

    /** The number of interleaved Reed-Solomon blocks. */
    public int getRowCount() {
        return dataCapacity / rsBlockData;
    }

    /** The data codewords of the given interleaved block. */
    public int getDataCapacity(int block) {
        return rsBlockData;
    }
}
