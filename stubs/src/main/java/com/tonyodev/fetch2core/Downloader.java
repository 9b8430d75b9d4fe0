package com.tonyodev.fetch2core;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/** A stand-in for Fetch2's Downloader (Fetch2 is not served): runs one HTTP request. */
public interface Downloader {
    /**
     * Takes and returns OkHttp types here; the library's Downloader works with its own request and
     * response types.
     */
    Response execute(Request request) throws IOException;
}
