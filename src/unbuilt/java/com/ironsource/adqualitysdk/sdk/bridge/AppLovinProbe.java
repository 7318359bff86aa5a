/*
 * Supplies AppLovinSdk as the probe class and wraps a decoded name in an AppLovinProbeInfo. Name
 * and alias come from the same position-keyed XOR decoder as AmazonAdsProbe, which shares
 * XorState2.lock with it. Each call moves the static counters seed and cursor along by fixed steps
 * modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;

import com.applovin.sdk.AppLovinSdk;

//class for AppLovin SDK set up detection
public final class AppLovinProbe extends BaseAdapter {

    @Override
    public final String getName() {
        int cur = (seed + 107) % 128;
        cursor = cur;
        String name = decode("", TextUtils.indexOf("", '0') + 28650).intern();
        cursor = (seed + 83) % 128;
        return name;
    }

    @Override
    public final Class getProbeClass() {
        int cur = cursor + 33;
        seed = cur % 128;
        if (cur % 2 == 0) {
            throw null;
        }
        return AppLovinSdk.class;
    }

    @Override
    public final AdapterBase createInfo() {
        AppLovinProbeInfo appLovinProbeInfo = new AppLovinProbeInfo(getName());
        int cur = cursor + 37;
        seed = cur % 128;
        if (cur % 2 == 0) {
            int trap = 55 / 0;
        }
        return appLovinProbeInfo;
    }

    @Override
    public final String getAlias() {
        seed = (cursor + 91) % 128;
        // MeasureSpec.getMode(0) reads the mode bits of 0, which are 0, so the key is 7817.
        String alias = decode("", 7817 - View.MeasureSpec.getMode(0)).intern();
        int cur = seed + 13;
        cursor = cur % 128;
        if (cur % 2 != 0) {
            int trap = 91 / 0;
        }
        return alias;
    }

    // XOR-decodes the characters with a key that depends on their position
    private static String decode(String chars, int key) {
        // A null input leaves c null, so c.length throws before any decoding starts.
        char[] c = chars != null ? chars.toCharArray() : null;
        synchronized (XorState2.lock) {
            XorState2.key = key;
            char[] c_ = new char[c.length];
            XorState2.index = 0;
            while (XorState2.index < c.length) {
                // Character i is XORed with key times i and with xorKey, so the first character
                // sees only xorKey.
                c_[XorState2.index] = (char)(c[XorState2.index] ^ XorState2.key * XorState2.index ^ xorKey);
                XorState2.index++;
            }
            return new String(c_);
        }
    }
    private static int seed = 1;
    private static int cursor = 0;
    /**
     * Only its low 16 bits matter once each result is cast to char.
     */
    private static long xorKey = 7100695240874375538L;
}
