// Stand-in for WheelPicker (io.itimetraveler.widget): the library is not served by the Maven registry.
package io.itimetraveler.widget.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import io.itimetraveler.widget.adapter.PickerAdapter;

/**
 * A picker with one vertically scrolling column per adapter component. Each column shows five
 * rows; the middle one, between the divider lines, is the selected row. A column snaps to a row
 * when the user lets go, and the listener then hears the selected row of every column.
 * setSelection moves a column without calling the listener.
 *
 * With linkage on (taken from the options in force when setAdapter is called), a change in one
 * column rebuilds every later column from the adapter, which reads getSelectedPositions(), and
 * puts those columns back on row 0.
 */
public class WheelPicker extends LinearLayout {
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, int[] positions);
    }

    private static final int VISIBLE_ROWS = 5;
    private static final float ROW_HEIGHT_DP = 40f;
    private static final float OTHER_ROW_ALPHA = 0.5f;

    protected Context mContext;
    private final int rowHeight;
    private final Paint dividerPaint = new Paint();
    private PicketOptions options = new PicketOptions.Builder().build();
    private PickerAdapter adapter;
    private boolean linkage;
    private OnItemSelectedListener listener;
    private int[] selected = new int[0];

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        rowHeight = Math.round(ROW_HEIGHT_DP * density);
        dividerPaint.setStrokeWidth(Math.max(1f, density));
        applyOptions();
    }

    public PicketOptions getOptions() {
        return options;
    }

    /** Colours and column widths apply at once; linkage applies from the next setAdapter. */
    public void setOptions(PicketOptions options) {
        this.options = options;
        applyOptions();
    }

    public void setAdapter(PickerAdapter adapter) {
        this.adapter = adapter;
        this.linkage = options.linkage;
        removeAllViews();
        int count = adapter == null ? 0 : adapter.numberOfComponentsInWheelPicker(this);
        selected = new int[count];
        for (int c = 0; c < count; c++) {
            addView(new Column(c), columnParams());
        }
        for (int c = 0; c < count; c++) {
            column(c).fill();
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Moves a column to a row (clamped to its rows) without calling the listener. */
    public void setSelection(int component, int row) {
        if (component < 0 || component >= selected.length) {
            return;
        }
        int rows = column(component).rowCount();
        if (rows == 0) {
            return;
        }
        select(component, Math.max(0, Math.min(rows - 1, row)), false);
    }

    /** A copy of the selected row of each column. */
    public int[] getSelectedPositions() {
        return selected.clone();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected.length == 0) {
            return;
        }
        float top = getPaddingTop() + rowHeight * (VISIBLE_ROWS / 2);
        canvas.drawLine(0, top, getWidth(), top, dividerPaint);
        canvas.drawLine(0, top + rowHeight, getWidth(), top + rowHeight, dividerPaint);
    }

    private void select(int component, int row, boolean notify) {
        boolean changed = selected[component] != row;
        selected[component] = row;
        column(component).showSelected();
        if (changed && linkage) {
            for (int c = component + 1; c < selected.length; c++) {
                selected[c] = 0;
            }
            for (int c = component + 1; c < selected.length; c++) {
                column(c).fill();
            }
        }
        if (changed && notify && listener != null) {
            listener.onItemSelected(this, selected.clone());
        }
    }

    private void applyOptions() {
        setBackgroundColor(options.backgroundColor);
        dividerPaint.setColor(options.dividerColor);
        for (int c = 0; c < getChildCount(); c++) {
            getChildAt(c).setLayoutParams(columnParams());
        }
        invalidate();
    }

    private LayoutParams columnParams() {
        int height = rowHeight * VISIBLE_ROWS;
        return options.dividedEqually
                ? new LayoutParams(0, height, 1f)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, height);
    }

    private Column column(int component) {
        return (Column) getChildAt(component);
    }

    /** One component: a scrolling list of fixed-height cells, each holding an adapter view. */
    private final class Column extends ScrollView {
        private final int component;
        private final LinearLayout rows;
        private final Runnable settle = this::settle;
        private final Runnable rebind = this::rebind;
        private boolean touching;
        private boolean scrollPending;

        Column(int component) {
            super(WheelPicker.this.getContext());
            this.component = component;
            setVerticalScrollBarEnabled(false);
            setOverScrollMode(OVER_SCROLL_NEVER);
            rows = new LinearLayout(getContext());
            rows.setOrientation(VERTICAL);
            int spare = rowHeight * (VISIBLE_ROWS / 2);
            rows.setPadding(0, spare, 0, spare);
            addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        int rowCount() {
            return rows.getChildCount();
        }

        /** Remakes every row from the adapter and scrolls to the selected row. */
        void fill() {
            rows.removeAllViews();
            int count = adapter.numberOfRowsInComponent(component);
            for (int r = 0; r < count; r++) {
                View item = adapter.onCreateView(this, r, component);
                adapter.onBindView(this, item, r, component);
                FrameLayout cell = new FrameLayout(getContext());
                cell.addView(item, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER));
                rows.addView(cell, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
            }
            showSelected();
        }

        void showSelected() {
            for (int r = 0; r < rows.getChildCount(); r++) {
                rows.getChildAt(r).setAlpha(r == selected[component] ? 1f : OTHER_ROW_ALPHA);
            }
            scrollPending = true;
            requestLayout();
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            if (scrollPending) {
                scrollPending = false;
                scrollTo(0, selected[component] * rowHeight);
            }
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            if (w != oldw) {
                post(rebind);
            }
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            removeCallbacks(settle);
            if (!touching) {
                postDelayed(settle, 80);
            }
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                touching = true;
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touching = false;
                removeCallbacks(settle);
                postDelayed(settle, 80);
            }
            return super.dispatchTouchEvent(ev);
        }

        /** Binds the rows again now that this column's width is known. */
        private void rebind() {
            for (int r = 0; r < rows.getChildCount(); r++) {
                adapter.onBindView(this, ((FrameLayout) rows.getChildAt(r)).getChildAt(0), r, component);
            }
        }

        /** Picks the row nearest the middle once scrolling has stopped, and snaps to it. */
        private void settle() {
            int count = rows.getChildCount();
            if (count == 0 || touching) {
                return;
            }
            int row = Math.max(0, Math.min(count - 1, Math.round(getScrollY() / (float) rowHeight)));
            if (row != selected[component]) {
                select(component, row, true);
            }
            if (getScrollY() != row * rowHeight) {
                smoothScrollTo(0, row * rowHeight);
            }
        }
    }
}
