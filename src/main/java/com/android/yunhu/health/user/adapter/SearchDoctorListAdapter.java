/*
 * Lists doctor search results with a photo, a name and a hospital name. Tapping a row passes the
 * doctor's id to ScanDoctorActivity through baseEvent.goActivty. The extra view is shown only
 * under the last row. Rows are inflated once and reused through a tagged ViewHolder.
 */
package com.android.yunhu.health.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.base.BaseEvent;
import com.android.yunhu.health.user.bean.DoctorBean;
import com.android.yunhu.health.user.ui.ScanDoctorActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class SearchDoctorListAdapter extends BaseAdapter {
    private BaseEvent baseEvent;
    private LayoutInflater mInflater;
    private List<DoctorBean> list;

    public SearchDoctorListAdapter(BaseEvent baseEvent, List<DoctorBean> list) {
        this.baseEvent = baseEvent;
        mInflater = LayoutInflater.from(baseEvent.activity);
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null; size() is called on it without a check.
        return list.size();
    }

    @Override
    public DoctorBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_search_doctor_layout, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_doctor_layout_icon);
            holder.name = (TextView) convertView.findViewById(R.id.item_doctor_layout_name);
            holder.item_hospital_name = (TextView) convertView.findViewById(R.id.item_hospital_name);
            holder.view = convertView.findViewById(R.id.item_doctor_layout_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // This is the reverse of the news list: only the last row shows the view. With 3 doctors,
        // position 2 shows it and positions 0 and 1 hide it. Both branches run so recycled rows
        // reset.
        if (position == getCount() - 1) {
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.view.setVisibility(View.GONE);
        }

        final DoctorBean doctorBean = getItem(position);
        holder.name.setText(doctorBean.doctor_name);
        holder.item_hospital_name.setText(doctorBean.hospital_name);

        // icon_image_loading shows while the photo loads and icon_image_error shows if it fails.
        // The photo is reloaded on every bind so recycled rows change image.
        Glide.with(baseEvent.activity).load(doctorBean.door_head_photo).placeholder(R.mipmap.icon_image_loading).error(R.mipmap.icon_image_error).crossFade().into(holder.icon);
        // The listener is replaced on each bind and captures this row's doctorBean. The click
        // therefore sends the doctor_id currently shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseEvent.goActivty(ScanDoctorActivity.class, doctorBean.doctor_id);
            }
        });
        return convertView;
    }

    /**
     * The child views are cached per row and kept in the row's tag.
     */
    class ViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView item_hospital_name;
        public View view;
    }
}
