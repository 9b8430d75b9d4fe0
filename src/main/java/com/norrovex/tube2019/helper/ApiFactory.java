/*
 * Builds Retrofit service proxies for four HTTP backends, each using the client returned by App's
 * getSafeClient, a Gson converter and MAIN_THREAD as the callback executor. Every call runs a
 * fresh Retrofit.Builder, so each call yields a new Retrofit and a new proxy, and a caller that
 * reuses a service should keep the returned object. Base URLs pass through ClientFactory.resolve,
 * except in createGsonApi, which takes ClientFactory.getBaseUrl. createVideoApi is static on
 * Companion, while the other three are instance methods and need an ApiFactory.
 */
package com.norrovex.tube2019.helper;

import android.os.Handler;
import android.os.Looper;

import com.norrovex.tube2019.App;
import com.norrovex.tube2019.network.ClientFactory;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.ApiService;
import unnamed.VideoApi;

public final class ApiFactory {
   public static final Companion Companion = new Companion();

   /** Callbacks run on the main thread, as Retrofit does on a device (it does not detect Android under Robolectric). */
   private static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

   public static final class Companion {
      private Companion() {
      }

      /**
       * Called as ApiFactory.Companion.createVideoApi(), and it returns a VideoApi rather than the
       * ApiService the other factories return.
       */
      public static final VideoApi createVideoApi() {
         Retrofit.Builder builder = new Retrofit.Builder();
         // All four factories share this client, so whatever it is configured with applies to
         // every service built here.
         builder.client(App.Companion.getInstance().getSafeClient());
         builder.baseUrl(ClientFactory.resolve("https://api.crunchyroll.com/"));
         // Retrofit uses this executor only for Callback results of enqueue(); a synchronous
         // execute() still returns on the calling thread.
         builder.callbackExecutor(MAIN_THREAD);
      builder.addConverterFactory(GsonConverterFactory.create());
         // build() throws IllegalStateException if no base URL was set, so baseUrl has to be
         // called before it; create() returns a dynamic proxy that implements the interface.
         Object api = builder.build().create(VideoApi.class);
         Intrinsics.checkExpressionValueIsNotNull(api, "retrofit.create(VideoApi::class.java)");
         return (VideoApi)api;
      }
   }

   public final ApiService createTmdbApi() {
      Retrofit.Builder builder = new Retrofit.Builder();
      builder.client(App.Companion.getInstance().getSafeClient());
      builder.baseUrl(ClientFactory.resolve("https://api.themoviedb.org/"));
      builder.callbackExecutor(MAIN_THREAD);
      builder.addConverterFactory(GsonConverterFactory.create());
      Object api = builder.build().create(ApiService.class);
      Intrinsics.checkExpressionValueIsNotNull(api, "retrofit.create(ApiService::class.java)");
      return (ApiService)api;
   }

   public final ApiService createGsonApi() {
      Retrofit.Builder builder = new Retrofit.Builder();
      builder.client(App.Companion.getInstance().getSafeClient());
      builder.baseUrl(ClientFactory.getBaseUrl());
      com.google.gson.GsonBuilder gson = new com.google.gson.GsonBuilder();
      // Lenient parsing lets this service's responses hold JSON that strict Gson rejects, such as
      // unquoted names or single-quoted strings.
      gson.setLenient();
      builder.callbackExecutor(MAIN_THREAD);
      builder.addConverterFactory(GsonConverterFactory.create(gson.create()));
      Object api = builder.build().create(ApiService.class);
      Intrinsics.checkExpressionValueIsNotNull(api, "retrofit.create(ApiService::class.java)");
      return (ApiService)api;
   }

   public final ApiService createNorrovexApi() {
      Retrofit.Builder builder = new Retrofit.Builder();
      builder.client(App.Companion.getInstance().getSafeClient());
      builder.baseUrl(ClientFactory.resolve("https://api.example/"));
      builder.callbackExecutor(MAIN_THREAD);
      builder.addConverterFactory(GsonConverterFactory.create());
      Object api = builder.build().create(ApiService.class);
      Intrinsics.checkExpressionValueIsNotNull(api, "retrofit.create(ApiService::class.java)");
      return (ApiService)api;
   }
}
