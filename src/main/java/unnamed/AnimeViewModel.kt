/*
 * Turns the caller's current catalogue filter into one LiveData of paged AnimeModel rows by
 * picking a single paging source from the anime DAO and handing it to LivePagedListBuilder.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.norrovex.tube2019.App
import com.norrovex.tube2019.model.AnimeModel

/**
 * The stored anime catalogue as a paged list. Only one filter applies at a time: a search
 * (a LIKE pattern on the titles), then a genre (a LIKE pattern), then A-Z, newly added, dub and
 * newly released; with none of them the list is ordered by popularity.
 */
class AnimeViewModel : ViewModel() {

    fun loadAnimes(
        search: String?,
        genre: String?,
        aToZ: Boolean,
        newAdded: Boolean,
        dub: Boolean,
        newReleased: Boolean
    ): LiveData<PagedList<AnimeModel>> {
        val dao = App.getDatabase().animeDao()
        // The when stops at the first branch that matches, so the later arguments are ignored. For
        // example, genre "Action" with aToZ true uses only the genre source, and a non-null search
        // ignores every other argument.
        val factory = when {
            search != null -> dao.getPagedAnimesByQuery(search)
            genre != null -> dao.getPagedAnimesByGenre(genre)
            aToZ -> dao.getPagedAnimesByTitle()
            newAdded -> dao.getPagedAnimesByTimestamp()
            dub -> dao.getPagedDubbedAnimes()
            newReleased -> dao.getPagedAnimesByDate()
            else -> dao.getPagedAnimesByPopularity()
        }
        // Each call builds a new LiveData, so a caller that changes the filter must observe the
        // returned object rather than the one it had before.
        return LivePagedListBuilder(factory, PAGE_SIZE).build()
    }

    private companion object {
        /**
         * The number of rows the builder asks the source for in each page.
         */
        const val PAGE_SIZE = 30
    }
}
