/*
 * Common base for activities. It sets up slide content transitions and makes the status bar
 * translucent unless a subclass opts out. It also hides the soft keyboard before handling back.
 */
package online.fenvavel.framework.activity

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.Window

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

import com.jaeger.library.StatusBarUtil

import online.fenvavel.framework.R
import online.fenvavel.framework.hideInputMethod

abstract class BaseActivity : AppCompatActivity {

    constructor()

    constructor(@LayoutRes layoutResId: Int) : super(layoutResId)

    protected fun initTransition() {
        val inflater = TransitionInflater.from(this)
        val transition = inflater.inflateTransition(R.transition.slide)
        window.exitTransition = transition
        window.enterTransition = transition
        window.reenterTransition = transition
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before super.onCreate, because window features can only be requested
        // before any content is added.
        initTransition()
        super.onCreate(savedInstanceState)
        if (isSetStatusBar()) {
            // Subclasses return false from isSetStatusBar to keep the default status bar.
            StatusBarUtil.setTranslucent(this, 0)
        }
    }

    override fun onBackPressed() {
        //返回前隐藏软键盘
        window.decorView.run {
            this.rootView.hideInputMethod()
        }
        super.onBackPressed()
    }

    /**
     * Hook that is read once in onCreate and defaults to true.
     */
    open fun isSetStatusBar(): Boolean {
        return true
    }

}
