/*
 * Fragment that only inflates the common empty-state layout and has no logic of its own.
 */
package com.zalbetix.zj.ui

import online.fenvavel.framework.fragment.BasicFragment

class EmptyFragment : BasicFragment(com.zalbetix.zj.R.layout.item_common_emtpy)
