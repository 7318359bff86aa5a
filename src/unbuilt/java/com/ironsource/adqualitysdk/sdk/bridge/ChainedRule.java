/*
 * A Handler2 pairing a condition Expression with a second Handler2 that runs while the condition
 * holds. execute resolves the condition and, if it is true, runs the second handler; a result with
 * isEnabled() false and isNegated() false sends control back to resolve the condition again. The
 * loop ends with the second handler's result when that result is disabled and negated. It ends
 * with an empty ResultValue when the condition is false or the result is enabled. equals and
 * hashCode compare both parts by value, with nulls allowed, and toString shows both parts between
 * decoded constants. The decoder shares the DecodeState3 index, so it runs under that lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;

public final class ChainedRule extends Handler2 {
    private static char keyC = 34244;
    private static int indexState = 1;
    private static char keyB = 9945;
    private static int hashState;
    private static char keyD = 33914;
    private static char keyA = 57596;
    private Expression first;
    private Handler2 second;

    public ChainedRule(Expression first, Handler2 second) {
        this.first = first;
        this.second = second;
    }

    // Decodes an obfuscated string constant, two chars per 16-round block.
    private static String decodeString(String encoded, int length) {
        // The decoder reads chars in pairs, so the encoded text must have an even length; the
        // result is cut to the requested length.
        char[] source = (char[])(encoded != null ? encoded.toCharArray() : encoded);
        synchronized (DecodeState3.lock) {
            char[] decoded = new char[source.length];
            DecodeState3.index = 0;
            char[] block = new char[2];
            while (DecodeState3.index < source.length) {
                block[0] = source[DecodeState3.index];
                block[1] = source[DecodeState3.index + 1];
                int sum = 58224;
                // Sixteen rounds per two-char block, each undoing one mixing step with the four
                // static key chars; sum starts at 58224 and drops by 40503 per round, so the
                // rounds run in a fixed order.
                for (int round = 0; round < 16; round++) {
                    char high = block[1];
                    char low = block[0];
                    char updated = (char) (high - (low + sum ^ (low << 4) + keyB ^ (low >>> 5) + keyA));
                    block[1] = updated;
                    int mixed = updated + sum ^ (updated << 4) + keyC;
                    block[0] = (char) (low - ((updated >>> 5) + keyD ^ mixed));
                    sum -= 40503;
                }

                int position = DecodeState3.index;
                decoded[position] = block[0];
                decoded[position + 1] = block[1];
                DecodeState3.index = position + 2;
            }

            return new String(decoded, 0, length);
        }
    }

    @Override
    public final boolean equals(Object other) {
        hashState = (indexState + 11) % 128;
        if(this == other) {
            hashState = (indexState + 49) % 128;
            return true;
        } else {
            if(other != null) {
                hashState = (indexState + 103) % 128;
                if(ChainedRule.class == other.getClass()) {
                    ChainedRule rule = (ChainedRule)other;
                    // Two nulls match; a null on one side only makes the rules unequal.
                    if(this.first != null?!this.first.equals(rule.first):rule.first != null) {
                        return false;
                    }

                    // With both first parts equal, the result is the equality of the second parts,
                    // or true when both second parts are null.
                    if(this.second != null) {
                        hashState = (indexState + 29) % 128;
                        if((indexState + 29) % 2 != 0) {
                            Object absent = null;
                            this.second.equals(rule.second);
                            absent.hashCode();
                        } else {
                            return this.second.equals(rule.second);
                        }
                    } else if(rule.second == null) {
                        return true;
                    }
                }
            }

            // Reached for null, for another class, or when this.second is null but the other
            // rule's is not.
            return false;
        }
    }

    @Override
    public final int hashCode() {
        indexState = (hashState + 33) % 128;
        if((hashState + 33) % 2 == 0) {
            Object absent = null;
            absent.hashCode();
        }

        // A null part counts as hash 0, matching equals, which treats two nulls as equal.
        int firstHash;
        if(this.first != null) {
            hashState = (indexState + 117) % 128;
            if((indexState + 117) % 2 != 0) {
                this.first.hashCode();
                Object absent = null;
                absent.hashCode();
            }
            firstHash = this.first.hashCode();
        } else {
            firstHash = 0;
        }

        int secondHash = 0;
        if(this.second != null) {
            hashState = (indexState + 109) % 128;
            if((indexState + 109) % 2 != 0) {
                secondHash = this.second.hashCode();
                int crash = 70 / 0;
            } else {
                secondHash = this.second.hashCode();
            }
        }

        // Combines as 31 * firstHash + secondHash; for hashes 2 and 5 this gives 67.
        int result = firstHash * 31 + secondHash;
        indexState = (hashState + 47) % 128;
        return result;
    }

    @Override
    public final String toString() {
        // The text is a decoded prefix, the condition, a decoded separator, then the second
        // handler, each part appended through its own toString.
        String text = new StringBuilder()
                .append(decodeString("", TextUtils.indexOf("", '0', 0, 0) + 8).intern())
                .append(this.first)
                .append(decodeString("", (ViewConfiguration.getDoubleTapTimeout() >> 16) + 2).intern())
                .append(this.second)
                .toString();
        indexState = (hashState + 97) % 128;
        if((hashState + 97) % 2 == 0) {
            Object absent = null;
            absent.hashCode();
        }

        return text;
    }

    @Override
    public final ResultValue execute(Context2 context, RequestContext requestContext) {
        while(true) {
            // The condition is resolved again on each pass, so anything the second handler changes
            // in the context can end the loop.
            if(this.first.resolve(context, requestContext).asBoolean()) {
                ResultValue result = this.second.execute(context, requestContext);
                // An enabled result stops the loop without being returned, so the caller gets the
                // empty ResultValue below.
                if(!result.isEnabled()) {
                    indexState = (hashState + 71) % 128;
                    if((hashState + 71) % 2 == 0) {
                        boolean negated = result.isNegated();
                        int crash = 5 / 0;
                        if(!negated) {
                            continue;
                        }
                    } else if(!result.isNegated()) {
                        continue;
                    }

                    indexState = (hashState + 73) % 128;
                    if((hashState + 73) % 2 == 0) {
                        Object absent = null;
                        absent.hashCode();
                    }

                    return result;
                }
            }

            // Reached when the condition is false or the second handler's result is enabled; no
            // result from the second handler is passed on.
            ResultValue empty = new ResultValue(null);
            hashState = (indexState + 51) % 128;
            if((indexState + 51) % 2 != 0) {
                Object absent = null;
                absent.hashCode();
            }

            return empty;
        }
    }
}
