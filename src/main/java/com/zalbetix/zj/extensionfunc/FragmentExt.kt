/*
 * Stores the given pairs as the fragment's arguments, replacing any existing ones, and returns the
 * same fragment for chaining.
 */
package com.zalbetix.zj.extensionfunc

import android.os.Bundle
import androidx.fragment.app.Fragment
import java.io.Serializable

fun <T : Fragment> T.newInstance(vararg params: Pair<String, Any>): T {
    val bundle = Bundle()
    for ((first, second) in params) {
        // The checks are independent, so an Int, String or Boolean also reaches putSerializable,
        // which replaces the typed entry, and unmatched types are dropped.
        if (second is Int) bundle.putInt(first, second)
        if (second is Double) bundle.putDouble(first, second)
        if (second is Float) bundle.putFloat(first, second)
        if (second is CharSequence) bundle.putCharSequence(first, second)
        if (second is Boolean) bundle.putBoolean(first, second)
        if (second is Serializable) bundle.putSerializable(first, second)
    }
    this.arguments = bundle
    return this
}
