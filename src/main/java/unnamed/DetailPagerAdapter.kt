package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** The anime detail tabs: fragments with their titles, in the order they were added. */
class DetailPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * fragments and titles stay index-aligned, because addFragment always appends to both
     * together.
     */
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    /** A fragment already in the pager (not yet attached, so not yet isAdded) stays where it is. */
    fun addFragment(title: String, fragment: Fragment) {
        // Fragment.equals is identity, so only the same instance counts as a duplicate, and its
        // title is dropped.
        if (fragment in fragments) return
        fragments.add(fragment)
        titles.add(title)
    }

    /**
     * Returns the held instance. The pager calls this only when it creates a page.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
