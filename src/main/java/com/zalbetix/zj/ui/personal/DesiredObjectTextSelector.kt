/*
 * Maps a chosen desired object item to its description, for the truncated display title.
 */
package com.zalbetix.zj.ui.personal

import com.zalbetix.zj.model.zj.EnumDataSource
import com.zalbetix.zj.model.zj.MultipleSelectData

object DesiredObjectTextSelector : (MultipleSelectData<EnumDataSource>) -> String {
    override operator fun invoke(selectTitle: MultipleSelectData<EnumDataSource>): String {
        return selectTitle.data.description
    }
}
