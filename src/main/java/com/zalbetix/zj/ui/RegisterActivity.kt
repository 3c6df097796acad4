/*
 * Hosts the login and registration navigation graph. A logged-in user with a nonzero id is sent to
 * the main screen. A user who has not agreed yet sees PrivacyAgreementDialog, and its agree
 * callback records consent.
 */
package com.zalbetix.zj.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import com.zalbetix.zj.HLCacheUtils
import com.zalbetix.zj.R

class RegisterActivity : AppCompatActivity(R.layout.activity_register) {
	override fun onCreate(savedInstanceState: Bundle?) {
		// The theme is set before super.onCreate so it applies when the layout is inflated.
		setTheme(R.style.AppTheme)
		super.onCreate(savedInstanceState)

		if (HLCacheUtils.isLogin && (HLCacheUtils.user?.id ?: 0L) != 0L) {
			navigation.navigate(R.id.action_login_to_mainActivity)
			finish()
		}
		if (!agreePrivacyAgreement) {
			val dialog = PrivacyAgreementDialog()

			dialog.show(
				supportFragmentManager,
				"PrivacyAgreement",
				View.OnClickListener {
					agreePrivacyAgreement = true
				}
			)
		}
	}

	/**
	 * Kept in this activity's own preferences under a fixed key; if the key is absent it reads as
	 * false, so the dialog appears on first launch.
	 */
	private var agreePrivacyAgreement: Boolean
		get() = getPreferences(MODE_PRIVATE).getBoolean("PrivacyAgreement", false)
		set(value) {
			getPreferences(MODE_PRIVATE).edit().putBoolean("PrivacyAgreement", value).apply()
		}

	private val navigation
		get() = findNavController(R.id.nav_host_fragment)

	override fun onBackPressed() {
		val currentLabel = navigation.currentDestination?.label

		// Pressing back on either start page goes to the home screen instead of closing this
		// activity; on any other page it pops the back stack.
		if (currentLabel == "RegisterStep1Fragment" || currentLabel == "LoginFragment") {
			//在首个页面按返回时回到桌面
			val i = Intent(Intent.ACTION_MAIN)
			i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
			i.addCategory(Intent.CATEGORY_HOME)
			startActivity(i)
		} else {
			navigation.popBackStack()
		}

	}
}
