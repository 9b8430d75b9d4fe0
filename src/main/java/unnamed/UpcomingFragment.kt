/*
 * Shows upcoming items in a bottom-anchored, reversed list grouped under date headers. When the
 * view is created, rows stored in the database are added and page 0 is requested from the API.
 * Page 0 clears the adapter, tags items with relative-date headers, rewrites the database table
 * and reloads the list from it. Later pages, requested by swipe-to-refresh, get month-day headers
 * and are appended. The page counter and headerCount are shared by both header paths.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.adapter.UpcomingAdapter
import com.norrovex.tube2019.decoration.HeaderItemDecoration
import com.norrovex.tube2019.helper.AppHelper
import com.norrovex.tube2019.model.UpcomingModel
import com.norrovex.tube2019.response.UpcomingResponse
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpcomingFragment : BaseFragment() {
    private lateinit var binding: FragmentLatestHomeBinding
    private var adapter: UpcomingAdapter? = null
    /**
     * Index of the next page to request; it only advances after a successful response.
     */
    private var page: Int = 0
    /**
     * Group number of the current header, continued by assignHeaders after sortFutureItems resets
     * it.
     */
    private var headerCount = 0
    private var cache: HashMap<Any, Any>? = null
    /**
     * Last month-day header seen by assignHeaders; sortFutureItems uses its own local variable and
     * leaves this one alone.
     */
    private var lastHeader = ""
    private fun loadPage(page: Int) {
        App.instance.getRetrofitHelper().api.getUpcoming(page).enqueue(object : Callback<UpcomingResponse> {
            override fun onResponse(
                call: Call<UpcomingResponse>,
                response: Response<UpcomingResponse>
            ) {
                response.body()?.let { body ->
                    if (body.isSuccess) {
                        if (page == 0) {
                            // Runs in a coroutine because both calls suspend, so the list shown
                            // comes back from the database after sortFutureItems writes to it.
                            lifecycleScope.launch {
                                adapter?.clear()
                                sortFutureItems(body.upcoming!!)
                                loadFromDb()
                                // With reverseLayout on, the last adapter index is drawn at the
                                // top of the list.
                                binding.recyclerView.scrollToPosition(adapter!!.itemCount - 1)
                            }
                        } else {
                            assignHeaders(body.upcoming!!)
                        }
                        // Not reached on a failed or empty body, so the next refresh asks for the
                        // same page again.
                        this@UpcomingFragment.page++
                    }
                }
                // Stops the spinner whether or not a body arrived.
                binding.swipeLayout.isRefreshing = false
            }

            override fun onFailure(call: Call<UpcomingResponse>, t: Throwable) {
                binding.swipeLayout.isRefreshing = false
            }
        })
    }

    private fun assignHeaders(list: List<UpcomingModel>) {
        var first = true
        for (i in list.indices) {
            val date = list[i].releaseDate!!
            val header = AppHelper.instance.formatMonthDay(date)
            // Case-insensitive, so a header repeated in a different case still joins the current
            // group.
            if (header.equals(lastHeader, ignoreCase = true)) {
                list[i].headerText = header
                list[i].currentHeaderItem = headerCount
            } else {
                // A new header group starts here
                headerCount++
                lastHeader = header
                // Only the first item of a group gets the uppercased header; later items keep the
                // formatted case.
                list[i].headerText = header.uppercase(Locale.getDefault())
                list[i].currentHeaderItem = headerCount
            }
            adapter?.add(list[i])
            // Scrolls only to the first item appended from this page.
            if (first) {
                binding.recyclerView.scrollToPosition(adapter!!.itemCount - 1)
                first = false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_latest_home, container, false)
        binding = FragmentLatestHomeBinding.bind(view)
        // The third argument turns on reverseLayout.
        val lm = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)
        lm.stackFromEnd = true
        binding.recyclerView.layoutManager = lm
        adapter = UpcomingAdapter(requireContext())
        page = 0
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(HeaderItemDecoration(adapter))
        binding.swipeLayout.isRefreshing = true
        binding.swipeLayout.setOnRefreshListener {
            loadPage(page)
        }
        lifecycleScope.launch {
            // The async result is never awaited, so loadPage(0) does not wait for the database
            // read.
            async {
                loadFromDb()
            }
            loadPage(0)
        }
        return view
    }

    /**
     * Adds the stored rows only when the table has any.
     */
    suspend fun loadFromDb() {
        App.database.upcomingDao().getAll()
            .takeIf { it.isNotEmpty() }
            ?.let { adapter!!.addAll(it) }
    }

    suspend fun sortFutureItems(items: List<UpcomingModel>): List<UpcomingModel> {
        headerCount = 0
        var lastHeader = ""
        for (i in items.indices) {
            val date = items[i].releaseDate!!
            val header = AppHelper.instance.getRelativeDate(date)
            // For headers "Today", "Today", "Tomorrow", the groups come out as 0, 0, 1.
            if (i == 0) {
                items[i].headerText = header
                items[i].currentHeaderItem = headerCount
            } else {
                if (header.equals(lastHeader, ignoreCase = true)) {
                    items[i].headerText = header
                    items[i].currentHeaderItem = headerCount
                } else {
                    headerCount++
                    items[i].headerText = header
                    items[i].currentHeaderItem = headerCount
                }
            }
            lastHeader = header
        }
        // Highlight every item that shares the header group of the last item
        var latest = items.size - 1
        // Skipped when there is one item or none. For groups 0, 0, 1, 1 the loop below marks
        // indices 3 and 2.
        if (latest > 0) {
            items[latest].isHighlight = true
            latest = items.size - 1
            while (latest >= 0 && items[latest].currentHeaderItem == items[items.size - 1]
                    .currentHeaderItem
            ) {
                items[latest].isHighlight = true
                latest--
            }
        }
        // Replaces the whole table, so only the latest page-0 items stay stored.
        App.database.upcomingDao().deleteAll()
        App.database.upcomingDao().insertAll(items)
        return items
    }

    override fun clearCache() {
        cache?.clear()
    }

    /**
     * Calls clearCache when the view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
