/*
 * Chains CharSequenceTranslator instances, trying them in order at each index and using the first
 * one that consumes input.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.text.translate.CharSequenceTranslator;

@Deprecated
public class CompositeTranslator extends CharSequenceTranslator {
	private final CharSequenceTranslator[] translators;

	public CompositeTranslator(CharSequenceTranslator... translators) {
		// The array is copied so that later edits to the caller's array do not change the chain.
		this.translators = ArrayUtils.clone(translators);
	}

	@Override
	public int translate(CharSequence input, int index, Writer out) throws IOException {
		for(CharSequenceTranslator translator : this.translators) {
			int consumed = translator.translate(input, index, out);
			// A result of 0 means this translator skipped the index, so the next one is tried. If
			// every translator returns 0, the base class writes the code point unchanged.
			if(consumed != 0) {
				return consumed;
			}
		}
		return 0;
	}
}
