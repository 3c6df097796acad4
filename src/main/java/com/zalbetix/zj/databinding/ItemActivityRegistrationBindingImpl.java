/*
 * Concrete binding for one registration row. It maps eight views into slots and, on each binding
 * pass, writes the registration's floor number, nick name, VIP level and video-validation tag into
 * four of them. setRegistrationData marks dirty bit 0x1 and invalidateAll sets bit 0x2, both under
 * the object lock, and each then requests a rebind. executeBindings takes and clears the bits and,
 * if either is set, reads all five values from the registration before updating the views. The
 * avatar, nick-name container and date view are located by id but never written here.
 */
package com.zalbetix.zj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;

/**
 * Binds one registration of an activity. The binder loads the avatar and writes the date line.
 */
public class ItemActivityRegistrationBindingImpl extends ItemActivityRegistrationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without binding tags are mapped by id: registrationAvatar to slot 5,
        // nickNameLayout to slot 6 and registrationDate to slot 7. Tagged views fill slots 0 to 4.
        sViewsWithIds.put(R.id.registrationAvatar, 5);
        sViewsWithIds.put(R.id.nickNameLayout, 6);
        sViewsWithIds.put(R.id.registrationDate, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The ZJTagView in slot 3 has no public field. It is reached only through this reference and
     * only receives initTags.
     */
    @NonNull
    private final com.zalbetix.zj.view.ZJTagView mboundView3;

    public ItemActivityRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array in one walk of the view tree. The private constructor
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemActivityRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // The root and the tag view are kept privately, while the other views were already handed
        // to the superclass. Every tag used for mapping is then cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.zalbetix.zj.view.ZJTagView) bindings[3];
        this.mboundView3.setTag(null);
        this.registrationIndex.setTag(null);
        this.registrationNickName.setTag(null);
        this.vipIcon.setTag(null);
        setRootTag(root);
        // Queues the first binding pass, so the row is written with default values before any
        // registration is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning the refresh flag 0x2 discards any pending bits. Because
                // executeBindings tests the mask 0x3, this alone forces a full rewrite.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the only variable id accepted, and it is routed to setRegistrationData. Any other
        // id returns false and leaves the binding unchanged.
        if (15 == variableId) {
            setRegistrationData((com.zalbetix.zj.model.zj.ActivityRegistration) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRegistrationData(@Nullable com.zalbetix.zj.model.zj.ActivityRegistration RegistrationData) {
        // The field is set before bit 0x1 so the queued pass reads the new registration. Property
        // 15 is then announced.
        this.mRegistrationData = RegistrationData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step keeps a setter call made during the
            // pass from being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalbetix.zj.model.zj.ActivityRegistration registrationData = mRegistrationData;
        java.lang.String registrationDataNickName = null;
        java.lang.String registrationDataFloorNumber = null;
        // The int values default to 0 and the strings to null. With a null registration, that is
        // exactly what the four views receive.
        int registrationDataVipLevel = 0;
        int registrationDataVideoValidation = 0;
        java.lang.String registrationDataVideoValidationTag = null;

        // All five reads happen together because every view depends on the same object. For
        // example, after invalidateAll alone, 0x2 & 0x3 = 2, so the values are re-read even from
        // an unchanged registration.
        if ((dirtyFlags & 0x3L) != 0) {
                if (registrationData != null) {
                    // read registrationData.nickName
                    registrationDataNickName = registrationData.getNickName();
                    // read registrationData.floorNumber
                    registrationDataFloorNumber = registrationData.getFloorNumber();
                    // read registrationData.vipLevel
                    registrationDataVipLevel = registrationData.getVipLevel();
                    // read registrationData.videoValidation
                    registrationDataVideoValidation = registrationData.getVideoValidation();
                    // read registrationData.videoValidationTag
                    registrationDataVideoValidationTag = registrationData.getVideoValidationTag();
                }
        }
        // initTags gets both the video-validation number and its tag string, and setVipOrNot gets
        // the VIP level. Both are app adapters, while the two texts go through the library
        // TextView adapter.
        if ((dirtyFlags & 0x3L) != 0) {
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.initTags(this.mboundView3, registrationDataVideoValidation, registrationDataVideoValidationTag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registrationIndex, registrationDataFloorNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registrationNickName, registrationDataNickName);
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.setVipOrNot(this.vipIcon, registrationDataVipLevel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): registrationData
        flag 1 (0x2L): null
    flag mapping end*/
}
