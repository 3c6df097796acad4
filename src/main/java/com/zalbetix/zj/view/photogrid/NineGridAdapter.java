package com.zalbetix.zj.view.photogrid;

import android.view.View;

import androidx.annotation.LayoutRes;

/**
 * Feeds a NineGridView: how many cells there are, which layout each cell inflates and how a cell
 * is filled. The grid shows at most nine cells, whatever the count.
 *
 * @param <T> the type of one cell's data
 */
public abstract class NineGridAdapter<T> {

    public abstract int getItemCount();

    public abstract T getItem(int position);

    /**
     * The layout inflated for the cell at position.
     */
    @LayoutRes
    public abstract int getItemLayoutRes(int position);

    /**
     * Fills the cell view inflated from getItemLayoutRes(position).
     */
    public abstract void onBindView(View view, int position);
}
