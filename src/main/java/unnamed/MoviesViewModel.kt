package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.norrovex.tube2019.App
import com.norrovex.tube2019.model.SeasonModel

/** The stored movies as a paged list, all of them or those whose title contains the search text. */
class MoviesViewModel : ViewModel() {

    fun getSeasons(search: String?): LiveData<PagedList<SeasonModel>> {
        val dao = App.getDatabase().seasonDao()
        // A null or blank search lists every movie; otherwise the trimmed text is wrapped in % so
        // the LIKE query matches it anywhere in the title.
        val factory = if (search.isNullOrBlank()) dao.getPagedSeasons()
        else dao.getPagedSeasonsByQuery("%${search.trim()}%")
        return LivePagedListBuilder(factory, PAGE_SIZE).build()
    }

    private companion object {
        const val PAGE_SIZE = 30
    }
}
