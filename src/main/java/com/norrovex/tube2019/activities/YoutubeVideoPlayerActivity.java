/*
 * Plays one YouTube video in an embedded player and shows its details, a like button, sharing
 * options and an endlessly scrolling list of related videos. onCreate starts the player
 * asynchronously. It then fills the details from a JSON item or model in the launch intent, or
 * fetches them by video id, and requests the first related page. onPlayerReady loads videoId once
 * the player exists, and tapping a related item swaps the video and details in place, updating the
 * videoId and videoModel that like, share and later page requests read. pendingCall holds the
 * latest related request so onStop, onStart and onDestroy can cancel or resend it, and
 * PlayerResetEvent is posted on the default EventBus when a video ends or the screen closes.
 */
package com.norrovex.tube2019.activities;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrovex.tube2019.App;
import com.norrovex.tube2019.R;
import com.norrovex.tube2019.helper.AppHelper;
import com.norrovex.tube2019.helper.InfiniteScrollListener;
import com.norrovex.tube2019.model.UserModel;
import com.norrovex.tube2019.model.youtube.IdModel;
import com.norrovex.tube2019.model.youtube.YoutubeItem;
import com.norrovex.tube2019.model.youtube.YoutubeSnippet;
import com.facebook.ads.AdView;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.gson.Gson;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActivityYoutubeVideoPlayerBinding;
import unnamed.BindingAdapterMethods;
import unnamed.BindingMultiAdapter;
import unnamed.BottomSheetMenu;
import unnamed.Logger;
import unnamed.PlayerResetEvent;
import unnamed.YoutubeModel;
import unnamed.YoutubeRelatedResponse;
import unnamed.YoutubeVideoResponse;

/**
 * Extends YouTubeBaseActivity because the embedded YouTubePlayerView needs it as its host
 * activity.
 */
public final class YoutubeVideoPlayerActivity extends YouTubeBaseActivity {

    /**
     * Holds the intent factories that createIntent and createItemIntent delegate to.
     */
    public static final Companion companion = new Companion();
    /**
     * Set in onCreate before any other member reads it; the view callbacks reach it through
     * getBinding.
     */
    public ActivityYoutubeVideoPlayerBinding binding;
    /**
     * Created in setupRelatedList; the response callbacks in loadRelated use it without a null
     * check, so setupRelatedList must run before the first loadRelated.
     */
    private BindingMultiAdapter<YoutubeItem> relatedAdapter;
    /**
     * Starts true so the scroll listener asks for no further page before the first response;
     * loadRelated sets it, both of its callbacks clear it, and onStop cancels only while it is
     * set.
     */
    private boolean loadingRelated = true;
    /**
     * True only after onPlayerReady; bindItemDetails loads a new video only when it is set.
     */
    private boolean playerInitialized;
    private YouTubePlayer youTubePlayer;
    /**
     * Playback position in milliseconds read from the saved state, used by onPlayerReady when the
     * player is restored.
     */
    private int savedVideoTime;
    /**
     * Flips on each related-item tap while autoPlay is set and decides whether that tap posts
     * PlayerResetEvent.
     */
    private boolean shareEventSent;
    /**
     * Blocks repeat likes; set from a liked model or item and by likeVideo, cleared only when an
     * unliked related item is selected.
     */
    private boolean liked;
    /**
     * Details of the current video; replaced when a related item is tapped.
     */
    private YoutubeModel videoModel;
    /**
     * Token of the next related page from the latest response; empty or null means no further
     * page, and onStart resends with it after a cancel.
     */
    private String nextPageToken;
    /**
     * Id of the current video, used by the player, likes, sharing and related-page requests.
     */
    private String videoId;
    private AdView topAdView;
    private AdView bottomAdView;
    /**
     * True means the next tap on the description shows it in full; false means the next tap folds
     * it back to one line.
     */
    private boolean descriptionExpanded = true;
    /**
     * Cleared when a video ends and set again whenever a video is loaded; onDestroy posts
     * PlayerResetEvent only while it is set.
     */
    private boolean autoPlay = true;

