// Stand-in for SuperTextView's SuperButton (com.allen.library): the library is not served by the Maven registry.
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button whose background is a GradientDrawable built from the shape setters. The setters only
 * record values; setUseShape() builds and applies the drawable. The fill set last wins: a solid
 * colour after the gradient colours gives a solid fill, and gradient colours after a solid colour
 * give a gradient.
 */
public class SuperButton extends Button {
    private int solidColor;
    private int gradientStartColor;
    private int gradientEndColor;
    private int gradientAngle;
    private boolean useGradient;
    private int strokeColor;
    private int strokeWidth;

    public SuperButton(Context context) {
        super(context);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        // attrs go only to Button here. The library's SuperButton reads its own shape attributes
        // from XML, such as sSolidColor, and this stub ignores them, so a shape appears only after
        // setUseShape().
        super(context, attrs);
    }

    public SuperButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SuperButton setShapeSolidColor(int color) {
        solidColor = color;
        useGradient = false;
        return this;
    }

    public SuperButton setShapeGradientStartColor(int color) {
        gradientStartColor = color;
        useGradient = true;
        return this;
    }

    public SuperButton setShapeGradientEndColor(int color) {
        gradientEndColor = color;
        useGradient = true;
        return this;
    }

    /** Degrees, as in a gradient drawable's XML: 0 runs left to right, 90 bottom to top. */
    public SuperButton setShapeGradientAngle(int angle) {
        gradientAngle = angle;
        return this;
    }

    public SuperButton setShapeStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    /** Width in pixels. */
    public SuperButton setShapeStrokeWidth(int width) {
        strokeWidth = width;
        return this;
    }

    /** Builds the drawable from the values set so far and makes it the background. */
    public SuperButton setUseShape() {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        if (useGradient) {
            shape.setOrientation(orientation(gradientAngle));
            shape.setColors(new int[] {gradientStartColor, gradientEndColor});
        } else {
            shape.setColor(solidColor);
        }
        if (strokeWidth > 0) {
            shape.setStroke(strokeWidth, strokeColor);
        }
        setBackground(shape);
        return this;
    }

    private static GradientDrawable.Orientation orientation(int angle) {
        int step = Math.round((((angle % 360) + 360) % 360) / 45f) % 8;
        switch (step) {
            case 1: return GradientDrawable.Orientation.BL_TR;
            case 2: return GradientDrawable.Orientation.BOTTOM_TOP;
            case 3: return GradientDrawable.Orientation.BR_TL;
            case 4: return GradientDrawable.Orientation.RIGHT_LEFT;
            case 5: return GradientDrawable.Orientation.TR_BL;
            case 6: return GradientDrawable.Orientation.TOP_BOTTOM;
            case 7: return GradientDrawable.Orientation.TL_BR;
            default: return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }
}
