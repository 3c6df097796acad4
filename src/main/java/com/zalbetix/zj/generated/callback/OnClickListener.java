/*
 * Sends every click, tagged with the source id fixed at construction, to one shared Listener.
 */
package com.zalbetix.zj.generated.callback;

/**
 * Click listener of the bindings' listener expressions. Each instance carries the source id its
 * binding gave it and hands every click to the binding's Listener with that id, so one binding
 * method can serve several views.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        // The receiver gets both the id and the clicked view, so it can branch on the id and still
        // act on the view.
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
