/*
 * Replaces text by writing the value of the longest key that matches at a position, following
 * CharSequenceTranslator's per-index translate contract.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.commons.lang3.text.translate.CharSequenceTranslator;

/**
 * A replacer which can replace several different sequences in a String with a different one.
 */
@Deprecated
public class SequenceReplacer extends CharSequenceTranslator {

    private final HashMap<String, String> replacements = new HashMap<>();
    private final HashSet<Character> startChars = new HashSet<>();
    private final int shortestKey;
    private final int longestKey;

    /**
     * Create a new sequence replacer based on the given set of replacement rules.
     *
     * @param replacements a set of replacements to be done
     */
    public SequenceReplacer(CharSequence[]... replacements) {
        // The local shortest climbs to the greatest key length and longest falls to the least; the
        // final assignments swap them into the fields. Null input leaves shortestKey at
        // Integer.MAX_VALUE and longestKey at 0.
        int shortest = 0;
        int longest = Integer.MAX_VALUE;
        if (replacements != null) {
            for (CharSequence[] aReplacement : replacements) {
                // A repeated key keeps its last value; an empty key throws at charAt(0).
                this.replacements.put(aReplacement[0].toString(), aReplacement[1].toString());
                startChars.add(aReplacement[0].charAt(0));
                int seqLength = aReplacement[0].length();
                if (seqLength < longest)
                    longest = seqLength;

                if (seqLength > shortest)
                    shortest = seqLength;
            }
        }
        shortestKey = longest;
        longestKey = shortest;
    }

    @Override
    public int translate(CharSequence input, int index, Writer out)
            throws IOException {
        // With keys "&lt;" and "&amp;" (lengths 4 and 5), at '&' in "a&lt;b": max is 5, "&lt;b"
        // misses, "&lt;" hits, "<" is written and 4 is returned.
        if (startChars.contains(input.charAt(index))) {
            int max = longestKey;
            // Clips the longest try to the characters left, so subSequence stays in bounds.
            if (index + longestKey > input.length()) {
                max = input.length() - index;
            }

            for (int i = max; i >= shortestKey; i--) {
                CharSequence subSeq = input.subSequence(index, index + i);
                String result = replacements.get(subSeq.toString());
                if (result != null) {
                    out.write(result);
                    return i;
                }
            }
        }
        // 0 tells the caller nothing was consumed at this index.
        return 0;
    }
}
