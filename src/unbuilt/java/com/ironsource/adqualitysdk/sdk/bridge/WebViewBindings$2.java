package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.view.ViewConfiguration;

import com.ironsource.CharMath;

import java.util.List;

final class WebViewBindings$2 implements android.view.View.OnLayoutChangeListener {

    private static int sequence = 1;

    private static int sequenceNext;

    private static char charKey = '\u0005';

    private static char[] charKeys = {};

    private WebViewBindings owner;
    private List args;
    private boolean flag;
    final ScriptFunction request;
    final ScriptEnvironment env;
    final ScriptContext context;

    public WebViewBindings$2(WebViewBindings owner, List args, boolean flag, ScriptFunction request, ScriptEnvironment env, ScriptContext context) {
        this.owner = owner;
        this.args = args;
        this.flag = flag;
        this.request = request;
        this.env = env;
        this.context = context;
    }

    // Pair-wise table decoder over charKeys, a grid with charKey columns.
    private static String decodeChars(int length, byte xorKey, String data) {
        char[] target = data != null ? data.toCharArray() : null;
        String decoded;
        synchronized (CipherState2.lock) {
            char[] table = charKeys;
            char size = charKey;
            char[] result = new char[length];
            if (length % 2 != 0) {
                length--;
                result[length] = (char) (target[length] - xorKey);
            }
            if (length > 1) {
                CipherState2.index = 0;
                while (CipherState2.index < length) {
                    CipherState2.first = target[CipherState2.index];
                    CipherState2.second = target[CipherState2.index + 1];
                    if (CipherState2.first == CipherState2.second) {
                        result[CipherState2.index] = (char) (CipherState2.first - xorKey);
                        result[CipherState2.index + 1] = (char) (CipherState2.second - xorKey);
                    } else {
                        CipherState2.qa = CipherState2.first / size;
                        CipherState2.ra = CipherState2.first % size;
                        CipherState2.qb = CipherState2.second / size;
                        CipherState2.rb = CipherState2.second % size;
                        if (CipherState2.ra == CipherState2.rb) {
                            CipherState2.qa = CharMath.wrap(CipherState2.qa, size, 1, size);
                            CipherState2.qb = CharMath.wrap(CipherState2.qb, size, 1, size);
                            int i = CipherState2.qa * size + CipherState2.ra;
                            int o = CipherState2.qb * size + CipherState2.rb;
                            int position = CipherState2.index;
                            result[position] = table[i];
                            result[position + 1] = table[o];
                        } else if (CipherState2.qa == CipherState2.qb) {
                            CipherState2.ra = CharMath.wrap(CipherState2.ra, size, 1, size);
                            CipherState2.rb = CharMath.wrap(CipherState2.rb, size, 1, size);
                            int i = CipherState2.qa * size + CipherState2.ra;
                            int o = CipherState2.qb * size + CipherState2.rb;
                            int position = CipherState2.index;
                            result[position] = table[i];
                            result[position + 1] = table[o];
                        } else {
                            int i = CipherState2.qa * size + CipherState2.rb;
                            int o = CipherState2.qb * size + CipherState2.ra;
                            int position = CipherState2.index;
                            result[position] = table[i];
                            result[position + 1] = table[o];
                        }
                    }
                    CipherState2.index += 2;
                }
            }
            decoded = new String(result);
        }
        return decoded;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Throwable throwable;
        failed: {
            List aux;
            try {
                aux = WebViewBindings.appendArgs(args, new Object[]{this, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom});
                if (!flag) {
                    TaskExecutor.execute(new WebViewBindings$2$2(this, aux));
                    return;
                }
            } catch (Throwable e) {
                throwable = e;
                break failed;
            }
            sequenceNext = (sequence + 27) % 128;
            try {
                request.execute(env, context, aux);
            } catch (Throwable e) {
                throwable = e;
                break failed;
            }
            int next = sequence + 13;
            sequenceNext = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(decodeChars(39 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                (byte) (6 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                "").intern());
        sb.append(request.getName());
        SdkLogger.logError(context.getTag(), sb.toString(), throwable);
    }
}
