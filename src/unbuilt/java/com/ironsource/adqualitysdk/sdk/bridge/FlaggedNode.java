/*
 * Wraps an inner expression. On execution it runs that expression through the wrapper's own
 * execution and sets the negated flag on the returned result before passing it on. LoopNode
 * returns any body result that carries this flag straight to its caller instead of iterating
 * again, so a loop body whose result comes from this node ends the loop. The text form joins a
 * decoded label with the wrapper's own text, or is a decoded label alone when there is no inner
 * node. Static counters are stepped modulo 128 on calls and are read only to choose branches,
 * never stored in results.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ironsource.CharMath;

public final class FlaggedNode extends WrapperNode {

    /**
     * Static step counter shared by every instance; it stays in 0..127 after each update.
     */
    private static int stateSeed = 1;
    /**
     * Divisor that splits each input char into a row and a column; 0 ^ 3 makes it 3.
     */
    private static char shiftKey = (char) (0 ^ 3);

    public FlaggedNode(Expression jsNode ) {
        super( jsNode );
    }
    private static int stateCounter;
    private static char[] encodedChars = {  };

    // Decodes an obfuscated string literal by character pairs over the encodedChars matrix.
    private static String decodeDigraphs(int length, byte offset, String input) {
        // A null input leaves this null, so only a length of zero can be decoded from it.
        char[] inputChars = input != null ? input.toCharArray() : null;

        // The index and the row and column scratch values live in static fields of CipherState2,
        // so the whole decode holds its lock to keep concurrent callers from overwriting each
        // other's positions.
        synchronized (CipherState2.lock) {
            char[] charMatrix = encodedChars;
            char rows = shiftKey;
            char[] decoded = new char[length];
            // With an odd length the last char has no partner, so it is decoded alone by
            // subtracting offset, and the pair loop stops before it.
            if (length % 2 != 0) {
                length--;
                decoded[length] = (char) (inputChars[length] - offset);
            }
            if (length > 1) {
                for (CipherState2.index = 0; CipherState2.index < length; CipherState2.index += 2) {
                    CipherState2.first = inputChars[CipherState2.index];
                    CipherState2.second = inputChars[CipherState2.index + 1];

                    // A pair of identical chars is not looked up in the matrix; both chars are
                    // just lowered by offset.
                    if (CipherState2.first == CipherState2.second) {
                        decoded[CipherState2.index] = (char) (CipherState2.first - offset);
                        decoded[CipherState2.index + 1] = (char) (CipherState2.second - offset);
                    } else {
                        // Each char maps to row = c / rows and column = c % rows; with rows 3,
                        // char 7 gives row 2, column 1.
                        CipherState2.row1 = CipherState2.first / rows;
                        CipherState2.col1 = CipherState2.first % rows;
                        CipherState2.row2 = CipherState2.second / rows;
                        CipherState2.col2 = CipherState2.second % rows;
                        // Same column: both rows pass through CharMath.wrap, and each position is
                        // turned back into a matrix index as row * rows + column.
                        if (CipherState2.col1 == CipherState2.col2) {
                            CipherState2.row1 = CharMath.wrap(CipherState2.row1, rows, 1, rows);
                            CipherState2.row2 = CharMath.wrap(CipherState2.row2, rows, 1, rows);
                            int first = CipherState2.row1 * rows + CipherState2.col1;
                            int second = CipherState2.row2 * rows + CipherState2.col2;
                            decoded[CipherState2.index] = charMatrix[first];
                            decoded[CipherState2.index + 1] = charMatrix[second];
                        } else if (CipherState2.row1 == CipherState2.row2) {
                            CipherState2.col1 = CharMath.wrap(CipherState2.col1, rows, 1, rows);
                            CipherState2.col2 = CharMath.wrap(CipherState2.col2, rows, 1, rows);
                            int first = CipherState2.row1 * rows + CipherState2.col1;
                            int second = CipherState2.row2 * rows + CipherState2.col2;
                            decoded[CipherState2.index] = charMatrix[first];
                            decoded[CipherState2.index + 1] = charMatrix[second];
                        } else {
                            int first = CipherState2.row1 * rows + CipherState2.col2;
                            int second = CipherState2.row2 * rows + CipherState2.col1;
                            decoded[CipherState2.index] = charMatrix[first];
                            decoded[CipherState2.index + 1] = charMatrix[second];
                        }
                    }
                }
            }
            return new String(decoded);
        }
    }

    @Override
    public final String toString() {
        int i126 = stateSeed + 103;
        stateCounter = i126 % 128;
        if( !( i126%2 == 0 ) ) {
            getInner();
            throw null;
        }
        if( getInner() != null ) {
            String string27 = new StringBuilder()
                    .append( decodeDigraphs( 7 - TextUtils.indexOf( "", "", 0, 0 ), ( byte ) ( 75 - View.getDefaultSize( 0, 0 ) ),
                    "" ).intern() ).append( super.toString() ).toString();
            int i = stateCounter + 79;
            stateSeed = i % 128;
            if( i % 2 == 0 ) {
                int trap = 4 / 0;
            }
            return string27;
        }
        // With no inner node, only a decoded label is returned, without the wrapper's text.
        return decodeDigraphs( Color.rgb( 0, 0, 0 ) + 16777223, ( byte ) ( KeyEvent.getDeadChar( 0, 0 ) + 52 ),
                "" ).intern();
    }

    @Override
    public final Result execute(Environment2 environment, Context2 context) {
        stateSeed = ( stateCounter + 71 ) % 128;
        Result result = super.execute( environment, context );
        // Setting the flag after the wrapper has run makes LoopNode hand this result back instead
        // of running the increment and testing the condition again.
        result.setNegated( true );
        stateCounter = ( stateSeed + 95 ) % 128;
        return result;
    }
}
