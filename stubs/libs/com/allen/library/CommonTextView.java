// Stand-in for SuperTextView's CommonTextView (com.allen.library): the library is not served by the Maven registry.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row with a text on the left and a text on the right; clicks use the plain View listener. */
public class CommonTextView extends LinearLayout {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final TextView leftText;
    private final TextView rightText;

    public CommonTextView(Context context) {
        this(context, null);
    }

    public CommonTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftText = new TextView(context);
        rightText = new TextView(context);
        rightText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addView(leftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The row's label: android:text, as a resource or as literal text.
        if (attrs != null) {
            // Only android:text is read here, into the left text. The library's CommonTextView
            // reads its own attributes, such as cLeftTextString, and this stub ignores all of
            // them.
            int id = attrs.getAttributeResourceValue(ANDROID, "text", 0);
            leftText.setText(id != 0 ? context.getText(id) : attrs.getAttributeValue(ANDROID, "text"));
        }
    }

    public CommonTextView setLeftTextString(CharSequence text) {
        leftText.setText(text);
        return this;
    }

    public CommonTextView setRightTextString(CharSequence text) {
        rightText.setText(text);
        return this;
    }
}
