package com.norrovex.tube2019.start

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Android starts the manifest's providers (Firebase, Mobile Ads, Facebook) with the app; Robolectric leaves them to the test. */
fun startProviders() {
    val app = RuntimeEnvironment.getApplication()
    // Without GET_PROVIDERS, the providers field is null.
    val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
    // Android starts providers with a higher initOrder first, so the same order is kept here.
    for (info in providers!!.sortedByDescending { it.initOrder }) {
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(Class.forName(info.name) as Class<ContentProvider>, info.authority)
    }
}

/** The app runs network calls off the main thread: lets their answers arrive for this long. */
fun settle(seconds: Int = 4) {
    // Each round runs the main looper's due tasks and then sleeps 100 ms so background threads can
    // post their results; settle(4) is 40 rounds, about 4 s.
    repeat(seconds * 10) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
    }
}

/** Starts the activity that [activity] last asked for, as Android would, and lets it load. */
fun startNext(activity: Activity): Activity {
    // This takes the intent off the queue and is null when nothing was started.
    val intent = shadowOf(activity).nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    val next = Robolectric.buildActivity(type, intent).setup().get()
    settle()
    return next
}

/** The visible text of the activity's view tree, in order. */
fun screenText(activity: Activity): List<String> {
    val texts = ArrayList<String>()
    collectTexts(activity.window.decorView, texts)
    return texts
}

private fun collectTexts(view: View, texts: MutableList<String>) {
    // A hidden view's children are skipped along with it.
    if (!view.isShown) return
    if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
    if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
}

/** Lets the main looper's clock run on by this much, so delayed work (debounces) comes due. */
fun waitMillis(millis: Long) {
    // idle() runs only tasks that are already due, so delayed posts need the looper's clock moved
    // on.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))
}

/** Signs in as the server's user with this address, as the login screen stores it. */
fun signIn(email: String): com.norrovex.tube2019.model.UserModel {
    val user = kotlinx.coroutines.runBlocking {
        com.norrovex.tube2019.App.instance.getRetrofitHelper().api.login(email, "", "", "email", "", "m", "1", "", "")
    }.user!!
    com.norrovex.tube2019.App.instance.helper.user = user
    return user
}

/** The pull-to-refresh gesture's outcome: the layout's listener runs. */
fun pullToRefresh(layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout) {
    // The listener has no getter, so it is read from the private field by reflection.
    val field = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
    field.isAccessible = true
    (field.get(layout) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
    settle()
}

/** The shown lists of the view tree, in order. */
fun shownLists(root: View, lists: MutableList<androidx.recyclerview.widget.RecyclerView> = ArrayList()): List<androidx.recyclerview.widget.RecyclerView> {
    if (!root.isShown) return lists
    if (root is androidx.recyclerview.widget.RecyclerView) lists.add(root)
    if (root is ViewGroup) for (i in 0 until root.childCount) shownLists(root.getChildAt(i), lists)
    return lists
}

/** Scrolls the list to its end, as a user's fling does, and lets the next page arrive. */
fun scrollToEnd(list: androidx.recyclerview.widget.RecyclerView) {
    // The oversized distance stops at the list's end.
    list.scrollBy(0, 1_000_000)
    settle()
}

/** Taps the shown text: the clickable view that holds it (a list row, a tab, a menu entry). */
fun tapText(root: View, text: String) = tap(findText(root, text) ?: throw AssertionError("\"$text\" is not shown in ${windowText(root)}"))

/** Taps the view as a finger on it does: the innermost clickable view that holds it takes the tap. */
fun tap(view: View) {
    var target: View = view
    while (true) {
        val parent = target.parent
        // A tap on the root view, reached with no clickable ancestor, still goes to the root.
        if (target.isClickable || parent !is View) {
            target.performClick()
            break
        }
        // AdapterView rows are not clickable themselves; the tap goes through the adapter's item
        // click.
        if (parent is android.widget.AdapterView<*>) {
            val position = parent.getPositionForView(target)
            parent.performItemClick(target, position, parent.getItemIdAtPosition(position))
            break
        }
        target = parent
    }
    settle(1)
}

private fun findText(view: View, text: String): View? {
    if (!view.isShown) return null
    if (view is TextView && view.text.toString() == text) return view
    // The search is depth first, so the first match in view order wins.
    if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
    return null
}

/** The visible text of a dialog or any other window's view tree. */
fun windowText(root: View): List<String> {
    val texts = ArrayList<String>()
    collectTexts(root, texts)
    return texts
}

/** A test class run against its own stand-in server, started before the Application is made. */
abstract class StandInTest {
    companion object {
        lateinit var server: com.norrovex.tube2019.standin.StandInServer

        @org.junit.BeforeClass
        @JvmStatic
        fun startServer() {
            // One server serves the whole test class.
            server = com.norrovex.tube2019.standin.StandInServer.start().installAsBaseUrl()
        }

        @org.junit.AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    /** Starts the home screen as the launcher does and lets its lists load. */
    fun startHome(intent: android.content.Intent? = null): com.norrovex.tube2019.activities.HomeActivity {
        val home = Robolectric.buildActivity(com.norrovex.tube2019.activities.HomeActivity::class.java, intent).setup().get()
        settle()
        return home
    }

    fun showTab(home: Activity, id: Int) {
        home.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(com.norrovex.tube2019.R.id.bottomNavigation)!!.selectedItemId = id
        settle()
    }
}

/** Presses and holds the view: the innermost long-clickable view that holds it takes it. */
fun longPressText(root: View, text: String) {
    var target: View = findText(root, text) ?: throw AssertionError("\"$text\" is not shown")
    // With no long-clickable ancestor, the top view takes the press.
    while (!target.isLongClickable && target.parent is View) target = target.parent as View
    target.performLongClick()
    settle(1)
}

/**
 * A new install: the app's database and preferences are singletons that outlive one test in
 * Robolectric's shared sandbox, so they are emptied as a new install has them.
 */
fun freshInstall() {
    // Room refuses clearAllTables on the main thread, so it runs on a joined thread.
    kotlin.concurrent.thread { com.norrovex.tube2019.room.AppDatabase.getInstance().clearAllTables() }.join()
    freshPrefs()
}

/** Lets the app run until the condition holds, for at most this long; gives whether it held. */
fun settleUntil(seconds: Int = 10, condition: () -> Boolean): Boolean {
    repeat(seconds * 10) {
        // The condition is checked before each round and once more at the end, so false means the
        // time ran out.
        if (condition()) return true
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
    }
    return condition()
}
