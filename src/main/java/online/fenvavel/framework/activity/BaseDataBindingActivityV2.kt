/*
 * Generic base that pairs a ZJVM view model type with a typed binding and inflates the layout id
 * inside BaseVMActivity's initDataBinding hook.
 */
package online.fenvavel.framework.activity

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import online.fenvavel.framework.vm.ZJVM

abstract class BaseDataBindingActivityV2<VM : ZJVM, VB : ViewDataBinding>(@LayoutRes var layoutResID: Int)
    : BaseVMActivity<VM>() {

    lateinit var dataBinding: VB
        protected set

    override fun initDataBinding() {
        super.initDataBinding()
        dataBinding = DataBindingUtil.setContentView(this, layoutResID)
        // Setting the lifecycle owner lets LiveData used in the layout update the views while this
        // activity is active.
        dataBinding.lifecycleOwner = this
    }
}
