/*
 * Base fragment that passes its layout id to BasicFragment, remembers the attached context and the
 * view returned by super.onCreateView, and tracks whether the fragment is shown.
 */
package com.zalbetix.zj.ui.video

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import online.fenvavel.framework.fragment.BasicFragment

abstract class BaseVideoFragment(layoutResId: Int) : BasicFragment(
    layoutResId
) {

    /**
     * Fragment当前状态是否可见
     */
    var isUIVisible: Boolean = false
    private var mContext: Context? = null
    private var rootView: View? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        return rootView
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only onHiddenChanged writes this flag, so it stays false until the first show or hide
        // toggle, and then follows that toggle.
        isUIVisible = !hidden
    }
}
