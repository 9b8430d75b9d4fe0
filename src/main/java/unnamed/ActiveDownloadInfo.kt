/*
 * Pairs a Fetch observer of Boolean values with a flag and makes instances compare by observer
 * alone, so sets and maps treat entries for the same observer as one.
 */
package unnamed

import com.tonyodev.fetch2core.FetchObserver

class ActiveDownloadInfo(
    val fetchObserver: FetchObserver<Boolean>,
    val includeAddedDownloads: Boolean

) {

    // Equality and hash depend on the observer only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ActiveDownloadInfo
        if (fetchObserver != other.fetchObserver) return false
        return true
    }

    /**
     * Matches equals, so two instances with one observer but different flags collapse to a single
     * hash-set entry.
     */
    override fun hashCode(): Int {
        return fetchObserver.hashCode()
    }

    override fun toString(): String {
        return "ActiveDownloadInfo(fetchObserver=$fetchObserver, includeAddedDownloads=$includeAddedDownloads)"
    }
}
