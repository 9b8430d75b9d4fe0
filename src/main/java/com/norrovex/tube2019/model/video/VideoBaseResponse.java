/*
 * Generic wrapper for an API reply: a code string, an error flag and a payload whose type the
 * caller picks.
 */
package com.norrovex.tube2019.model.video;

/**
 * Gson needs the full generic type, for example through a TypeToken, to build data as T; otherwise
 * erasure leaves it as a generic map.
 */
public final class VideoBaseResponse<T> {
    private String code;

    private T data;

    private boolean error;

    public final String getCode() {
        return this.code;
    }

    public final T getData() {
        return this.data;
    }

    public final boolean getError() {
        return this.error;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setError(boolean error) {
        this.error = error;
    }
}
