package unnamed;

import java.io.IOException;
import java.io.Writer;

@Deprecated
public class CompositeTranslator extends TextTranslator {
	private final TextTranslator[] translators;

	public CompositeTranslator(TextTranslator... translators) {
		this.translators = org.apache.commons.lang3.a.a(translators);
	}

	@Override
	public int translate(CharSequence input, int index, Writer out) throws IOException {
		for(TextTranslator translator : this.translators) {
			int consumed = translator.translate(input, index, out);
			// Zero means the translator did not handle this position, so the next one is tried.
			if(consumed != 0) {
				return consumed;
			}
		}
		// No translator consumed anything.
		return 0;
	}
}
