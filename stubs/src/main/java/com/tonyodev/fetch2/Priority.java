package com.tonyodev.fetch2;

/** A stand-in for Fetch2's Priority (Fetch2 is not served): higher runs first. */
public enum Priority {
    LOW, NORMAL, HIGH
}
