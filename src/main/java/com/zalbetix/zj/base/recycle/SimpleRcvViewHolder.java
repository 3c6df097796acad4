/*
 * Caches item child views by id, so repeated getView calls for a found id skip findViewById.
 */
package com.zalbetix.zj.base.recycle;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleRcvViewHolder extends RecyclerView.ViewHolder {
    /**
     * 存放控件的 SparseArray
     */
    private SparseArray<View> views;

    public SimpleRcvViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();
    }

    /**
     * 通过view的id获取对应的控件，如果没有则加入views
     */
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // A missing id stores null, so later calls search again.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast; a wrong V fails at the caller's assignment.
        return (V) view;
    }
}
