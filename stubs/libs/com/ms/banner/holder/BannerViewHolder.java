// Stand-in for Banner (com.ms.banner): the library is not served by the Maven registry.
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

/** Makes one page's view; the Banner calls onBind right after the createView for that page. */
public interface BannerViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
