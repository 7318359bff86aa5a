/*
 * Conditional node: execution resolves the condition once and runs at most one branch. When the
 * condition is false and there is no else branch, it yields a result holding false. equals and
 * hashCode compare and mix the same three fields null-safely, so equal nodes hash alike. toString
 * builds the text from the condition and branches between decoded separator pieces, choosing the
 * pieces by whether each branch is a ValueNode. Static counters are stepped modulo 128 and only
 * steer branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class IfNode extends Handler2 {
    /**
     * Must be non-null by the time execute runs, since execute resolves it without a check.
     */
    private Expression condition;
    private Handler2 ifTrue;
    /**
     * Optional else branch; when it is null, a false condition yields Result(Boolean.FALSE).
     */
    private Handler2 ifFalse;

    public IfNode(Expression condition, Handler2 ifTrue, Handler2 ifFalse ) {
        this.condition = condition;
        this.ifTrue = ifTrue;
        this.ifFalse = ifFalse;
    }

    @Override
    public final boolean equals(Object o) {
        if( this == o ) {
            return true;
        }
        if( o != null ) {
            stateCounter = (stateSeed + 115) % 128;
            // Requires an exact class match, so an object of any other Handler2 type is never
            // equal.
            if (IfNode.class == o.getClass()) {
                IfNode ifNode = (IfNode) o;
                // Each field is compared null-safely: two nulls match, but a single null does not.
                if (condition != null ? !condition.equals(ifNode.condition) : ifNode.condition != null) {
                    return false;
                }
                if (ifTrue != null ? !ifTrue.equals(ifNode.ifTrue) : ifNode.ifTrue != null) {
                    return false;
                }
                Handler2 otherFalse = ifNode.ifFalse;
                // When this node has an else branch, that branch's equals decides the outcome
                // directly.
                if (ifFalse != null) {
                    return ifFalse.equals(otherFalse);
                }
                if (otherFalse == null) {
                    return true;
                }
                stateSeed = (stateCounter + 103) % 128;
            }
        }
        return false;
    }
    /**
     * Static, so these counters are shared across all IfNode instances and threads.
     */
    private static int stateSeed = 1;
    private static int stateCounter;

    @Override
    public final int hashCode() {
        int result3 = 0;
        // The hash is 31 * (31 * h(condition) + h(ifTrue)) + h(ifFalse), with nulls counting 0;
        // part hashes 1, 2 and 3 give 31 * 33 + 3 = 1026.
        int i = 31 * (condition != null ? condition.hashCode() : 0);
        int i3 = 31 * ( i + (ifTrue != null ? ifTrue.hashCode() : 0) );
        if (ifFalse != null) {
            int i4 = stateSeed + 51;
            stateCounter = i4 % 128;
            if ((i4 % 2 != 0)) {
                ifFalse.hashCode();
                throw null;
            }
            result3 = ifFalse.hashCode();
        } else {
            stateSeed = (stateCounter + 95) % 128;
        }
        return i3 + result3;
    }
    private static char[] encodedChars = {  };

    // Decodes an obfuscated string literal from encodedChars.
    private static String decodeString(char key, int length, int start) {
        // The loop index is a static field of EncodeState, so decoding holds its lock to keep
        // parallel callers from sharing positions.
        synchronized (EncodeState.lock) {
            char[] decoded = new char[length];
            for (EncodeState.index = 0; EncodeState.index < length; EncodeState.index++) {
                int index = EncodeState.index;
                // Each output char is the stored char at start + index, XORed with index *
                // decodeKey and with key, then cut to 16 bits; at index 0 only the key XOR
                // remains.
                decoded[index] = (char) (int) (encodedChars[start + index] ^ index * decodeKey ^ key);
            }
            return new String(decoded);
        }
    }
    /**
     * Multiplied by the position index in decodeString, so each position gets a different mask.
     */
    private static long decodeKey = -7608861706043510772L;

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append( decodeString( (char) ( TextUtils.getOffsetAfter( "", 0 ) + 47581 ), 52 - AndroidCharacter.getMirror( '0' ), View.MeasureSpec.getMode( 0 ) ).intern() );
        builder.append( condition );
        builder.append( decodeString( (char) TextUtils.getCapsMode( "", 0, 0 ), 1 - View.resolveSizeAndState( 0, 0, 0 ), Color.rgb( 0, 0, 0 ) + 16777220 ).intern() );
        // The separator placed before the true branch depends on whether that branch is a
        // ValueNode.
        if( ifTrue instanceof ValueNode ) {
            int i = stateCounter + 83;
            stateSeed = i % 128;
            String decoded;
            if( i % 2 == 0 ) {
                char c = (char) ( TextUtils.lastIndexOf( "", 'R', 1 ) + 1 );
                KeyEvent.getMaxKeyCode();
                decoded = decodeString( c, 0, (byte) KeyEvent.getModifierMetaStateMask() * 4 );
            } else {
                decoded = decodeString( (char) ( TextUtils.lastIndexOf( "", '0', 0 ) + 1 ), 1 - ( KeyEvent.getMaxKeyCode() >> 16 ), 4 - (byte) KeyEvent.getModifierMetaStateMask() );
            }
            builder.append( decoded.intern() );
        } else {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            builder.append( decodeString( (char) ( 1 - ( elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1 ) ), -TextUtils.lastIndexOf( "", '0', 0 ), ImageFormat.getBitsPerPixel( 0 ) + 7 ).intern() );
            stateSeed = (stateCounter + 9) % 128;
        }
        builder.append( ifTrue );
        // The else part and its separators are written only when an else branch exists; otherwise
        // the text ends after the true branch.
        if( ifFalse != null ) {
            if( ifFalse instanceof ValueNode) {
                int i2 = stateSeed + 93;
                stateCounter = i2 % 128;
                char c;
                int length;
                int start;
                if ((i2 % 2 != 0)) {
                    c = (char) ( AndroidCharacter.getMirror( '\u001C' ) + 64 );
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    length = zoomControlsTimeout < 1L ? -1 : zoomControlsTimeout == 1L ? 0 : 1;
                    start = 4 - ViewConfiguration.getMinimumFlingVelocity() % 19;
                } else {
                    c = (char) ( 48 - AndroidCharacter.getMirror( '0' ) );
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    length = zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1;
                    start = ( ViewConfiguration.getMinimumFlingVelocity() >> 16 ) + 5;
                }
                builder.append( decodeString( c, length, start ).intern() );
            } else {
                builder.append( decodeString( (char) TextUtils.getCapsMode( "", 0, 0 ), 1 - KeyEvent.normalizeMetaState( 0 ), View.MeasureSpec.getSize( 0 ) + 6 ).intern() );
            }
            builder.append( decodeString( (char) TextUtils.getTrimmedLength( "" ), 4 + ( ViewConfiguration.getLongPressTimeout() >> 16 ), 7 - ( ViewConfiguration.getFadingEdgeLength() >> 16 ) ).intern() );
            if( ifFalse instanceof ValueNode) {
                builder.append( decodeString( (char) ( ViewConfiguration.getMaximumDrawingCacheSize() >> 24 ), 1 - ( ViewConfiguration.getLongPressTimeout() >> 16 ), 4 - TextUtils.lastIndexOf( "", '0', 0, 0 ) ).intern() );
            } else {
                builder.append( decodeString( (char) ( -16777216 - Color.rgb( 0, 0, 0 ) ), 1 - TextUtils.indexOf( "", "" ), 6 - ( ViewConfiguration.getMaximumFlingVelocity() >> 16 ) ).intern() );
            }
            builder.append( ifFalse );
        }
        return builder.toString();
    }

    @Override
    public final Result execute(Environment2 environment, Context2 context) {
        // The condition is resolved once and converted with asBoolean; its Result is not kept
        // afterwards.
        if (condition.resolve(environment, context).asBoolean()) {
            Result ifTrueResult = ifTrue.execute(environment, context);
            int i = stateCounter + 109;
            stateSeed = i % 128;
            if ((i % 2 == 0)) {
                throw null;
            }
            return ifTrueResult;
        }
        // A false condition falls through to here, and the true branch is never run.
        Handler2 elseBranch = ifFalse;
        if (elseBranch != null) {
            int i = stateCounter + 59;
            stateSeed = i % 128;
            if ((i % 2 == 0)) {
                elseBranch.execute(environment, context);
                throw null;
            }
            return elseBranch.execute(environment, context);
        }
        // A false condition with no else branch still returns a Result, holding Boolean.FALSE, so
        // callers never receive null from execute.
        return new Result( Boolean.FALSE );
    }
}
