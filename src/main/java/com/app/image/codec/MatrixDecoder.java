/*
 * Checks and decodes a square grid: the boolean overload passes each true cell's indexes to c on a
 * new b of side w, and the main overload reads codewords through MatrixParser, checks their count
 * and first entry, then hands them to CodewordDecoder. Any failed check throws FormatException.
 */
package com.app.image.codec;

import com.google.zxing.FormatException;
import com.google.zxing.common.g;

public final class MatrixDecoder {

    private static final int MAX_LAYERS = 3;
    private static final int MAX_SIZE = 512;

    /**
     * 将布尔矩阵转换为位矩阵后解码
     */
    public g decode(boolean[][] matrix) throws FormatException {
        int w = matrix.length;
        com.google.zxing.common.b bits = new com.google.zxing.common.b(w);
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < w; j++) {
                // Assumes a square matrix: every row needs at least matrix.length entries, or the
                // indexing throws.
                if (matrix[j][i]) {
                    bits.c(j, i);
                }
            }
        }
        return decode(bits);
    }

    public g decode(com.google.zxing.common.b image) throws FormatException {
        MatrixParser ddata = new MatrixParser(image);
        int[] obj = ddata.readCodewords();
        if (obj == null || obj.length == 0) {
            throw FormatException.getFormatInstance();
        }
        int eccPercent = ddata.getEcLevel();
        // Count derived from the EC level: a level of 2 gives 1 << 3 = 8.
        int codeWords = 1 << (eccPercent + 1);
        validateLayerCount(obj, ddata.getErasures(), codeWords);
        validateLayout(obj, codeWords);
        return CodewordDecoder.decode(obj);
    }

    private static void validateLayout(int[] layout, int length) throws FormatException {
        if (layout.length < 4) {
            throw FormatException.getFormatInstance();
        }
        int declaredLength = layout[0];
        if (declaredLength > layout.length) {
            throw FormatException.getFormatInstance();
        }
        if (declaredLength == 0) {
            if (length < layout.length) {
                // A zero first entry is replaced in place with the surplus over length: 20
                // codewords with length 8 store 12.
                layout[0] = layout.length - length;
            } else {
                throw FormatException.getFormatInstance();
            }
        }
    }

    private static int validateLayerCount(int[] codewords, int[] erasures, int numCodewords) throws FormatException {
        // Rejects a count outside 0 to 512, or more erasures than half the count plus 3; a shift
        // result that turned negative fails the < 0 test.
        if ((erasures != null && erasures.length > numCodewords / 2 + MAX_LAYERS) || numCodewords < 0 || numCodewords > MAX_SIZE) {
            throw FormatException.getFormatInstance();
        }
        // Caps erasures at 3 whatever the count.
        if (erasures != null && erasures.length > MAX_LAYERS) {
            throw FormatException.getFormatInstance();
        }
        return 0;
    }
}
