package com.tonyodev.fetch2;

/**
 * A stand-in for Fetch2's Error (Fetch2 is not served): why a download failed. As in Fetch2, the
 * constant carries the throwable of the last failure it was given for.
 */
public enum Error {
    /**
     * Fewer constants than the library's Error.
     */
    NONE, UNKNOWN, REQUEST_NOT_SUCCESSFUL, EMPTY_RESPONSE_FROM_SERVER, CONNECTION_TIMED_OUT,
    UNKNOWN_HOST, FILE_NOT_CREATED, DOWNLOAD_NOT_FOUND;

    private volatile Throwable throwable;

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
