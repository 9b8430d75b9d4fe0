package com.tonyodev.fetch2core;

/** A stand-in for Fetch2's Func2 (Fetch2 is not served): a callback whose result may be null. */
public interface Func2<R> {
    void call(R result);
}
