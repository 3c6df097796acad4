package com.zalbetix.zj.view.photogrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * Lays out up to nine cells of a NineGridAdapter in rows of three, 6.5dp apart. A grid of three or
 * more cells splits its width into three equal squares; with one or two cells each cell keeps the
 * size its layout (or the adapter) gives it, so a single photo can be shown larger.
 */
public class NineGridView extends ViewGroup {
    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    private final int spacing;
    @Nullable
    private NineGridAdapter<?> nineGridAdapter;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = Math.round(6.5f * context.getResources().getDisplayMetrics().density);
    }

    @Nullable
    public NineGridAdapter<?> getNineGridAdapter() {
        return nineGridAdapter;
    }

    /**
     * Replaces the cells with those of adapter; null empties the grid.
     */
    public void setNineGridAdapter(@Nullable NineGridAdapter<?> adapter) {
        nineGridAdapter = adapter;
        removeAllViews();
        if (adapter != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            int count = Math.min(adapter.getItemCount(), MAX_COUNT);
            for (int i = 0; i < count; i++) {
                View cell = inflater.inflate(adapter.getItemLayoutRes(i), this, false);
                addView(cell);
                adapter.onBindView(cell, i);
            }
        }
        requestLayout();
    }

    private boolean usesEqualCells() {
        return getChildCount() >= COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int height = 0;
        if (usesEqualCells()) {
            int cell = Math.max(0, (width - spacing * (COLUMNS - 1)) / COLUMNS);
            int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
            int rows = (count + COLUMNS - 1) / COLUMNS;
            height = rows * cell + (rows - 1) * spacing;
        } else {
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x;
            int y;
            if (usesEqualCells()) {
                x = left + (i % COLUMNS) * (child.getMeasuredWidth() + spacing);
                y = top + (i / COLUMNS) * (child.getMeasuredHeight() + spacing);
            } else {
                x = left;
                for (int j = 0; j < i; j++) {
                    x += getChildAt(j).getMeasuredWidth() + spacing;
                }
                y = top;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
