/*
 * Trims text and, depending on two flags, either lowercases it or leaves its case. escapeAll
 * lowercases both inputs and outputs and normalizes attributes; escapeNone keeps case everywhere.
 */
package unnamed;

public class TextCleaner {
    public static final TextCleaner escapeAll = new TextCleaner(false, false);
    public static final TextCleaner escapeNone = new TextCleaner(true, true);

    public TextCleaner(boolean escapeInputs, boolean escapeOutputs) {
        this.escapeInputs = escapeInputs;
        this.escapeOutputs = escapeOutputs;
    }

    public String cleanInput(String input) {
        String clean = input.trim();
        // Case handling here follows escapeOutputs: with that flag false, " Foo " becomes "foo".
        return !this.escapeOutputs ? StringNormalizer.toLowerCaseEnglish(clean) : clean;
    }

    public String cleanOutput(String output) {
        String clean = output.trim();
        // Case handling here follows escapeInputs.
        return !this.escapeInputs ? StringNormalizer.toLowerCaseEnglish(clean) : clean;
    }

   org.jsoup.nodes.Attributes applyEscaping(org.jsoup.nodes.Attributes doc) {
        if (!this.escapeOutputs) {
            // The same Attributes object is changed in place and returned; jsoup's normalize
            // lowercases the attribute keys.
            doc.normalize();
        }

        return doc;
    }

    private final boolean escapeInputs;
    private final boolean escapeOutputs;
}
