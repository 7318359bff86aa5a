/*
 * For-style loop node: execution evaluates init once, then repeats the condition check, the body
 * and the increment until the condition turns false. A body result flagged enabled breaks out, and
 * the loop then yields an empty Result. A body result flagged negated is returned unchanged at
 * once, and the increment is skipped. init and increment are optional and go through a
 * null-tolerant helper, while condition and body are used directly. equals and hashCode cover all
 * four parts null-safely, and toString lays them out between decoded separators.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class LoopNode extends Handler2 {
    /**
     * Optional; null means there is no setup step.
     */
    private Expression init;
    /**
     * Required: execute resolves it on every pass without a null check.
     */
    private Expression condition;
    /**
     * Optional; null means nothing runs between passes.
     */
    private Expression increment;
    /**
     * Required: execute runs it on every pass where the condition holds.
     */
    private Handler2 body;

    public LoopNode( Expression init, Expression condition, Expression increment, Handler2 body ) {
        this.init = init;
        this.condition = condition;
        this.increment = increment;
        this.body = body;
    }

    // Resolves an optional loop expression; a missing one yields an empty result.
    private static Result evaluateOrEmpty( Expression expression, Environment2 env, Context2 ctx ) {
        int i = stateSeed + 97;
        stateCounter = i % 128;
        if( i % 2 != 0 ) {
            int trap = 47 / 0;
        }
        // A null expression is not an error here; it yields Result(null), which is how a missing
        // init or increment is tolerated.
        if( expression != null ) {
            Result result = expression.resolve( env, ctx );
            stateCounter = (stateSeed + 43) % 128;
            return result;
        }
        return new Result( null );
    }

    @Override
    public final boolean equals(Object o) {
        int i = (stateCounter + 21) % 128;
        stateSeed = i;
        if( this == o ) {
            i += 15;
            stateCounter = i % 128;
            return i % 2 == 0;
        }
        if( o != null && LoopNode.class == o.getClass() ) {
            LoopNode forNode = ( LoopNode )o;
            if(init != null ? !init.equals( forNode.init ) : forNode.init != null) {
                return false;
            }
            if(condition != null) {
                int i2 = stateSeed + 23;
                stateCounter = i2 % 128;
                if(i2 % 2 != 0) {
                    condition.equals(forNode.condition);
                    throw null;
                }
                if(!condition.equals(forNode.condition)) {
                    return false;
                }
            }
            else if(forNode.condition != null) {
                return false;
            }
            if(increment != null) {
                stateSeed = (stateCounter + 107) % 128;
                if(!increment.equals(forNode.increment)) {
                    return false;
                }
            }
            else if(forNode.increment != null) {
                return false;
            }
            if(body != null) {
                stateSeed = (stateCounter + 65) % 128;
                return body.equals(forNode.body);
            }
            if(forNode.body == null) {
                return true;
            }
        }
        return false;
    }
    private static int stateSeed = 1;

    @Override
    public final int hashCode() {
        stateCounter = (stateSeed + 107) % 128;
        int hash2 = 0;
        // The hash is ((h(init) * 31 + h(condition)) * 31 + h(increment)) * 31 + h(body), with
        // nulls as 0; part hashes 1, 2, 3 and 4 give 31810.
        int runtTimeHash = (init != null ? init.hashCode() : 0) * 31;
        int hash3 = (runtTimeHash + (condition != null ? condition.hashCode() : 0)) * 31;
        int hash5 = (hash3 + (increment != null ? increment.hashCode() : 0)) * 31;
        if(body != null) {
            hash2 = body.hashCode();
        }
        else {
            stateSeed = (stateCounter + 85) % 128;
        }
        return hash5 + hash2;
    }
    private static char[] encodedChars = {  };
    private static int stateCounter;

    // Decodes an obfuscated string literal from encodedChars.
    private static String decodeString(String cipherText, boolean alt, int[] params) {

        try {
            // The optional cipherText supplies one flag byte per output char; ISO-8859-1 yields
            // one byte per char, and the text must be at least length chars long.
            byte[] isAltArray = cipherText != null ? cipherText.getBytes("ISO-8859-1") : null;
            String merged;
            // DecodeState.index is shared static state, so all decode steps run under its lock.
            synchronized (DecodeState.lock) {
                // params holds start, length, shift and rotation in that order.
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] chunk = new char[length];
                System.arraycopy(encodedChars, start, chunk, 0, length);
                int decodedLength = length;
                if (isAltArray != null) {
                    char[] decoded = new char[length];
                    char prev = 0;
                    // Each char is doubled, raised by one when its flag byte is 1, and then
                    // reduced by the previously decoded char, so every output char depends on the
                    // one before it.
                    for (DecodeState.index = 0; DecodeState.index < decodedLength; DecodeState.index++) {
                        byte flag = isAltArray[DecodeState.index];
                        if (flag == 1) {
                            decoded[DecodeState.index] = (char) (((chunk[DecodeState.index] << 1) + 1) - prev);
                        } else {
                            decoded[DecodeState.index] = (char) ((chunk[DecodeState.index] << 1) - prev);
                        }
                        prev = decoded[DecodeState.index];
                    }
                    chunk = decoded;
                }
                // Rotates left by rotation places; with length 5 and rotation 2, "abcde" becomes
                // "cdeab".
                if (rotation > 0) {
                    char[] rotated = new char[decodedLength];
                    System.arraycopy(chunk, 0, rotated, 0, decodedLength);
                    System.arraycopy(rotated, 0, chunk, decodedLength - rotation, rotation);
                    System.arraycopy(rotated, rotation, chunk, 0, decodedLength - rotation);
                }
                // Reversal runs after rotation, so swapping these steps would change the output.
                if (alt) {
                    char[] reversed = new char[decodedLength];
                    for (DecodeState.index = 0; DecodeState.index < decodedLength; DecodeState.index++) {
                        reversed[DecodeState.index] = chunk[decodedLength - DecodeState.index - 1];
                    }
                    chunk = reversed;
                }
                // The shift step runs last and lowers every char by the shift value.
                if (shift > 0) {
                    for (DecodeState.index = 0; DecodeState.index < decodedLength; DecodeState.index++) {
                        chunk[DecodeState.index] = (char) (chunk[DecodeState.index] - params[2]);
                    }
                }
                merged = new String(chunk);
            }

            return merged;
        }
        catch(Throwable e) { throw sneakyThrow(e); }

    }

    @Override
    public final String toString() {
        java.lang.StringBuilder builder = new java.lang.StringBuilder();
        builder.append(decodeString( "", true, new int[]{} ).intern());
        if ( init != null ) {
            stateSeed = (stateCounter + 19) % 128;
            builder.append( init );
        }
        builder.append(decodeString( (String) null, true, new int[]{} ).intern());
        builder.append( condition );
        builder.append(decodeString( (String) null, true, new int[]{} ).intern());
        if( increment != null ) {
            int i2 = stateSeed + 31;
            stateCounter = i2 % 128;
            if( !( i2 %2 == 0 ) ) {
                builder.append( increment );
                throw null;
            }
            builder.append( increment );
        }
        return builder.append(decodeString( "", false, new int[]{} ).intern()).append( body ).toString();
    }

    /**
     * The generic cast is erased, so the original Throwable, including the checked
     * UnsupportedEncodingException from getBytes, is rethrown without a throws clause; the
     * RuntimeException return type lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable t ) throws T { throw (T)t; }

    @Override
    public final Result execute(Environment2 environment, Context2 context) {
        stateSeed = (stateCounter + 47) % 128;
        // The init result is discarded, so init matters only for what resolving it does to the
        // environment or context.
        evaluateOrEmpty( init, environment, context );
        while( condition.resolve( environment, context ).asBoolean() ) {
            Result bodyResult = body.execute( environment, context );
            // An enabled result stops the loop, but the loop still ends with an empty Result
            // rather than the body's result.
            if( bodyResult.isEnabled() ) {
                break;
            }
            // A negated result, such as one produced by FlaggedNode, goes straight back to the
            // caller without running the increment.
            if( bodyResult.isNegated() ) {
                int i = stateSeed + 23;
                stateCounter = i % 128;
                if ((i % 2 != 0)) {
                    throw null;
                }
                return bodyResult;
            }
            // The increment runs only after a body that set neither flag, and its result is also
            // discarded.
            evaluateOrEmpty( increment, environment, context );
            stateSeed = (stateCounter + 73) % 128;
        }
        // This is reached when the condition turns false or after a break, and both cases give the
        // same empty Result.
        return new Result( null );
    }

}
