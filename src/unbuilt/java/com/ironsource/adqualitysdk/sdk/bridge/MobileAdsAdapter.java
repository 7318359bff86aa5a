/*
 * A BaseAdapter for the MobileAds class: it reports decoded adapter and package names and returns
 * MobileAds as its target. createLoader builds a ViewLoader.Fallback when isMobileAdsPresent() is
 * true and a plain ViewLoader otherwise; both are keyed by the adapter name. isMobileAdsPresent
 * checks Prode.isAvailable() first and otherwise tries to load a class by a decoded name. The
 * names come from a pairwise substitution over the static scramble table, run under the
 * CipherState2 lock because the pair positions live in that shared state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.android.gms.ads.MobileAds;
import com.ironsource.CharMath;

public final class MobileAdsAdapter extends BaseAdapter {
    private static int scrambleState;
    private static int scrambleIndex = 1;
    private static char scrambleChar = 0x5;
    private static char[] scrambleTable = new char[] {};

    private static boolean isMobileAdsPresent() {
        scrambleState = (scrambleIndex + 89) % 128;
        int parity = (scrambleIndex + 89) % 2;
        try {
            if (parity != 0) {
                Prode.isAvailable();
                throw null;
            }
            // If Prode reports availability, the class lookup below is skipped.
            if (Prode.isAvailable()) {
                return true;
            }
            // Loading by name succeeds only when the class is on the classpath; a failed load
            // throws and is caught as false.
            Class.forName(decodeString(KeyEvent.normalizeMetaState(0) + 38, (byte)((ViewConfiguration.getScrollBarSize() >> 8) + 71), "").intern());
        } catch (Throwable e) {
            return false;
        }
        scrambleIndex = (scrambleState + 103) % 128;
        return true;
    }

    // Decodes an obfuscated string constant (digraph substitution over the scramble table).
    private static String decodeString(int size, byte shift, String s) {
        int index1;
        int index2;
        char[] key = s != null ? s.toCharArray() : null;
        synchronized(CipherState2.lock) {
            char[] cache = scrambleTable;
            char kChar = scrambleChar;
            int len = size;
            char[] tmp = new char[size];
            // An odd size decodes its last char alone by subtracting shift; for size 7, index 6 is
            // done here and indices 0 to 5 are done as pairs.
            if(len % 2 != 0) {
                --len;
                tmp[len] = (char)(key[len] - shift);
            }

            if(len > 1) {
                for(CipherState2.index = 0; CipherState2.index < len; CipherState2.index += 2) {
                    CipherState2.first = key[CipherState2.index];
                    CipherState2.second = key[CipherState2.index + 1];
                    // A pair of identical chars has no distinct grid positions, so each char is
                    // simply lowered by shift.
                    if(CipherState2.first == CipherState2.second) {
                        tmp[CipherState2.index] = (char)(CipherState2.first - shift);
                        tmp[CipherState2.index + 1] = (char)(CipherState2.second - shift);
                    } else {
                        // Each char is placed in a grid kChar wide: row = c / kChar, column = c %
                        // kChar.
                        CipherState2.row1 = CipherState2.first / kChar;
                        CipherState2.col1 = CipherState2.first % kChar;
                        CipherState2.row2 = CipherState2.second / kChar;
                        CipherState2.col2 = CipherState2.second % kChar;
                        // Chars in the same column get their rows moved through CharMath.clamp
                        // before the table lookup.
                        if(CipherState2.col1 == CipherState2.col2) {
                            CipherState2.row1 = CharMath.clamp(CipherState2.row1, kChar, 1, kChar);
                            CipherState2.row2 = CharMath.clamp(CipherState2.row2, kChar, 1, kChar);
                            index1 = CipherState2.row1 * kChar + CipherState2.col1;
                            index2 = CipherState2.row2 * kChar + CipherState2.col2;
                            tmp[CipherState2.index] = cache[index1];
                            tmp[CipherState2.index + 1] = cache[index2];
                        } else if(CipherState2.row1 == CipherState2.row2) {
                            CipherState2.col1 = CharMath.clamp(CipherState2.col1, kChar, 1, kChar);
                            CipherState2.col2 = CharMath.clamp(CipherState2.col2, kChar, 1, kChar);
                            index1 = CipherState2.row1 * kChar + CipherState2.col1;
                            index2 = CipherState2.row2 * kChar + CipherState2.col2;
                            tmp[CipherState2.index] = cache[index1];
                            tmp[CipherState2.index + 1] = cache[index2];
                        } else {
                            // Otherwise the two chars swap columns; with width 5, chars 7 and 13
                            // sit at (1,2) and (2,3), so they read table indices 1*5+3 = 8 and
                            // 2*5+2 = 12.
                            index1 = CipherState2.row1 * kChar + CipherState2.col2;
                            index2 = CipherState2.row2 * kChar + CipherState2.col1;
                            tmp[CipherState2.index] = cache[index1];
                            tmp[CipherState2.index + 1] = cache[index2];
                        }
                    }
                }
            }

            return new String(tmp);
        }
    }

    @Override
    public final String getAdapterName() {
        scrambleState = (scrambleIndex + 51) % 128;
        String name = ((scrambleIndex + 51) % 2 == 0 ? decodeString(KeyEvent.normalizeMetaState(0) + 5, (byte)(91 - View.MeasureSpec.makeMeasureSpec(0, 0)), "").intern() : decodeString(KeyEvent.normalizeMetaState(1) * 2, (byte)(View.MeasureSpec.makeMeasureSpec(1, 0) * 121), "").intern());
        scrambleState = (scrambleIndex + 37) % 128;
        return name;
    }

    @Override
    public final Class getTargetClass() {
        scrambleIndex = (scrambleState + 47) % 128;
        if((scrambleState + 47) % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }

        scrambleState = ((scrambleIndex + 95) * 1) % 128;
        if((scrambleIndex + 95) * 1 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }

        return MobileAds.class;
    }

    @Override
    public final AdapterBase createLoader() {
        scrambleState = (scrambleIndex + 53) % 128;
        if((scrambleIndex + 53) % 2 != 0) {
            isMobileAdsPresent();
            throw null;
        }

        // The same decoded adapter name keys both loader kinds; only the class presence check
        // chooses between them.
        if(isMobileAdsPresent()) {
            return new ViewLoader.Fallback(this.getAdapterName());
        }

        ViewLoader loader = new ViewLoader(this.getAdapterName());
        scrambleState = (scrambleIndex + 113) % 128;
        if((scrambleIndex + 113) % 2 != 0) {
            throw null;
        }

        return loader;
    }

    @Override
    public final String getPackageName() {
        scrambleIndex = (scrambleState + 95) % 128;
        // The package name is a decoded constant, interned so repeated calls share one String
        // instance.
        String name = ((scrambleState + 95) % 2 == 0 ? decodeString(75 / ExpandableListView.getPackedPositionChild(1L), (byte)(78 * TextUtils.getTrimmedLength("")), "").intern() : decodeString(37 + ExpandableListView.getPackedPositionChild(0L), (byte)(23 - TextUtils.getTrimmedLength("")), "").intern());
        scrambleState = (scrambleIndex + 49) % 128;
        return name;
    }
}
