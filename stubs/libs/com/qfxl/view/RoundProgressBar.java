// Stand-in for RoundProgressBar (com.qfxl.view): the library is not served by the Maven registry.
package com.qfxl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills from 0 to 100 over a fixed time once started, with a text in its centre.
 * The time is 30 s: the app shows the seconds left as (100 - progress) * 0.3.
 */
public class RoundProgressBar extends View {
    public interface ProgressChangeListener {
        void onProgressChanged(int progress);

        void onFinish();
    }

    private static final int MAX = 100;
    private static final long DURATION_MS = 30_000L;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long elapsed = SystemClock.uptimeMillis() - startTime;
            setProgress((int) Math.min(MAX, elapsed * MAX / DURATION_MS));
            if (progress >= MAX) {
                running = false;
                if (listener != null) {
                    listener.onFinish();
                }
            } else {
                handler.postDelayed(this, DURATION_MS / MAX);
            }
        }
    };
    private ProgressChangeListener listener;
    private String centerText = "";
    private int progress;
    private long startTime;
    private boolean running;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub reads no custom attributes from attrs, so the 30-second length, colours, stroke
     * width and text size are fixed in code, whereas the library's view takes such settings from
     * its own XML attributes.
     */
    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setColor(Color.argb(80, 255, 255, 255));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Starts again from 0; the listener hears 0 at once, then each new value. */
    public void start() {
        handler.removeCallbacks(tick);
        running = true;
        startTime = SystemClock.uptimeMillis();
        progress = -1;
        setProgress(0);
        handler.postDelayed(tick, DURATION_MS / MAX);
    }

    /** Stops without calling onFinish and empties the ring. */
    public void stop() {
        handler.removeCallbacks(tick);
        running = false;
        progress = 0;
        invalidate();
    }

    public void setCenterText(String text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setProgressChangeListener(ProgressChangeListener listener) {
        this.listener = listener;
    }

    private void setProgress(int value) {
        if (value == progress) {
            return;
        }
        progress = value;
        invalidate();
        if (listener != null && running) {
            listener.onProgressChanged(value);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = progressPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        ring.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawOval(ring, trackPaint);
        canvas.drawArc(ring, -90, 360f * Math.max(0, progress) / MAX, false, progressPaint);
        float baseline = ring.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(centerText, ring.centerX(), baseline, textPaint);
    }
}
