/*
 * Watches a group of text fields and, after every edit, tells one listener whether all of them are
 * valid. The Builder collects the fields, a min/max length and the listener. build() copies the
 * field list and attaches at once, adding a length filter when the maximum is positive and
 * registering as a watcher on each field. The text is trimmed before its length is checked, so
 * blank or space-only input never counts.
 */
package com.zalbetix.zj.utils

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText

/**
 * 监听一组输入框，每次输入变化时通知是否所有输入框都已输入且满足长度限制
 */
class EditTextHelper private constructor(
    private val editTexts: List<EditText>,
    private val minLength: Int,
    private val maxLength: Int,
    private val listener: EditTextInputListener?
) : TextWatcher {

    fun interface EditTextInputListener {
        /**
         * @param hasInput 所有输入框都有输入（去掉首尾空格后）且长度在限制内
         */
        fun onEditTextChange(hasInput: Boolean)
    }

    class Builder {
        private val editTexts = mutableListOf<EditText>()

        /** -1 表示不限制 */
        private var minLength = -1
        private var maxLength = -1
        private var listener: EditTextInputListener? = null

        fun addEditTexts(vararg editTexts: EditText): Builder {
            this.editTexts.addAll(editTexts)
            return this
        }

        /**
         * 每个输入框的长度限制，[min] 或 [max] 为 -1 时该边不限制
         */
        fun addInputLimit(min: Int, max: Int): Builder {
            minLength = min
            maxLength = max
            return this
        }

        fun addOnInputListener(listener: EditTextInputListener): Builder {
            this.listener = listener
            return this
        }

        fun build(): EditTextHelper {
            // toList() makes a copy, so fields added to the Builder after build() do not reach
            // this helper.
            return EditTextHelper(editTexts.toList(), minLength, maxLength, listener).apply { attach() }
        }
    }

    private fun attach() {
        editTexts.forEach { editText ->
            if (maxLength > 0) {
                // Appends to the field's existing filters instead of replacing them. The filter
                // counts raw characters, so with a maximum of 11 a valid entry can hold no
                // surrounding spaces.
                editText.filters = editText.filters + InputFilter.LengthFilter(maxLength)
            }
            editText.addTextChangedListener(this)
        }
        // Reports the starting state once, so the caller's button matches the fields at once.
        notifyChange()
    }

    private fun isValid(editText: EditText): Boolean {
        // Example with limits 11 and 11: ten digits with spaces around them trim to 10 and fail,
        // while 11 digits pass.
        val length = editText.text?.toString()?.trim()?.length ?: 0
        if (length == 0) return false
        // A bound of -1 skips that check; an empty field has already failed above.
        if (minLength >= 0 && length < minLength) return false
        if (maxLength >= 0 && length > maxLength) return false
        return true
    }

    private fun notifyChange() {
        // all() over an empty field list is true, so a helper built with no fields reports true.
        listener?.onEditTextChange(editTexts.all { isValid(it) })
    }

    /**
     * Only the final text matters, so this callback and onTextChanged do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        notifyChange()
    }
}
