// Stand-in for Banner (com.ms.banner): the library is not served by the Maven registry.
package com.ms.banner.listener;

import java.util.List;

public interface OnBannerClickListener {
    void onBannerClick(List<?> datas, int position);
}
