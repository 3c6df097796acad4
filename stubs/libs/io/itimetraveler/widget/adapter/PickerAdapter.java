// Stand-in for WheelPicker (io.itimetraveler.widget): the library is not served by the Maven registry.
package io.itimetraveler.widget.adapter;

import android.view.View;
import android.view.ViewGroup;

import io.itimetraveler.widget.picker.WheelPicker;

/** Supplies a WheelPicker's columns ("components") and their rows. */
public abstract class PickerAdapter {
    public abstract int numberOfComponentsInWheelPicker(WheelPicker wheelPicker);

    public abstract int numberOfRowsInComponent(int component);

    public abstract View onCreateView(ViewGroup parent, int row, int component);

    public abstract void onBindView(ViewGroup parent, View convertView, int row, int component);
}
