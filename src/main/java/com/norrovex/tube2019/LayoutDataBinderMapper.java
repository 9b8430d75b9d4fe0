/*
 * Maps Android layout resource ids and root-view tags to the data-binding classes that wrap each
 * inflated layout, for 55 layouts. Two static tables do the lookups. A SparseIntArray turns an
 * R.layout id into a dense internal number from 1 to 55, and a nested HashMap turns a tag string
 * such as "layout/fragment_home_0" back into the R.layout id. getDataBinder translates the layout
 * id first, then checks that the root view's tag equals the expected string before it builds the
 * matching binding from the given component and view. Unknown layouts give null from the binder
 * methods and 0 from getLayoutId, and collectDependencies supplies one more mapper from the
 * library's base adapters.
 */
package com.norrovex.tube2019;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityAnimeRequestBindingImpl;
import unnamed.ActivityDetailBindingImpl;
import unnamed.ActivityDownloaderBindingImpl;
import unnamed.ActivityEditProfileBindingImpl;
import unnamed.ActivityHomeBindingImpl;
import unnamed.ActivityIntroSliderBindingImpl;
import unnamed.ActivityLoginBindingImpl;
import unnamed.ActivityMovieDetailBindingImpl;
import unnamed.ActivitySeasonBindingImpl;
import unnamed.ActivitySettingsBindingImpl;
import unnamed.ActivityVideoPlayerBindingImpl;
import unnamed.ActivityYoutubeVideoListBindingImpl;
import unnamed.ActivityYoutubeVideoPlayerBindingImpl;
import unnamed.AnimeItemBinding;
import unnamed.AnimeItemBindingImpl;
import unnamed.AnimeItemWideBindingImpl;
import unnamed.AnimeItemWideNoImageBindingImpl;
import unnamed.ChangeNameDialogBindingImpl;
import unnamed.CommentItemBinding;
import unnamed.DownloadingItemBindingImpl;
import unnamed.EpisodeItemBinding;
import unnamed.EpisodeItemBindingImpl;
import unnamed.EpisodeProgressBinding;
import unnamed.FragmentEpisodeBindingImpl;
import unnamed.FragmentGroupItemBindingImpl;
import unnamed.FragmentHomeBindingImpl;
import unnamed.FragmentLatestBindingImpl;
import unnamed.FragmentLatestHomeBindingImpl;
import unnamed.FragmentOverviewBindingImpl;
import unnamed.FragmentSearchBindingImpl;
import unnamed.FragmentSubscriberBindingImpl;
import unnamed.FragmentYoutubeHomeBindingImpl;
import unnamed.HomeFragmentVideoItemBindingImpl;
import unnamed.HomeFragmentVideoItemNoImageBindingImpl;
import unnamed.LayoutGenreItemBindingImpl;
import unnamed.LayoutHeaderItemBindingImpl;
import unnamed.LayoutLoadingItemBindingImpl;
import unnamed.LayoutNativeAdItemBindingImpl;
import unnamed.LayoutProfileDialogBindingImpl;
import unnamed.LayoutVideoThumbItemBindingImpl;
import unnamed.LeaderBoardBinding;
import unnamed.MoreFragmentBindingImpl;
import unnamed.NewAnimeItemBindingImpl;
import unnamed.ProfileActivityBinding;
import unnamed.RequestedAnimeItemLayoutBindingImpl;
import unnamed.SeasonDetailViewBindingImpl;
import unnamed.SeasonItemLayoutBindingImpl;
import unnamed.SelectImagesLayoutBindingImpl;
import unnamed.SubscriberLayoutItemBindingImpl;
import unnamed.SwipeListBinding;
import unnamed.UpcomingAnimeItemBindingImpl;
import unnamed.UserDetailFragmentBindingImpl;
import unnamed.UserSubFragmentBindingImpl;
import unnamed.VideoItemBinding;
import unnamed.VideoSmallItemBindingImpl;

/**
 * Each layout is registered in four places that must agree: a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a LayoutTagMap entry and a switch case in getDataBinder.
 * Leaving out the lookup entry or the switch case makes getDataBinder return null for that layout,
 * and leaving out the tag entry makes getLayoutId return 0 for its tag.
 */
public class LayoutDataBinderMapper extends androidx.databinding.DataBinderMapper {

