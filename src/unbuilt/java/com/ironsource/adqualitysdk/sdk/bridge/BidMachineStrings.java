/*
 * Supplies BidMachine's name, SDK class, adapter config and tag, building both strings at runtime
 * with decodeWith. getName and getTag compute decodeWith's key, length and start index from
 * Android calls, and getConfig wraps a freshly decoded name in a BidMachineAdapter. decodeWith
 * holds EncodeState.lock because its loop index is a shared static field. Each public method steps
 * flowState and flowCounter modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import io.bidmachine.BidMachine;

public final class BidMachineStrings
        extends BaseAdapter
{
    // Counters that drive the branch selection of each call
    private static int flowState;
    private static int flowCounter = 1;
    private static char[] charTable = {};
    /**
     * Multiplied by the char index and XORed into each char; the product is a long, but the result
     * is cast to char, so only its low 16 bits count.
     */
    private static long longKey = 6847005385806752429L;

    @Override
    public final String getName()
    {
        flowState = (flowCounter + 39) % 128;
        char key = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // The length is 9 plus the sign of the elapsed CPU time, so 10 whenever that time is
        // positive.
        String name = decodeWith(key, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 9,
                23 - TextUtils.indexOf("", '0', 0, 0)).intern();
        int step = flowCounter + 79;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return name;
    }

    @Override
    public final Class getSdkClass()
    {
        int step = flowState = (flowCounter + 49) % 128;
        Class<BidMachine> sdkClass = BidMachine.class;
        int nextStep = step + 51;
        flowCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
        return sdkClass;
    }

    @Override
    public final AdapterBase getConfig()
    {
        BidMachineAdapter config = new BidMachineAdapter(getName());
        int step = flowCounter + 43;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return config;
    }

    @Override
    public final String getTag()
    {
        int step = flowState + 81;
        flowCounter = step % 128;
        char key;
        int length;
        if (step % 2 == 0) {
            // Java masks an int shift count to 5 bits, so >>> 79 shifts by 15.
            key = (char) ((android.os.Process.getThreadPriority(1) >>> 79) % 24);
            length = ExpandableListView.getPackedPositionType(1L) * 23;
        } else {
            key = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
            length = 24 - ExpandableListView.getPackedPositionType(0L);
        }

        // Drawable.resolveOpacity returns its first argument when both are equal, so decoding
        // starts at index 0 of charTable.
        String tag = decodeWith(key, length, Drawable.resolveOpacity(0, 0)).intern();
        flowState = (flowCounter + 35) % 128;
        return tag;
    }

    // XORs each table char with its index times longKey and the given char
    private static String decodeWith(char charsBenchmark, int charsIndexesBenchmark, int mainCharsIndex) {
        synchronized (EncodeState.lock) {
            char[] reverse = new char[charsIndexesBenchmark];
            EncodeState.index = 0;
            while (EncodeState.index < charsIndexesBenchmark) {
                // At index 0 the product term is 0, so the first char is just the table char XOR
                // the key; later chars also mix in index * longKey.
                char c = (char)(int)(charTable[mainCharsIndex + EncodeState.index] ^ EncodeState.index * longKey ^ charsBenchmark);
                reverse[EncodeState.index] = c;
                EncodeState.index++;
            }
            return new String(reverse);
        }
    }
}
