/*
 * Common status envelope for server replies, holding an error code, a message, a success flag and
 * a token read by Gson. Every response class in this package except AnimeRequestResponse inherits
 * it. getCode, setCode, getMessage and setMessage only forward to the errorCode and msg accessors.
 */
package com.norrovex.tube2019.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @Expose
    @SerializedName("error_code")
    private int errorCode;

    @Expose
    @SerializedName("msg")
    private String msg;

    /**
     * Defaults to false when the key is absent, so a reply without a success field reads as
     * unsuccessful.
     */
    @Expose
    @SerializedName("success")
    private boolean success;

    /**
     * Read-only after parsing, because token has no setter.
     */
    @Expose
    @SerializedName("token")
    private String token;

    public final String getMsg() {
        return this.msg;
    }

    public final String getToken() {
        return this.token;
    }

    public final boolean isSuccess() {
        return this.success;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    /**
     * Only errorCode and msg can be changed after parsing; success and token have no setters.
     */
    public final void setErrorCode(int i) {
        this.errorCode = i;
    }

    public final void setMsg(String str) {
        this.msg = str;
    }

    // The names some callers use for errorCode and msg (Kotlin `code`, `message`).
    public final int getCode() { return getErrorCode(); }
    public final void setCode(int code) { setErrorCode(code); }
    public final String getMessage() { return getMsg(); }
    public final void setMessage(String message) { setMsg(message); }
}
