/*
 * Wraps a single name as an IMultipleSelect entry whose selectName returns that name.
 */
package com.zalbetix.zj.adapter.zj

import com.zalbetix.zj.model.zj.IMultipleSelect

data class ActivityExpectObject(val name: String) : IMultipleSelect {
    override fun selectName(): String {
        return name
    }
}
