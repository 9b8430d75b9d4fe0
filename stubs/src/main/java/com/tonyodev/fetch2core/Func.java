package com.tonyodev.fetch2core;

/** A stand-in for Fetch2's Func (Fetch2 is not served): a callback with a result. */
public interface Func<R> {
    void call(R result);
}