    /**
     * Internal numbers run densely from 1 upward, in alphabetical order of the layout file names.
     * The value 0 stays unused because SparseIntArray.get returns 0 for a missing key. A new
     * layout must therefore take a value above 0 that no other constant uses, such as 56.
     */
    private static final int LAYOUT_ACTIVITYANIMEREQUEST = 1;

    private static final int LAYOUT_ACTIVITYDETAIL = 2;

    private static final int LAYOUT_ACTIVITYDOWNLOADER = 3;

    private static final int LAYOUT_ACTIVITYEDITPROFILE = 4;

    private static final int LAYOUT_ACTIVITYHOME = 5;

    private static final int LAYOUT_ACTIVITYINTROSLIDER = 6;

    private static final int LAYOUT_ACTIVITYLEADERBOARD = 7;

    private static final int LAYOUT_ACTIVITYLOGIN = 8;

    private static final int LAYOUT_ACTIVITYMOVIEDETAIL = 9;

    private static final int LAYOUT_ACTIVITYPROFILE = 10;

    private static final int LAYOUT_ACTIVITYSEASON = 11;

    private static final int LAYOUT_ACTIVITYSETTINGS = 12;

    private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 13;

    private static final int LAYOUT_ACTIVITYYOUTUBEVIDEOLIST = 14;

    private static final int LAYOUT_ACTIVITYYOUTUBEVIDEOPLAYER = 15;

    private static final int LAYOUT_ANIMEITEM = 16;

    private static final int LAYOUT_ANIMEITEMWIDE = 17;

    private static final int LAYOUT_ANIMEITEMWIDENOIMAGE = 18;

    private static final int LAYOUT_CHANGENAMEDIALOG = 19;

    private static final int LAYOUT_COMMENTITEM = 20;

    private static final int LAYOUT_DOWNLOADINGITEM = 21;

    private static final int LAYOUT_EPISODEITEM = 22;

    private static final int LAYOUT_FRAGMENTCOLLECTIONLAYOUT = 23;

    private static final int LAYOUT_FRAGMENTEPISODE = 24;

    private static final int LAYOUT_FRAGMENTGROUPITEM = 25;

    private static final int LAYOUT_FRAGMENTHOME = 26;

    private static final int LAYOUT_FRAGMENTLATEST = 27;

    private static final int LAYOUT_FRAGMENTLATESTHOME = 28;

    private static final int LAYOUT_FRAGMENTOVERVIEW = 29;

    private static final int LAYOUT_FRAGMENTSEARCH = 30;

    private static final int LAYOUT_FRAGMENTSUBSCRIBER = 31;

    private static final int LAYOUT_FRAGMENTYOUTUBEHOME = 32;

    private static final int LAYOUT_HISTORYITEM = 33;

    private static final int LAYOUT_HOMEFRAGMENTVIDEOITEM = 34;

    private static final int LAYOUT_HOMEFRAGMENTVIDEOITEMNOIMAGE = 35;

    private static final int LAYOUT_LAYOUTANIMEITEM = 36;

    private static final int LAYOUT_LAYOUTGENREITEM = 37;

    private static final int LAYOUT_LAYOUTHEADERITEM = 38;

    private static final int LAYOUT_LAYOUTLOADINGITEM = 39;

    private static final int LAYOUT_LAYOUTNATIVEADITEM = 40;

    private static final int LAYOUT_LAYOUTPROFILEDIALOG = 41;

    private static final int LAYOUT_LAYOUTVIDEOTHUMBITEM = 42;

    private static final int LAYOUT_LAYOUTVIDEOTHUMBITEMSMALL = 43;

    private static final int LAYOUT_MOREFRAGMENT = 44;

    private static final int LAYOUT_NEWANIMEITEM = 45;

    private static final int LAYOUT_NEXTVIDEOITEM = 46;

    private static final int LAYOUT_REQUESTEDANIMEITEMLAYOUT = 47;

    private static final int LAYOUT_SEASONDETAILVIEW = 48;

    private static final int LAYOUT_SEASONITEMLAYOUT = 49;

    private static final int LAYOUT_SELECTIMAGESLAYOUT = 50;

    private static final int LAYOUT_SUBSCRIBERLAYOUTITEM = 51;

    private static final int LAYOUT_UPCOMINGANIMEITEM = 52;

