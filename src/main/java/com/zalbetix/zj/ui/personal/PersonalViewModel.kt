/*
 * Keeps a fixed placeholder string in private MutableLiveData and exposes it as read-only
 * LiveData.
 */
package com.zalbetix.zj.ui.personal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PersonalViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is Personal Fragment"
    }
    val text: LiveData<String> = _text
}
