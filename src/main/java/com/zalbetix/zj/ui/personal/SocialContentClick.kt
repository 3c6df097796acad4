/*
 * Offers the data source's social content types in a multi-select dialog. From the result it
 * stores a display title and a separate comma-joined value string.
 */
package com.zalbetix.zj.ui.personal

import android.view.View
import com.zalbetix.zj.model.zj.EnumDataSource
import com.zalbetix.zj.model.zj.MultipleSelectData
import com.zalbetix.zj.view.MultipleSelectDialog
import online.fenvavel.framework.hideInputMethod

class SocialContentClick(private val activity: EditUserProfileActivity) : (View) -> Unit {
  override fun invoke(it: View) {
    it.hideInputMethod()
    val socialContentTypes = activity.mVm.dataSource?.socialContentTypes
    if (!socialContentTypes.isNullOrEmpty()) {
      val data = ArrayList<MultipleSelectData<EnumDataSource>>()
      for (item in socialContentTypes) {
        data.add(MultipleSelectData(item))
      }
      MultipleSelectDialog(activity, "社交内容", data) { result ->
        val selectTitle = if (result.isNotEmpty()) {
          // The title lists at most five descriptions followed by "...", so seven picks give
          // "a,b,c,d,e,...".
          result.joinToString(separator = ",", limit = 5, prefix = "", postfix = "", truncated = "...") { it.data.description }
        } else {
          "选择社交内容"
        }
        // The value string has no limit, so all seven values are kept; an empty result stores ""
        // while the title falls back to the prompt text.
        val selectValue = result.joinToString(",") { it.data.value }
        activity.mVm.socialContentTitle.value = selectTitle
        activity.mVm.socialContentValue.value = selectValue
      }.show()
    }
  }
}
