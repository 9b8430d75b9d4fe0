package com.tonyodev.fetch2;

/** A stand-in for Fetch2's NetworkType (Fetch2 is not served): the network a download may use. */
public enum NetworkType {
    GLOBAL_OFF, ALL, WIFI_ONLY, UNMETERED
}
