/*
 * Shows a closed gift package that opens into a scrolling coupon list. The constructor picks the
 * artwork by type, and onCreate inflates the layout and wires the taps. The open tap reads the
 * list from setCouponsBeans when it is tapped, so that list must be supplied before the tap for
 * the coupons to appear.
 */
package com.android.yunhu.health.user.module.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.yunhu.health.user.module.main.R;
import com.android.solvovan.health.user.module.main.bean.CouponsBean;

import java.util.List;

public class ActivityPackageDialog extends Dialog
{
	
	private int mType;
	private List<CouponsBean.CouponBean> mCouponsBeans = null;
	
	public ActivityPackageDialog(Context context, int type)
	{
		super(context, R.style.dialog);
		mType = type;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(getContext()).inflate(R.layout.main_package_dialog_layout, null);
		ImageView openPackage = view.findViewById(R.id.iv_open_package);
		View packageContext = view.findViewById(R.id.ll_package_context);
		RecyclerView recyclerView = view.findViewById(R.id.rv_coupons);
		View close = view.findViewById(R.id.iv_close);
		View shadow = view.findViewById(R.id.iv_shadow);
		// Type 2 uses the package artwork; every other value, including 0, uses the login gift
		// artwork.
		if(mType == 2)
		{
			openPackage.setImageResource(R.drawable.icon_package_closed);
			packageContext.setBackgroundResource(R.drawable.icon_package_all_ticket_bg);
		}
		else
		{
			openPackage.setImageResource(R.drawable.icon_login_gift_closed);
			packageContext.setBackgroundResource(R.drawable.icon_login_gift_all_bg);
		}
		openPackage.setOnClickListener(v -> {
			// If no coupon list has been set, tapping the package just closes the dialog.
			if(mCouponsBeans != null)
			{
				openPackage.setVisibility(View.INVISIBLE);
				packageContext.setVisibility(View.VISIBLE);
				recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
				recyclerView.setAdapter(new TicketAdapter(mCouponsBeans));
				// More than three coupons means the list can overflow, so the shadow starts out
				// visible. With three or fewer it stays hidden and no scroll listener is added.
				shadow.setVisibility(mCouponsBeans.size() > 3 ? View.VISIBLE : View.INVISIBLE);
				if(mCouponsBeans.size() > 3)
				{
					recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener()
					{
						@Override
						public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
						{
							super.onScrolled(recyclerView, dx, dy);
							// canScrollVertically(1) is false once the list is at its bottom, so
							// the shadow is hidden there and shown again after scrolling back up.
							if (!recyclerView.canScrollVertically(1)) {
								shadow.setVisibility(View.INVISIBLE);
							} else {
								shadow.setVisibility(View.VISIBLE);
							}
						}
					});
				}
			}
			else
			{
				dismiss();
			}
		});
		// The listener makes the content area clickable, so taps on it are consumed there and do
		// nothing.
		packageContext.setOnClickListener(v -> {
		
		});
		close.setOnClickListener(v -> {
			dismiss();
		});
		setContentView(view);
	}
	
	public void setCouponsBeans(List<CouponsBean.CouponBean> couponsBeans)
	{
		mCouponsBeans = couponsBeans;
	}
}