    /**
     * Mirrors the player's fullscreen state through its fullscreen listener; onBackPressed reads
     * it.
     */
    private boolean fullscreen;

    /**
     * Read when the activity is built, then re-read after result code 222 and on each like
     * attempt.
     */
    private UserModel currentUser = App.Companion.getInstance().getUserModel();

    /**
     * Most recent related-videos request; each loadRelated call replaces it.
     */
    private Call<YoutubeRelatedResponse> pendingCall;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK (-1) results are handled; any other result code is ignored.
        if (resultCode == -1) {
            // Request 222 only re-reads the current user from App.
            if (requestCode == 222) {
                this.currentUser = App.Companion.getInstance().getUserModel();
            } else if (requestCode == 1 && data != null) {
                // Request 1 returns a standalone player result: recoverable errors get the
                // library's own error dialog, others a long toast.
                YouTubeInitializationResult initResult = YouTubeStandalonePlayer.getReturnedInitializationResult(data);
                if (initResult.isUserRecoverableError()) {
                    initResult.getErrorDialog(this, 0).show();
                } else {
                    String format = String.format("Error in Player!", Arrays.copyOf(new Object[]{initResult.toString()}, 1));
                    Toast.makeText(this, format, 1).show();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        boolean final_call;
        try {
            // Back first leaves fullscreen when the player is in it; only with no player or
            // outside fullscreen does it close the screen.
            if (this.youTubePlayer == null || !fullscreen) {
                final_call = true;
            } else {
                // full screen mode
                try {
                    YouTubePlayer player = this.youTubePlayer;
                    if (player != null) {
                        player.setFullscreen(false);
                    }
                } catch (IllegalStateException e2) {
                }
                // Even when leaving fullscreen throws, this press does not finish the activity.
                final_call = false;
            }
        } catch (IllegalStateException e3) {
            final_call = true;
        }
        if (final_call) {
            // finish is called directly instead of the default back handling.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding activityYoutubeVideoPlayer = DataBindingUtil.setContentView(this, R.layout.activity_youtube_video_player);
        this.binding = (ActivityYoutubeVideoPlayerBinding) activityYoutubeVideoPlayer;
        try {
            // Initialization is asynchronous: the listener later calls onPlayerReady or
            // onPlayerInitFailed, so the rest of onCreate runs before the player is stored.
            this.binding.youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean restored) {
                    YoutubeVideoPlayerActivity.this.onPlayerReady(player, restored);
                }

                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
                    YoutubeVideoPlayerActivity.this.onPlayerInitFailed();
                }
            });
        } catch (Exception e) {
            // If initialize throws, the screen closes before any extras are read.
            finish();
            return;
        }
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Launch data is checked in the order youtube_item, youtube_model, video_id; the first two
        // carry the whole video as JSON, so details show at once without a request.
        if (extras != null && extras.containsKey("youtube_item")) {
            this.videoModel = new Gson()
                    .fromJson(getIntent().getStringExtra("youtube_item"), YoutubeItem.class).toYoutubeModel();
            YoutubeModel model = this.videoModel;
            this.videoId = model != null ? model.getVideoId() : null;
            bindVideoDetails(this.videoModel);
            ProgressBar progressBar = this.binding.progress;
            // 8 is View.GONE and 0 is View.VISIBLE: the spinner gives way to the details.
            progressBar.setVisibility(8);
            LinearLayout linearLayout = this.binding.detailLayout;
            linearLayout.setVisibility(0);
        } else {
            Intent intent2 = getIntent();
            Bundle extras2 = intent2.getExtras();
            if (extras2 != null && extras2.containsKey("youtube_model")) {
                this.videoModel = new Gson()
                        .fromJson(getIntent().getStringExtra("youtube_model"), YoutubeModel.class);
                YoutubeModel model = this.videoModel;
                this.videoId = model != null ? model.getVideoId() : null;
                bindVideoDetails(this.videoModel);
                ProgressBar progressBar2 = this.binding.progress;
                progressBar2.setVisibility(8);
                LinearLayout linearLayout2 = this.binding.detailLayout;
                linearLayout2.setVisibility(0);
            } else {
                Intent intent3 = getIntent();
                Bundle extras3 = intent3.getExtras();
                // Without any of the three extras, or with an empty video id, the activity
                // finishes before the related list is set up.
                if (extras3 == null || !extras3.containsKey("video_id")) {
                    finish();
                    return;
                }
                this.videoId = getIntent().getStringExtra("video_id");
                if (TextUtils.isEmpty(this.videoId)) {
                    finish();
                    return;
                }
                // Only this path fetches details from the server; the progress bar stays until
                // that request ends.
                loadVideoDetails();
            }
        }
        // Restores the position saved by onSaveInstanceState; a missing key reads as 0.
        if (savedInstanceState != null) {
            this.savedVideoTime = savedInstanceState.getInt("VIDEO_TIME");
        }
        // The list and adapter must exist before loadRelated, whose callbacks use relatedAdapter.
        setupRelatedList();
        // A null token asks for the first page, whose response replaces the list.
        loadRelated((String) null);
        YouTubePlayer player = this.youTubePlayer;
        // Runs only if the player already exists here; onPlayerReady installs the same fullscreen
        // listener once it does.
        if (player != null) {
            player.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                @Override
                public void onFullscreen(boolean isFullScreen) {
                    fullscreen = isFullScreen;
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Posts the reset unless the last video played to its end, where onVideoEnded has already
        // posted it and cleared autoPlay.
        if (autoPlay) {
            EventBus.getDefault().post(new PlayerResetEvent());
        }
        Call<YoutubeRelatedResponse> call = pendingCall;
        if (call != null) {
            // Cancels the pending related request so its page is not bound after destruction.
            call.cancel();
        }
        // Dismisses any dialog AppHelper holds, so it does not outlive the activity.
        AppHelper.INSTANCE.dismissDialog();
        AdView adView = topAdView;
        // Releases each ad view that was created.
        if (adView != null) {
            adView.destroy();
        }
        AdView adView2 = bottomAdView;
        if (adView2 != null) {
            adView2.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        YouTubePlayer player = this.youTubePlayer;
        if (player != null) {
            try {
                // Stores the position in milliseconds under VIDEO_TIME, e.g. 95000 for 1:35; if
                // the player throws, the key stays unset and onCreate reads 0.
                bundle.putInt("VIDEO_TIME", player.getCurrentTimeMillis());
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Call<YoutubeRelatedResponse> call = pendingCall;
        // Resends a page that onStop cancelled, using nextPageToken from the last response; if the
        // first page was the one cancelled, the token is still null, so the first page is
        // requested again and replaces the list.
        if (call != null && call.isCanceled()) {
            loadRelated(nextPageToken);
        }
    }

    @Override
    protected void onStop() {
        // A related page in flight during stop is cancelled here and requested again in onStart.
        Call<YoutubeRelatedResponse> call = pendingCall;
        // A request that already finished is not cancelled, so onStart sends nothing for it.
        if (call != null && loadingRelated) {
            call.cancel();
        }
        super.onStop();
    }

    private final void likeVideo() {
        if (this.liked) {
            return;
        }
        // liked is set before the user check, so at most one call per video reaches the request
        // below.
        this.liked = true;
        this.currentUser = App.Companion.getInstance().getUserModel();
        // Without a current user, nothing is shown or sent.
        if (this.currentUser == null) {
            return;
        }
        this.binding.likeButton
                .setColorFilter(ContextCompat.getColor(this, R.color.com_facebook_messenger_blue),
                PorterDuff.Mode.SRC_IN);
        TextView likeCounter = this.binding.likeCounter;
        YoutubeModel model = this.videoModel;
        // The count is shown optimistically as stored likes plus one, e.g. 41 becomes 42, or 1
        // with no model; the response does not change it.
        BindingAdapterMethods.setLikesCount(likeCounter, (model != null ? model.getLikes() : 0L) + 1L);
        if (!TextUtils.isEmpty(this.videoId)) {
            App.Companion
                    .getInstance()
                    .getRetrofitHelper()
                    .getFetch2()
                    .postLike(this.videoId)
                    .enqueue(new LikeCallback());
        }
    }

    private final void setupRelatedList() {
        this.relatedAdapter = new BindingMultiAdapter<>(R.layout.layout_video_thumb_item_small, 3);
        BindingMultiAdapter<YoutubeItem> bindingMultiAdapter = this.relatedAdapter;
        if (bindingMultiAdapter != null) {
            // Tapping a related item swaps the video and details in this activity instead of
            // opening another screen.
            bindingMultiAdapter.setItemClickListener(new BindingMultiAdapter.ItemClickListener<YoutubeItem>() {
                @Override
                public void onItemClick(View view, YoutubeItem model, int position) {
                    bindItemDetails(model);
                }
            });
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        InfiniteScrollListener scrollListener = new InfiniteScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItems, RecyclerView view) {
                // Deferred to the view's message queue so the adapter changes after the scroll
                // callback returns.
                getBinding().recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The last page comes without a token: there is nothing more to load.
                        if (TextUtils.isEmpty(nextPageToken)) return;
                        // loadingRelated stops a second request while one is in flight; the
                        // loading row added here is removed by that request's response.
                        if (!loadingRelated) {
                            loadingRelated = true;
                            if (relatedAdapter != null) {
                                relatedAdapter.showLoading();
                            }
                            loadRelated(nextPageToken);
                        }
                    }
                });
            }
        };
        this.binding.recyclerView.addOnScrollListener(scrollListener);
        RecyclerView recyclerView = this.binding.recyclerView;
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView recyclerView2 = this.binding.recyclerView;
        recyclerView2.setAdapter(this.relatedAdapter);
    }

