/*
 * A PagerAdapter that creates a new VideoFragment for each page. All adds, removals and lifecycle
 * caps go into one FragmentTransaction, which instantiateItem, destroyItem or setPrimaryItem opens
 * when needed and finishUpdate commits. Each page is capped at STARTED when added. The primary
 * page is raised to RESUMED and the previous primary drops back to STARTED, so only the shown
 * video's fragment is resumed. Destroyed pages are removed, so returning to one builds a fresh
 * fragment. setUrlList only replaces the list; the pager sees the change after
 * notifyDataSetChanged.
 */
package com.zalbetix.zj.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.PagerAdapter
import com.zalbetix.zj.model.VideoInfo
import com.zalbetix.zj.ui.video.VideoFragment

class VerticalViewPagerAdapter(private val fragmentManager: FragmentManager) : PagerAdapter() {
    /**
     * Empty by default, which makes getCount return zero, so the pager shows no pages.
     */
    private var videoList: List<VideoInfo> = emptyList()

    fun setUrlList(urlList: List<VideoInfo>) {
        this.videoList = urlList
    }

    override fun getCount(): Int {
        return videoList.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The page key is the fragment itself; it matches a view only after the commit has made
        // the fragment create that view.
        return (obj as Fragment).view === view
    }

    /**
     * The pending transaction for the current update pass; it is null between passes.
     */
    private var mCurTransaction: FragmentTransaction? = null

    /**
     * 设置主要的选中Item
     *
     * @param container Viewpager
     * @param position  position
     * @param obj       obj
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment
        // A transaction is opened here if none is open, so the lifecycle caps also apply when
        // nothing was added or removed in this pass.
        if (fragment !== mCurrentPrimaryItem) {
            if (mCurTransaction == null) {
                mCurTransaction = fragmentManager.beginTransaction()
            }
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem!!.setMenuVisibility(false)
                mCurTransaction?.setMaxLifecycle(mCurrentPrimaryItem!!, Lifecycle.State.STARTED)
            }
            fragment.setMenuVisibility(true)
            mCurTransaction?.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            mCurrentPrimaryItem = fragment
        }
    }

    private var mCurrentPrimaryItem: Fragment? = null

    override fun finishUpdate(container: ViewGroup) {
        if (mCurTransaction != null) {
            // Committing synchronously makes fragment views exist before the pager checks
            // isViewFromObject. The state-loss variant does not throw if the activity has already
            // saved its state.
            mCurTransaction!!.commitNowAllowingStateLoss()
            mCurTransaction = null
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (mCurTransaction == null) {
            mCurTransaction = fragmentManager.beginTransaction()
        }
        val fragment = VideoFragment()
        // With an empty list, the fragment is added without arguments.
        if (videoList.isNotEmpty()) {
            val bundle = Bundle()
            // Positions past the end wrap around. With 3 videos, position 4 uses index 4 % 3 = 1.
            if(position >= videoList.size){
                bundle.putSerializable(VideoFragment.URL,videoList[position % videoList.size])
            }else{
                bundle.putSerializable(VideoFragment.URL,videoList[position])
            }
            fragment.arguments = bundle
        }
        if(mCurTransaction != null){
            // The fragment is tagged with the container id followed directly by the position.
            mCurTransaction!!.add(container.id, fragment, makeFragmentName(container.id, position))
            mCurTransaction!!.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
        }
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (mCurTransaction == null) {
            mCurTransaction = fragmentManager.beginTransaction()
        }
        // Both operations sit in the same pending transaction; the fragment leaves the manager
        // when finishUpdate commits.
        mCurTransaction?.detach(obj as Fragment)
        mCurTransaction?.remove(obj as Fragment)
    }

    private fun makeFragmentName(viewId: Int, position: Int): String {
        return "android:switcher:$viewId$position"
    }
}
