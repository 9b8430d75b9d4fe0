package com.tonyodev.fetch2core;

/** A stand-in for Fetch2's FetchObserver (Fetch2 is not served): an observer of a value. */
public interface FetchObserver<T> {
    void onChanged(T data);
}
