/*
 * Checks that a list item layout with an included layout binds end to end. It inflates
 * item_like_me_list through DataBindingUtil, sets one parsed LikeMeInfo, and reads the result from
 * the included views.
 */
package com.zalbetix.zj.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.zalbetix.zj.R
import com.zalbetix.zj.model.zj.LikeMeInfo
import online.fenvavel.framework.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    /** The mapper finds the list item's binding and its include's; the item variable reaches the included views. */
    @Test
    fun itemVariableReachesTheIncludedViews() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        // Inflated with no parent, so layout params do not matter; only binding behaviour is
        // checked.
        val binding = DataBindingUtil.inflate<ItemLikeMeListBinding>(inflater, R.layout.item_like_me_list, null, false)
        // Parsed with the app's own Gson, so the JSON field names map exactly as they do in the
        // app.
        val liked = BaseApplication.Gson.fromJson("""{"type":2,"videoInfo":{"saySomething":"周末一起看电影"}}""", LikeMeInfo::class.java)
        // The variable is set by its raw id 9, so this breaks if that id changes.
        binding.setVariable(9, liked)
        // Applies the bindings now; otherwise they wait for the next frame and the assertions
        // would read the old values.
        binding.executePendingBindings()
        assertEquals("周末一起看电影", binding.includeContent.tvContentText.text.toString())
        // The play icon is visible for this item, which is type 2 with videoInfo.
        assertEquals(View.VISIBLE, binding.includeContent.ivPlayVideo.visibility)
    }
}
