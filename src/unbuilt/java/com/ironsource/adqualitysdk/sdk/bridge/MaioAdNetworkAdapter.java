/*
 * Connects to the Maio SDK. getVersion returns MaioAds.getSdkVersion(), and findClass maps
 * requested names to Maio classes. getHandlers registers an Invoker that passes a listener through
 * setMaioListener and applyMaioListener to MaioAds.setMaioAdsListener. Every name that is compared
 * or used as a key is produced at call time by decode from charTable and k, under
 * DecodeBuffer.lock. The methods advance the static counters tick and setMax modulo 128, and the
 * parity of a step picks branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.maio.sdk.android.AdFullscreenActivity;
import jp.maio.sdk.android.HtmlBasedAdActivity;
import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsInstance;
import jp.maio.sdk.android.MaioAdsListener;
import jp.maio.sdk.android.MaioAdsListenerInterface;

public final class MaioAdNetworkAdapter extends AdapterBase
{
    private static char[] charTable = {};
    private static int tick;
    /**
     * decode subtracts k from every char it looks up in charTable.
     */
    private static int k = 282;
    private static int setMax = 1;
    /**
     * No shown code changes these flags. Because setMaxParse stays true, decode takes its byte
     * path.
     */
    private static boolean setMaxParse = true;
    private static boolean decodeFromChars = true;

    public MaioAdNetworkAdapter(String str)
    {
        super(str);
    }

    public static void setMaioListener(MaioAdsListenerInterface listener)
    {
        int step = setMax + 111;
        tick = step % 128;
        int parity = step % 2;
        // The listener reaches MaioAds before the parity of step is tested.
        applyMaioListener(listener);
        if (parity != 0) {
            throw null;
        }
        int nextStep = setMax + 65;
        tick = nextStep % 128;
        if (nextStep % 2 != 0) {
            int fault = 74 / 0;
        }
    }

    @Override
    public final String getVersion()
    {
        setMax = (tick + 7) % 128;
        // The version is taken straight from MaioAds, with no decoding.
        String sdkVersion = MaioAds.getSdkVersion();
        int step = tick + 65;
        setMax = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return sdkVersion;
    }

    @Override
    public final Class findClass(String str)
    {
        // The hash code narrows the match, and equals against the decoded name confirms it, since
        // different strings can share a hash. A matching hash with different text returns null.
        switch (str.hashCode()) {
            case -1799290762:
                if (str.equals(decode(null, 127 - (ViewConfiguration.getDoubleTapTimeout() >> 16), null, "").intern())) {
                    return MaioAds.class;
                }
                return null;
            case -1455130644:
                if (str.equals(decode(null, ExpandableListView.getPackedPositionType(0L) + 127, null, "").intern())) {
                    return AdFullscreenActivity.class;
                }
                return null;
            case -1303622385:
                if (str.equals(decode(null, Color.rgb(0, 0, 0) + 16777343, null, "").intern())) {
                    return MaioAdsListenerInterface.class;
                }
                return null;
            case -1069735125:
                if (str.equals(decode(null, 126 - android.os.Process.getGidForName(""), null, "").intern())) {
                    return MaioAdsInstance.class;
                }
                return null;
            case -278703286:
                if (str.equals(decode(null, 127 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), null, "").intern())) {
                    setMax = (tick + 65) % 128;
                    return MaioAdsListener.class;
                }
                return null;
            case 357386522:
                {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (str.equals(decode(null, 128 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), null, "").intern())) {
                        // When step is even, break leaves the switch and the method returns
                        // HtmlBasedAdActivity.class instead of AdFullscreenActivity.class.
                        int step = setMax + 103;
                        tick = step % 128;
                        if (step % 2 != 0) {
                            return AdFullscreenActivity.class;
                        }
                        break;
                    }
                    return null;
                }
            case 1819361677:
                if (str.equals(decode(null, TextUtils.getCapsMode("", 0, 0) + 127, null, "").intern())) {
                    tick = (setMax + 85) % 128;
                    return AdFullscreenActivity.class;
                }
                return null;
            case 1914325723:
                {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (str.equals(decode(null, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 126, null, "").intern())) {
                        // This follows the same pattern: an even step falls through to the
                        // HtmlBasedAdActivity.class return after the switch.
                        int step = setMax + 61;
                        tick = step % 128;
                        if (step % 2 != 0) {
                            return MaioAdsInstance.class;
                        }
                        break;
                    }
                    return null;
                }
            default:
                return null;
        }
        // This line is reached only through the break in the two cases whose step parity is
        // checked.
        return HtmlBasedAdActivity.class;
    }

    @Override
    public final Map<String, Invoker> getHandlers() {
        HashMap<String, Invoker> hashMap = new HashMap<>();

        // The key is decoded with the same arguments as the name matched for MaioAdsListener in
        // findClass. The handler name and that lookup therefore resolve to the same string.
        hashMap.put(decode(null, 127 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), null, "").intern(), new Invoker() {

            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                // The first argument must be a MaioAdsListenerInterface. An empty list or another
                // type throws, and the method returns null because setting a listener has no
                // result.
                MaioAdNetworkAdapter.setMaioListener((MaioAdsListenerInterface) args.get(0));
                return null;
            }
        });
        // When step is odd, the map holding the single handler is returned.
        int step = tick + 23;
        setMax = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return hashMap;
    }

    // Looks up each code, read back to front, in the char table; the source is the encoded bytes, the chars or the int codes.
    private static String decode(String source, int offset, int[] codes, String encoded) {
        try {
            // Any exception here, including checked ones from getBytes, is caught below and
            // rethrown unchanged.
            byte[] encodedBytes = encoded != null ? encoded.getBytes("") : null;
            char[] sourceChars = source == null ? null : source.toCharArray();
            String result;
            synchronized (DecodeBuffer.lock) {
                char[] table = charTable;
                int key = k;
                if (setMaxParse) {
                    DecodeBuffer.length = encodedBytes.length;
                    char[] fromBytes = new char[DecodeBuffer.length];
                    DecodeBuffer.index = 0;
                    while (DecodeBuffer.index < DecodeBuffer.length) {
                        // The input is read back to front, so the output comes out reversed. For
                        // example, with bytes {2, 5} and offset 1, the first char is table[6] - k
                        // and the second is table[3] - k.
                        fromBytes[DecodeBuffer.index] = (char) (table[encodedBytes[(DecodeBuffer.length - 1) - DecodeBuffer.index] + offset] - key);
                        DecodeBuffer.index++;
                    }
                    return new String(fromBytes);
                }
                if (decodeFromChars) {
                    DecodeBuffer.length = sourceChars.length;
                    char[] fromChars = new char[DecodeBuffer.length];
                    DecodeBuffer.index = 0;
                    while (DecodeBuffer.index < DecodeBuffer.length) {
                        // The char and int-code paths subtract offset from each code, while the
                        // byte path adds it.
                        fromChars[DecodeBuffer.index] = (char) (table[sourceChars[(DecodeBuffer.length - 1) - DecodeBuffer.index] - offset] - key);
                        DecodeBuffer.index++;
                    }
                    return new String(fromChars);
                }
                DecodeBuffer.length = codes.length;
                char[] fromCodes = new char[DecodeBuffer.length];
                DecodeBuffer.index = 0;
                while (DecodeBuffer.index < DecodeBuffer.length) {
                    fromCodes[DecodeBuffer.index] = (char) (table[codes[(DecodeBuffer.length - 1) - DecodeBuffer.index] - offset] - key);
                    DecodeBuffer.index++;
                }
                result = new String(fromCodes);
            }
            return result;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static void applyMaioListener(MaioAdsListenerInterface listener) {
        int step = tick + 125;
        setMax = step % 128;
        int parity = step % 2;
        // The listener is set before the parity of step is checked; afterwards setMax is
        // recomputed from tick.
        MaioAds.setMaioAdsListener(listener);
        if (parity == 0) {
            throw null;
        }
        setMax = (tick + 125) % 128;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The generic cast lets checked throwables pass without being declared. The
        // RuntimeException return type lets callers write "throw rethrow(th)", although the method
        // never returns normally.
        throw (T) th;
    }
}
