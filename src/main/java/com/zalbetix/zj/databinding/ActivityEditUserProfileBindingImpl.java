/*
 * Binds an edit-profile screen's views to an EditUserProfileViewModel through fifteen observed
 * MutableLiveData<String> values and one plain boolean, isRegisterState. Each observed value owns
 * one bit of mDirtyFlags (bits 0 to 14), setting the view model sets bit 15, and invalidateAll
 * sets bit 16. Changes come in through onFieldChange, which only marks a bit. executeBindings then
 * takes and clears the flags, re-reads just the dirty values, re-registers observers and writes
 * text, visibility and toolbar state into the views. The nickName, qqAccount and wxAccount
 * EditTexts also write back: their InverseBindingListeners push typed text into the matching
 * LiveData.
 */
package com.zalbetix.zj.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.zalbetix.zj.R;
import com.zalbetix.zj.model.ZJAppModelDataBindingAdapter;
import com.zalbetix.zj.view_model.EditUserProfileViewModel;

import online.fenvavel.framework.view.ToolbarLayout;

/**
 * Every read or write of mDirtyFlags happens under synchronized(this), so a bit set by a setter or
 * change callback is not lost while executeBindings swaps the flags to zero.
 */
public class ActivityEditUserProfileBindingImpl extends ActivityEditUserProfileBinding  {

