/*
 * A Gson type token that captures the generic type List of AdListResponse.AdItem for deserializing
 * stored JSON lists.
 */
package com.norrovex.tube2019.helper;

import com.google.gson.reflect.TypeToken;
import com.norrovex.tube2019.response.AdListResponse;

import java.util.List;

public final class AdContentTypeToken extends TypeToken<List<? extends AdListResponse.AdItem>> {
    AdContentTypeToken() {
    }
}
