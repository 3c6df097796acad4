/*
 * Pager adapter over a fixed fragment list, built on FragmentPagerAdapter; the page count is the
 * list size, and a page's title comes from mTitles by index, or is empty when mTitles is null or
 * too short.
 */
package online.fenvavel.framework.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ArrayPagerAdapter(fm: FragmentManager, private val mFragments: List<Fragment>, private val mTitles: Array<String>?) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (mTitles == null || position >= mTitles.size || position < 0) "" else mTitles[position]
    }
}
