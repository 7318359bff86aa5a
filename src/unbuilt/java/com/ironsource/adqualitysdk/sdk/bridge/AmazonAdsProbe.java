/*
 * Supplies DTBAdRequest as the probe class and builds an AmazonAdsProbeInfo from a name decoded
 * from character data, with an alias decoded the same way. The static counters seed and cursor are
 * advanced on every call, and their parity picks which key the decoder gets, so the results of
 * getName and getAlias can depend on call order. Decoding holds XorState2.lock because its key and
 * loop index live in that shared state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.MotionEvent;

import com.amazon.device.ads.DTBAdRequest;

//class for Amazon Ads SDK set up detection
public final class AmazonAdsProbe extends BaseAdapter {

    @Override
    public final String getName() {
        // With cursor still 0, cur is 123, so seed becomes 123 and the odd branch derives the key
        // from the process id shifted right by 22.
        int cur = cursor + 123;
        seed = cur % 128;
        String name = decode("", cur % 2 == 0 ? 9160 << android.os.Process.myPid() % 116 : (android.os.Process.myPid() >> 22) + 30911).intern();
        return name;
    }

    @Override
    public final Class getProbeClass() {
        int cur = seed + 31;
        int next = cur % 128;
        cursor = next;
        if (cur % 2 != 0) {
            throw null;
        }
        next += 81;
        seed = next % 128;
        if (next % 2 == 0) {
            int trap = 60 / 0;
        }
        return DTBAdRequest.class;
    }

    @Override
    public final AdapterBase createInfo() {
        AmazonAdsProbeInfo amazonAdsProbeInfo = new AmazonAdsProbeInfo(getName());
        cursor = (seed + 47) % 128;
        return amazonAdsProbeInfo;
    }

    @Override
    public final String getAlias() {
        int cur = seed + 57;
        cursor = cur % 128;
        String alias = (cur % 2 != 0 ? decode("", 48890 / MotionEvent.axisFromString(""))
                : decode("", 48890 + MotionEvent.axisFromString(""))).intern();
        return alias;
    }

    // XOR-decodes the characters with a key that depends on their position
    private static String decode(String chars, int key) {
        char[] c = chars != null ? chars.toCharArray() : null;
        synchronized (XorState2.lock) {
            XorState2.key = key;
            char[] c_ = new char[c.length];
            XorState2.index = 0;
            while (XorState2.index < c.length) {
                // The long xorKey is cut to its low 16 bits by the char cast, and character i also
                // takes key times i, so the first character sees only xorKey.
                c_[XorState2.index] = (char)(c[XorState2.index] ^ XorState2.key * XorState2.index ^ xorKey);
                XorState2.index++;
            }
            return new String(c_);
        }
    }
    private static int seed = 1;
    private static int cursor = 0;
    private static long xorKey = -4273012988108489111L;
}