    private static final int LAYOUT_USERDETAILFRAGMENT = 53;

    private static final int LAYOUT_USERSUBFRAGMENT = 54;

    /**
     * The highest internal number, 55, equals the entry count and the initial capacity given to
     * both lookup tables. That capacity only sizes the tables at the start, and both
     * SparseIntArray and HashMap grow past it when more layouts are added.
     */
    private static final int LAYOUT_VIDEOSMALLITEM = 55;

    /**
     * The key is the app's R.layout id and the value is the matching LAYOUT_ constant. The table
     * is filled once in the static block when the class initialises and is only read afterwards,
     * by both getDataBinder overloads.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(55);

    static {
        // Example: getDataBinder called with R.layout.activity_anime_request finds this entry and
        // gets 1, which selects the first switch case. A layout id absent from this table reads
        // back as 0 and leads to a null result.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_anime_request, LAYOUT_ACTIVITYANIMEREQUEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail, LAYOUT_ACTIVITYDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_downloader, LAYOUT_ACTIVITYDOWNLOADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intro_slider, LAYOUT_ACTIVITYINTROSLIDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_leader_board, LAYOUT_ACTIVITYLEADERBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_movie_detail, LAYOUT_ACTIVITYMOVIEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_season, LAYOUT_ACTIVITYSEASON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_youtube_video_list, LAYOUT_ACTIVITYYOUTUBEVIDEOLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_youtube_video_player, LAYOUT_ACTIVITYYOUTUBEVIDEOPLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anime_item, LAYOUT_ANIMEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anime_item_wide, LAYOUT_ANIMEITEMWIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anime_item_wide_no_image, LAYOUT_ANIMEITEMWIDENOIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_name_dialog, LAYOUT_CHANGENAMEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_item, LAYOUT_COMMENTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.downloading_item, LAYOUT_DOWNLOADINGITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.episode_item, LAYOUT_EPISODEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collection_layout, LAYOUT_FRAGMENTCOLLECTIONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_episode, LAYOUT_FRAGMENTEPISODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_item, LAYOUT_FRAGMENTGROUPITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_latest, LAYOUT_FRAGMENTLATEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_latest_home, LAYOUT_FRAGMENTLATESTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_overview, LAYOUT_FRAGMENTOVERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscriber, LAYOUT_FRAGMENTSUBSCRIBER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_youtube_home, LAYOUT_FRAGMENTYOUTUBEHOME);
        // history_item gets internal number 33, and the switch case for 33 constructs
        // EpisodeItemBinding, so this entry and that case must keep the same constant.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_item, LAYOUT_HISTORYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_video_item, LAYOUT_HOMEFRAGMENTVIDEOITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_video_item_no_image, LAYOUT_HOMEFRAGMENTVIDEOITEMNOIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_anime_item, LAYOUT_LAYOUTANIMEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_genre_item, LAYOUT_LAYOUTGENREITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header_item, LAYOUT_LAYOUTHEADERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading_item, LAYOUT_LAYOUTLOADINGITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_native_ad_item, LAYOUT_LAYOUTNATIVEADITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile_dialog, LAYOUT_LAYOUTPROFILEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_thumb_item, LAYOUT_LAYOUTVIDEOTHUMBITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_thumb_item_small, LAYOUT_LAYOUTVIDEOTHUMBITEMSMALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_fragment, LAYOUT_MOREFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_anime_item, LAYOUT_NEWANIMEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.next_video_item, LAYOUT_NEXTVIDEOITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.requested_anime_item_layout, LAYOUT_REQUESTEDANIMEITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.season_detail_view, LAYOUT_SEASONDETAILVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.season_item_layout, LAYOUT_SEASONITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_images_layout, LAYOUT_SELECTIMAGESLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscriber_layout_item, LAYOUT_SUBSCRIBERLAYOUTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upcoming_anime_item, LAYOUT_UPCOMINGANIMEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_detail_fragment, LAYOUT_USERDETAILFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_sub_fragment, LAYOUT_USERSUBFRAGMENT);
        // This is the last of 55 entries. Each LAYOUT_ constant appears exactly once, so no two
        // R.layout ids share an internal number and no put overwrites an earlier one.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_small_item, LAYOUT_VIDEOSMALLITEM);
    }

    /**
     * This holder's static map is built only when getLayoutId first reads it. Java initialises a
     * nested class on its first active use, so the 55 tag strings are not inserted until a tag
     * lookup actually happens.
     */
    private static class LayoutTagMap {

