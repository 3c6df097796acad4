// Stand-in for Banner (com.ms.banner): the library is not served by the Maven registry.
package com.ms.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page at a time. Each page's view is made by the holder when the pages are set up;
 * while auto-play is on, a Handler moves to the next page every delay. With no pages the default
 * image is shown; it carries the app's id "bannerDefaultImage" when the app defines one.
 */
public class Banner extends FrameLayout {
    /**
     * Pages change here only through auto-play, which shows one page's view and hides the others;
     * the library's banner is built on a ViewPager, which the user can also swipe.
     */
    private static final int DEFAULT_DELAY_MS = 2000;

    private final ImageView defaultImage;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (pageViews.size() > 1) {
                showPage((current + 1) % pageViews.size());
            }
            schedule();
        }
    };
    private final List<Object> pages = new ArrayList<>();
    private final List<View> pageViews = new ArrayList<>();
    private BannerViewHolder<Object> holder;
    private OnBannerClickListener clickListener;
    private int delayMs = DEFAULT_DELAY_MS;
    private int current;
    private boolean autoPlay;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultImage = new ImageView(context);
        int id = getResources().getIdentifier("bannerDefaultImage", "id", context.getPackageName());
        if (id != 0) {
            defaultImage.setId(id);
        }
        defaultImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(defaultImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @SuppressWarnings("unchecked")
    public <T> Banner setPages(List<T> pages, BannerViewHolder<T> holder) {
        this.holder = (BannerViewHolder<Object>) holder;
        setData(pages);
        return this;
    }

    /** Makes the page views and starts auto-play. */
    public Banner start() {
        buildPages();
        startAutoPlay();
        return this;
    }

    public Banner setDelayTime(int delayMs) {
        this.delayMs = delayMs;
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    /** Replaces the pages and remakes their views with the holder given to setPages. */
    public void update(List<?> pages) {
        setData(pages);
        buildPages();
        if (autoPlay) {
            startAutoPlay();
        }
    }

    public void startAutoPlay() {
        autoPlay = true;
        handler.removeCallbacks(next);
        schedule();
    }

    public void stopAutoPlay() {
        autoPlay = false;
        handler.removeCallbacks(next);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private void setData(List<?> newPages) {
        pages.clear();
        if (newPages != null) {
            pages.addAll(newPages);
        }
    }

    private void schedule() {
        if (autoPlay && pageViews.size() > 1) {
            handler.postDelayed(next, delayMs);
        }
    }

    private void buildPages() {
        for (View view : pageViews) {
            removeView(view);
        }
        pageViews.clear();
        current = 0;
        if (holder != null) {
            for (int i = 0; i < pages.size(); i++) {
                View view = holder.createView(getContext());
                holder.onBind(getContext(), i, pages.get(i));
                final int position = i;
                view.setOnClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.onBannerClick(pages, position);
                    }
                });
                view.setVisibility(i == 0 ? VISIBLE : GONE);
                pageViews.add(view);
                addView(view);
            }
        }
        defaultImage.setVisibility(pageViews.isEmpty() ? VISIBLE : GONE);
    }

    private void showPage(int index) {
        pageViews.get(current).setVisibility(GONE);
        current = index;
        pageViews.get(current).setVisibility(VISIBLE);
    }
}
