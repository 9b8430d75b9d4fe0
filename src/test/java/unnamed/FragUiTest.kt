/*
 * Robolectric tests check three UI helpers in isolation, each inside a bare FragmentActivity given
 * the app theme: the BottomSheetMenu builder, InfiniteScrollListener, and HeaderItemDecoration
 * with UpcomingAdapter. The lists are measured and laid out by hand at fixed sizes so that they
 * create their child views before the assertions read them.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norrovex.tube2019.R
import com.norrovex.tube2019.adapter.UpcomingAdapter
import com.norrovex.tube2019.decoration.HeaderItemDecoration
import com.norrovex.tube2019.helper.InfiniteScrollListener
import com.norrovex.tube2019.model.UpcomingModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The frag helper's UI pieces: bottom sheet menu, endless scroll, upcoming headers. */
@RunWith(RobolectricTestRunner::class)
class FragUiTest {

    private fun activity(): FragmentActivity {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup because it has to be in place before onCreate inflates any
        // views.
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get()
    }

    @Test
    fun bottomSheetMenuHandsTheItemToTheListener() {
        val a = activity()
        var clicked = -1L
        val dialog = BottomSheetMenu.Builder(a, R.style.BottomSheet)
            .addItem(7, "Seven").addItem(9, "Nine")
            .setOnItemClickListener(AdapterView.OnItemClickListener { _, _, _, id -> clicked = id })
            .build()
        dialog.show()
        // Idling the main looper lets the dialog finish showing before its list is searched.
        shadowOf(Looper.getMainLooper()).idle()
        val list = findList(dialog.window!!.decorView)!!
        // Measuring and laying out the list creates its rows; if row 1 was still not created, the
        // list itself serves as the clicked view.
        list.measure(1000, 1000); list.layout(0, 0, 1000, 1000)
        // Position 1 is the second item, so the listener must receive id 9.
        list.performItemClick(list.getChildAt(1) ?: list, 1, list.adapter.getItemId(1))
        assertEquals(9L, clicked)
    }

    /**
     * Depth-first search that returns the first ListView under v.
     */
    private fun findList(v: View): ListView? {
        if (v is ListView) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findList(v.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun infiniteScrollAsksForMoreAtTheEnd() {
        val a = activity()
        val rv = RecyclerView(a)
        val lm = LinearLayoutManager(a)
        rv.layoutManager = lm
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Each row is at least 100 px, so 30 rows make 3000 px, well past the 600 px viewport,
            // and the list can scroll.
            override fun onCreateViewHolder(p: ViewGroup, t: Int) = object : RecyclerView.ViewHolder(View(p.context).apply { minimumHeight = 100 }) {}
            override fun onBindViewHolder(h: RecyclerView.ViewHolder, pos: Int) {}
            override fun getItemCount() = 30
        }
        rv.adapter = adapter
        var pages = 0
        rv.addOnScrollListener(object : InfiniteScrollListener(lm) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) { pages = page }
        })
        a.setContentView(rv, ViewGroup.LayoutParams(800, 600))
        rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 800, 600)
        // Scrolling far past the end makes the listener ask for more, reported as page 1.
        rv.scrollBy(0, 100000)
        assertEquals(1, pages)
    }

    @Test
    fun upcomingHeadersDraw() {
        val a = activity()
        val rv = RecyclerView(a)
        // The third argument reverses the layout, so position 0 is drawn at the bottom.
        val lm = LinearLayoutManager(a, LinearLayoutManager.VERTICAL, true)
        rv.layoutManager = lm
        val adapter = UpcomingAdapter(a)
        rv.adapter = adapter
        rv.addItemDecoration(HeaderItemDecoration(adapter))
        // Six items under headers H0 to H2, two per header via i / 2.
        adapter.addAll((0 until 6).map { i -> UpcomingModel().apply { animeTitle = "A$i"; releaseDate = "2020-01-0${i + 1}"; headerText = "H${i / 2}"; currentHeaderItem = i / 2 } })
        a.setContentView(rv, ViewGroup.LayoutParams(800, 1200))
        rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 800, 1200)
        val bmp = Bitmap.createBitmap(800, 1200, Bitmap.Config.ARGB_8888)
        rv.draw(Canvas(bmp))
        assertEquals(6, rv.childCount)
        // Reversed list: the last row of each pair is the top one on screen and carries the header.
        val decoration = rv.getItemDecorationAt(0)
        val offsets = (0 until rv.childCount).map { i ->
            val child = rv.getChildAt(i)
            val rect = android.graphics.Rect()
            decoration.getItemOffsets(rect, child, rv, RecyclerView.State())
            rv.getChildAdapterPosition(child) to rect.top
        }.toMap()
        // Only the odd positions, the second item of each pair, get a positive top offset for
        // their header.
        assertEquals(listOf(false, true, false, true, false, true), (0 until 6).map { offsets.getValue(it) > 0 })
    }
}