        /**
         * Works in the opposite direction from INTERNAL_LAYOUT_ID_LOOKUP. The key is the full tag
         * string and the value is the R.layout id boxed as an Integer, with one entry per
         * registered layout.
         */
        static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(55);

        static {
            // Every tag is "layout/" plus the layout file name plus "_0", the same strings
            // getDataBinder compares against each root view's tag. When a layout is renamed, this
            // map and the matching switch literal must be edited together, or the two lookups will
            // disagree.
            layoutIdsByTag.put("layout/activity_anime_request_0", R.layout.activity_anime_request);
            layoutIdsByTag.put("layout/activity_detail_0", R.layout.activity_detail);
            layoutIdsByTag.put("layout/activity_downloader_0", R.layout.activity_downloader);
            layoutIdsByTag.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
            layoutIdsByTag.put("layout/activity_home_0", R.layout.activity_home);
            layoutIdsByTag.put("layout/activity_intro_slider_0", R.layout.activity_intro_slider);
            layoutIdsByTag.put("layout/activity_leader_board_0", R.layout.activity_leader_board);
            layoutIdsByTag.put("layout/activity_login_0", R.layout.activity_login);
            layoutIdsByTag.put("layout/activity_movie_detail_0", R.layout.activity_movie_detail);
            layoutIdsByTag.put("layout/activity_profile_0", R.layout.activity_profile);
            layoutIdsByTag.put("layout/activity_season_0", R.layout.activity_season);
            layoutIdsByTag.put("layout/activity_settings_0", R.layout.activity_settings);
            layoutIdsByTag.put("layout/activity_video_player_0", R.layout.activity_video_player);
            layoutIdsByTag.put("layout/activity_youtube_video_list_0", R.layout.activity_youtube_video_list);
            layoutIdsByTag.put("layout/activity_youtube_video_player_0", R.layout.activity_youtube_video_player);
            layoutIdsByTag.put("layout/anime_item_0", R.layout.anime_item);
            layoutIdsByTag.put("layout/anime_item_wide_0", R.layout.anime_item_wide);
            layoutIdsByTag.put("layout/anime_item_wide_no_image_0", R.layout.anime_item_wide_no_image);
            layoutIdsByTag.put("layout/change_name_dialog_0", R.layout.change_name_dialog);
            layoutIdsByTag.put("layout/comment_item_0", R.layout.comment_item);
            layoutIdsByTag.put("layout/downloading_item_0", R.layout.downloading_item);
            layoutIdsByTag.put("layout/episode_item_0", R.layout.episode_item);
            layoutIdsByTag.put("layout/fragment_collection_layout_0", R.layout.fragment_collection_layout);
            layoutIdsByTag.put("layout/fragment_episode_0", R.layout.fragment_episode);
            layoutIdsByTag.put("layout/fragment_group_item_0", R.layout.fragment_group_item);
            layoutIdsByTag.put("layout/fragment_home_0", R.layout.fragment_home);
            layoutIdsByTag.put("layout/fragment_latest_0", R.layout.fragment_latest);
            layoutIdsByTag.put("layout/fragment_latest_home_0", R.layout.fragment_latest_home);
            layoutIdsByTag.put("layout/fragment_overview_0", R.layout.fragment_overview);
            layoutIdsByTag.put("layout/fragment_search_0", R.layout.fragment_search);
            layoutIdsByTag.put("layout/fragment_subscriber_0", R.layout.fragment_subscriber);
            layoutIdsByTag.put("layout/fragment_youtube_home_0", R.layout.fragment_youtube_home);
            // Example: getLayoutId("layout/history_item_0") returns R.layout.history_item. That id
            // then maps to internal number 33 in INTERNAL_LAYOUT_ID_LOOKUP, which closes the round
            // trip from tag to binding.
            layoutIdsByTag.put("layout/history_item_0", R.layout.history_item);
            layoutIdsByTag.put("layout/home_fragment_video_item_0", R.layout.home_fragment_video_item);
            layoutIdsByTag.put("layout/home_fragment_video_item_no_image_0", R.layout.home_fragment_video_item_no_image);
            layoutIdsByTag.put("layout/layout_anime_item_0", R.layout.layout_anime_item);
            layoutIdsByTag.put("layout/layout_genre_item_0", R.layout.layout_genre_item);
            layoutIdsByTag.put("layout/layout_header_item_0", R.layout.layout_header_item);
            layoutIdsByTag.put("layout/layout_loading_item_0", R.layout.layout_loading_item);
            layoutIdsByTag.put("layout/layout_native_ad_item_0", R.layout.layout_native_ad_item);
            layoutIdsByTag.put("layout/layout_profile_dialog_0", R.layout.layout_profile_dialog);
            layoutIdsByTag.put("layout/layout_video_thumb_item_0", R.layout.layout_video_thumb_item);
            layoutIdsByTag.put("layout/layout_video_thumb_item_small_0", R.layout.layout_video_thumb_item_small);
            layoutIdsByTag.put("layout/more_fragment_0", R.layout.more_fragment);
            layoutIdsByTag.put("layout/new_anime_item_0", R.layout.new_anime_item);
            layoutIdsByTag.put("layout/next_video_item_0", R.layout.next_video_item);
            layoutIdsByTag.put("layout/requested_anime_item_layout_0", R.layout.requested_anime_item_layout);
            layoutIdsByTag.put("layout/season_detail_view_0", R.layout.season_detail_view);
            layoutIdsByTag.put("layout/season_item_layout_0", R.layout.season_item_layout);
            layoutIdsByTag.put("layout/select_images_layout_0", R.layout.select_images_layout);
            layoutIdsByTag.put("layout/subscriber_layout_item_0", R.layout.subscriber_layout_item);
            layoutIdsByTag.put("layout/upcoming_anime_item_0", R.layout.upcoming_anime_item);
            layoutIdsByTag.put("layout/user_detail_fragment_0", R.layout.user_detail_fragment);
            layoutIdsByTag.put("layout/user_sub_fragment_0", R.layout.user_sub_fragment);
            // Last tag entry; the map holds the same 55 layouts as INTERNAL_LAYOUT_ID_LOOKUP, in
            // the same order.
            layoutIdsByTag.put("layout/video_small_item_0", R.layout.video_small_item);
        }
    }

