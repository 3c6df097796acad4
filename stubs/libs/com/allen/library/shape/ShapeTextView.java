// Stand-in for SuperTextView's ShapeTextView (com.allen.library.shape): the library is not served by the Maven registry.
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Used by a data-binding class as a plain TextView (setText only). */
public class ShapeTextView extends TextView {
    public ShapeTextView(Context context) {
        super(context);
    }

    /**
     * Ignores the shape attributes that the library's ShapeTextView draws from.
     */
    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
