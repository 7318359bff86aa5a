/*
 * Binds the adapter framework to the Inneractive SDK: getTargetClass returns
 * InneractiveAdManager.class, and createRequest builds an InneractiveAdapter named by
 * getClassName. decode builds each name from a slice of encodedChars. It XORs each char with a key
 * and with its index times cipherKey. Its key, length and offset arguments are computed from
 * Android framework calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;

public final class InneractiveAdBinding extends BaseAdapter {
    // Counters driving the opaque branches below
    private static int branchCounter = 1;
    private static int branchState;
    private static char[] encodedChars = {};
    private static long cipherKey = -2684165953677331899L;

    @Override
    public final String getClassName() {
        branchState = (branchCounter + 105) % 128;
        char key = (char) (View.MeasureSpec.getMode(0) + 20570);
        int length = 11 - TextUtils.getCapsMode("", 0, 0);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        // The offset is 55 minus the sign of the packed position, so it is 54, 55 or 56.
        String str = decode(key, length, 55 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern();
        branchCounter = (branchState + 33) % 128;
        return str;
    }

    @Override
    public final Class getTargetClass() {
        int step = branchState + 81;
        branchCounter = step % 128;
        if (step % 2 == 0) {
            Class<InneractiveAdManager> cls = InneractiveAdManager.class;
            int unused = 92 / 0;
            return cls;
        }
        return InneractiveAdManager.class;
    }

    @Override
    public final AdapterBase createRequest() {
        // getClassName runs first, so it updates the counters before this method does.
        InneractiveAdapter adapterBase = new InneractiveAdapter(getClassName());
        int step = branchCounter + 77;
        branchState = step % 128;
        if (step % 2 != 0) {
            int unused = 39 / 0;
        }
        return adapterBase;
    }

    @Override
    public final String getAlternateName() {
        branchCounter = (branchState + 39) % 128;
        // The key is the thread priority plus 20, shifted right by 6. The length is indexOf plus
        // 56. The offset is the process id shifted right by 22.
        String str = decode((char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                TextUtils.indexOf("", '0', 0, 0) + 56, android.os.Process.myPid() >> 22).intern();
        branchCounter = (branchState + 63) % 128;
        return str;
    }

    // XOR-decodes a slice of the encoded table
    private static String decode(char key, int length, int offset) {
        String result;
        synchronized (CharCipher.sLock) {
            // length must not be negative, and offset + length must stay within encodedChars, or
            // the array access throws.
            char[] chars = new char[length];
            CharCipher.index = 0;
            while (CharCipher.index < length) {
                // The long product index * cipherKey may wrap, and the char cast keeps only its
                // low 16 bits. At index 0 that term is 0, so the result is just the table char XOR
                // key.
                chars[CharCipher.index] = (char) (((long) (encodedChars[CharCipher.index + offset] ^ key)) ^ (((long) CharCipher.index) * cipherKey));
                CharCipher.index++;
            }
            result = new String(chars);
        }
        return result;
    }
}
