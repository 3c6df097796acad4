/*
 * Base class for registration screens that, before inflating its layout, fetches the
 * RegistrationViewModel scoped to the host activity, so all such fragments on one activity share
 * one model.
 */
package com.zalbetix.zj.ui.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProviders

import com.zalbetix.zj.view_model.RegistrationViewModel

import online.fenvavel.framework.fragment.BasicFragment

abstract class RegistrationFragment(@LayoutRes layoutResId: Int) : BasicFragment(layoutResId) {

    protected lateinit var model: RegistrationViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned before calling super, so model is ready for every later lifecycle step;
        // activity!! throws if the fragment is detached.
        model = ViewModelProviders.of(activity!!).get(RegistrationViewModel::class.java)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

}
