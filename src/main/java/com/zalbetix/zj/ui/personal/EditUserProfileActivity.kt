/*
 * Edits the user's profile in two modes, chosen by the boolean intent extra "from_register":
 * finishing sign-up, or editing an existing profile. initData sets the mode, binds the view model
 * and registers LiveData observers before calling mVm.start(). Click handlers are attached only
 * after the view model emits true on canInitListener. When submitSuccess fires, sign-up mode sets
 * up IM storage, clears the login cache and opens either GreetingActivity or MainActivityV2. Edit
 * mode instead posts two refresh events on LiveEventBus and closes. Nickname input is capped at 18
 * units, where CJK characters and some punctuation count as two units.
 */
package com.zalbetix.zj.ui.personal

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.makeramen.roundedimageview.RoundedImageView
import com.zalbetix.zj.MainActivityV2
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.databinding.ActivityEditUserProfileBinding
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.extensionfunc.showTopToast
import com.zalbetix.zj.getColorV2
import com.zalbetix.zj.im.IMManager
import com.zalbetix.zj.model.zj.IMultipleSelect
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.showToast
import com.zalbetix.zj.ui.register.GreetingActivity
import com.zalbetix.zj.utils.ImageSheetDialogUtils
import com.zalbetix.zj.utils.LoginCacheUtil
import com.zalbetix.zj.utils.RegisterProcessUtils
import com.zalbetix.zj.view_model.EditUserProfileViewModel
import java.io.Serializable
import kotlinx.coroutines.launch
import online.fenvavel.framework.activity.AppManager
import online.fenvavel.framework.activity.BaseDataBindingActivityV2
import online.fenvavel.framework.enums.UserSexType
import online.fenvavel.framework.utils.imageloader.loadIV
import online.fenvavel.framework.view.ToolbarLayout

/**
 * Reads state from mVm, the EditUserProfileViewModel created through providerVM. Sends the user's
 * actions back to it as LiveData values and submit() calls.
 */
