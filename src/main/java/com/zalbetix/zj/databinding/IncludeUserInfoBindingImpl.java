/*
 * Binds a ZJUserInfo to the text views of the user-info layout. The constructor collects the
 * layout's views into a 26-slot array, hands them to the superclass fields, then calls
 * invalidateAll so the first pass binds everything. setUserInfo, directly or through setVariable,
 * stores the user, sets a dirty bit and requests a rebind. executeBindings later snapshots and
 * clears the bits, reads the user and its appearance, and pushes the values into ten views. Each
 * method here reads or writes mDirtyFlags only inside synchronized(this), so setters may run on
 * another thread than the binding pass.
 */
package com.zalbetix.zj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalbetix.zj.R;

public class IncludeUserInfoBindingImpl extends IncludeUserInfoBinding  {

    /**
     * Null because this layout nests no include layouts, so mapBindings has no child bindings to
     * create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the id of each of the 15 tip and contact views to binding slots 11 to 25, so
        // mapBindings can find views that carry no binding expression by id alone.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_height_tip, 11);
        sViewsWithIds.put(R.id.tv_weight_tip, 12);
        sViewsWithIds.put(R.id.tv_appearance_tip, 13);
        sViewsWithIds.put(R.id.tv_occupation_tip, 14);
        sViewsWithIds.put(R.id.tv_education_tip, 15);
        sViewsWithIds.put(R.id.tv_interest_tip, 16);
        sViewsWithIds.put(R.id.tv_life_quality_tip, 17);
        sViewsWithIds.put(R.id.tv_smoking_habit_tip, 18);
        sViewsWithIds.put(R.id.tv_expect_object_tip, 19);
        sViewsWithIds.put(R.id.tv_been_address_tip, 20);
        sViewsWithIds.put(R.id.tv_view_chat_tip, 21);
        sViewsWithIds.put(R.id.tv_view_chat, 22);
        sViewsWithIds.put(R.id.tv_view_chat_not, 23);
        sViewsWithIds.put(R.id.tv_we_chat, 24);
        sViewsWithIds.put(R.id.tv_qq, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public IncludeUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the slot count, indices 0 to 25: slot 0 is the root, slots 1 to 10 are the views
        // tagged for binding, and slots 11 to 25 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private IncludeUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes no objects, which is why
        // onFieldChange has nothing to handle; each cast slot must stay in the position of the
        // superclass constructor parameter it fills, or views get swapped.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that marked bound views once mapBindings has read them, leaving the tag
        // free on each view.
        this.rootLayout.setTag(null);
        this.tvAppearance.setTag(null);
        this.tvBeenAddress.setTag(null);
        this.tvEducation.setTag(null);
        this.tvExpectObject.setTag(null);
        this.tvHeight.setTag(null);
        this.tvInterest.setTag(null);
        this.tvLifeQuality.setTag(null);
        this.tvOccupation.setTag(null);
        this.tvSmokingHabit.setTag(null);
        this.tvWeight.setTag(null);
        // Ties this binding to the root view, so later lookups of the binding from that view find
        // this instance.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2, so the first pass binds
        // every view even before a user is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 falls inside the 0x3 mask of executeBindings, so a
                // full pass binds all ten views from the current mUserInfo, even if it is null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work left; executeBindings resets the flags to
            // 0 when it starts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one this layout accepts; any other id returns false and
        // changes nothing, letting a caller that sets variables by id tell it was not declared
        // here.
        if (1 == variableId) {
            setUserInfo((com.zalbetix.zj.model.zj.ZJUserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable com.zalbetix.zj.model.zj.ZJUserInfo userInfo) {
        // After storing the user, bit 0x1 marks the data dirty, notifyPropertyChanged(1) tells
        // registered property callbacks, and requestRebind schedules a pass instead of binding
        // now, so several setter calls in a row collapse into one pass.
        this.mUserInfo = userInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since a local field count of 0 means no observed fields exist.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a setter that runs during this pass sets a
        // bit again and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userInfoAnnualIncome = null;
        com.zalbetix.zj.model.UserAppearanceInfo userInfoAppearance = null;
        java.lang.String userInfoDesiredObject = null;
        int userInfoAppearanceWeight = 0;
        java.lang.String userInfoWhereHaveBeen = null;
        java.lang.String userInfoAppearanceAppearanceType = null;
        java.lang.String userInfoEducation = null;
        // Reads mUserInfo once, so the whole pass uses one object even if setUserInfo replaces it
        // meanwhile.
        com.zalbetix.zj.model.zj.ZJUserInfo userInfo = mUserInfo;
        java.lang.String userInfoSmokingHabit = null;
        java.lang.String userInfoHobby = null;
        int userInfoAppearanceHeight = 0;
        java.lang.String userInfoQualityOfLife = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null user every string stays null and both numbers stay 0, so the views
                // are bound to empty values rather than skipped.
                if (userInfo != null) {
                    // read userInfo.appearance
                    userInfoAppearance = userInfo.getAppearance();
                    // read userInfo.desiredObject
                    userInfoDesiredObject = userInfo.getDesiredObject();
                    // read userInfo.whereHaveBeen
                    userInfoWhereHaveBeen = userInfo.getWhereHaveBeen();
                    // read userInfo.education
                    userInfoEducation = userInfo.getEducation();
                    // read userInfo.smokingHabit
                    userInfoSmokingHabit = userInfo.getSmokingHabit();
                    // read userInfo.hobby
                    userInfoHobby = userInfo.getHobby();
                    // read userInfo.qualityOfLife
                    userInfoQualityOfLife = userInfo.getQualityOfLife();
                    // read userInfo.annualIncome
                    userInfoAnnualIncome = userInfo.getAnnualIncome();
                }


                // A missing appearance leaves the type null and height and weight at 0, even when
                // the user itself is present.
                if (userInfoAppearance != null) {
                    // read userInfo.appearance.weight
                    userInfoAppearanceWeight = userInfoAppearance.getWeight();
                    // read userInfo.appearance.appearanceType
                    userInfoAppearanceAppearanceType = userInfoAppearance.getAppearanceType();
                    // read userInfo.appearance.height
                    userInfoAppearanceHeight = userInfoAppearance.getHeight();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs only when bit 0x1 or 0x2 was set; a pass with no bits set, as after an earlier
            // pass already cleared them, touches no view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAppearance, userInfoAppearanceAppearanceType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBeenAddress, userInfoWhereHaveBeen);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEducation, userInfoEducation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExpectObject, userInfoDesiredObject);
            // Height and weight are passed as ints to the app's binding adapter, which formats
            // them for display; they are 0 when the user or the appearance is missing.
            com.zalbetix.zj.model.AppModelDataBindingAdapter.setUserAppearanceHeight(this.tvHeight, userInfoAppearanceHeight);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInterest, userInfoHobby);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLifeQuality, userInfoQualityOfLife);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOccupation, userInfoAnnualIncome);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSmokingHabit, userInfoSmokingHabit);
            com.zalbetix.zj.model.AppModelDataBindingAdapter.setUserAppearanceWeight(this.tvWeight, userInfoAppearanceWeight);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
