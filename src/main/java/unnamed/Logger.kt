package unnamed

import timber.log.Timber

/**
 * The app's one log: debug text and errors, written through Timber. A Timber DebugTree (Logcat)
 * is planted on first use when nothing else has planted a tree. [d] and [e] are the names; the
 * others are the same two under the names the callers use.
 */
object Logger {
    init {
        // A tree is planted only when none exists, so a tree planted elsewhere is not joined by a
        // second one that would log every line twice.
        if (Timber.treeCount() == 0) Timber.plant(Timber.DebugTree())
    }

    /** Debug text; it is not treated as a format string. */
    @JvmStatic
    fun d(message: String) {
        Timber.d(message)
    }

    /** An error, with an optional note of where it happened. */
    @JvmStatic
    @JvmOverloads
    fun e(t: Throwable, message: String? = null) {
        // With no note, the throwable alone is logged; a null note never reaches Timber.
        if (message == null) Timber.e(t) else Timber.e(t, message)
    }

    /**
     * These aliases forward to d and e, so output does not depend on which name a caller uses.
     */
    @JvmStatic fun log(message: String) = d(message)

    @JvmStatic @JvmOverloads fun log(t: Throwable, message: String? = null) = e(t, message)

    @JvmStatic fun logError(t: Throwable) = e(t)

    @JvmStatic fun debug(message: String) = d(message)

    @JvmStatic fun error(t: Throwable) = e(t)
}
