/*
 * A SymbolInfo that passes every constructor argument straight to the superclass and answers two
 * queries with fixed values.
 */
package datamatrix.encoder;

/**
 * Fixed symbol size whose per-index data capacity drops by one after index 8.
 */
public final class SquareSymbolInfo extends SymbolInfo {

    public SquareSymbolInfo(int dataCapacity, int errorCodewords,
                            int matrixWidth, int matrixHeight, int dataRegions,
                            int rsBlockData, int rsBlockError, boolean rectangular) {
        super(dataCapacity, errorCodewords,
                matrixWidth, matrixHeight, dataRegions, rsBlockData, rsBlockError, rectangular);
    }

    @Override
    public final int getRowCount() {
        return 10;
    }

    @Override
    public final int getDataCapacity(int mode) {
        // Mode 8 gives 156 and mode 9 gives 155, whatever dataCapacity was passed to the
        // constructor.
        return mode <= 8 ? 156 : 155;
    }
}
