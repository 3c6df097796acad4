// Stand-in for WheelPicker (io.itimetraveler.widget): the library is not served by the Maven registry.
package io.itimetraveler.widget.picker;

import android.graphics.Color;

/** How a WheelPicker looks and whether its columns are linked. Built with Builder. */
public class PicketOptions {
    final boolean linkage;
    /** Recorded only: the columns do not wrap around (the app passes false). */
    final boolean cyclic;
    final int dividerColor;
    final boolean dividedEqually;
    final int backgroundColor;

    private PicketOptions(Builder builder) {
        linkage = builder.linkage;
        cyclic = builder.cyclic;
        dividerColor = builder.dividerColor;
        dividedEqually = builder.dividedEqually;
        backgroundColor = builder.backgroundColor;
    }

    public static class Builder {
        private boolean linkage;
        private boolean cyclic;
        private int dividerColor = Color.LTGRAY;
        private boolean dividedEqually = true;
        private int backgroundColor = Color.TRANSPARENT;

        public Builder linkage(boolean linkage) {
            this.linkage = linkage;
            return this;
        }

        public Builder cyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder dividerColor(int color) {
            this.dividerColor = color;
            return this;
        }

        public Builder dividedEqually(boolean dividedEqually) {
            this.dividedEqually = dividedEqually;
            return this;
        }

        public Builder backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public PicketOptions build() {
            return new PicketOptions(this);
        }
    }
}
