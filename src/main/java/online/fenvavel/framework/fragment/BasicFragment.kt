package online.fenvavel.framework.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * Base of the app's fragments. The layout constructor lets Fragment inflate the view itself.
 */
abstract class BasicFragment : Fragment {

    constructor() : super()

    constructor(@LayoutRes layoutResId: Int) : super(layoutResId)

    /**
     * The NavController of the nearest NavHostFragment above this fragment; reading it throws
     * when the fragment is not inside a navigation host.
     */
    val navigation: NavController
        get() = NavHostFragment.findNavController(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
