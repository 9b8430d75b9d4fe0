/*
 * Turns a list of EpisodeModel into a JSON string and back with Gson, the static methods
 * forwarding to the Companion's instance methods.
 */
package com.norrovex.tube2019.model;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Converters {
   public static final Converters.Companion Companion = new Converters.Companion();
   public static final String fromInstant(List<EpisodeModel> value) {
      return Companion.fromInstant(value);
   }

   public static final List<EpisodeModel> toInstant(String value) {
      return Companion.toInstant(value);
   }

   public static final class Companion {
      private Companion() {
      }

      public final String fromInstant(List<EpisodeModel> value) {
         Intrinsics.checkParameterIsNotNull(value, "value");
         // A new Gson with default settings is created on every call, so fields holding null are
         // left out of the output.
         String json = (new Gson()).toJson(value);
         Intrinsics.checkExpressionValueIsNotNull(json, "Gson().toJson(value)");
         return json;
      }

      // Falls back to an empty list when the JSON is missing or cannot be parsed.
      public final List<EpisodeModel> toInstant(String value) {
         // A null argument throws here, before the try block, so the empty-list fallback does not
         // cover it.
         Intrinsics.checkParameterIsNotNull(value, "value");
         List episodes;
         try {
            Type listType = (new Converters$Companion$toInstant$1()).getType();
            episodes = (List)(new Gson()).fromJson(value, listType);
         } catch (Exception e) {
            episodes = (List)(new ArrayList());
         }

         // Gson returns null instead of throwing for an empty document or the text null, so such
         // input reaches this check and comes back as a new empty ArrayList.
         if (episodes == null) {
            episodes = (List)(new ArrayList());
         }

         return episodes;
      }
   }
}
