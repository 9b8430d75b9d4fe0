/*
 * Carries a session id and a country code that Gson reads from snake_case keys, with plain getters
 * and setters.
 */
package com.norrovex.tube2019.model.video;

import com.google.gson.annotations.SerializedName;

public final class SessionModel {
    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("session_id")
    private String sessionId;

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
