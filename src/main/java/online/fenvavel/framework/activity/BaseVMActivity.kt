/*
 * Activity base that gets a view model of the class named by providerVM from the
 * ViewModelProviders store in onCreate, ties it to this activity's lifecycle, and runs each block
 * posted on its activityBlock against the activity. initDataBinding and then initData run last, so
 * both can use mVm.
 */
package online.fenvavel.framework.activity

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import online.fenvavel.framework.vm.ZJVM

/**
 * 带ViewModel的activity基类
 */
abstract class BaseVMActivity<VM : ZJVM> : BaseActivity {
    /**
     * Lateinit: reading it before onCreate assigns it throws.
     */
    lateinit var mVm: VM
        protected set

    constructor() : super()

    constructor(@LayoutRes layoutResId: Int) : super(layoutResId)

    protected abstract fun initData(savedInstanceState: Bundle?)

    open fun initDataBinding() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mVm = initViewModel(providerVM())
        mVm.setLifecycleOwner(this)
        mVm.activityBlock.observe(this, Observer { block -> block.block.invoke(this@BaseVMActivity) })
        lifecycle.addObserver(mVm)
        initDataBinding()
        initData(savedInstanceState)
    }

    private fun initViewModel(clazz: Class<VM>): VM {
        return ViewModelProviders.of(this)[clazz]
    }

    abstract fun providerVM(): Class<VM>
}
