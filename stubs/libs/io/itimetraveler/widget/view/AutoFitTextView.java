// Stand-in for WheelPicker (io.itimetraveler.widget): the library is not served by the Maven registry.
package io.itimetraveler.widget.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that shrinks its text, down to a third of the size set, so that one line fits a
 * given width. It is an AppCompatTextView because the app casts picker rows to that type.
 */
public class AutoFitTextView extends AppCompatTextView {
    private float baseSize;

    public AutoFitTextView(Context context) {
        super(context);
        baseSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        baseSize = getTextSize();
    }

    /** Sets the text at the largest size up to the one set that fits availableWidth (0 = no limit). */
    public void setText(CharSequence text, int availableWidth) {
        float size = baseSize;
        int room = availableWidth - getPaddingLeft() - getPaddingRight();
        if (text != null && availableWidth > 0 && room > 0) {
            TextPaint paint = new TextPaint(getPaint());
            paint.setTextSize(size);
            while (size > baseSize / 3 && paint.measureText(text, 0, text.length()) > room) {
                size -= 1f;
                paint.setTextSize(size);
            }
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        setText(text);
    }
}
