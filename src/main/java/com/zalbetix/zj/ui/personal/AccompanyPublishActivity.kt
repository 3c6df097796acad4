/*
 * Builds a form for publishing an accompany request. The user picks a type from five preset labels
 * or types a custom one, chooses pay or income, and sets a red-packet amount taken from a string
 * array through a range seek bar. The click, text and range listeners share three fields,
 * accompanyType, costType and cost, and for the type the listener that fires last wins. The
 * publish button sends the three values through RequestInterface.publishAccompany and closes the
 * screen with RESULT_OK when the response reports success.
 */
package com.zalbetix.zj.ui.personal

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.zalbetix.zj.R
import com.zalbetix.zj.network.RequestInterface
import com.zalbetix.zj.network.request.HLBasicObserver
import com.zalbetix.zj.showToast
import kotlinx.android.synthetic.main.activity_accompang_publish.*
import online.fenvavel.framework.activity.BaseActivity
import online.fenvavel.framework.dialog.LoadingDialog
import online.fenvavel.framework.network.BaseResponse
import online.fenvavel.framework.view.ToolbarLayout

class AccompanyPublishActivity : BaseActivity(R.layout.activity_accompang_publish) {

    /**
     * Holds the intent extra at first, then the text of the preset label last clicked or the text
     * of the custom field last edited.
     */
    private var accompanyType = ""
    private var costType = 0//0是支出 1 是收入
    private var cost = 200//红包价格
    private lateinit var accompanyTypes: List<TextView>
    /**
     * Each entry must parse as an integer, because the chosen one goes through toInt to become
     * cost.
     */
    private lateinit var redPackage: Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarLayout.setOnBackClickListener(object : ToolbarLayout.OnBackClickListener {
            override fun onBackClick() {
                onBackPressed()
            }
        })
        // The extra is required: without it, !! throws NullPointerException and onCreate fails.
        accompanyType = intent.getStringExtra("AccompanyType")!!

        accompanyTypes = listOf(
            findViewById(R.id.accompany_type_1),
            findViewById(R.id.accompany_type_2),
            findViewById(R.id.accompany_type_3),
            findViewById(R.id.accompany_type_4),
            findViewById(R.id.accompany_type_5)
        )

        redPackage = resources.getStringArray(R.array.accompany_red_package)

        type_pay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // This handler and the income one keep the two choices mutually exclusive: each
                // selects itself, clears the other and sets costType.
                v!!.isSelected = true
                type_income.isSelected = false
                costType = 0
            }
        })

        type_income.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                v!!.isSelected = true
                type_pay.isSelected = false
                costType = 1
            }
        })

        // performClick runs the handlers above, so selection and costType follow the passed type;
        // if the extra matches neither label, neither view is selected and costType keeps 0.
        if (accompanyType == type_pay.text) {
            type_pay.performClick()
        }
        if (accompanyType == type_income.text) {
            type_income.performClick()
        }

        // The preset labels act as a single choice: clearing all of them first leaves only the
        // clicked one selected.
        for (accompanyTypeTextView in accompanyTypes) {
            accompanyTypeTextView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    for (textView in accompanyTypes)
                        textView.isSelected = false
                    v!!.isSelected = true
                    accompanyType = (v as TextView).text.toString()
                }
            })
        }

        val accompanyTypeCustom = findViewById<EditText>(R.id.accompany_type_custom)
        accompanyTypeCustom.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty string, so clearing the field leaves
                // accompanyType empty.
                accompanyType = s?.toString() ?: ""
                // Presets are deselected so that no highlighted label disagrees with the typed
                // value now held in accompanyType.
                for (textView in accompanyTypes)
                    textView.isSelected = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        val redPackView = findViewById<TextView>(R.id.accompany_red_package)
        // This starting text matches the default cost of 200 until the bar reports a value.
        redPackView.text = "想给200红包"

        val rangeSeekBar = findViewById<RangeSeekBar>(R.id.cost_range)
        rangeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                if (isFromUser) return
                // leftValue is truncated toward zero when used as an index, so 2.7 selects
                // redPackage[2]; if that entry is "300", the label reads 300 and cost becomes 300.
                val redPackStr = redPackage[leftValue.toInt()]
                redPackView.text = "想给${redPackStr}红包"
                cost = redPackStr.toInt()
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

        })

        // This runs the preset handler, so at start the first label is highlighted and its text
        // replaces the value taken from the intent.
        findViewById<TextView>(R.id.accompany_type_1).performClick()

        btn_publish.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The dialog is shown before the request and hidden again in doNext.
                LoadingDialog.show(this@AccompanyPublishActivity)
                RequestInterface.publishAccompany(
                    accompanyType,
                    costType,
                    cost,
                    object : HLBasicObserver<BaseResponse>(this@AccompanyPublishActivity) {
                        override fun doNext(t: BaseResponse) {
                            super.doNext(t)
                            LoadingDialog.hide()
                            showToast(this@AccompanyPublishActivity, t.message)
                            // On a status other than success, only the toast is shown and the
                            // screen stays open.
                            if (t.isStatusSuccess()) {
                                setResult(RESULT_OK)
                                finish()
                            }
                        }
                    })
            }
        })

    }
}
