/*
 * Wraps one option with a mutable selected flag; selectName reads through to the option.
 */
package com.zalbetix.zj.model.zj

/**
 * 多选列表的一项：包着选项 [data]，[isSelect] 记录是否选中
 */
class MultipleSelectData<T : IMultipleSelect>(val data: T) {
    var isSelect: Boolean = false

    val selectName: String
        get() = data.selectName()
}
