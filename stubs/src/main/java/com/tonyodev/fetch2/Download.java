package com.tonyodev.fetch2;

/** A stand-in for Fetch2's Download (Fetch2 is not served): a download and its progress. */
public interface Download {
    /**
     * Only a few of the library's getters are here.
     */
    int getId();

    String getFile();

    Status getStatus();

    /** Percent done, or -1 while the size is unknown. */
    int getProgress();
}
