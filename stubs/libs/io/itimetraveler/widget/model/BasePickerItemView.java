// Stand-in for WheelPicker (io.itimetraveler.widget): the library is not served by the Maven registry.
package io.itimetraveler.widget.model;

public abstract class BasePickerItemView<T> implements IPickerItemView {
    private final T data;

    public BasePickerItemView(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
