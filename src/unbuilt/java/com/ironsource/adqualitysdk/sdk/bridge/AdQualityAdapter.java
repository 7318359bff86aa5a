/*
 * A BaseAdapter for the IronSourceAdQuality class: it reports a decoded adapter name and package
 * name, returns that class as its target, and builds a KeyedProvider keyed by the adapter name as
 * its loader. Names come from a private decoder that copies a slice of the static char table and
 * may undo a difference encoding, rotate, reverse and shift it. All decoding steps use the shared
 * DecodeState index, so they run under its lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

public final class AdQualityAdapter extends BaseAdapter {
	private static int adapterState;
	private static int stateIndex = 1;
	private static char[] decodeTable = new char[] {};

	@Override
	public final String getAdapterName() {
		stateIndex = (adapterState + 83) % 128;
		String name = ((adapterState + 83) % 2 == 0 ? decodeString("", false, new int[]{}) : decodeString("", true, new int[]{})).intern();
		stateIndex = (adapterState + 7) % 128;
		return name;
	}

	@Override
	public final Class getTargetClass() {
		stateIndex = (adapterState + 121) % 128;
		if((adapterState + 121) % 2 == 0) {
			Object obj = null;
			obj.hashCode();
		}

		return IronSourceAdQuality.class;
	}

	@Override
	public final AdapterBase createLoader() {
		// A new provider is built on each call, and the adapter name is decoded again each time.
		KeyedProvider provider = new KeyedProvider(this.getAdapterName());
		adapterState = (stateIndex + 115) % 128;
		return provider;
	}

	@Override
	public final String getPackageName() {
		adapterState = (stateIndex + 91) % 128;
		return ((stateIndex + 91) % 2 != 0 ? decodeString("", false, new int[]{}) : decodeString("", false, new int[]{})).intern();
	}

	// Decodes an obfuscated string constant from the decode table.
	private static String decodeString(String data, boolean reverse, int[] params) {
		byte[] flags;
		try {
			// A null data string leaves flags null, which skips the difference-unpacking step; any
			// encoding failure is rethrown unchecked.
			flags = data != null ? data.getBytes("") : null;
		} catch (Throwable e) {
			throw rethrow(e);
		}

		synchronized(DecodeState.lock) {
			// Parameter layout: start offset in the table, char count, amount subtracted from each
			// char, and left-rotation count.
			int offset = params[0];
			int length = params[1];
			int shift = params[2];
			int rotation = params[3];
			char[] table = decodeTable;
			char[] chars = new char[length];
			System.arraycopy(table, offset, chars, 0, length);
			if (flags != null) {
				char[] unpacked = new char[length];
				char previous = '\0';
				DecodeState.index = 0;
				while (DecodeState.index < length) {
					if (flags[DecodeState.index] == 1) {
						// Each char becomes twice its stored value minus the previous decoded
						// char, plus 1 where the flag byte is 1; for stored 50, previous 30 and
						// flag 1 this gives 100 + 1 - 30 = 71.
						unpacked[DecodeState.index] = (char)((chars[DecodeState.index] << 1) + 1 - previous);
					} else {
						unpacked[DecodeState.index] = (char)((chars[DecodeState.index] << 1) - previous);
					}

					previous = unpacked[DecodeState.index];
					++DecodeState.index;
				}

				chars = unpacked;
			}

			if (rotation > 0) {
				char[] copy = new char[length];
				System.arraycopy(chars, 0, copy, 0, length);
				// Rotates left by rotation places: for length 5 and rotation 2, "abcde" becomes
				// "cdeab".
				System.arraycopy(copy, 0, chars, length - rotation, rotation);
				System.arraycopy(copy, rotation, chars, 0, length - rotation);
			}

			if (reverse) {
				char[] reversed = new char[length];
				DecodeState.index = 0;
				while (DecodeState.index < length) {
					reversed[DecodeState.index] = chars[length - DecodeState.index - 1];
					++DecodeState.index;
				}

				chars = reversed;
			}

			// Only a positive shift is applied, lowering every char by params[2].
			if (shift > 0) {
				DecodeState.index = 0;
				while (DecodeState.index < length) {
					chars[DecodeState.index] = (char)(chars[DecodeState.index] - params[2]);
					++DecodeState.index;
				}
			}

			return new String(chars);
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
