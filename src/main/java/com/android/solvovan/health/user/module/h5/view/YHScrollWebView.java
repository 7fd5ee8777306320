/*
 * Extends X5WebView so that other code can watch scrolling: each onScrollChanged call runs the
 * parent handling first, then forwards the same four values to the single listener set through
 * setOnYHScrollChanged.
 */
package com.android.solvovan.health.user.module.h5.view;

import android.content.Context;
import android.util.AttributeSet;

import com.android.yunhu.health.module.core.widget.webview.X5WebView;

public class YHScrollWebView extends X5WebView {
	public YHScrollWebView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	@Override
	protected void onScrollChanged(int i, int i1, int i2, int i3) {
		super.onScrollChanged(i, i1, i2, i3);
		// With no listener set, scrolling behaves exactly as in X5WebView.
		if (onYHScrollChanged != null)
			onYHScrollChanged.onScroll(i, i1, i2, i3);
	}

	private OnYHScrollChanged onYHScrollChanged;

	public void setOnYHScrollChanged(OnYHScrollChanged onYHScrollChanged) {
		this.onYHScrollChanged = onYHScrollChanged;
	}

	public interface OnYHScrollChanged {
		void onScroll(int i, int i1, int i2, int i3);
	}
}
