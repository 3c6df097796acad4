/*
 * Implements the web view binding with a three-bit dirty mask: setTitle sets 0x1, setUrl sets 0x2
 * and invalidateAll sets only 0x4, and every setter schedules a rebind. executeBindings takes and
 * clears the mask under the lock, then reapplies the toolbar when 0x1 or 0x4 is set and loads the
 * url when 0x2 or 0x4 is set. invalidateAll runs at the end of the constructor, so the first pass
 * covers both.
 */
package com.zalbetix.zj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.R;

public class ActivityWebViewBindingImpl extends ActivityWebViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the progress bar is found by id, and it goes into slot 3, where the constructor
        // reads it.
        sViewsWithIds.put(R.id.progress_bar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array: 0 is the root LinearLayout, 1 the toolbar, 2 the
        // web view and 3 the progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[3]
            , (online.fenvavel.framework.view.ToolbarLayout) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbarLayout.setTag(null);
        this.webView.setTag(null);
        // Ties this binding to the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending title or url bit is replaced by
                // 0x4, which executeBindings treats as both.
                mDirtyFlags = 0x4L;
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
        // Any id other than 6 or 7 leaves every field alone and returns false.
        if (6 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (7 == variableId) {
            setUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x1 stays set until the next pass clears it, so several setTitle calls before
            // one pass apply only the last title.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setUrl(@Nullable java.lang.String Url) {
        this.mUrl = Url;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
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
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock means a setter called during this pass sets a
            // fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.String url = mUrl;

        // The toolbar always offers the back button; only its title comes from the variable.
        if ((dirtyFlags & 0x5L) != 0) {
            com.zalbetix.zj.model.ZJAppModelDataBindingAdapter.setToolbarLayout(this.toolbarLayout, true, (java.lang.String) null, title, (java.lang.String) null);
        }
        // A page is loaded only once a url is set, so the first pass of an empty binding loads
        // nothing.
        if ((dirtyFlags & 0x6L) != 0 && url != null) {
            com.zalbetix.zj.model.AppModelDataBindingAdapter.setUrl(this.webView, url);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): url
        flag 2 (0x4L): null
    flag mapping end*/
}
