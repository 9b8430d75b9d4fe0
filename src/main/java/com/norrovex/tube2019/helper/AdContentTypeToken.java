package com.norrovex.tube2019.helper;

import com.norrovex.tube2019.response.FleekAdResponse;

import java.util.List;

import unnamed.TypeToken;

/**
 * Concrete subclass so Gson can read the List element type at runtime.
 */
public final class AdContentTypeToken extends TypeToken<List<? extends FleekAdResponse.AdContent>> {
    AdContentTypeToken() {
    }
}
