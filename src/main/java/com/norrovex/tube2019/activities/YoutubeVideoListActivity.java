/*
 * Shows the YouTube video list for one title passed in the intent extra "anime_title", which
 * createIntent builds. onCreate inflates the data-bound layout and places a YoutubeHomeFragment
 * for that title in the fragment container. It shows a banner ad only for users without an active
 * purchase while the config's release mode is off, then wires the back button and the title text
 * through the binding. onDestroy releases adView if one is held, and findViewCached memoizes
 * findViewById results by id.
 */
package com.norrovex.tube2019.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.norrovex.tube2019.App;
import com.norrovex.tube2019.R;
import com.norrovex.tube2019.ViewIds;
import com.norrovex.tube2019.helper.ADHelper;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ActivityYoutubeVideoListBinding;
import unnamed.YoutubeHomeFragment;

public final class YoutubeVideoListActivity extends AppCompatActivity {
    private AdView adView;
    private ActivityYoutubeVideoListBinding binding;
    /**
     * A lazily created map from view id to View, filled by findViewCached.
     */
    private HashMap viewCache;
    public static final YoutubeVideoListActivity.Companion Companion = new YoutubeVideoListActivity.Companion((DefaultConstructorMarker)null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView both inflates the layout and sets it as the content, and it returns the
        // binding used below.
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_youtube_video_list);
        Intrinsics.checkExpressionValueIsNotNull(contentBinding, "DataBindingUtil.setConte…ivity_youtube_video_list)");
        this.binding = (ActivityYoutubeVideoListBinding)contentBinding;
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        YoutubeHomeFragment.Factory factory = YoutubeHomeFragment.Factory;
        String animeTitle = this.getIntent().getStringExtra("anime_title");
        // This throws if the extra is absent, so the activity must be started with an intent that
        // carries anime_title, as createIntent builds.
        Intrinsics.checkExpressionValueIsNotNull(animeTitle, "intent.getStringExtra(EXTRA_ANIME_TITLE)");
        // The fragment receives the same title; commit schedules the add rather than running it at
        // once.
        transaction.add(R.id.fragmentContainer, factory.newInstance(animeTitle));
        transaction.commit();
        // Ads appear only when both conditions hold: there is no active purchase and release mode
        // is false.
        if (!App.hasActivePurchase() && !App.getConfig().getReleaseMode()) {
            Lifecycle lifecycle = this.getLifecycle();
            Intrinsics.checkExpressionValueIsNotNull(lifecycle, "lifecycle");
            String bannerAdId = App.getConfig().getBannerAdId();
            // A null banner id from the config falls back to the placeholder string. The ad is
            // given this activity's lifecycle and goes into the bottom banner container found
            // through findViewCached.
            new ADHelper.BannerAd(this, lifecycle, bannerAdId == null ? "YOUR_FACEBOOK_BANNER_PLACEMENT_ID" : bannerAdId, AdSize.BANNER_HEIGHT_50, (LinearLayout)this.findViewCached(ViewIds.bottom_banner_container));
        }

        ActivityYoutubeVideoListBinding currentBinding = this.binding;
        // binding was assigned above, so this check only enforces the non-null contract; it throws
        // UninitializedPropertyAccessException if binding were ever null.
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        currentBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                YoutubeVideoListActivity.this.finish();
            }
        });
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        TextView titleView = currentBinding.title;
        Intrinsics.checkExpressionValueIsNotNull(titleView, "binding.title");
        // This reads the extra again instead of reusing animeTitle; both hold the same value.
        titleView.setText((CharSequence)this.getIntent().getStringExtra("anime_title"));
    }

    @Override
    protected void onDestroy() {
        AdView currentAdView = this.adView;
        // destroy is called only when an AdView is held, and always before the base teardown.
        if (currentAdView != null) {
            currentAdView.destroy();
        }

        super.onDestroy();
    }

    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        // A null from findViewById is stored too, but get then returns null again, so the lookup
        // repeats on later calls.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * A static entry point that delegates to Companion.createIntent.
     */
    public static Intent createIntent(Context context, String animeTitle) {
        return Companion.createIntent(context, animeTitle);
    }

    public static final class Companion {
        public final Intent createIntent(Context context, String animeTitle) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(animeTitle, "animeTitle");
            Intent intent = new Intent(context, YoutubeVideoListActivity.class);
            // The key must match the one onCreate reads twice; the title is the only data the
            // screen takes from the intent.
            intent.putExtra("anime_title", animeTitle);
            return intent;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
