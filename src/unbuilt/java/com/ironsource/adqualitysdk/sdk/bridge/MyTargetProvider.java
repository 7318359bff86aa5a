/*
 * Supplies the MyTargetManager class, a name and a version decoded through a square character
 * grid, and a MyTargetAdapterImpl named after that name. Each public method reassigns the static
 * counters state and index modulo 128, and their parity selects branches. decodeText handles its
 * text two characters at a time. It holds CipherState2.lock because its pair position, rows and
 * columns are static fields of that holder.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.ViewConfiguration;

import com.ironsource.Gg;
import com.my.target.common.MyTargetManager;

public final class MyTargetProvider extends BaseAdapter {

    @Override
    public final String getName() {
        index = (state + 89) % 128;
        String decodeText = decodeText(android.os.Process.getGidForName("") + 9, (byte) ((ViewConfiguration.getEdgeSlop() >> 16) + 46), "").intern();
        int i = index + 89;
        state = i % 128;
        if (i % 2 == 0) {
            int k = 89 / 0;
        }
        return decodeText;
    }

    @Override
    public final Class getSdkClass() {
        int i = index;
        // Both writes read the saved index, so state ends as (index + 5) % 128.
        state = (i + 7) % 128;
        Class<MyTargetManager> cls = MyTargetManager.class;
        state = (i + 5) % 128;
        return cls;
    }

    @Override
    public final AdapterBase createInfo() {
        MyTargetAdapterImpl myTargetAdapterImpl = new MyTargetAdapterImpl(getName());
        int i = state + 15;
        index = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return myTargetAdapterImpl;
    }

    @Override
    public final String getVersion() {
        int i = index + 63;
        state = i % 128;
        int parity = i % 2;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int length;
        int shift;
        if (parity == 0) {
            // On even parity, a zoom timeout above 1 shifts 100 right by one to give length 50.
            // Color.red(0) is 0, so shift is 19.
            length = 100 >>> (zoomControlsTimeout < 1L ? -1 : zoomControlsTimeout == 1L ? 0 : 1);
            shift = 19 >>> Color.red(0);
        } else {
            // On odd parity, a positive zoom timeout gives length 36 and shift 106.
            length = 37 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
            shift = Color.red(0) + 106;
        }
        String decodeText = decodeText(length, (byte) shift, "").intern();
        int next = state + 53;
        index = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return decodeText;
    }

    // Decodes character pairs through a square lookup grid of the given size.
    private static String decodeText(int length, byte shift, String text) {
        char[] chars;
        if (text != null) {
            chars = text.toCharArray();
        } else {
            chars = null;
        }
        String result;
        synchronized (CipherState2.lock) {
            char[] grid = table;
            char size = separator;
            // length sets the output size, and text must hold at least that many characters.
            char[] output = new char[length];
            // An odd length leaves a final unpaired character that is only moved down by shift.
            // The loop then covers the even prefix.
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (chars[length] - shift);
            }
            if (length > 1) {
                CipherState2.pos = 0;
                while (true) {
                    int pos = CipherState2.pos;
                    if (pos >= length) {
                        break;
                    }
                    CipherState2.first = chars[pos];
                    CipherState2.second = chars[CipherState2.pos + 1];
                    // Two identical characters are not mapped through the grid; both are only
                    // moved down by shift.
                    if (CipherState2.first == CipherState2.second) {
                        output[CipherState2.pos] = (char) (CipherState2.first - shift);
                        output[CipherState2.pos + 1] = (char) (CipherState2.second - shift);
                    } else {
                        // Each character code is split into a row and a column of the size-by-size
                        // grid. With size 4, code 14 is row 3, column 2.
                        CipherState2.row1 = CipherState2.first / size;
                        CipherState2.col1 = CipherState2.first % size;
                        CipherState2.row2 = CipherState2.second / size;
                        CipherState2.col2 = CipherState2.second % size;
                        // When both characters share a column, both rows are passed through Gg.a
                        // with size, 1 and size, and the cells at the new rows in the old columns
                        // are taken.
                        if (CipherState2.col1 == CipherState2.col2) {
                            CipherState2.row1 = Gg.a(CipherState2.row1, size, 1, size);
                            CipherState2.row2 = Gg.a(CipherState2.row2, size, 1, size);
                            int firstIndex = CipherState2.row1 * size + CipherState2.col1;
                            int secondIndex = CipherState2.row2 * size + CipherState2.col2;
                            int current = CipherState2.pos;
                            output[current] = grid[firstIndex];
                            output[current + 1] = grid[secondIndex];
                        } else if (CipherState2.row1 == CipherState2.row2) {
                            CipherState2.col1 = Gg.a(CipherState2.col1, size, 1, size);
                            CipherState2.col2 = Gg.a(CipherState2.col2, size, 1, size);
                            int firstIndex = CipherState2.row1 * size + CipherState2.col1;
                            int secondIndex = CipherState2.row2 * size + CipherState2.col2;
                            int current = CipherState2.pos;
                            output[current] = grid[firstIndex];
                            output[current + 1] = grid[secondIndex];
                        } else {
                            int firstIndex = CipherState2.row1 * size + CipherState2.col2;
                            int secondIndex = CipherState2.row2 * size + CipherState2.col1;
                            int current = CipherState2.pos;
                            output[current] = grid[firstIndex];
                            output[current + 1] = grid[secondIndex];
                        }
                    }
                    CipherState2.pos += 2;
                }
            }
            result = new String(output);
        }
        return result;
    }

    private static int state = 1;
    private static int index;
    /**
     * table is read as a size-by-size grid in which cell (row, column) sits at row * size +
     * column. separator gives that size and starts at 4, so the grid is read as 16 cells.
     */
    private static char[] table = {};
    private static char separator = 4;
}
