/*
 * Binds the adapter framework to the HyprMX PlacementType class. createRequest returns a plain
 * BaseRequest named by getClassName, not a specialized adapter. getAlternateName picks its key,
 * length and offset from one of two branches, chosen by the parity of branchState + 59. decode
 * XORs a slice of encodedChars with the key and with index times cipherKey.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.hyprmx.android.sdk.placement.PlacementType;

public final class PlacementTypeBinding extends BaseAdapter {
    // Counters driving the opaque branches below
    private static int branchState;
    private static int branchCounter = 1;
    private static char[] encodedChars = {};
    private static long cipherKey = -3488093144649190702L;

    @Override
    public final String getClassName() {
        branchCounter = (branchState + 85) % 128;
        // The key comes from Gravity.getAbsoluteGravity. The length is 5 minus axisFromString. The
        // offset is 46 minus the trimmed length.
        String str = decode((char) Gravity.getAbsoluteGravity(0, 0), 5 - MotionEvent.axisFromString(""),
                46 - TextUtils.getTrimmedLength("")).intern();
        branchState = (branchCounter + 109) % 128;
        return str;
    }

    @Override
    public final Class getTargetClass() {
        int step = branchCounter + 5;
        branchState = step % 128;
        if (step % 2 != 0) {
            Class<PlacementType> cls = PlacementType.class;
            int unused = 61 / 0;
            return cls;
        }
        return PlacementType.class;
    }

    @Override
    public final AdapterBase createRequest() {
        // getClassName runs before the counter update here, so its own counter writes come first.
        BaseRequest baseRequest = new BaseRequest(getClassName());
        int step = branchState + 23;
        branchCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return baseRequest;
    }

    @Override
    public final String getAlternateName() {
        int step = branchState + 59;
        branchCounter = step % 128;
        char key;
        int length;
        int offset;
        // The even branch gives a length near 92 and an offset from comparing complexToFloat(1)
        // with 1.0. The odd branch gives a length near 46 and an offset from comparing
        // complexToFloat(0) with 0. Each comparison yields -1, 0 or 1, and an offset of -1 would
        // index before the table's start.
        if (step % 2 == 0) {
            // The char cast keeps the low 16 bits of the shifted value. A shift of 0 leaves 49345,
            // while a shift of 1 gives 98690, which wraps to 33154.
            key = (char) (49345 << ViewConfiguration.getTouchSlop() / 33);
            float complexToFloat = TypedValue.complexToFloat(0);
            length = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 92;
            float complexToFloat1 = TypedValue.complexToFloat(1);
            offset = complexToFloat1 > 1.0F ? 1 : complexToFloat1 == 1.0F ? 0 : -1;
        } else {
            key = (char) ((ViewConfiguration.getTouchSlop() >> 8) + 49345);
            float complexToFloat = TypedValue.complexToFloat(0);
            length = 46 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            float complexToFloat1 = TypedValue.complexToFloat(0);
            offset = complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1;
        }
        // Interning makes equal decoded names share one String instance.
        return decode(key, length, offset).intern();
    }

    // XOR-decodes a slice of the encoded table
    private static String decode(char key, int length, int offset) {
        String result;
        synchronized (CharCipher.sLock) {
            char[] chars = new char[length];
            CharCipher.index = 0;
            while (CharCipher.index < length) {
                // The same XOR scheme as the other bindings: at index 0 the cipherKey term is 0,
                // and later products keep only their low 16 bits after the cast.
                chars[CharCipher.index] = (char) (((long) (encodedChars[CharCipher.index + offset] ^ key)) ^ (((long) CharCipher.index) * cipherKey));
                CharCipher.index++;
            }
            result = new String(chars);
        }
        return result;
    }
}