    /**
     * Builds the binding for one inflated root view. The path runs from layout id to internal
     * number, then to the switch case, then to the tag check, and finally to the constructor. Each
     * successful call therefore returns a new binding instance tied to bindingComponent and view.
     * An unregistered layout id returns null without reading the view at all.
     */
    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an id with no entry, which is why no LAYOUT_ constant
        // uses 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only registered layouts go further. For an unknown id neither the tag nor the switch is
        // touched, and control falls through to the final return of null.
        if (localizedLayoutId > 0) {
            // The tag is read only after the layout is known to be registered. An untagged view
            // passed with an unregistered layout id therefore returns null instead of throwing.
            final Object tag = view.getTag();
            if (tag == null) {
                // For a registered layout whose root has no tag, this throws a RuntimeException
                // rather than returning null, so the caller sees an exception instead of a missing
                // binding.
                throw new RuntimeException("view must have a tag");
            }
            // Every case has the same shape. It compares the tag with one expected string and
            // constructs the binding on a match. Otherwise it throws IllegalArgumentException
            // naming the layout and the received tag. Each case ends in return or throw, so none
            // falls through to the next.
            switch (localizedLayoutId) {
                // Case order follows the internal numbers 1 to 55, the same order as the lookup
                // table, so a case can be found by counting from the top.
                case  LAYOUT_ACTIVITYANIMEREQUEST: {
                    // equals is called on the literal, so a tag of any type can be passed without
                    // a cast. A non-String tag never matches, and neither does another layout's
                    // tag. Example: a view tagged "layout/activity_detail_0" passed with
                    // R.layout.activity_anime_request reaches this case and throws with "Received:
                    // layout/activity_detail_0".
                    if ("layout/activity_anime_request_0".equals(tag)) {
                        return new ActivityAnimeRequestBindingImpl(bindingComponent, view);
                    }
                    // The string concatenation calls the tag's toString, so the message shows
                    // whatever object was set as the tag, not only strings.
                    throw new IllegalArgumentException("The tag for activity_anime_request is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYDETAIL: {
                    if ("layout/activity_detail_0".equals(tag)) {
                        return new ActivityDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYDOWNLOADER: {
                    if ("layout/activity_downloader_0".equals(tag)) {
                        return new ActivityDownloaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_downloader is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYEDITPROFILE: {
                    if ("layout/activity_edit_profile_0".equals(tag)) {
                        return new ActivityEditProfileBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHOME: {
                    if ("layout/activity_home_0".equals(tag)) {
                        return new ActivityHomeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYINTROSLIDER: {
                    if ("layout/activity_intro_slider_0".equals(tag)) {
                        return new ActivityIntroSliderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_intro_slider is invalid. Received: " + tag);
                }
                // activity_leader_board is wrapped by LeaderBoardBinding. That class name is not
                // the file name plus "BindingImpl", so searching for the class by the layout name
                // will not find it.
                case  LAYOUT_ACTIVITYLEADERBOARD: {
                    if ("layout/activity_leader_board_0".equals(tag)) {
                        return new LeaderBoardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_leader_board is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLOGIN: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new ActivityLoginBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMOVIEDETAIL: {
                    if ("layout/activity_movie_detail_0".equals(tag)) {
                        return new ActivityMovieDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_movie_detail is invalid. Received: " + tag);
                }
                // activity_profile is wrapped by ProfileActivityBinding, another case where the
                // binding class name does not follow the layout file name.
                case  LAYOUT_ACTIVITYPROFILE: {
                    if ("layout/activity_profile_0".equals(tag)) {
                        return new ProfileActivityBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSEASON: {
                    if ("layout/activity_season_0".equals(tag)) {
                        return new ActivitySeasonBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_season is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSETTINGS: {
                    if ("layout/activity_settings_0".equals(tag)) {
                        return new ActivitySettingsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVIDEOPLAYER: {
                    if ("layout/activity_video_player_0".equals(tag)) {
                        return new ActivityVideoPlayerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYYOUTUBEVIDEOLIST: {
                    if ("layout/activity_youtube_video_list_0".equals(tag)) {
                        return new ActivityYoutubeVideoListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_youtube_video_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYYOUTUBEVIDEOPLAYER: {
                    if ("layout/activity_youtube_video_player_0".equals(tag)) {
                        return new ActivityYoutubeVideoPlayerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_youtube_video_player is invalid. Received: " + tag);
                }
                // anime_item gets AnimeItemBindingImpl here. The separate layout_anime_item case
                // further down builds AnimeItemBinding, so these two similar names belong to
                // different layouts and must not be swapped.
                case  LAYOUT_ANIMEITEM: {
                    if ("layout/anime_item_0".equals(tag)) {
                        return new AnimeItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for anime_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ANIMEITEMWIDE: {
                    if ("layout/anime_item_wide_0".equals(tag)) {
                        return new AnimeItemWideBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for anime_item_wide is invalid. Received: " + tag);
                }
                case  LAYOUT_ANIMEITEMWIDENOIMAGE: {
                    if ("layout/anime_item_wide_no_image_0".equals(tag)) {
                        return new AnimeItemWideNoImageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for anime_item_wide_no_image is invalid. Received: " + tag);
                }
                case  LAYOUT_CHANGENAMEDIALOG: {
                    if ("layout/change_name_dialog_0".equals(tag)) {
                        return new ChangeNameDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for change_name_dialog is invalid. Received: " + tag);
                }
                // comment_item is wrapped by CommentItemBinding, which is constructed with the
                // same two arguments as the Impl classes.
                case  LAYOUT_COMMENTITEM: {
                    if ("layout/comment_item_0".equals(tag)) {
                        return new CommentItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for comment_item is invalid. Received: " + tag);
                }
                case  LAYOUT_DOWNLOADINGITEM: {
                    if ("layout/downloading_item_0".equals(tag)) {
                        return new DownloadingItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for downloading_item is invalid. Received: " + tag);
                }
                // episode_item builds EpisodeItemBindingImpl. The history_item case builds the
                // different class EpisodeItemBinding, so the two layouts keep separate binding
                // types.
                case  LAYOUT_EPISODEITEM: {
                    if ("layout/episode_item_0".equals(tag)) {
                        return new EpisodeItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for episode_item is invalid. Received: " + tag);
                }
                // fragment_collection_layout is wrapped by SwipeListBinding. The tag still follows
                // the layout file name, so only the constructed class departs from the pattern.
                case  LAYOUT_FRAGMENTCOLLECTIONLAYOUT: {
                    if ("layout/fragment_collection_layout_0".equals(tag)) {
                        return new SwipeListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_collection_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTEPISODE: {
                    if ("layout/fragment_episode_0".equals(tag)) {
                        return new FragmentEpisodeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_episode is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTGROUPITEM: {
                    if ("layout/fragment_group_item_0".equals(tag)) {
                        return new FragmentGroupItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_group_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHOME: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new FragmentHomeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLATEST: {
                    if ("layout/fragment_latest_0".equals(tag)) {
                        return new FragmentLatestBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_latest is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLATESTHOME: {
                    if ("layout/fragment_latest_home_0".equals(tag)) {
                        return new FragmentLatestHomeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_latest_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTOVERVIEW: {
                    if ("layout/fragment_overview_0".equals(tag)) {
                        return new FragmentOverviewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_overview is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSEARCH: {
                    if ("layout/fragment_search_0".equals(tag)) {
                        return new FragmentSearchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSUBSCRIBER: {
                    if ("layout/fragment_subscriber_0".equals(tag)) {
                        return new FragmentSubscriberBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_subscriber is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTYOUTUBEHOME: {
                    if ("layout/fragment_youtube_home_0".equals(tag)) {
                        return new FragmentYoutubeHomeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_youtube_home is invalid. Received: " + tag);
                }
                // history_item is wrapped by EpisodeItemBinding, not by the EpisodeItemBindingImpl
                // that episode_item uses.
                case  LAYOUT_HISTORYITEM: {
                    if ("layout/history_item_0".equals(tag)) {
                        return new EpisodeItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for history_item is invalid. Received: " + tag);
                }
                case  LAYOUT_HOMEFRAGMENTVIDEOITEM: {
                    if ("layout/home_fragment_video_item_0".equals(tag)) {
                        return new HomeFragmentVideoItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_fragment_video_item is invalid. Received: " + tag);
                }
                case  LAYOUT_HOMEFRAGMENTVIDEOITEMNOIMAGE: {
                    if ("layout/home_fragment_video_item_no_image_0".equals(tag)) {
                        return new HomeFragmentVideoItemNoImageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_fragment_video_item_no_image is invalid. Received: " + tag);
                }
                // layout_anime_item is wrapped by AnimeItemBinding, while anime_item uses
                // AnimeItemBindingImpl.
                case  LAYOUT_LAYOUTANIMEITEM: {
                    if ("layout/layout_anime_item_0".equals(tag)) {
                        return new AnimeItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_anime_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTGENREITEM: {
                    if ("layout/layout_genre_item_0".equals(tag)) {
                        return new LayoutGenreItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_genre_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTHEADERITEM: {
                    if ("layout/layout_header_item_0".equals(tag)) {
                        return new LayoutHeaderItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_header_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTLOADINGITEM: {
                    if ("layout/layout_loading_item_0".equals(tag)) {
                        return new LayoutLoadingItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_loading_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTNATIVEADITEM: {
                    if ("layout/layout_native_ad_item_0".equals(tag)) {
                        return new LayoutNativeAdItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_native_ad_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTPROFILEDIALOG: {
                    if ("layout/layout_profile_dialog_0".equals(tag)) {
                        return new LayoutProfileDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_profile_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTVIDEOTHUMBITEM: {
                    if ("layout/layout_video_thumb_item_0".equals(tag)) {
                        return new LayoutVideoThumbItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_video_thumb_item is invalid. Received: " + tag);
                }
                // layout_video_thumb_item_small is wrapped by VideoItemBinding, whereas
                // layout_video_thumb_item in the case above uses LayoutVideoThumbItemBindingImpl.
                case  LAYOUT_LAYOUTVIDEOTHUMBITEMSMALL: {
                    if ("layout/layout_video_thumb_item_small_0".equals(tag)) {
                        return new VideoItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_video_thumb_item_small is invalid. Received: " + tag);
                }
                case  LAYOUT_MOREFRAGMENT: {
                    if ("layout/more_fragment_0".equals(tag)) {
                        return new MoreFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for more_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_NEWANIMEITEM: {
                    if ("layout/new_anime_item_0".equals(tag)) {
                        return new NewAnimeItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for new_anime_item is invalid. Received: " + tag);
                }
                // next_video_item is wrapped by EpisodeProgressBinding, whose name does not follow
                // the layout file name.
                case  LAYOUT_NEXTVIDEOITEM: {
                    if ("layout/next_video_item_0".equals(tag)) {
                        return new EpisodeProgressBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for next_video_item is invalid. Received: " + tag);
                }
                case  LAYOUT_REQUESTEDANIMEITEMLAYOUT: {
                    if ("layout/requested_anime_item_layout_0".equals(tag)) {
                        return new RequestedAnimeItemLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for requested_anime_item_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SEASONDETAILVIEW: {
                    if ("layout/season_detail_view_0".equals(tag)) {
                        return new SeasonDetailViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for season_detail_view is invalid. Received: " + tag);
                }
                case  LAYOUT_SEASONITEMLAYOUT: {
                    if ("layout/season_item_layout_0".equals(tag)) {
                        return new SeasonItemLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for season_item_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SELECTIMAGESLAYOUT: {
                    if ("layout/select_images_layout_0".equals(tag)) {
                        return new SelectImagesLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for select_images_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SUBSCRIBERLAYOUTITEM: {
                    if ("layout/subscriber_layout_item_0".equals(tag)) {
                        return new SubscriberLayoutItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for subscriber_layout_item is invalid. Received: " + tag);
                }
                case  LAYOUT_UPCOMINGANIMEITEM: {
                    if ("layout/upcoming_anime_item_0".equals(tag)) {
                        return new UpcomingAnimeItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for upcoming_anime_item is invalid. Received: " + tag);
                }
                case  LAYOUT_USERDETAILFRAGMENT: {
                    if ("layout/user_detail_fragment_0".equals(tag)) {
                        return new UserDetailFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for user_detail_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_USERSUBFRAGMENT: {
                    if ("layout/user_sub_fragment_0".equals(tag)) {
                        return new UserSubFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for user_sub_fragment is invalid. Received: " + tag);
                }
                // This is the last case, for internal number 55. A layout added after it needs its
                // own case here. Without one, the switch ends with no match and the method returns
                // null even though the lookup table knows the layout.
                case  LAYOUT_VIDEOSMALLITEM: {
                    if ("layout/video_small_item_0".equals(tag)) {
                        return new VideoSmallItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for video_small_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, and for any internal
        // number that has no switch case.
        return null;
    }

    /**
     * Overload for an inflation that yields several root views; only the first view in the array
     * is examined.
     */
    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so the read of views[0] below can
        // never go out of bounds.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same translation as in the single-view overload; a value of 0 means the layout is not
        // registered in this mapper.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only views[0] is checked for a tag; the remaining entries in the array are never
            // read.
            final Object tag = views[0].getTag();
            if (tag == null) {
                // As in the single-view overload, a registered layout with an untagged first view
                // throws instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse lookup from a root-view tag to its R.layout id, answered from LayoutTagMap.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the map is touched, so this path never triggers
        // LayoutTagMap's initialisation.
        if (tag == null) {
            return 0;
        }
        // The first time control reaches here, LayoutTagMap's static initialiser runs and fills
        // all 55 entries at once; later calls only do the hash lookup.
        Integer tmpVal = LayoutTagMap.layoutIdsByTag.get(tag);
        // An unknown tag gives null from the map, which becomes 0 here. The conditional unboxes
        // tmpVal only when it is non-null, which avoids a NullPointerException. Example:
        // "layout/fragment_home_0" gives R.layout.fragment_home, while "layout/fragment_home_1"
        // gives 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Names a variable id for binding error messages; ids not in BR give null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Case labels must be compile-time constants, so every BR field used here is a constant
        // int and no two of them may share a value.
        switch (localId) {
            case BR._all: return "_all";
            case BR.model: return "model";
            case BR.item: return "item";
            case BR.episode: return "episode";
            case BR.comment: return "comment";
            case BR.anime: return "anime";
            // Any id other than these six variable ids yields null.
            default: return null;
        }
    }

    /**
     * Returns a new one-element list on every call, holding a freshly constructed mapper from the
     * library's base-adapters package.
     */
    @Override
    public List<androidx.databinding.DataBinderMapper> collectDependencies() {
        // Initial capacity 1 matches the single element added below.
        ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
