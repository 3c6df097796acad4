/*
 * Bottom-anchored input dialog for a single comment that hands non-empty text to block, then hides
 * the keyboard, clears the field and closes. Text can be submitted with the send button or the IME
 * done action, and the send button stays enabled only while the field has text. A layout listener
 * on the root watches the gap between the window and its visible frame to tell when the keyboard
 * closes, and then dismisses the dialog. mLastDiff holds the previous gap and is reset on every
 * dismiss so each showing starts fresh.
 */
package com.zalbetix.zj.view

import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.allen.library.SuperButton
import com.zalbetix.zj.R
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import online.fenvavel.framework.hideInputMethod

/**
 * block receives the raw field text and is only called when that text is non-empty.
 */
class CommentInputDialog(context: Context,theme: Int= R.style.DialogCommentStyle, val block: (content: String) -> Unit) :
    AppCompatDialog(context, theme) {

    /**
     * Previous height in pixels of the window area hidden below the visible frame; 0 means no
     * keyboard gap has been seen yet.
     */
    private var mLastDiff = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        // The window is set up after the content view, and asks for the keyboard to be visible so
        // it opens onto the focused input.
        initWindow()
    }

    private fun initView() {
        setContentView(R.layout.dialog_comment_input)
        findViewById<EditText>(R.id.commentInput)!!.requestFocus();
        //评论输入变化监听
        findViewById<EditText>(R.id.commentInput)!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Enabled state is recomputed after every edit, so clearing the field disables
                // sending again.
                findViewById<SuperButton>(R.id.sendButton)!!.isEnabled = !TextUtils.isEmpty(
                    findViewById<EditText>(R.id.commentInput)!!.text.toString()
                )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        //回车事件
        findViewById<EditText>(R.id.commentInput)!!
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?) =
                    when (actionId) {
                        EditorInfo.IME_ACTION_DONE, KeyEvent.KEYCODE_ENTER -> {
                            val content =
                                findViewById<EditText>(R.id.commentInput)!!.text.toString()
                            // Empty text is ignored, but the action still returns true, so the IME
                            // does not handle it further.
                            if (!TextUtils.isEmpty(content)) {
                                block(content)
                                findViewById<EditText>(R.id.commentInput)!!.hideInputMethod()
                                // Reset content.
                                findViewById<EditText>(R.id.commentInput)!!.setText("")
                                dismiss()
                            }
                            true
                        }
                        KeyEvent.KEYCODE_BACK -> {
                            val content = findViewById<EditText>(R.id.commentInput)!!.text.toString()
                            this@CommentInputDialog.findViewById<EditText>(R.id.commentInput)!!.hideInputMethod()
                            // The back branch always hides the keyboard but closes the dialog only
                            // when nothing has been typed, so a draft survives.
                            if (TextUtils.isEmpty(content)) {
                                dismiss()
                            }
                            true
                        }
                        else -> {
                            false
                        }
                    }
            })
        findViewById<SuperButton>(R.id.sendButton)!!.setOnAvoidMultipleClickListener {
            val content =
                findViewById<EditText>(R.id.commentInput)!!.text.toString()
            // This is the same submit sequence as the IME path: callback first, then hide the
            // keyboard, clear the field, and dismiss.
            if (!TextUtils.isEmpty(content)) {
                block(content)
                findViewById<EditText>(R.id.commentInput)!!.hideInputMethod()
                // Reset content.
                findViewById<EditText>(R.id.commentInput)!!.setText("")
                dismiss()
            }
        }
        //输入法监听
        findViewById<ConstraintLayout>(R.id.root)!!.addOnLayoutChangeListener(object :
            View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                val window = window
                window?.apply {
                    val r = Rect()
                    decorView.getWindowVisibleDisplayFrame(r)
                    // Root height minus the bottom of the visible frame is the part covered by the
                    // keyboard, for example 2000 − 1200 = 800 while it is open and 2000 − 2000 = 0
                    // once it closes.
                    val height = decorView.rootView.height - r.bottom
                    // Dismissal needs a positive previous gap, so layouts before the keyboard
                    // first appears (0 then 0) do not close the dialog; only an open-to-closed
                    // change does, for example 800 then 0.
                    if (height <= 0 && mLastDiff > 0
                    ) {
                        dismiss()
                    }
                    mLastDiff = height
                }
            }
        })
        //返回事件隐藏输入法
        setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    findViewById<EditText>(R.id.commentInput)!!.hideInputMethod()
                    // The back key closes the dialog here only when the field is empty, matching
                    // the editor-action back branch.
                    if (findViewById<EditText>(R.id.commentInput)!!.text.isEmpty()) {
                        dismiss()
                    }
                }
                // Returning false also leaves the key to the dialog's default handling.
                return false
            }
        })
    }

    private fun initWindow() {
        window?.apply {
            setWindowAnimations(R.style.DialogBottomInOut)
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        setCancelable(true)
    }

    override fun dismiss() {
        super.dismiss()
        // Resetting the gap prevents a stale positive value from making the first layout pass of a
        // later showing look like the keyboard closing.
        mLastDiff = 0
    }
}
