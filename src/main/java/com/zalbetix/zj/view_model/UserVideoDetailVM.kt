/*
 * Extends ZJVM without adding any state or methods of its own.
 */
package com.zalbetix.zj.view_model

import online.fenvavel.framework.vm.ZJVM

class UserVideoDetailVM : ZJVM() {
}
