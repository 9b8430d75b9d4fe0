package com.tonyodev.fetch2;

/** A stand-in for Fetch2's Status (Fetch2 is not served): the state of a download. */
public enum Status {
    NONE, QUEUED, DOWNLOADING, PAUSED, COMPLETED, CANCELLED, FAILED, REMOVED, DELETED, ADDED
}
