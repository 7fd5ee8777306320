/*
 * Binds a list of ECG report beans to rows of item_ecg_records_layout, showing each report's name,
 * time and hospital beside a head icon. The list is kept by reference, so its current size drives
 * getCount and positions index it directly. Rows are recycled through a ViewHolder stored in the
 * row's tag.
 */
package com.android.yunhu.health.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.bean.EcgReportBean;

import java.util.List;

public class EcgRecordsAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    private List<EcgReportBean> ecgReportBeanList;

    public EcgRecordsAdapter(Context context, List<EcgReportBean> ecgReportBeanList) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.ecgReportBeanList = ecgReportBeanList;
    }

    @Override
    public int getCount() {
        // An empty list shows no rows; changes to the shared list appear only after the adapter is
        // told to refresh.
        return ecgReportBeanList.size();
    }

    @Override
    public EcgReportBean getItem(int position) {
        return ecgReportBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflation and child lookup run only for a fresh row; a recycled row takes its holder
        // back from the tag set below.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_ecg_records_layout, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.ecg_records_layout_name);
            viewHolder.time = (TextView) convertView.findViewById(R.id.ecg_records_layout_time);
            viewHolder.clinic = (TextView) convertView.findViewById(R.id.ecg_records_layout_clinic);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.ecg_records_layout_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The icon alternates by row position rather than by any bean field: rows 0, 2, 4 get the
        // man icon and rows 1, 3, 5 the woman icon.
        int iconRes = R.mipmap.icon_head_man;
        if (position % 2 == 0)
            iconRes = R.mipmap.icon_head_man;
        else
            iconRes = R.mipmap.icon_head_woman;
        EcgReportBean ecgReportBean = getItem(position);
        // Every field is written on each bind, because a recycled row still carries the previous
        // item's icon and text.
        viewHolder.icon.setImageResource(iconRes);
        viewHolder.name.setText(ecgReportBean.name);
        viewHolder.time.setText(ecgReportBean.time);
        viewHolder.clinic.setText(ecgReportBean.hospital_name);
        return convertView;
    }

    class ViewHolder {
        ImageView icon;
        TextView name, time, clinic;
    }
}
