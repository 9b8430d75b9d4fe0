package unnamed

import androidx.fragment.app.Fragment

/**
 * Common base of the app's fragments: hooks to drop cached views and cached data when the
 * view goes away.
 */
open class BaseFragment : Fragment() {

    /**
     * A no-op by default; subclasses that cache views override it.
     */
    open fun clearFindViewByIdCache() {}

    /**
     * A no-op by default; subclasses that hold cached data override it.
     */
    open fun clearCache() {}
}
