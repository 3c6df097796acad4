/*
 * Base fragment that binds the view passed to initDataBinding to a generated binding of type VB,
 * after the parent's own step, and makes this fragment the binding's lifecycle owner.
 */
package online.fenvavel.framework.fragment

import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.veldatia.one.ui.base.BaseVMFragment
import online.fenvavel.framework.vm.ZJVM

abstract class BaseDataBindingFragment<VM : ZJVM, VB : ViewDataBinding>(
    @LayoutRes var layoutResID: Int
) : BaseVMFragment<VM>(layoutResID) {
    /**
     * Stays null until initDataBinding has run, so subclasses must read it with safe calls.
     */
    protected var dataBinding: VB? = null

    override fun initDataBinding(view: View) {
        super.initDataBinding(view)
        initBinding(view)
    }

    /**
     * 初始化DataBinding
     */
    private fun initBinding(view: View) {
        dataBinding = DataBindingUtil.bind(view)
        dataBinding?.lifecycleOwner = this
    }
}
