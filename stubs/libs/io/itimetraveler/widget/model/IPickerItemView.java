// Stand-in for WheelPicker (io.itimetraveler.widget): the library is not served by the Maven registry.
package io.itimetraveler.widget.model;

import android.view.View;
import android.view.ViewGroup;

/** One row's data, able to make and fill the row's view. */
public interface IPickerItemView {
    View onCreateView(ViewGroup parent);

    void onBindView(ViewGroup parent, View view, int position);
}