class EditUserProfileActivity :
    BaseDataBindingActivityV2<EditUserProfileViewModel, ActivityEditUserProfileBinding>(R.layout.activity_edit_user_profile) {

    /**
     * Created in initData. The avatar click handler calls show() on it, so that handler must never
     * run before initData.
     */
    private lateinit var imageSheetDialogUtils: ImageSheetDialogUtils

    /**
     * Makes a plain string usable in a multiple-select list. Its display name is the string
     * itself.
     */
    data class Country(val country: String) : IMultipleSelect {
        override fun selectName(): String {
            return country
        }
    }


    override fun providerVM(): Class<EditUserProfileViewModel> {
        return EditUserProfileViewModel::class.java
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Defaults to false when the extra is absent. It must be set before the branch below and
        // before submitSuccess reads it.
        mVm.isRegisterState = intent.getBooleanExtra("from_register", false)

        // Registering the view model as a lifecycle observer lets it receive this activity's
        // lifecycle callbacks.
        lifecycle.addObserver(mVm)
        dataBinding.viewModel = mVm
        // In sign-up mode only the register jump tag is stored and mVm.init() is skipped. Edit
        // mode calls init() instead.
        if (mVm.isRegisterState) {
            // 注册状态
            LoginCacheUtil.setRegisterJumpTag("perfect_info")

        } else {
            mVm.init()
        }

        // The callback stores the chosen image path in avatarLocal. The avatarLocal observer then
        // draws it into avatarView.
        imageSheetDialogUtils = ImageSheetDialogUtils(this) {
            mVm.avatarLocal.value = it
        }

        // Observers are registered before mVm.start(), so they are already attached when start
        // runs.
        initObserver()
        mVm.start()
    }

    private fun initObserver() {

        // Any edit puts the nickname back to white text and a faint white underline. This undoes
        // the pink highlight set by nickNameInputHighLight.
        findViewById<EditText>(R.id.nickName).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                findViewById<EditText>(R.id.nickName).setTextColor(
                    ContextCompat.getColor(this@EditUserProfileActivity, R.color.white)
                )

                findViewById<View>(R.id.nickNameUnderLine).setBackgroundColor(
                    getColorV2(R.color.white, 0.2f)
                )
            }
        })

        /**
         * 昵称输入框高亮
         */
        mVm.nickNameInputHighLight.observe(this, object : Observer<Boolean> {
            // The emitted value is ignored: true and false both turn the text and underline pink
            // and move focus to the nickname field.
            override fun onChanged(p0: Boolean) {
                findViewById<EditText>(R.id.nickName).setTextColor(
                    ContextCompat.getColor(
                        this@EditUserProfileActivity,
                        R.color.color_EF127A
                    )
                )

                findViewById<View>(R.id.nickNameUnderLine).setBackgroundColor(
                    ContextCompat.getColor(
                        this@EditUserProfileActivity,
                        R.color.color_EF127A
                    )
                )

                findViewById<EditText>(R.id.nickName).requestFocus()
            }
        })

        /**
         * 提交失败，如果必填项没有填写，这里会提示
         */
        mVm.formDataInvalidToast.observe(this, object : Observer<String> {
            override fun onChanged(p0: String) {
                this@EditUserProfileActivity.showTopToast(p0)
            }
        })

        mVm.avatarLocal.observe(this, object : Observer<String> {
            override fun onChanged(p0: String?) {
                // A null or empty path is skipped, so the previous avatar stays on screen. If
                // Glide fails to load, it shows ic_choose_avatar.
                if (p0 != null && p0.isNotEmpty()) {
                    Glide.with(this@EditUserProfileActivity).load(p0)
                        .error(R.drawable.ic_choose_avatar)
                        .into(findViewById<RoundedImageView>(R.id.avatarView))
                }
            }
        })

        mVm.avatarCos.observe(this, object : Observer<String> {
            override fun onChanged(p0: String?) {
                if (p0 != null && p0.isNotEmpty()) {
                    // Fires for the uploaded avatar value rather than the local file path. A null
                    // or empty value leaves the view unchanged.
                    findViewById<RoundedImageView>(R.id.avatarView).loadIV(p0, 2)
                }
            }
        })

        mVm.paidVisible.observe(this, object : Observer<Int?> {
            override fun onChanged(p0: Int?) {
                // The switch is selected only when the value is exactly 1. Both null and 0 leave
                // it unselected.
                findViewById<ImageView>(R.id.paidVisibleSwitch).isSelected = (p0 != null && p0 == 1)
            }
        })


        mVm.canInitListener.observe(this, object : Observer<Boolean> {
            override fun onChanged(p0: Boolean?) {
                // Field click handlers wait for this signal, so taps before it do nothing. A null
                // or false value also does nothing.
                if (p0 == true) {
                    // canInitListener为true时，才开启下面的所有listener
                    initListener()
                }
            }
        })

        mVm.submitSuccess.observe(this) {
            if (mVm.isRegisterState) {
                // 是注册流程
                ZJCacheUtils.user?.let {
                    // An id of 0 is treated as no user, so IM storage and the IM signature request
                    // are skipped.
                    if (it.id != 0L) {
                        IMManager.initStorage(it.id.toString())
                        ZJRequestInterface.getUserImSig(it.id)
                    }
                }


                // wakeUpApp runs in a coroutine and is not awaited. The cache is
                // cleared and navigation starts straight after it is launched.
                lifecycleScope.launch {
                    wakeUpApp()
                }
                LoginCacheUtil.clearAll()

                // Recommendations are non-empty, so sign-up continues to GreetingActivity with
                // them. Otherwise the app goes straight to the main screen.
                if (mVm.recommendData.isNotEmpty()) {
                    val pairs = arrayOf<Pair<String, Any?>>("Recommend" to mVm.recommendData)
                    val intent = Intent(this@EditUserProfileActivity, GreetingActivity::class.java)
                    // The type checks are separate ifs, not else-ifs. An Int, for example, also
                    // passes the Serializable check, so the same key is written twice with the
                    // same value. A null value writes nothing.
                    for (pair in pairs) {
                        val second = pair.second
                        if (second is Int) {
                            intent.putExtra(pair.first, second)
                        }
                        if (second is Double) {
                            intent.putExtra(pair.first, second)
                        }
                        if (second is Float) {
                            intent.putExtra(pair.first, second)
                        }
                        if (second is CharSequence) {
                            intent.putExtra(pair.first, second)
                        }
                        if (second is Boolean) {
                            intent.putExtra(pair.first, second)
                        }
                        if (second is Serializable) {
                            intent.putExtra(pair.first, second)
                        }
                    }
                    // This activity is not finished here, so it stays on the back stack under
                    // GreetingActivity.
                    startActivity(intent)
                } else {
                    // Recommend为空的话，跳转到主页
                    AppManager.getAppManager().finishAllActivity()
                    // Every activity the AppManager tracks is finished first. The main screen then
                    // starts with NEW_TASK and CLEAR_TOP.
                    val intent = Intent(this@EditUserProfileActivity, MainActivityV2::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                }
            } else {
                // 是修改资料的时候，就通知刷新列表接口
                LiveEventBus.get<Any>("notify_user_profile_update").post(true)
                // Both events carry true. The screen closes right after posting them.
                LiveEventBus.get<Any>("notify_video_list").post(true)
                finish()
            }
        }
    }

    private fun initListener() {
        findViewById<ToolbarLayout>(R.id.toolbarLayout)
            .setOnBackClickListener(object : ToolbarLayout.OnBackClickListener {
                // In sign-up mode, back only clears the registration cache through
                // RegisterProcessUtils and does not call finish() here. In edit mode it simply
                // closes the screen.
                override fun onBackClick() {
                    if (mVm.isRegisterState) {
                        // 从注册跳转过来，清除注册缓存
                        RegisterProcessUtils.clearCache(this@EditUserProfileActivity)

                    } else {
                        finish()
                    }
                }
            })

        findViewById<ToolbarLayout>(R.id.toolbarLayout)
            .setOnCommandClickListener(object : ToolbarLayout.OnCommandClickListener {
                override fun onCommandClick() {
                    // The screen reacts to a submit only through the LiveData observed in
                    // initObserver: a toast, a nickname highlight or submitSuccess.
                    mVm.submit()
                }

            })

        // The title depends on the user's sex type. A null dataSource or any non-female value gets
        // the male text.
        findViewById<TextView?>(R.id.socialInfoTitle)?.text = if (mVm.dataSource?.sexType == UserSexType.Female) {
            // 女用户
            "社交资料（微信、QQ必填一个）"
        } else {
            // 男用户
            "社交资料（填写微信/QQ更容易得到对方的青睐哦）"
        }

        // The paid-visibility row is shown only for female users. It stays hidden when dataSource
        // is null.
        findViewById<LinearLayout?>(R.id.paidVisibleView)?.isVisible =
            mVm.dataSource?.sexType == UserSexType.Female

        findViewById<TextView?>(R.id.paidVisibleHelp)?.setOnAvoidMultipleClickListener {
            showToast("非会员/银卡会员打赏后\n可获取你的微信")
        }

        findViewById<ImageView?>(R.id.paidVisibleSwitch)?.setOnAvoidMultipleClickListener {
            findViewById<ImageView?>(R.id.paidVisibleSwitch)?.let {
                // Flips the view and paidVisible together. The paidVisible observer then sets
                // isSelected again to the same value.
                if (it.isSelected) {
                    it.isSelected = false
                    mVm.paidVisible.value = 0
                } else {
                    it.isSelected = true
                    mVm.paidVisible.value = 1
                }
            }
        }

        // The filter is added only once listeners start, so any text placed in the field earlier
        // is not length-checked.
        findViewById<EditText?>(R.id.nickName)?.filters = arrayOf(nickNameInputFilter)


        findViewById<LinearLayout?>(R.id.avatarLayout)?.setOnAvoidMultipleClickListener {
            imageSheetDialogUtils.show()
        }

        // Each field's click handler gets this activity as its only argument.
        findViewById<TextView?>(R.id.location)?.setOnAvoidMultipleClickListener(CitySelectClick(this))

        findViewById<TextView?>(R.id.birthday)?.setOnAvoidMultipleClickListener(
            BirthdayClick(this)
        )

        findViewById<TextView?>(R.id.jobTitle)?.setOnAvoidMultipleClickListener(JobClick(this))

        findViewById<TextView?>(R.id.appearanceTitle)?.setOnAvoidMultipleClickListener(
            AppearanceClick(this)
        )
        findViewById<TextView?>(R.id.annualIncomeTitle)?.setOnAvoidMultipleClickListener(
            AnnualIncomeClickListener(this)
        )
        findViewById<TextView?>(R.id.educationTitle)?.setOnAvoidMultipleClickListener(
            EducationClickListener(this)
        )

        findViewById<TextView?>(R.id.hobbyTitle)?.setOnAvoidMultipleClickListener(HobbyClickListener(this))

        findViewById<TextView?>(R.id.smokingHabitTitle)?.setOnAvoidMultipleClickListener(
            SmokingHabitClickListener(this)
        )

        findViewById<TextView?>(R.id.qualityOfLifeTitle)?.setOnAvoidMultipleClickListener(
            QualityOfLifeClickListener(this)
        )

        findViewById<TextView?>(R.id.desiredObjectTitle)?.setOnAvoidMultipleClickListener(DesiredObjectClickListener(this))

        findViewById<TextView?>(R.id.socialContentTitle)?.setOnAvoidMultipleClickListener(SocialContentClick(this))

        findViewById<TextView?>(R.id.countriesTitle)?.setOnAvoidMultipleClickListener(CountriesClick(this))
    }

    /**
     * Counted in units, where a CJK character is two units. It must be declared above
     * nickNameInputFilter so it already holds 18 when the filter is built.
     */
    private val nickNameMaxLength = 18

    /**
     * Built once when the activity is created and shared by every later call to initListener.
     */
    private val nickNameInputFilter = NameInputFilter(nickNameMaxLength)

    inner class NameInputFilter(private val maxLength: Int) : InputFilter {

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence {
            // Measures the whole current text in units and stops early once the total passes
            // maxLength.
            var length = 0
            var i = 0
            while (length <= maxLength && i < dest.length) {
                val char = dest[i++]
                if (isChineseChar(char)) {
                    length += 2
                } else {
                    length++
                }
            }

            // The current text is already over the limit, so the new input is rejected entirely.
            if (length > maxLength) {
                return ""
            }

            i = 0
            // Adds the new characters one by one to the running total until it passes maxLength or
            // the input runs out.
            while (length <= maxLength && i < source.length) {
                val char = source[i++]
                if (isChineseChar(char)) {
                    length += 2
                } else {
                    length++
                }
            }

            // Drops the character that crossed the limit. Example with maxLength 18: the field
            // holds 16 Latin letters (16 units) and the user types "中文". 中 brings the total to 18
            // and the loop continues, then 文 brings it to 20 with i = 2, so only subSequence(0,
            // 1), "中", is kept. If the input runs out without passing 18, all of it is kept.
            return if (length > maxLength) {
                source.subSequence(0, i - 1)
            } else {
                source.subSequence(0, i)
            }
        }

        private fun isChineseChar(char: Char): Boolean {
            // Characters in these blocks, including CJK punctuation, full-width forms and general
            // punctuation, count as two units. Every other character counts as one.
            val uBlock = Character.UnicodeBlock.of(char)
            return uBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                    uBlock == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                    uBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                    uBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B ||
                    uBlock == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
                    uBlock == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS ||
                    uBlock == Character.UnicodeBlock.GENERAL_PUNCTUATION
        }
    }


}
