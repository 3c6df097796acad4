// Stand-in for WheelPicker (io.itimetraveler.widget): the library is not served by the Maven registry.
package io.itimetraveler.widget.model;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.itimetraveler.widget.view.AutoFitTextView;

/**
 * A row showing a string. Its view is an AutoFitTextView, an AppCompatTextView, because the app
 * casts it to AppCompatTextView. onCreateView needs a non-null parent for its Context.
 */
public class StringItemView extends BasePickerItemView<String> {
    public StringItemView(String data) {
        super(data);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        AutoFitTextView view = new AutoFitTextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setMaxLines(1);
        view.setTextSize(18);
        view.setText(getData(), parent.getMeasuredWidth());
        return view;
    }

    @Override
    public void onBindView(ViewGroup parent, View view, int position) {
        int width = parent == null ? 0 : parent.getMeasuredWidth();
        if (view instanceof AutoFitTextView) {
            ((AutoFitTextView) view).setText(getData(), width);
        } else if (view instanceof TextView) {
            ((TextView) view).setText(getData());
        }
    }
}
