/*
 * Holds the registration form's fields as LiveData and works out whether the form is complete.
 * formObserve attaches one shared check to most fields, so each edit reruns every rule. Only when
 * all rules pass does the check copy the field values into registerData and push true to
 * formFinish, which the caller's observer receives. Changes to sexType, mobile, photo or
 * administrativeDivisionCode alone do not rerun the check. cleanData resets the form and marks it
 * unfinished.
 */
package com.zalbetix.zj.view_model

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.zalbetix.zj.model.AnnualIncomeType
import com.zalbetix.zj.model.AppearanceType
import com.zalbetix.zj.network.request.RegisterData
import online.fenvavel.framework.enums.UserSexType

class RegistrationViewModel : ViewModel() {
    val sexType = MutableLiveData<UserSexType>()
    val administrativeDivisionCode = MutableLiveData<Long>()
    val mobile = MutableLiveData<String>()
    val nickName = MutableLiveData<String>()
    val birthday = MutableLiveData<String>()
    val location = MutableLiveData<String>()
    val height = MutableLiveData<Int>()
    val weight = MutableLiveData<Int>()
    val appearance = MutableLiveData<AppearanceType>()
    val jobTitle = MutableLiveData<String>()
    val annualIncome = MutableLiveData<AnnualIncomeType>()
    val cover = MutableLiveData<String>()
    val photo = MutableLiveData<String>()
    val inviterId = MutableLiveData<String>()

    /**
     * This is private, so outside code sees completion only through the observer passed to
     * formObserve.
     */
    private val formFinish = MutableLiveData<Boolean>()

    /**
     * This one instance is filled in place each time the form passes, so anyone holding it reads
     * the latest values.
     */
    val registerData: RegisterData = RegisterData()


    /**
     * The rules run in order, and the first missing value writes false and returns. A cover is
     * required only when sexType is Female; other sexes skip that rule.
     */
    private val formCheckObserver = Observer<Any> {
        if (sexType.value == UserSexType.Female) {
            if (cover.value.isNullOrEmpty()) {
                formFinish.value = false
                return@Observer
            }
        }
        if (nickName.value.isNullOrEmpty()) {
            formFinish.value = false
            return@Observer
        }
        if (birthday.value.isNullOrEmpty()) {
            formFinish.value = false
            return@Observer
        }
        if (location.value.isNullOrEmpty()) {
            formFinish.value = false
            return@Observer
        }
        if (appearance.value == null) {
            formFinish.value = false
            return@Observer
        }
        // A null height counts as 0, so both null and non-positive values fail. For example, 170
        // passes while 0 or null does not.
        if ((height.value ?: 0) <= 0) {
            formFinish.value = false
            return@Observer
        }
        if ((weight.value ?: 0) <= 0) {
            formFinish.value = false
            return@Observer
        }
        if (jobTitle.value.isNullOrEmpty()) {
            formFinish.value = false
            return@Observer
        }
        if (annualIncome.value == null) {
            formFinish.value = false
            return@Observer
        }
        // Unset optional values fall back to defaults: sex becomes Male, text fields become "",
        // and the district code becomes 0.
        registerData.apply {
            this.mobile = this@RegistrationViewModel.mobile.value!!
            this.sex = sexType.value ?: UserSexType.Male
            this.cover = this@RegistrationViewModel.cover.value ?: ""
            this.photo = this@RegistrationViewModel.photo.value ?: ""
            this.nickName = this@RegistrationViewModel.nickName.value ?: ""
            this.birthday = this@RegistrationViewModel.birthday.value ?: ""
            this.administrativeDivisionCode =
                this@RegistrationViewModel.administrativeDivisionCode.value ?: 0
            // appearance and annualIncome were checked non-null above, so the !! here cannot fail
            // for them. Their value is stored as an Int.
            this.appearance = this@RegistrationViewModel.appearance.value!!.value.toInt()
            this.height = this@RegistrationViewModel.height.value ?: 0
            this.weight = this@RegistrationViewModel.weight.value ?: 0
            this.jobTitle = this@RegistrationViewModel.jobTitle.value ?: ""
            this.annualIncome = this@RegistrationViewModel.annualIncome.value!!.value.toInt()
            this.byInviteNumber = this@RegistrationViewModel.inviterId.value ?: ""
        }
        formFinish.value = true
    }


    /**
     * location becomes "" and the district code becomes 0 rather than null, and "" still fails the
     * isNullOrEmpty rule. sexType, mobile and inviterId are left unchanged. Each assignment
     * reaches the check while the owner is active, and formFinish ends as false.
     */
    fun cleanData() {
        administrativeDivisionCode.value = 0
        location.value = ""
        cover.value = null
        photo.value = null
        nickName.value = null
        birthday.value = null
        appearance.value = null
        height.value = null
        weight.value = null
        jobTitle.value = null
        annualIncome.value = null
        formFinish.value = false
    }

    /**
     * Every observer is tied to owner, so it stops when that lifecycle ends. Fields that already
     * hold a value deliver it once the owner becomes active, which runs the check without any
     * further edit.
     */
    fun formObserve(owner: LifecycleOwner, finishObserver: Observer<Boolean?>) {
        formFinish.observe(owner, finishObserver)
        cover.observe(owner, formCheckObserver)
        nickName.observe(owner, formCheckObserver)
        birthday.observe(owner, formCheckObserver)
        location.observe(owner, formCheckObserver)
        appearance.observe(owner, formCheckObserver)
        height.observe(owner, formCheckObserver)
        weight.observe(owner, formCheckObserver)
        jobTitle.observe(owner, formCheckObserver)
        annualIncome.observe(owner, formCheckObserver)
        // inviterId is never validated. It is observed so that changing it refreshes
        // byInviteNumber when the form is otherwise complete.
        inviterId.observe(owner, formCheckObserver)
    }
}
