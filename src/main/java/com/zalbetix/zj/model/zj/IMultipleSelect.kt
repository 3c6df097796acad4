/*
 * Lets any item taking part in a multiple selection supply its name as a String.
 */
package com.zalbetix.zj.model.zj

interface IMultipleSelect {
    fun selectName(): String
}
