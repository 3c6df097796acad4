package online.fenvavel.framework.vm

import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.veldatia.one.ui.viewmodel.IViewModel

import online.fenvavel.framework.model.LifecycleEvent

open class ZJVM : ViewModel(),
    IViewModel {

    //是否为空
    val isEmpty: MutableLiveData<Boolean> = MutableLiveData()

    val activityBlock: MutableLiveData<LifecycleEvent<AppCompatActivity>> = MutableLiveData()

    var lifecycleOwner: LifecycleOwner? = null
        private set

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
    }

    @CallSuper
    override fun onCreate(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Safe to call from any thread because it uses postValue; if several posts land before the
     * main thread dispatches, only the last block is delivered. The block gets the activity both
     * as receiver and as its parameter.
     */
    fun startForContext(block: AppCompatActivity.(AppCompatActivity) -> Unit) {
        activityBlock.postValue(LifecycleEvent { activity -> activity.block(activity) })
    }

    @CallSuper
    override fun onStart(lifecycleOwner: LifecycleOwner) {

    }

    @CallSuper
    override fun onResume(lifecycleOwner: LifecycleOwner) {

    }

    @CallSuper
    override fun onPause(lifecycleOwner: LifecycleOwner) {

    }

    @CallSuper
    override fun onStop(lifecycleOwner: LifecycleOwner) {

    }

    @CallSuper
    override fun onDestroy(lifecycleOwner: LifecycleOwner) {
        // Pairs with onCreate so the owner is not kept after destroy; subclass overrides must call
        // super.
        this.lifecycleOwner = null
    }

}
