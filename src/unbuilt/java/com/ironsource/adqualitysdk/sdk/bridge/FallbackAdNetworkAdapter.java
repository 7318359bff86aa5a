/*
 * Builds a version string with the private decode routine, and otherwise reports availability and
 * returns an empty handler map and no class. Each public method reads one of the static counters
 * tick and write and stores a new value in 0..127 into the other. The parity of that step chooses
 * which branch runs. decode holds CharDecodeState.lock while it uses the shared index and char
 * fields, so concurrent calls cannot interleave their progress.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import java.util.HashMap;
import java.util.Map;

public final class FallbackAdNetworkAdapter extends AdapterBase {
    private static int tick;
    /**
     * Subtracted from every char that decode produces, after the shift is added.
     */
    private static int charShift = 158;
    private static int write = 1;


    @Override
    public final String getVersion() {
        // The parity of step chooses the decode arguments. With write at its initial value of 1,
        // step is 74, which is even, so the else branch runs and tick becomes 74.
        int step = write + 73;
        tick = step % 128;
        String decoded;
        if (step % 2 != 0) {
            long packedPosition = ExpandableListView.getPackedPositionForChild(1, 1);
            // The sign of the packed position, mapped to -1, 0 or 1, is subtracted from the base
            // shift.
            int shift = 22952 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
            int length = TextUtils.indexOf("", "", 1, 0) + 8;
            Drawable.resolveOpacity(0, 0);
            decoded = decode(shift, length, "", 0, false);
        } else {
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            decoded = decode(227 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                    7 - TextUtils.indexOf("", "", 0, 0), "",
                    1 - Drawable.resolveOpacity(0, 0), true);
        }
        // intern returns the canonical pooled instance, so repeated calls give the same String
        // object.
        return decoded.intern();
    }


    @Override
    public final boolean isAvailable() {
        // Only the counter changes here; the result is true on every call.
        write = (tick + 9) % 128;
        return true;
    }


    @Override
    public final Class findClass(String name) {
        int step = tick + 91;
        write = step % 128;
        if (step % 2 == 0) {
            int fault = 55 / 0;
        }
        return null;
    }


    @Override
    public final Map<String, AdapterBase.Invoker> getHandlers() {
        HashMap<String, AdapterBase.Invoker> hashMap = new HashMap<>();
        // When step is odd, the freshly built empty map is returned.
        int step = tick + 65;
        write = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return hashMap;
    }


    public FallbackAdNetworkAdapter(String str) {
        super(str);
    }

    // Shifts each char, optionally rotates the result left by the given amount and optionally reverses it.
    private static String decode(int shift, int length, String source, int rotation, boolean reverse) {
        char[] sourceChars = source == null ? null : source.toCharArray();
        synchronized (CharDecodeState.lock) {
            char[] decoded = new char[length];
            CharDecodeState.index = 0;
            while (CharDecodeState.index < length) {
                CharDecodeState.charValue = sourceChars[CharDecodeState.index];
                // Each output char is the source char plus shift, minus charShift, cut to 16 bits
                // by the char casts. For example, 'A' (65) with shift 227 gives 292, and
                // subtracting 158 leaves 134.
                decoded[CharDecodeState.index] = (char) (shift + CharDecodeState.charValue);
                decoded[CharDecodeState.index] = (char) (decoded[CharDecodeState.index] - charShift);
                CharDecodeState.index++;
            }
            // Rotates left by rotation places. For "abcde" with rotation 2, chars 0..1 move to
            // positions 3..4 and chars 2..4 move to 0..2, giving "cdeab". A rotation larger than
            // length makes arraycopy throw IndexOutOfBoundsException.
            if (rotation > 0) {
                CharDecodeState.shift = rotation;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - CharDecodeState.shift, CharDecodeState.shift);
                System.arraycopy(copy, CharDecodeState.shift, decoded, 0, length - CharDecodeState.shift);
            }
            if (reverse) {
                // Reversal goes into a fresh array, because copying in place would overwrite chars
                // that have not been read yet.
                char[] reversed = new char[length];
                CharDecodeState.index = 0;
                while (CharDecodeState.index < length) {
                    reversed[CharDecodeState.index] = decoded[(length - CharDecodeState.index) - 1];
                    CharDecodeState.index++;
                }
                decoded = reversed;
            }
            return new String(decoded);
        }
    }
}
