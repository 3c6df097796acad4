/*
 * Once its view exists, fetches a ViewModel of the subclass-supplied type, ties it to this
 * fragment's lifecycle, then calls the binding and data hooks in that order.
 */
package com.veldatia.one.ui.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import online.fenvavel.framework.fragment.BasicFragment
import online.fenvavel.framework.vm.ZJVM

abstract class BaseVMFragment<VM : ZJVM> : BasicFragment {
    protected lateinit var mVm: VM
    abstract fun providerVM(): Class<VM>

    constructor() : super() {}
    constructor(@LayoutRes layoutResId: Int) : super(layoutResId) {}


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before initDataBinding and initData, so subclasses can use mVm there but not
        // earlier.
        mVm = initViewModel(providerVM())
        //将fragment作为lifecycle owner传递给viewmodel
        mVm.setLifecycleOwner(this)
        //使用fragment的lifecycle托管viewmodel的lifecycle
        lifecycle.addObserver(mVm)
        initDataBinding(view)
        initData(savedInstanceState)
    }

    private fun initViewModel(clazz: Class<VM>): VM {
        // Scoped to the host activity, so sibling fragments share one instance; the host must be
        // an AppCompatActivity.
        val activity = activity as AppCompatActivity
        return ViewModelProviders.of(activity)[clazz]
    }

    open fun initDataBinding(view: View) {}
    protected abstract fun initData(savedInstanceState: Bundle?)
}
