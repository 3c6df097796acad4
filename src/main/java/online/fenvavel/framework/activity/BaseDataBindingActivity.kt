/*
 * Base activity that inflates its layout through data binding, using the layout id passed to the
 * constructor.
 */
package online.fenvavel.framework.activity

import android.os.Bundle

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseDataBindingActivity(@LayoutRes var layoutResID: Int) : BaseActivity() {

    protected lateinit var dataBinding: ViewDataBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned after super.onCreate, so dataBinding cannot be used before that call returns.
        dataBinding = DataBindingUtil.setContentView(this, layoutResID)
    }


}
