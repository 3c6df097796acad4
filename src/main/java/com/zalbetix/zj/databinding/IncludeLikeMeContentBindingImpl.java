/*
 * Binds one LikeMeInfo item to a small row layout, showing a play icon and the video's text when
 * the item's type is 2 and the plaza post's text otherwise. setItem and invalidateAll only record
 * dirty bits under a lock and ask for a rebind. executeBindings later takes those bits, clears
 * them, reads only the data source the type selects and writes the results to the views. The
 * constructor must capture the views through mapBindings before anything is bound, and it ends
 * with invalidateAll so the first pass always runs.
 */
package com.zalbetix.zj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;

/**
 * Concrete binding whose base class holds the view fields this constructor fills from the mapped
 * bindings array.
 */
public class IncludeLikeMeContentBindingImpl extends IncludeLikeMeContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // holder_profile has no binding expression, so it is listed here to make mapBindings still
        // capture it at index 3, the slot the constructor casts to RoundedImageView.
        sViewsWithIds.put(R.id.holder_profile, 3);
    }
    /**
     * Bit 0x1 marks a new item and 0x2 a full invalidation, and executeBindings tests both through
     * mask 0x3; 0x4 and 0x8 are set only on its local copy to pick a branch.
     */
    private long mDirtyFlags = -1L;

    public IncludeLikeMeContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 4 slots (indices 0 to 3), which must cover the highest index used in
        // sViewsWithIds and in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IncludeLikeMeContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the marker tags that let mapBindings locate these views, once they are held in
        // fields.
        this.constraintLayout.setTag(null);
        this.ivPlayVideo.setTag(null);
        this.tvContentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which loses nothing because 0x2 alone already passes
                // the 0x3 test that gates every view update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9, the same id setItem notifies, is accepted; any other id returns false so the
        // caller knows this binding did not take the variable.
        if (9 == variableId) {
            setItem((com.zalbetix.zj.model.zj.LikeMeInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zalbetix.zj.model.zj.LikeMeInfo Item) {
        // The field is written before the dirty bit so the pass triggered below reads the new
        // item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observed fields, so no field change can ever require a
        // rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a setItem that arrives during binding
        // sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalbetix.zj.model.zj.PostData plazaInfo = null;
        java.lang.String plazaInfoSaySomething = null;
        int ItemType = 0;
        com.zalbetix.zj.model.zj.LikeMeInfo Item = mItem;
        com.zalbetix.zj.model.VideoInfoV2 videoInfo = null;
        boolean itemTypeEqual2 = false;
        java.lang.String videoInfoSaySomething = null;
        int itemTypeEqual2ViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the type at 0, so it falls into the non-video branch, and
                // with no plaza info the text ends up null.
                if (Item != null) {
                    // read Item.type
                    ItemType = Item.getType();
                }


                // read ItemType == 2
                itemTypeEqual2 = (ItemType) == (2);
            // Records the chosen branch in the local flags: type 2 gives 0x8 (read videoInfo), any
            // other type gives 0x4 (read plazaInfo). For example, setItem with type 2 leaves
            // 0x1|0x8|0x20, so only the video text is fetched.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemTypeEqual2) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
                // read Item.getType() == 2 ? View.VISIBLE : View.GONE
                itemTypeEqual2ViewVISIBLEViewGONE = ((itemTypeEqual2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x4L) != 0) {

                if (Item != null) {
                    // read Item.plazaInfo
                    plazaInfo = Item.getPlazaInfo();
                }


                // A missing plazaInfo keeps the text null, and setText then shows empty text.
                if (plazaInfo != null) {
                    // read Item.plazaInfo.saySomething
                    plazaInfoSaySomething = plazaInfo.getSaySomething();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

                if (Item != null) {
                    // read Item.videoInfo
                    videoInfo = Item.getVideoInfo();
                }


                if (videoInfo != null) {
                    // read Item.videoInfo.saySomething
                    videoInfoSaySomething = videoInfo.getSaySomething();
                }
        }

        // Views change only when the item changed or everything was invalidated; for type 2 the
        // icon is VISIBLE with the video text, for type 1 it is GONE with the plaza text.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivPlayVideo.setVisibility(itemTypeEqual2ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContentText, itemTypeEqual2 ? videoInfoSaySomething : plazaInfoSaySomething);
        }
    }
}
