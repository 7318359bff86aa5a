/*
 * A Handler2 that holds an ordered list of Expression items and, on execute, evaluates each one in
 * turn against the given Context2 and RequestContext. Before an Action, or an Assignment's target
 * variable, is evaluated, its name is recorded in the context. toString builds a text form from
 * decoded string constants joined with the items, or returns a single decoded constant when the
 * list is null. The private decoder shares the XorState lock and fields with other users, so every
 * decode runs inside that lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;

import com.ironsource.CharMath;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class ActionList extends Handler2 {
	private static int decodeState;
	private static char decodeMask;
	private static int decodeIndex;
	private static long decodeKey = 1194828590306790873L;
	/**
	 * May be null for toString, but execute calls iterator() on it directly, so execution needs a
	 * non-null list.
	 */
	private List<Expression> items;
	private static int toStringState = 1;

	public ActionList(List<Expression> items) {
		this.items = items;
	}

	@Override
	public final String toString() {
		decodeIndex = (toStringState + 123) % 128;
		if((toStringState + 123) % 2 != 0) {
			int crash = 67 / 0;
		}

		// With a list present, the text is a decoded prefix, then the items joined by a decoded
		// separator through TextUtils.join, and both are handed with one more decoded constant to
		// CharMath.appendAndBuild.
		if(this.items != null) {
			StringBuilder builder = new StringBuilder()
					.append(decodeString("", (char) (35753 - TextUtils.indexOf("", '0', 0)), "", Process.myPid() >> 22, "").intern())
					.append(TextUtils.join(decodeString("", (char) ((Process.getThreadPriority(0) + 20 >> 6) + 18414), "", View.resolveSize(0, 0), "").intern(), this.items));
			return CharMath.appendAndBuild(decodeString("", (char) (55360 - Color.blue(0)), "", KeyEvent.keyCodeFromString("") - 757310932, ""), builder);
		}

		// A null list yields one interned decoded constant instead of the joined form.
		String text = decodeString("", (char) (3050 - (Process.getThreadPriority(0) + 20 >> 6)), "", ExpandableListView.getPackedPositionGroup(0L) - 602478156, "").intern();
		decodeIndex = (toStringState + 107) % 128;
		if((toStringState + 107) % 2 != 0) {
			Object absent = null;
			absent.hashCode();
		}

		return text;
	}

	@Override
	public final ResultValue execute(Context2 context, RequestContext requestContext) {
		decodeIndex = (toStringState + 95) % 128;
		// Items run in list order; an empty list records nothing and just returns the empty
		// ResultValue.
		Iterator<Expression> iterator = this.items.iterator();

		while(true) {
			while(iterator.hasNext()) {
				Expression expression = iterator.next();
				Action value = null;
				// Only Action and Assignment items get a name recorded; for an Assignment the name
				// comes from getVariable(), and any other expression is evaluated without a
				// record.
				if(expression instanceof Action) {
					toStringState = (decodeIndex + 119) % 128;
					value = (Action)expression;
				} else if(expression instanceof Assignment) {
					decodeIndex = (toStringState + 67) % 128;
					value = ((Assignment)expression).getVariable();
				}

				if(value != null) {
					// The name is recorded as a one-element list before evaluate runs, so the
					// record precedes whatever the expression does to the context.
					context.record(Arrays.asList(new String[]{value.getName()}));
				}

				// Each expression's own result is discarded; execute always ends with an empty
				// ResultValue.
				expression.evaluate(context, requestContext);
			}

			return new ResultValue(null);
		}
	}

	// Decodes an obfuscated string constant with a rolling xor key.
	private static String decodeString(String seed, char mask, String data, int offset, String key) {
		char[] keyChars = key != null ? key.toCharArray() : null;
		char[] dataChars = data != null ? data.toCharArray() : null;
		char[] seedChars = seed != null ? seed.toCharArray() : null;
		synchronized(XorState.lock) {
			// Seed and key are cloned so the per-call mixing below never touches the caller's
			// arrays.
			char[] state = (char[]) seedChars.clone();
			char[] keyState = (char[]) keyChars.clone();
			state[0] = (char) (mask ^ state[0]);
			keyState[2] += (char) offset;
			int length = dataChars.length;
			char[] result = new char[length];

			// Each output char mixes a four-slot rolling state: it reads state[pos % 4] and
			// keyState[(pos + 2) % 4], and writes slot (pos + 3) % 4; for pos 5 that reads
			// state[1] and keyState[3] and writes slot 0.
			for(XorState.index = 0; XorState.index < length; ++XorState.index) {
				int pos = XorState.index;
				int third = (pos + 2) % 4;
				int fourth = (pos + 3) % 4;
				int product = state[pos % 4] * 32718;
				char previous = keyState[third];
				char next = (char) ((product + previous) % 65535);
				XorState.temp = next;
				keyState[fourth] = (char) com.google.android.gms.ads.internal.client.a_2.l(state[fourth], 32718, previous, 65535);
				state[fourth] = next;
				// The mixed value is XORed with the data char and the static key fields, so the
				// output length always equals the data length.
				result[pos] = (char) (int) (next ^ dataChars[pos] ^ decodeKey ^ decodeState ^ decodeMask);
			}

			return new String(result);
		}
	}
}
