/*
 * Same fixed-list pager as ArrayPagerAdapter, but built on FragmentStatePagerAdapter.
 */
package online.fenvavel.framework.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ArrayPagerAdapterV2(fm: FragmentManager, private val mFragments: List<Fragment>, private val mTitles: Array<String>?) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Example: with three fragments and an mTitles of size 2, page 2 gets an empty title
        // instead of an index error.
        return if (mTitles == null || position >= mTitles.size || position < 0) "" else mTitles[position]
    }
}