    /**
     * No included layouts are mapped, so mapBindings only looks up plain views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 18 to 26 in the 27-slot
        // array that mapBindings fills; slot 0 is the root, and the constructor casts the other
        // slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progressView, 18);
        sViewsWithIds.put(R.id.avatarLayout, 19);
        sViewsWithIds.put(R.id.avatarView, 20);
        sViewsWithIds.put(R.id.nickNameUnderLine, 21);
        sViewsWithIds.put(R.id.socialInfoTitle, 22);
        sViewsWithIds.put(R.id.paidVisibleView, 23);
        sViewsWithIds.put(R.id.paidVisibleHelp, 24);
        sViewsWithIds.put(R.id.paidVisibleSwitch, 25);
        sViewsWithIds.put(R.id.line, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener nickNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change of the nickName EditText once setTextWatcher has attached it,
        // and copies the current text into viewModel.nickName.
        @Override
        public void onChange() {
            // Inverse of viewModel.nickName: viewModel.nickName.setValue(text)
            String nickNameText = TextViewBindingAdapter.getTextString(nickName);
            // mViewModel is read once into a local, so the null check and the write see the same
            // object; with no view model or a null LiveData the typed text is dropped and nothing
            // is stored.
            EditUserProfileViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelNickName = viewModel.getNickName();
                if (viewModelNickName != null) {
                    // The LiveData then notifies this binding on slot 13, and the next rebind
                    // writes the same text back through TextViewBindingAdapter.setText, which
                    // returns early when the text is unchanged, so the round trip does not repeat.
                    viewModelNickName.setValue(nickNameText);
                }
            }
        }
    };
    /**
     * Same pattern for the qqAccount EditText; the write lands in the LiveData observed on slot 12
     * (bit 0x1000).
     */
    private androidx.databinding.InverseBindingListener qqAccountandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.qqAccount: viewModel.qqAccount.setValue(text)
            String qqAccountText = TextViewBindingAdapter.getTextString(qqAccount);
            EditUserProfileViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelQqAccount = viewModel.getQqAccount();
                if (viewModelQqAccount != null) {
                    viewModelQqAccount.setValue(qqAccountText);
                }
            }
        }
    };
    /**
     * Same pattern for the wxAccount EditText; the write lands in the LiveData observed on slot 7
     * (bit 0x80).
     */
    private androidx.databinding.InverseBindingListener wxAccountandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.wxAccount: viewModel.wxAccount.setValue(text)
            String wxAccountText = TextViewBindingAdapter.getTextString(wxAccount);
            EditUserProfileViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelWxAccount = viewModel.getWxAccount();
                if (viewModelWxAccount != null) {
                    viewModelWxAccount.setValue(wxAccountText);
                }
            }
        }
    };
    /**
     * All 64 bits start set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 0x10000.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root view and fills a 27-slot array, using sViewsWithIds for slots 18
     * to 26.
     */
    public ActivityEditUserProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * The 15 passed to super is the number of observable slots; it must match the ids 0 to 14 used
     * by updateLiveDataRegistration and onFieldChange. Each cast depends on the slot order
     * matching the superclass constructor's parameter order.
     */
    private ActivityEditUserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 15
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[19]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[20]
            , (TextView) bindings[5]
            , (TextView) bindings[17]
            , (TextView) bindings[15]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (android.view.View) bindings[26]
            , (TextView) bindings[4]
            , (EditText) bindings[3]
            , (android.view.View) bindings[21]
            , (TextView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[18]
            , (EditText) bindings[11]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[16]
            , (TextView) bindings[22]
            , (ToolbarLayout) bindings[1]
            , (EditText) bindings[10]
            );
        // Clearing the tags that mapBindings used to find bound views leaves those views with no
        // binding tag once setup ends.
        this.annualIncomeTitle.setTag(null);
        this.appearanceTitle.setTag(null);
        this.birthday.setTag(null);
        this.countriesTitle.setTag(null);
        this.desiredObjectTitle.setTag(null);
        this.educationTitle.setTag(null);
        this.hobbyTitle.setTag(null);
        this.jobTitle.setTag(null);
        this.labelEditUserProfile.setTag(null);
        this.location.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nickName.setTag(null);
        this.qqAccount.setTag(null);
        this.qualityOfLifeTitle.setTag(null);
        this.smokingHabitTitle.setTag(null);
        this.socialContentTitle.setTag(null);
        this.toolbarLayout.setTag(null);
        this.wxAccount.setTag(null);
        // Links this binding to the root view so it can be found from the root later.
        setRootTag(root);
        // Schedules the first full bind; nothing is written into the views until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is replaced rather than OR-ed: every mask tested in executeBindings
                // contains bit 16, so that single bit reruns every step, including attaching the
                // three text watchers.
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, whether set by a LiveData change, a new view
            // model or a full invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 13 is the variable id for viewModel, the same id passed to notifyPropertyChanged; any
        // other id returns false so the caller knows the variable was not taken.
        if (13 == variableId) {
            setViewModel((com.zalbetix.zj.view_model.EditUserProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbetix.zj.view_model.EditUserProfileViewModel ViewModel) {
        // Bit 15 is in every LiveData mask but not in the watcher-only mask 0x10000. A new model
        // therefore re-reads and re-observes every value without re-attaching watchers, which need
        // no change because they read mViewModel on each keystroke.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        // Tells observers of this binding itself that its viewModel property changed.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, so slot n maps to
        // bit 1 << n; for example slot 13 (nickName) sets 0x2000. Unknown slots return false and
        // cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHobbyTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSmokingHabitTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelJobTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelEducationTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelBirthday((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelAnnualIncomeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelCountriesValue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelWxAccount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelQualityOfLifeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelLocation((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelAppearanceTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelSocialContentTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelQqAccount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelNickName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelDesiredObjectTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData reports its own value change with fieldId 0; returning true tells the base class to
     * schedule a rebind, which will refresh only views whose mask includes bit 0x1.
     */
    private boolean onChangeViewModelHobbyTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHobbyTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1; bit 0x2 selects the smokingHabitTitle block in executeBindings.
     */
    private boolean onChangeViewModelSmokingHabitTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSmokingHabitTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2; bit 0x4 selects the jobTitle block.
     */
    private boolean onChangeViewModelJobTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelJobTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3; bit 0x8 selects the educationTitle block.
     */
    private boolean onChangeViewModelEducationTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEducationTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4; bit 0x10 selects the birthday block.
     */
    private boolean onChangeViewModelBirthday(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBirthday, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5; bit 0x20 selects the annualIncomeTitle block.
     */
    private boolean onChangeViewModelAnnualIncomeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAnnualIncomeTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6; bit 0x40 feeds the countriesTitle view from countriesValue.
     */
    private boolean onChangeViewModelCountriesValue(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCountriesValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7; reached both by outside changes to wxAccount and by this binding's own inverse
     * listener.
     */
    private boolean onChangeViewModelWxAccount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWxAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8; bit 0x100 selects the qualityOfLifeTitle block.
     */
    private boolean onChangeViewModelQualityOfLifeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelQualityOfLifeTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9; bit 0x200 selects the location block.
     */
    private boolean onChangeViewModelLocation(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10; bit 0x400 selects the appearanceTitle block.
     */
    private boolean onChangeViewModelAppearanceTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAppearanceTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11; bit 0x800 selects the socialContentTitle block.
     */
    private boolean onChangeViewModelSocialContentTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSocialContentTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12; reached both by outside changes to qqAccount and by its inverse listener.
     */
    private boolean onChangeViewModelQqAccount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelQqAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13; reached both by outside changes to nickName and by its inverse listener.
     */
    private boolean onChangeViewModelNickName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNickName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14; bit 0x4000 selects the desiredObjectTitle block.
     */
    private boolean onChangeViewModelDesiredObjectTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDesiredObjectTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step, so a change that arrives while the
        // views are being updated sets a fresh bit and brings another rebind instead of being
        // erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Every read below goes through this one snapshot; with a null model each value keeps its
        // null or false default.
        EditUserProfileViewModel viewModel = mViewModel;
        String viewModelHobbyTitleGetValue = null;
        String viewModelSmokingHabitTitleGetValue = null;
        String viewModelJobTitleGetValue = null;
        String viewModelEducationTitleGetValue = null;
        String viewModelBirthdayGetValue = null;
        String viewModelAnnualIncomeTitleGetValue = null;
        String viewModelCountriesValueGetValue = null;
        String viewModelWxAccountGetValue = null;
        String viewModelQualityOfLifeTitleGetValue = null;
        String viewModelLocationGetValue = null;
        String viewModelAppearanceTitleGetValue = null;
        String viewModelSocialContentTitleGetValue = null;
        String viewModelQqAccountGetValue = null;
        String viewModelNickNameGetValue = null;
        String viewModelDesiredObjectTitleGetValue = null;
        // With no view model these defaults produce a hidden label, notRegisterState true and
        // empty or null text.
        boolean isRegisterState = false;
        boolean notRegisterState = false;
        int isRegisterStateViewVISIBLEViewGONE = 0;
        String isRegisterStateChangeAccountString = null;
        String isRegisterStateStringEditProfile = null;

        // 0x1ffff covers bits 0 to 16, all the bits that have readers below, so when none are set
        // the whole reading phase is skipped.
        if ((dirtyFlags & 0x1ffffL) != 0) {

            // 0x18001 is bit 0 (hobbyTitle) plus bits 15 and 16. If only hobbyTitle changed, the
            // flags are 0x1: this block and the hobbyTitle write run, and every other block fails
            // its test.
            if ((dirtyFlags & 0x18001L) != 0) {
                MutableLiveData<String> viewModelHobbyTitle = null;
                if (viewModel != null) {
                    // read viewModel.hobbyTitle
                    viewModelHobbyTitle = viewModel.getHobbyTitle();
                }
                // Makes slot 0 observe the current LiveData in place of any earlier one, so the
                // next setValue reaches onFieldChange case 0; passing null leaves the slot
                // unobserved.
                updateLiveDataRegistration(0, viewModelHobbyTitle);
                if (viewModelHobbyTitle != null) {
                    // read viewModel.hobbyTitle.getValue()
                    viewModelHobbyTitleGetValue = viewModelHobbyTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x18002L) != 0) {
                MutableLiveData<String> viewModelSmokingHabitTitle = null;
                if (viewModel != null) {
                    // read viewModel.smokingHabitTitle
                    viewModelSmokingHabitTitle = viewModel.getSmokingHabitTitle();
                }
                updateLiveDataRegistration(1, viewModelSmokingHabitTitle);
                if (viewModelSmokingHabitTitle != null) {
                    // read viewModel.smokingHabitTitle.getValue()
                    viewModelSmokingHabitTitleGetValue = viewModelSmokingHabitTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x18004L) != 0) {
                MutableLiveData<String> viewModelJobTitle = null;
                if (viewModel != null) {
                    // read viewModel.jobTitle
                    viewModelJobTitle = viewModel.getJobTitle();
                }
                updateLiveDataRegistration(2, viewModelJobTitle);
                if (viewModelJobTitle != null) {
                    // read viewModel.jobTitle.getValue()
                    viewModelJobTitleGetValue = viewModelJobTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x18008L) != 0) {
                MutableLiveData<String> viewModelEducationTitle = null;
                if (viewModel != null) {
                    // read viewModel.educationTitle
                    viewModelEducationTitle = viewModel.getEducationTitle();
                }
                updateLiveDataRegistration(3, viewModelEducationTitle);
                if (viewModelEducationTitle != null) {
                    // read viewModel.educationTitle.getValue()
                    viewModelEducationTitleGetValue = viewModelEducationTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x18010L) != 0) {
                MutableLiveData<String> viewModelBirthday = null;
                if (viewModel != null) {
                    // read viewModel.birthday
                    viewModelBirthday = viewModel.getBirthday();
                }
                updateLiveDataRegistration(4, viewModelBirthday);
                if (viewModelBirthday != null) {
                    // read viewModel.birthday.getValue()
                    viewModelBirthdayGetValue = viewModelBirthday.getValue();
                }
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                MutableLiveData<String> viewModelAnnualIncomeTitle = null;
                if (viewModel != null) {
                    // read viewModel.annualIncomeTitle
                    viewModelAnnualIncomeTitle = viewModel.getAnnualIncomeTitle();
                }
                updateLiveDataRegistration(5, viewModelAnnualIncomeTitle);
                if (viewModelAnnualIncomeTitle != null) {
                    // read viewModel.annualIncomeTitle.getValue()
                    viewModelAnnualIncomeTitleGetValue = viewModelAnnualIncomeTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x18040L) != 0) {
                MutableLiveData<String> viewModelCountriesValue = null;
                if (viewModel != null) {
                    // read viewModel.countriesValue
                    viewModelCountriesValue = viewModel.getCountriesValue();
                }
                updateLiveDataRegistration(6, viewModelCountriesValue);
                if (viewModelCountriesValue != null) {
                    // read viewModel.countriesValue.getValue()
                    viewModelCountriesValueGetValue = viewModelCountriesValue.getValue();
                }
            }
            if ((dirtyFlags & 0x18080L) != 0) {
                MutableLiveData<String> viewModelWxAccount = null;
                if (viewModel != null) {
                    // read viewModel.wxAccount
                    viewModelWxAccount = viewModel.getWxAccount();
                }
                updateLiveDataRegistration(7, viewModelWxAccount);
                if (viewModelWxAccount != null) {
                    // read viewModel.wxAccount.getValue()
                    viewModelWxAccountGetValue = viewModelWxAccount.getValue();
                }
            }
            if ((dirtyFlags & 0x18100L) != 0) {
                MutableLiveData<String> viewModelQualityOfLifeTitle = null;
                if (viewModel != null) {
                    // read viewModel.qualityOfLifeTitle
                    viewModelQualityOfLifeTitle = viewModel.getQualityOfLifeTitle();
                }
                updateLiveDataRegistration(8, viewModelQualityOfLifeTitle);
                if (viewModelQualityOfLifeTitle != null) {
                    // read viewModel.qualityOfLifeTitle.getValue()
                    viewModelQualityOfLifeTitleGetValue = viewModelQualityOfLifeTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x18200L) != 0) {
                MutableLiveData<String> viewModelLocation = null;
                if (viewModel != null) {
                    // read viewModel.location
                    viewModelLocation = viewModel.getLocation();
                }
                updateLiveDataRegistration(9, viewModelLocation);
                if (viewModelLocation != null) {
                    // read viewModel.location.getValue()
                    viewModelLocationGetValue = viewModelLocation.getValue();
                }
            }
            if ((dirtyFlags & 0x18400L) != 0) {
                MutableLiveData<String> viewModelAppearanceTitle = null;
                if (viewModel != null) {
                    // read viewModel.appearanceTitle
                    viewModelAppearanceTitle = viewModel.getAppearanceTitle();
                }
                updateLiveDataRegistration(10, viewModelAppearanceTitle);
                if (viewModelAppearanceTitle != null) {
                    // read viewModel.appearanceTitle.getValue()
                    viewModelAppearanceTitleGetValue = viewModelAppearanceTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x18800L) != 0) {
                MutableLiveData<String> viewModelSocialContentTitle = null;
                if (viewModel != null) {
                    // read viewModel.socialContentTitle
                    viewModelSocialContentTitle = viewModel.getSocialContentTitle();
                }
                updateLiveDataRegistration(11, viewModelSocialContentTitle);
                if (viewModelSocialContentTitle != null) {
                    // read viewModel.socialContentTitle.getValue()
                    viewModelSocialContentTitleGetValue = viewModelSocialContentTitle.getValue();
                }
            }
            // isRegisterState is a plain method call, not observed, so it is re-read only when the
            // model is replaced or everything is invalidated; a change to it alone does not update
            // the views.
            if ((dirtyFlags & 0x18000L) != 0) {
                if(viewModel != null) {
                    // read viewModel.isRegisterState
                    isRegisterState = viewModel.isRegisterState();
                }
            if((dirtyFlags & 0x18000L) != 0) {
                if(isRegisterState) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                }
            }
                // read viewModel.isRegisterState ? "" : @string/edit_profile
                isRegisterStateStringEditProfile = ((isRegisterState) ? ("") : (toolbarLayout.getResources().getString(R.string.edit_profile)));
                // read viewModel.isRegisterState ? View.VISIBLE : View.GONE
                isRegisterStateViewVISIBLEViewGONE = ((isRegisterState) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.isRegisterState ? @string/change_account : ""
                isRegisterStateChangeAccountString = ((isRegisterState) ? (toolbarLayout.getResources().getString(R.string.change_account)) : (""));
                // read !viewModel.isRegisterState
                notRegisterState = !isRegisterState;
            }
            // 0x19000 is bit 12 (qqAccount) plus bits 15 and 16.
            if ((dirtyFlags & 0x19000L) != 0) {
                MutableLiveData<String> viewModelQqAccount = null;
                if (viewModel != null) {
                    // read viewModel.qqAccount
                    viewModelQqAccount = viewModel.getQqAccount();
                }
                updateLiveDataRegistration(12, viewModelQqAccount);
                if (viewModelQqAccount != null) {
                    // read viewModel.qqAccount.getValue()
                    viewModelQqAccountGetValue = viewModelQqAccount.getValue();
                }
            }
            // 0x1a000 is bit 13 (nickName) plus bits 15 and 16.
            if ((dirtyFlags & 0x1a000L) != 0) {
                MutableLiveData<String> viewModelNickName = null;
                if (viewModel != null) {
                    // read viewModel.nickName
                    viewModelNickName = viewModel.getNickName();
                }
                updateLiveDataRegistration(13, viewModelNickName);
                if (viewModelNickName != null) {
                    // read viewModel.nickName.getValue()
                    viewModelNickNameGetValue = viewModelNickName.getValue();
                }
            }
            // 0x1c000 is bit 14 (desiredObjectTitle) plus bits 15 and 16.
            if ((dirtyFlags & 0x1c000L) != 0) {
                MutableLiveData<String> viewModelDesiredObjectTitle = null;
                if (viewModel != null) {
                    // read viewModel.desiredObjectTitle
                    viewModelDesiredObjectTitle = viewModel.getDesiredObjectTitle();
                }
                updateLiveDataRegistration(14, viewModelDesiredObjectTitle);
                if (viewModelDesiredObjectTitle != null) {
                    // read viewModel.desiredObjectTitle.getValue()
                    viewModelDesiredObjectTitleGetValue = viewModelDesiredObjectTitle.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18020L) != 0) {
            // Each write reuses the mask of its read, so a view is touched only when its value was
            // just re-read; a value left null because the model is null is still written out.
            ZJAppModelDataBindingAdapter.setTextOrNo(this.annualIncomeTitle, viewModelAnnualIncomeTitleGetValue);
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            ZJAppModelDataBindingAdapter.setTextOrNo(this.appearanceTitle, viewModelAppearanceTitleGetValue);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            ZJAppModelDataBindingAdapter.setTextOrNo(this.birthday, viewModelBirthdayGetValue);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            ZJAppModelDataBindingAdapter.setTextOrNo(this.countriesTitle, viewModelCountriesValueGetValue);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {
            ZJAppModelDataBindingAdapter.setTextOrNo(this.desiredObjectTitle, viewModelDesiredObjectTitleGetValue);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            ZJAppModelDataBindingAdapter.setTextOrNo(this.educationTitle, viewModelEducationTitleGetValue);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            ZJAppModelDataBindingAdapter.setTextOrNo(this.hobbyTitle, viewModelHobbyTitleGetValue);
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            ZJAppModelDataBindingAdapter.setTextOrNo(this.jobTitle, viewModelJobTitleGetValue);
        }
        if ((dirtyFlags & 0x18000L) != 0) {
            // The label and the toolbar depend only on isRegisterState, so they update together on
            // bits 15 and 16 only.
            this.labelEditUserProfile.setVisibility(isRegisterStateViewVISIBLEViewGONE);
            // The toolbar takes notRegisterState, the change_account text, the edit_profile title
            // and a fixed null fourth argument in one call.
            ZJAppModelDataBindingAdapter.setToolbarLayout(this.toolbarLayout, notRegisterState, isRegisterStateChangeAccountString, isRegisterStateStringEditProfile, (String) null);
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            ZJAppModelDataBindingAdapter.setTextOrNo(this.location, viewModelLocationGetValue);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {
            // Unlike the setTextOrNo rows, the two-way EditTexts use
            // TextViewBindingAdapter.setText, which skips text equal to what is shown, so the
            // cursor is not reset by echoes of the user's own typing.
            TextViewBindingAdapter.setText(this.nickName, viewModelNickNameGetValue);
        }
        // Only bit 16 attaches the watchers, so this runs after invalidateAll but not on a model
        // or value change; attaching again just replaces the earlier listener.
        if ((dirtyFlags & 0x10000L) != 0) {
            // two-way binding: push edited text back into the view model
            TextViewBindingAdapter.setTextWatcher(this.nickName, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, nickNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.qqAccount, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, qqAccountandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.wxAccount, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, wxAccountandroidTextAttrChanged);
        }
        // Writes qqAccount after its watcher exists, so a value pushed here can echo back through
        // the inverse listener, where setText's equality check stops it.
        if ((dirtyFlags & 0x19000L) != 0) {
            TextViewBindingAdapter.setText(this.qqAccount, viewModelQqAccountGetValue);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            ZJAppModelDataBindingAdapter.setTextOrNo(this.qualityOfLifeTitle, viewModelQualityOfLifeTitleGetValue);
        }
        if ((dirtyFlags & 0x18002L) != 0) {
            ZJAppModelDataBindingAdapter.setTextOrNo(this.smokingHabitTitle, viewModelSmokingHabitTitleGetValue);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            ZJAppModelDataBindingAdapter.setTextOrNo(this.socialContentTitle, viewModelSocialContentTitleGetValue);
        }
        // Same as qqAccount, for wxAccount on bit 0x80.
        if ((dirtyFlags & 0x18080L) != 0) {
            TextViewBindingAdapter.setText(this.wxAccount, viewModelWxAccountGetValue);
        }
    }
}
