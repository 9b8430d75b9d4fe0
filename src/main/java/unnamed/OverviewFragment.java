/*
 * Fragment that shows one anime's description, title, genres and formatted release date.
 * onCreateView inflates and binds the layout, rebuilds the AnimeModel from JSON in the fragment
 * arguments and fills the text views. In the dark theme it also turns that text white.
 * onDestroyView clears the view cache.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.norrovex.tube2019.App;
import com.norrovex.tube2019.R;
import com.norrovex.tube2019.helper.AppHelper;
import com.norrovex.tube2019.model.AnimeModel;
import com.google.gson.Gson;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class OverviewFragment extends BaseFragment {
    private AnimeModel anime;
    private OverviewBinding binding;
    private HashMap cachedViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView detailValue;
        // Throws at once if the inflater is null.
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_overview, container, false);
        binding = OverviewBinding.bind(view);

        Bundle bundle = getArguments();
        if (bundle!=null){
            // The "anime_id" argument is parsed as a whole AnimeModel in JSON; with no arguments,
            // anime keeps its current value, which is null on a fresh fragment.
            anime = new Gson().fromJson(bundle.getString("anime_id"), AnimeModel.class);
        }

        try {
            OverviewBinding overviewBinding = binding;
            TextView textView = overviewBinding != null ? overviewBinding.detail : null;
            Intrinsics.checkExpressionValueIsNotNull(textView, "binding!!.detail");
            // A null release date is formatted as an empty string, and element 0 of the result is
            // shown. Any exception, including one from a null binding, is swallowed and leaves the
            // text unset.
            textView.setText(AppHelper.instance.formatDateAndTime(anime != null && anime.getReleaseDate() != null ? anime.getReleaseDate() : "").get(0));
        } catch (Exception ignored) {
        }

        // Use white text in the dark theme
        if (App.getInstance().getHelper().isDarkTheme()) {
            // Without an attached activity there is no context to resolve the color, so recoloring
            // is skipped.
            FragmentActivity activity = getActivity();
            if (activity != null) {
                if (binding != null && binding.description != null) {
                    binding.description.setTextColor(ContextCompat.getColor(activity, R.color.white));
                }
                if (binding != null && binding.title != null) {
                    binding.title.setTextColor(ContextCompat.getColor(activity, R.color.white));
                }
                if (binding != null && binding.genres != null) {
                    binding.genres.setTextColor(ContextCompat.getColor(activity, R.color.white));
                }
                if (binding != null && binding.detail != null) {
                    binding.detail.setTextColor(ContextCompat.getColor(activity, R.color.white));
                }
            }
        }

        // Set Basic Data
        if (binding == null) {
            // From here on, a null binding or anime makes view creation fail with a
            // NullPointerException; throw null only marks that this branch does not continue.
            Intrinsics.throwNpe();
            throw null;
        }
        if (anime == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        TextView textView = binding.description;
        Intrinsics.checkExpressionValueIsNotNull(textView, "binding!!.description");
        textView.setText(anime.getDescription());
        textView = binding.title;
        Intrinsics.checkExpressionValueIsNotNull(textView, "binding!!.title");
        textView.setText(anime.getTitle());
        textView = binding.genres;
        Intrinsics.checkExpressionValueIsNotNull(textView, "binding!!.genres");
        textView.setText(anime.getGenres());

        try {
            detailValue = binding.detail;
            Intrinsics.checkExpressionValueIsNotNull(detailValue, "binding!!.detail");
            // Sets the detail text again, now with anime known to be non-null; a formatting
            // failure is caught and leaves the earlier text in place.
            detailValue.setText(AppHelper.instance.formatDateAndTime(anime.getReleaseDate() != null ? anime.getReleaseDate() : "").get(0));
        } catch (Exception ignored) { }
        return view;
    }

    @Override
    public void clearFindViewByIdCache() {
        if (cachedViews != null)
            cachedViews.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view cache after the base class has torn down the view.
        clearFindViewByIdCache();
    }
}
