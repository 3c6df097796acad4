/*
 * Supplies one PhotoImageFragment per URL to a ViewPager and records the primary page's fragment,
 * so GalleryActivity can save the image on screen. A null list yields zero pages.
 */
package com.zalbetix.zj.view.photogalley

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class PhotoImagePagerAdapter(fm: FragmentManager, private val photoList: List<String>?) : FragmentPagerAdapter(fm) {
    var mCurrentFragment: PhotoImageFragment? = null


    override fun getItem(position: Int): Fragment {
        // Called only for positions below getCount, so the non-null assertion is reached only when
        // the list exists.
        return PhotoImageFragment.newInstance(photoList!![position])
    }

    override fun getCount(): Int {
        return photoList?.size ?: 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The base class may return a fragment that already exists, so setPhoto refreshes its URL
        // for this position.
        return (super.instantiateItem(container, position) as PhotoImageFragment).apply {
            photoList?.let {
                this.setPhoto(it[position])
            }
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        if (obj is PhotoImageFragment) {
            // GalleryActivity reads this field when the user picks the save action.
            mCurrentFragment = obj
        }
    }

    override fun getItemPosition(obj: Any): Int {
        // POSITION_NONE makes the pager treat every page as changed whenever notifyDataSetChanged
        // is called.
        return POSITION_NONE
    }
}
