package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** The profile tabs: each page is a fragment with an optional title and a tab icon. */
class ProfilePagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * icon is a resource id passed through unchanged; this adapter never reads it.
     */
    class Page(val title: String?, val fragment: Fragment, val icon: Int)

    private val pages = ArrayList<Page>()

    fun addFragment(title: String?, fragment: Fragment, iconRes: Int) {
        pages.add(Page(title, fragment, iconRes))
    }

    fun getPages(): List<Page> = pages

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the others stay
     * started.
     */
    override fun getItem(position: Int): Fragment = pages[position].fragment

    override fun getCount(): Int = pages.size

    override fun getPageTitle(position: Int): CharSequence? = pages[position].title
}