    private final void shareVideo() {
        // Indeterminate progress dialog that the user cannot cancel; the link callback closes it.
        final ProgressDialog show = ProgressDialog.show(this, null, getString(R.string.please_wait), true, false);
        String videoId = this.videoId;
        // Requires a known video id and a model title; either one missing throws
        // NullPointerException.
        if (videoId == null) {
            throw new NullPointerException();
        }
        String title = this.videoModel.getTitle();
        if (title == null) {
            throw new NullPointerException();
        }
        YoutubeModel model = this.videoModel;
        // AppHelper builds a Branch link asynchronously; on success the link is shared as text, on
        // error a long toast is shown.
        AppHelper.INSTANCE.shareYoutubeVideo(this, videoId, title,
                model != null ? model.getThumbnail() : null, new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError exception) {
                show.cancel();
                if (exception == null) {
                    AppHelper.INSTANCE.shareText(YoutubeVideoPlayerActivity.this, url);
                } else {
                    Toast.makeText(YoutubeVideoPlayerActivity.this, "Error generating share link. Please try again later!",
                            1).show();
                }
            }
        });
    }

    private final void shareToCreatePost() {
        // When the com.norrovex.app package is not installed, AppHelper.openMessenger is used
        // instead.
        if (!AppHelper.INSTANCE.isPackageInstalled("com.norrovex.app")) {
            AppHelper.INSTANCE.openMessenger(this);
            return;
        }
        try {
            Intent intent = new Intent();
            // An explicit component targets that package's CreatePostActivity and passes the video
            // id, thumbnail and title with type youtube.
            intent.setComponent(new ComponentName("com.norrovex.app",
                    "com.norrovex.app.activities.CreatePostActivity"));
            intent.setType("text/plain");
            YoutubeModel model = this.videoModel;
            intent.putExtra("video_id", model != null ? model.getVideoId() : null);
            YoutubeModel model2 = this.videoModel;
            intent.putExtra("video_img", model2 != null ? model2.getThumbnail() : null);
            YoutubeModel model3 = this.videoModel;
            intent.putExtra("video_title", model3 != null ? model3.getTitle() : null);
            intent.putExtra("type", "youtube");
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(268435456);
            // A failure to start the activity is ignored; other errors while building the intent
            // are logged.
            try {
                startActivity(intent);
            } catch (Exception ignored) {
            }
        } catch (Exception e2) {
            Logger.e(e2, null);
        }
    }

    private final void showShareDialog() {
        // Uses the BottomSheet style in the dark theme and the default style otherwise.
        BottomSheetMenu.Builder builder = App.Companion.getInstance()
                .getHelper().isDarkTheme() ? new BottomSheetMenu.Builder(this, R.style.BottomSheet)
                : new BottomSheetMenu.Builder(this);
        builder.addItem(0, R.string.share_on_wall);
        builder.addItem(1, R.string.share_with_other_apps);
        builder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions follow the order the items were added: 0 posts to the wall, 1 shares a
                // link with other apps.
                if (position == 0) {
                    shareToCreatePost();
                } else if (position == 1) {
                    shareVideo();
                }
            }
        });
        builder.create().show();
    }

    /**
     * Fills the detail views from a full model and wires the like, share and description taps;
     * called from onCreate or after loadVideoDetails succeeds.
     */
    private final void bindVideoDetails(YoutubeModel youtubeModel) {
        this.binding.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // likeVideo runs only when AppHelper.showLoginDialog returns true.
                if (AppHelper.INSTANCE.showLoginDialog(YoutubeVideoPlayerActivity.this)) {
                    likeVideo();
                }
            }
        });
        // Only a liked model changes the button; an unliked one leaves liked and the tint as they
        // are.
        if (youtubeModel.isLiked()) {
            this.binding.likeButton
                    .setColorFilter(ContextCompat.getColor(this, R.color.com_facebook_messenger_blue),
                    PorterDuff.Mode.SRC_IN);
            this.liked = true;
        }
        this.binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
            }
        });
        BindingAdapterMethods.setLikesCount(this.binding.likeCounter, youtubeModel.getLikes());
        BindingAdapterMethods.setViewsCount(this.binding.views, youtubeModel.getViews());
        TextView textView = this.binding.txtNewsTitle;
        textView.setText(youtubeModel.getTitle());
        RelativeTimeTextView relativeTimeTextView = this.binding.txtNewsDate;
        BindingAdapterMethods.setYoutubeTimeAgo(relativeTimeTextView, youtubeModel.getPublishedAt());
        this.binding.txtNewsDescription.setText(youtubeModel.getDescription());
        this.binding.txtNewsDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the description between one line and full text
                if (descriptionExpanded) {
                    getBinding().txtNewsDescription.setSingleLine(false);
                    descriptionExpanded = false;
                } else {
                    getBinding().txtNewsDescription.setSingleLine(true);
                    descriptionExpanded = true;
                }
            }
        });
    }

    /**
     * Switches the screen to a related item: restarts playback with its id when the player is
     * ready, then rebinds title, like state, counts, description and date from the item.
     */
    private final void bindItemDetails(YoutubeItem youtubeItem) {
        // While auto-play is on, the reset event is posted on every other switch
        if (autoPlay) {
            // With autoPlay set throughout, taps 1, 3 and 5 post the event and taps 2 and 4 do
            // not.
            if (shareEventSent) {
                shareEventSent = false;
            } else {
                shareEventSent = true;
                EventBus.getDefault().post(new PlayerResetEvent());
            }
        }
        YouTubePlayer player = this.youTubePlayer;
        if (player != null && this.playerInitialized) {
            // autoPlay is set only after the check above, so the first tap after a finished video
            // posts nothing but re-arms the reset for later taps.
            this.autoPlay = true;
            try {
                IdModel id = youtubeItem.getId();
                player.loadVideo(id != null ? id.getVideoId() : null);
            } catch (Exception ignored) {
            }
        }
        TextView textView = this.binding.txtNewsTitle;
        YoutubeSnippet snippet = youtubeItem.getSnippet();
        textView.setText(snippet != null ? snippet.getTitle() : null);
        // Both branches set the tint and liked, so the previous video's like state never carries
        // over.
        if (youtubeItem.isLiked()) {
            this.binding.likeButton
                    .setColorFilter(ContextCompat.getColor(this, R.color.com_facebook_messenger_blue),
                    PorterDuff.Mode.SRC_IN);
            this.liked = true;
        } else {
            this.binding.likeButton.setColorFilter(ContextCompat.getColor(this, R.color.colorIcon),
                    PorterDuff.Mode.SRC_IN);
            this.liked = false;
        }
        long likes = youtubeItem.getLikes();
        IdModel id = youtubeItem.getId();
        // videoId and videoModel now point at the item, so likes, sharing and later related pages
        // use it.
        this.videoId = id != null ? id.getVideoId() : null;
        this.videoModel = youtubeItem.toYoutubeModel();
        BindingAdapterMethods.setLikesCount(this.binding.likeCounter, likes);
        BindingAdapterMethods.setViewsCount(this.binding.views, youtubeItem.getViews());
        TextView textView2 = this.binding.txtNewsDescription;
        YoutubeSnippet snippet2 = youtubeItem.getSnippet();
        textView2.setText(snippet2 != null ? snippet2.getDescription() : null);
        RelativeTimeTextView relativeTimeTextView = this.binding.txtNewsDate;
        YoutubeSnippet snippet3 = youtubeItem.getSnippet();
        BindingAdapterMethods.setYoutubeTimeAgo(relativeTimeTextView, snippet3 != null ? snippet3.getPublishedAt() : null);
    }

    /**
     * Requests one page of related videos for videoId in the device locale; a null or empty token
     * means the first page, any other token a later page.
     */
    public final void loadRelated(final String pageToken) {
        this.loadingRelated = true;
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        Locale locale2 = Locale.getDefault();
        String language = locale2.getLanguage();
        // Falls back to US and en when the locale lacks a country or language, e.g. a bare English
        // locale still sends country US.
        if (TextUtils.isEmpty(country)) {
            country = "US";
        }
        if (TextUtils.isEmpty(language)) {
            language = "en";
        }
        String videoId = this.videoId;
        // videoId must be set; onCreate finishes early when the video_id extra is empty, and a
        // null id throws here.
        if (videoId == null) {
            throw new NullPointerException();
        }
        // The request replaces pendingCall, and a null token is sent as an empty string.
        this.pendingCall = App.Companion
                    .getInstance()
                    .getRetrofitHelper()
                    .getFetch2()
                    .getRelatedVideos(videoId, country, language, pageToken != null ? pageToken : "");
        Call<YoutubeRelatedResponse> call = this.pendingCall;
        call.enqueue(new Callback<YoutubeRelatedResponse>() {
            @Override
            public void onResponse(Call<YoutubeRelatedResponse> call, Response<YoutubeRelatedResponse> response) {
                YoutubeRelatedResponse body = response.body();
                if (body != null) {
                    // A first-page response replaces the list; a later-page response removes the
                    // loading row and appends; each page is shuffled before it is shown.
                    if (TextUtils.isEmpty(pageToken)) {
                        nextPageToken = body.getNextPageToken();
                        if (relatedAdapter.size() > 0) {
                            relatedAdapter.clear();
                        }
                        Collections.shuffle(body.getItems());
                        relatedAdapter.setItems(body.getItems());
                    } else {
                        nextPageToken = body.getNextPageToken();
                        relatedAdapter.hideLoading();
                        Collections.shuffle(body.getItems());
                        relatedAdapter.addItems(body.getItems());
                    }
                }
                // Cleared whether or not a body arrived, so the scroll listener may request again.
                loadingRelated = false;
            }

            @Override
            public void onFailure(Call<YoutubeRelatedResponse> call, Throwable t) {
                // A failed later page removes its loading row; a cancelled one keeps it for the
                // request that onStart sends again.
                if (!TextUtils.isEmpty(pageToken) && !call.isCanceled()) {
                    relatedAdapter.hideLoading();
                }
                loadingRelated = false;
            }
        });
    }

    private final void loadVideoDetails() {
        App.Companion
                    .getInstance()
                    .getRetrofitHelper()
                    .getFetch2()
                    .getVideoDetails(this.videoId)
                    .enqueue(new Callback<YoutubeVideoResponse>() {
                        @Override
                        public void onResponse(Call<YoutubeVideoResponse> call, Response<YoutubeVideoResponse> response) {
                            YoutubeVideoResponse body = response.body();
                            // Binds only a successful body; on failure the layout is still shown
                            // with no values bound and no button listeners set.
                            if (body != null && body.isSuccess()) {
                                videoModel = body.getVideo();
                                bindVideoDetails(videoModel);
                            }
                            ProgressBar progressBar = getBinding().progress;
                            progressBar.setVisibility(8);
                            LinearLayout linearLayout = getBinding().detailLayout;
                            linearLayout.setVisibility(0);
                        }

                        @Override
                        public void onFailure(Call<YoutubeVideoResponse> call, Throwable t) {
                            ProgressBar progressBar = getBinding().progress;
                            progressBar.setVisibility(8);
                            LinearLayout linearLayout = getBinding().detailLayout;
                            linearLayout.setVisibility(0);
                        }
                    });
    }

    /**
     * Without a player the screen cannot play anything, so it shows a short toast and closes.
     */
    public final void onPlayerInitFailed() {
        this.playerInitialized = false;
        Toast.makeText(this, getString(R.string.youtube_init_fail), 0).show();
        finish();
    }

    public final ActivityYoutubeVideoPlayerBinding getBinding() {
        return this.binding;
    }

    /**
     * Called once the player view finishes initialization; stores the player, watches for the
     * video end and fullscreen changes, then either loads videoId or, when restored, seeks to the
     * saved position.
     */
    public final void onPlayerReady(YouTubePlayer player, boolean restored) {
        this.playerInitialized = true;
        this.youTubePlayer = player;
        YouTubePlayer currentPlayer = this.youTubePlayer;
        if (currentPlayer != null) {
            currentPlayer.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
                @Override
                public void onVideoEnded() {
                    // A finished video clears autoPlay and posts the reset itself, so onDestroy
                    // does not post it again.
                    autoPlay = false;
                    EventBus.getDefault().post(new PlayerResetEvent());
                }

                @Override
                public void onLoading() {
                }

                @Override
                public void onError(YouTubePlayer.ErrorReason errorReason) {
                }

                @Override
                public void onLoaded(String s) {
                }

                @Override
                public void onAdStarted() {
                }

                @Override
                public void onVideoStarted() {
                }
            });
        }
        if (player != null) {
            // Sets flag 1 and then adds flag 2, so both fullscreen control flags are active.
            player.setFullscreenControlFlags(1);
        }
        if (player != null) {
            player.addFullscreenControlFlag(2);
        }
        if (player != null) {
            player.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                @Override
                public void onFullscreen(boolean isFullScreen) {
                    fullscreen = isFullScreen;
                }
            });
        }
        // Only a fresh player loads videoId; a restored player skips the load, and any error while
        // loading is ignored.
        if (!TextUtils.isEmpty(this.videoId) && !restored) {
            this.autoPlay = true;
            try {
                this.youTubePlayer.loadVideo(this.videoId);
            } catch (Exception ignored) {
            }
        }
        // A restored player continues from the saved position
        if (restored && player != null) {
            player.seekToMillis(this.savedVideoTime);
        }
    }

    public static Intent createIntent(Context context, String videoId) {
        return companion.createVideoIdIntent(context, videoId);
    }

    public static Intent createItemIntent(Context context, YoutubeItem youtubeItem) {
        return companion.createItemIntent(context, youtubeItem);
    }

    /**
     * Builds the launch intents that onCreate reads: createVideoIdIntent gives the video_id path
     * that fetches details, createItemIntent the youtube_item path that shows them at once.
     */
    public static final class Companion {
        private Companion() {
        }

        public final Intent createVideoIdIntent(Context context, String videoId) {
            Intent intent = new Intent(context, YoutubeVideoPlayerActivity.class);
            intent.putExtra("video_id", videoId);
            return intent;
        }

        public final Intent createItemIntent(Context context, YoutubeItem youtubeItem) {
            Intent intent = new Intent(context, YoutubeVideoPlayerActivity.class);
            // The item travels as Gson JSON and is parsed back as YoutubeItem in onCreate.
            intent.putExtra("youtube_item", new Gson().toJson(youtubeItem));
            return intent;
        }
    }
}
