/*
 * Activity callback that, when showLoading is set, shows a loading dialog first, then launches
 * loadMyWalletData with the same flag in the view model's scope.
 */
package com.zalbetix.zj.view_model

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import online.fenvavel.framework.dialog.LoadingDialog

internal class LoadMyWalletAction(
  val vm: MyWalletVM,
  val showLoading: Boolean
) : (AppCompatActivity) -> Unit {
  override fun invoke(activity: AppCompatActivity) {
    if (showLoading) {
      LoadingDialog.show(activity)
    }
    vm.viewModelScope.launch {
      vm.loadMyWalletData(showLoading)
    }
  }
}
