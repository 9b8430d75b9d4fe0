/*
 * Shows a profile's subscribed anime in a three-column grid. setSubscribedAnime looks the ids up
 * in the app database inside lifecycleScope, caches the result in animes and passes it to
 * showAnimes, which fills the adapter and toggles the empty message. Because of the cache, ids
 * that arrive before the view exists are shown once onCreateView runs.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.activities.DetailActivity
import com.norrovex.tube2019.helper.SpaceItemDecoration
import com.norrovex.tube2019.model.AnimeModel
import com.norrovex.tube2019.response.AnimeId
import kotlinx.coroutines.launch

/**
 * The "subscriptions" tab of a profile: the anime the user follows, looked up in the stored
 * catalogue by id and shown as a grid; a tap opens the anime.
 */
class SubscriptionsFragment : BaseFragment() {

    private var binding: UserSubFragmentBinding? = null
    private var adapter: BindingListAdapter<AnimeModel>? = null
    private var animes: List<AnimeModel>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.user_sub_fragment, container, false)
        binding = UserSubFragmentBinding.bind(view)
        adapter = BindingListAdapter(R.layout.anime_item, 1)
        adapter?.setItemClickListener(object : BindingListAdapter.ItemClickListener<AnimeModel> {
            override fun onItemClick(view: View, anime: AnimeModel?, position: Int) {
                // Copying activity to a local lets the null check cover the call; if the fragment
                // is detached or the item is null, the tap does nothing.
                val activity = activity
                if (anime != null && activity != null) {
                    startActivity(DetailActivity.createIntent(activity, anime.animeId))
                }
            }
        })
        binding?.recyclerView?.layoutManager = GridLayoutManager(activity, 3)
        binding?.recyclerView?.addItemDecoration(SpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.spacing)))
        binding?.recyclerView?.adapter = adapter
        // Replays the cached list, or an empty one, so a recreated view shows the last lookup.
        showAnimes(animes ?: emptyList())
        return view
    }

    fun setSubscribedAnime(subscribed: List<AnimeId>) {
        lifecycleScope.launch {
            // lifecycleScope follows the fragment, not its view, so a lookup finishing after
            // onDestroyView still runs; the ?. calls then skip the cleared binding.
            val list = App.getDatabase().animeDao().getAnimesByIds(subscribed.map { it.animeId })
            animes = list
            showAnimes(list)
        }
    }

    private fun showAnimes(list: List<AnimeModel>) {
        adapter?.replaceItems(list)
        binding?.message?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
