/*
 * Shows an agreement prompt that cannot be cancelled. Its text has two tappable titles, and each
 * one opens WebViewActivity on a document hosted on the server. Callers should use the
 * three-argument show, which stores a listener: the agree button runs it and then dismisses, while
 * the decline text only dismisses. onCreateDialog blocks dismissal by the back key or an outside
 * touch, and onActivityCreated sizes the window once the dialog exists.
 */
package com.zalbetix.zj.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.allen.library.SuperButton
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import java.io.Serializable

class PrivacyAgreementDialog : DialogFragment() {
	/**
	 * Set by the three-argument show; if the inherited show is used it stays null, and agreeing
	 * then only dismisses.
	 */
	private var callback: View.OnClickListener? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? {

		return inflater.inflate(R.layout.fragment_privacy_agreement, container, false)

	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val s = "在你使用转角前，请你认真阅读并了解《用户协议》和《隐私协议》，点击同意即表示你已阅读并同意全部条款。"

		val spannable = SpannableStringBuilder(s)

		// Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
		requireView().findViewById<TextView>(R.id.tv_content).movementMethod = LinkMovementMethod.getInstance()
		// Offsets index into s: 17 is the opening bracket of the first title and 23 is exclusive,
		// so the span covers 17..22. The second span, 24..30, covers the other bracketed title
		// after the joining character at 23. Changing the text means recomputing both ranges.
		spannable.setSpan(ClickOne(), 17, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		spannable.setSpan(ClickTwo(), 24, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		// A transparent highlight keeps a tapped span from flashing a background colour.
		requireView().findViewById<TextView>(R.id.tv_content).setHighlightColor(Color.TRANSPARENT)
		requireView().findViewById<TextView>(R.id.tv_content).text = spannable


		requireView().findViewById<SuperButton>(R.id.agree)?.setOnAvoidMultipleClickListener {
			// The listener gets the agree button as its view argument and runs before dismiss.
			callback?.onClick(requireView().findViewById<SuperButton>(R.id.agree))
			this.dismiss()
		}
		requireView().findViewById<TextView>(R.id.tv_un_agree)?.setOnAvoidMultipleClickListener {
			this.dismiss()
		}
	}

	fun show(manager: FragmentManager, tag: String?, callback: View.OnClickListener) {
		super.show(manager, tag)
		this.callback = callback
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		dialog.setCancelable(false)
		dialog.setCanceledOnTouchOutside(false)
		// Returning true consumes the back key so it cannot close the dialog; other keys get
		// default handling.
		dialog.setOnKeyListener { dialog, keyCode, event ->
			if (KeyEvent.KEYCODE_BACK == keyCode) {
				true
			} else {
				false
			}
		}
		return dialog
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		dialog?.window?.run {
			val attributes = attributes
			attributes.dimAmount = 0.4f

			// Width is 87% of the screen width, truncated: for example, 1080 px gives 939 px. The
			// !! throws if the fragment has no activity.
			attributes.width = (activity?.resources?.displayMetrics?.widthPixels!! * 0.87f).toInt()
			attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
			this.attributes = attributes
			// A colour-0 drawable makes the window background transparent, so only the layout's
			// own background shows.
			setBackgroundDrawable(ColorDrawable(0))
		}
	}


	/**
	 * Opens the user agreement page; ClickTwo is the same except for the title and the document
	 * path.
	 */
	inner class ClickOne : ClickableSpan() {

		override fun onClick(widget: View) {
			val context: Context = requireActivity()
			val pairs = arrayOf<Pair<String, Any>>(
				"title" to "用户协议",
				"url" to HLApplication.instance.serverApiUrlV2 + "Html/Document/UserAgreement.html"
			)
			val intent = Intent(context, WebViewActivity::class.java)
			// 按值的类型放入 Intent extras
			for (pair in pairs) {
				val second = pair.second
				if (second is Int) intent.putExtra(pair.first, second)
				if (second is Double) intent.putExtra(pair.first, second)
				if (second is Float) intent.putExtra(pair.first, second)
				if (second is CharSequence) intent.putExtra(pair.first, second)
				if (second is Boolean) intent.putExtra(pair.first, second)
				if (second is Serializable) intent.putExtra(pair.first, second)
			}
			context.startActivity(intent)
		}

		override fun updateDrawState(ds: TextPaint) {
			super.updateDrawState(ds)
			//设置文字颜色
			ds.color = Color.parseColor("#FF3D87")
			//设置下划线
			ds.isUnderlineText = false
		}
	}

	inner class ClickTwo : ClickableSpan() {
		override fun onClick(widget: View) {
			val context: Context = requireActivity()
			val pairs = arrayOf<Pair<String, Any>>(
				"title" to "隐私协议",
				"url" to HLApplication.instance.serverApiUrlV2 + "Html/Document/PrivacyAgreement.html"
			)
			val intent = Intent(context, WebViewActivity::class.java)
			// 按值的类型放入 Intent extras
			for (pair in pairs) {
				val second = pair.second
				if (second is Int) intent.putExtra(pair.first, second)
				if (second is Double) intent.putExtra(pair.first, second)
				if (second is Float) intent.putExtra(pair.first, second)
				if (second is CharSequence) intent.putExtra(pair.first, second)
				if (second is Boolean) intent.putExtra(pair.first, second)
				if (second is Serializable) intent.putExtra(pair.first, second)
			}
			context.startActivity(intent)
		}

		override fun updateDrawState(ds: TextPaint) {
			super.updateDrawState(ds)
			//设置文字颜色
			ds.color = Color.parseColor("#FF3D87")
			//设置下划线
			ds.isUnderlineText = false
		}
	}

}
