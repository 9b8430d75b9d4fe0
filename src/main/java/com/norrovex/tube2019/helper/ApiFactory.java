package com.norrovex.tube2019.helper;

import com.norrovex.tube2019.App;
import com.norrovex.tube2019.network.ClientFactory;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.ApiService;
import unnamed.VideoApi;

public final class ApiFactory {
   public static final Companion Companion = new Companion();

   public static final class Companion {
      private Companion() {
      }

      public static final VideoApi createVideoApi() {
         Retrofit.Builder builder = new Retrofit.Builder();
         builder.client(App.Companion.getInstance().getSafeClient());
         builder.baseUrl(ClientFactory.resolve("https://api.crunchyroll.com/"));
         builder.addConverterFactory(GsonConverterFactory.create());
         Object api = builder.build().create(VideoApi.class);
         Intrinsics.checkExpressionValueIsNotNull(api, "retrofit.create(VideoApi::class.java)");
         return (VideoApi)api;
      }
   }

   public final ApiService createTmdbApi() {
      Retrofit.Builder builder = new Retrofit.Builder();
      builder.client(App.Companion.getInstance().getSafeClient());
      builder.baseUrl(ClientFactory.resolve("https://api.themoviedb.org/"));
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
      gson.setLenient();
      builder.addConverterFactory(GsonConverterFactory.create(gson.create()));
      Object api = builder.build().create(ApiService.class);
      Intrinsics.checkExpressionValueIsNotNull(api, "retrofit.create(ApiService::class.java)");
      return (ApiService)api;
   }

   public final ApiService createNorrovexApi() {
      Retrofit.Builder builder = new Retrofit.Builder();
      builder.client(App.Companion.getInstance().getSafeClient());
      builder.baseUrl(ClientFactory.resolve("https://api.example/"));
      builder.addConverterFactory(GsonConverterFactory.create());
      Object api = builder.build().create(ApiService.class);
      Intrinsics.checkExpressionValueIsNotNull(api, "retrofit.create(ApiService::class.java)");
      return (ApiService)api;
   }
}
