/*
 * Lower-cases text with English locale rules, so the result does not depend on the device locale,
 * then trims it; null becomes the empty string.
 */
package unnamed;

import java.util.Locale;

public final class StringNormalizer {

  public static String toLowerCaseEnglish(String input) {
    return input != null ? input.toLowerCase(Locale.ENGLISH) : "";
  }

  public static String normalize(String name) {
    name = toLowerCaseEnglish(name);
    return name.trim();
  }
}
