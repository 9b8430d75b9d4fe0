/*
 * Anonymous TypeToken subclass whose getType() keeps List<? extends EpisodeModel> visible to Gson
 * despite erasure.
 */
package com.norrovex.tube2019.model;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class Converters$Companion$toInstant$1 extends TypeToken<List<? extends EpisodeModel>> {
   Converters$Companion$toInstant$1() {
   }
}
