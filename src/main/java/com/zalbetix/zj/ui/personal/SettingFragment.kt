/*
 * Fragment that inflates fragment_setting and adds no behaviour of its own.
 */
package com.zalbetix.zj.ui.personal

import com.zalbetix.zj.R

import online.fenvavel.framework.fragment.BasicFragment

class SettingFragment: BasicFragment(R.layout.fragment_setting) {

}
