/*
 * Maps a chosen hobby item to its value, for the full comma-joined value string.
 */
package com.zalbetix.zj.ui.personal

import com.zalbetix.zj.model.zj.EnumDataSource
import com.zalbetix.zj.model.zj.MultipleSelectData

object HobbyValueSelector : (MultipleSelectData<EnumDataSource>) -> String {
    override operator fun invoke(selectValue: MultipleSelectData<EnumDataSource>): String {
        return selectValue.data.value
    }
}
