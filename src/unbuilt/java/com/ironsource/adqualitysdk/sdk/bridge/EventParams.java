package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.CharMath;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventParams {

    public static JSONObject buildParams(String reason, AdInfo2 adInfo, boolean isInitialCall, DeviceInfo deviceInfo) {
        JSONObject event = new JSONObject();
        try {
            if (isInitialCall) {
                event.put(decode(3+ android.os.Process.getGidForName("") ,(byte)(103- TextUtils.lastIndexOf("",'0',0,0)),"").intern(), true);
            }
            if (deviceInfo.isDone()) {
                event.put(decode(5+ (ViewConfiguration.getDoubleTapTimeout()>>16) ,(byte)(108+ KeyEvent.keyCodeFromString("")),"").intern(), true);
            }

            event.put(decode(4- View.MeasureSpec.getMode(0) ,(byte)(114+ (ViewConfiguration.getScrollDefaultDelay()>>16)),"").intern(), reason);
        } catch (JSONException e) {
            Logger2.logException(decode(26+ ExpandableListView.getPackedPositionType(0L) ,(byte)(3- ExpandableListView.getPackedPositionGroup(0L)),"").intern(), decode(99- AndroidCharacter.getMirror('0') ,(byte)(22-(ViewConfiguration.getScrollBarSize()>>8)),"").intern(), e);
        }

        JsonUtils.merge(event, adInfo.getAdParams());
        JsonUtils.merge(event, adInfo.getExtraParams());
        return event;
    }

    private static char[] table = {};
    private static char tableWidth = '\u0006';

    // Decodes the string pair by pair against a square lookup table.
    private static String decode(int count, byte defaultChar, String enc)  {
        char[] encoded = enc != null ? enc.toCharArray() : null;
        String result;
        synchronized (CipherState2.lock) {
            char[] ibuf1 = table;
            char width = tableWidth;
            char[] ibuf2 = new char[count];
            if (count % 2 != 0) {
                count--;
                ibuf2[count] = (char) (encoded[count] - defaultChar);
            }
            if (count > 1) {
                for (CipherState2.index = 0; CipherState2.index < count; CipherState2.index += 2) {
                    CipherState2.first = encoded[CipherState2.index];
                    CipherState2.second = encoded[CipherState2.index + 1];
                    if (CipherState2.first == CipherState2.second) {
                        ibuf2[CipherState2.index] = (char) (CipherState2.first - defaultChar);
                        ibuf2[CipherState2.index + 1] = (char) (CipherState2.second - defaultChar);
                    } else {
                        CipherState2.row1 = CipherState2.first / width;
                        CipherState2.col1 = CipherState2.first % width;
                        CipherState2.row2 = CipherState2.second / width;
                        CipherState2.col2 = CipherState2.second % width;
                        if (CipherState2.col1 == CipherState2.col2) {
                            CipherState2.row1 = CharMath.shift(CipherState2.row1, width, 1, width);
                            CipherState2.row2 = CharMath.shift(CipherState2.row2, width, 1, width);
                            ibuf2[CipherState2.index] = ibuf1[CipherState2.row1 * width + CipherState2.col1];
                            ibuf2[CipherState2.index + 1] = ibuf1[CipherState2.row2 * width + CipherState2.col2];
                        } else if (CipherState2.row1 == CipherState2.row2) {
                            CipherState2.col1 = CharMath.shift(CipherState2.col1, width, 1, width);
                            CipherState2.col2 = CharMath.shift(CipherState2.col2, width, 1, width);
                            ibuf2[CipherState2.index] = ibuf1[CipherState2.row1 * width + CipherState2.col1];
                            ibuf2[CipherState2.index + 1] = ibuf1[CipherState2.row2 * width + CipherState2.col2];
                        } else {
                            ibuf2[CipherState2.index] = ibuf1[CipherState2.row1 * width + CipherState2.col2];
                            ibuf2[CipherState2.index + 1] = ibuf1[CipherState2.row2 * width + CipherState2.col1];
                        }
                    }
                }
            }
            result = new String(ibuf2);
        }
        return result;
    }
}
