package com.norrovex.tube2019.helper;

/**
 * Small static checks shared by the models.
 */
public final class ActivityScope {
    /**
     * True when country (one code or a comma-separated list of codes) holds countryCode, ignoring
     * case and blanks around each code; a null or empty side never matches.
     */
    public static boolean matchesCountry(String country, String countryCode) {
        if (country == null || countryCode == null || countryCode.trim().isEmpty()) {
            return false;
        }
        // "US, gb" matches "GB", because each code is trimmed and compared without regard to case.
        for (String code : country.split(",")) {
            if (code.trim().equalsIgnoreCase(countryCode.trim())) {
                return true;
            }
        }
        return false;
    }

    private ActivityScope() {
    }
}
