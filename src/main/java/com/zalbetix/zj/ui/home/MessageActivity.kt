/*
 * Hosts MessageFragmentV2 in the frame layout and passes show_back as true.
 */
package com.zalbetix.zj.ui.home

import android.os.Bundle

import com.zalbetix.zj.R
import com.zalbetix.zj.extensionfunc.newInstance
import com.zalbetix.zj.ui.message.MessageFragmentV2

import online.fenvavel.framework.activity.BaseActivity

class MessageActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)

        val fragment = MessageFragmentV2().newInstance("show_back" to true)
        // This runs on every onCreate, so after recreation any restored fragment is replaced by a
        // fresh one.
        supportFragmentManager.beginTransaction().replace(R.id.frame_layout,
                fragment).commit()
    }
}
