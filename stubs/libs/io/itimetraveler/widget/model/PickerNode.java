// Stand-in for WheelPicker (io.itimetraveler.widget): the library is not served by the Maven registry.
package io.itimetraveler.widget.model;

import java.util.List;

/** A row of one column, with the rows it offers in the next column (for linked pickers). */
public class PickerNode<T> {
    private final T data;
    private List<PickerNode<T>> nextLevel;

    public PickerNode(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public List<PickerNode<T>> getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(List<PickerNode<T>> nextLevel) {
        this.nextLevel = nextLevel;
    }
}
