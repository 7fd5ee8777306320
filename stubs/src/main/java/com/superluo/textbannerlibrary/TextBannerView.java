/* Stand-in for TextBannerView 1.0 (com.superluo; not served by the registry): shows the given texts
 * one at a time, switching to the next every few seconds while the animator runs; a tap reports the
 * shown text and its position. */
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TextBannerView extends FrameLayout {

    /** How long each text stays before the next one. */
    private static final long INTERVAL_MS = 3000;

    private final TextView textView;
    private List<String> datas = new ArrayList<>();
    private int position;
    private boolean running;
    private ITextBannerItemClickListener listener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!running || datas.isEmpty()) return;
            // The text is swapped at once here, with none of the library's slide animation.
            show((position + 1) % datas.size());
            postDelayed(this, INTERVAL_MS);
        }
    };

    /**
     * The library's own XML attributes (interval, text colour and size, direction and so on) are
     * ignored here: the text keeps TextView defaults and switches every INTERVAL_MS.
     */
    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && position < datas.size()) {
                    listener.onItemClick(datas.get(position), position);
                }
            }
        });
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Replaces the texts and shows the first; null means none. */
    public void setDatas(List<String> datas) {
        this.datas = datas == null ? new ArrayList<String>() : datas;
        show(0);
    }

    private void show(int index) {
        position = index;
        textView.setText(index < datas.size() ? datas.get(index) : "");
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        this.listener = listener;
    }

    /** Starts switching texts (only useful with two or more). */
    public void startViewAnimator() {
        if (running) return;
        running = true;
        removeCallbacks(next);
        if (datas.size() > 1) {
            postDelayed(next, INTERVAL_MS);
        }
    }

    public void stopViewAnimator() {
        running = false;
        removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(next);
    }
}
