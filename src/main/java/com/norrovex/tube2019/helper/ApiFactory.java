package com.norrovex.tube2019.helper;

import com.norrovex.tube2019.App;
import com.norrovex.tube2019.network.ClientFactory;

import retrofit2.r;

import unnamed.AppApi;
import unnamed.VideoApi;
import unnamed.gc1;
import unnamed.j41;

public final class ApiFactory {
   public static final Companion Companion = new Companion();

   public static final class Companion {
      private Companion() {
      }

      public final VideoApi createVideoApi() {
         r.b builder = new r.b();
         builder.a(App.Companion.getTrustAllBuilder().getSafeClient());
         builder.a("https://api.crunchyroll.com/");
         builder.a(gc1.a());
         Object api = builder.a().a(VideoApi.class);
         j41.a(api, "retrofit.create(VideoApi::class.java)");
         return (VideoApi)api;
      }
   }

   public final AppApi createTmdbApi() {
      r.b builder = new r.b();
      builder.a(App.Companion.getTrustAllBuilder().getSafeClient());
      builder.a("https://api.themoviedb.org/");
      builder.a(gc1.a());
      Object api = builder.a().a(AppApi.class);
      j41.a(api, "retrofit.create(AppApi::class.java)");
      return (AppApi)api;
   }

   public final AppApi createGsonApi() {
      r.b builder = new r.b();
      builder.a(App.Companion.getTrustAllBuilder().getSafeClient());
      builder.a(ClientFactory.getBaseUrl());
      com.google.gson.g gson = new com.google.gson.g();
      gson.b();
      builder.a(gc1.a(gson.a()));
      Object api = builder.a().a(AppApi.class);
      j41.a(api, "retrofit.create(AppApi::class.java)");
      return (AppApi)api;
   }

   public final AppApi createNorrovexApi() {
      r.b builder = new r.b();
      builder.a(App.Companion.getTrustAllBuilder().getSafeClient());
      builder.a("https://api.example/");
      builder.a(gc1.a());
      Object api = builder.a().a(AppApi.class);
      j41.a(api, "retrofit.create(AppApi::class.java)");
      return (AppApi)api;
   }
}
