package com.android.yunhu.health.user.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.base.BaseEvent;
import com.android.yunhu.health.user.bean.DoctorBean;
import com.android.yunhu.health.user.ui.ScanDoctorActivity;
import com.android.yunhu.health.user.widget.MaterialBadgeTextView;
import com.bumptech.glide.Glide;

import java.util.List;

public class DoctorListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private BaseEvent baseEvent;
    private List<DoctorBean> list;
    private boolean isNear;

    public DoctorListAdapter(BaseEvent baseEvent, List<DoctorBean> list, boolean isNear) {
        this.baseEvent = baseEvent;
        mInflater = LayoutInflater.from(baseEvent.activity);
        this.isNear = isNear;
        this.list = list;
    }

    @Override
    public int getCount() {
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_doctor_layout, null);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.item_doctor_layout_icon);
            viewHolder.num = (MaterialBadgeTextView) convertView.findViewById(R.id.item_doctor_layout_num);
            viewHolder.name = (TextView) convertView.findViewById(R.id.item_doctor_layout_name);
            viewHolder.clinic = (TextView) convertView.findViewById(R.id.item_doctor_layout_clinic);
            viewHolder.state = (TextView) convertView.findViewById(R.id.item_doctor_layout_state);
            viewHolder.action = (TextView) convertView.findViewById(R.id.item_doctor_layout_action);

            viewHolder.llbottom = (LinearLayout) convertView.findViewById(R.id.ll_bottom);
            viewHolder.iv_pdf = (ImageView) convertView.findViewById(R.id.iv_pdf);
            viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);

            viewHolder.distance = (TextView) convertView.findViewById(R.id.item_doctor_layout_distance);
            viewHolder.view = convertView.findViewById(R.id.item_doctor_layout_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final DoctorBean doctorBean = getItem(position);

        if (isNear) {
            viewHolder.num.setVisibility(View.GONE);
            viewHolder.state.setVisibility(View.GONE);
            viewHolder.llbottom.setVisibility(View.GONE);
        } else {
            if (doctorBean.unReadnum == 0) {
                viewHolder.num.setVisibility(View.GONE);
            } else {
                viewHolder.num.setVisibility(View.VISIBLE);
                viewHolder.num.setText(doctorBean.unReadnum + "");
            }
            if (doctorBean.is_report == -1) {
                //隐藏底部布局
                viewHolder.state.setVisibility(View.GONE);
                viewHolder.llbottom.setVisibility(View.GONE);
            } else {
                viewHolder.state.setText("已就诊");
                String str = "部分报告已出";
                if (doctorBean.is_report == 0) {
                    str = "报告未出";
                    viewHolder.iv_pdf.setImageResource(R.mipmap.icon_pdf);
                    viewHolder.action.setTextColor(Color.parseColor("#999999"));
                    viewHolder.tv_date.setText("");
                } else if (doctorBean.is_report == 1) {
                    str = "报告已出";
                    viewHolder.iv_pdf.setImageResource(R.mipmap.icon_pdf_red);
                    viewHolder.action.setTextColor(Color.parseColor("#EC6D73"));
                    viewHolder.tv_date.setText("(" + doctorBean.report_time + ")");
                } else if (doctorBean.is_report == 2) {
                    viewHolder.iv_pdf.setImageResource(R.mipmap.icon_pdf_orange);
                    viewHolder.action.setTextColor(Color.parseColor("#F59523"));
                    viewHolder.tv_date.setText("(" + doctorBean.report_time + ")");
                }
                viewHolder.action.setText(str);
                viewHolder.llbottom.setVisibility(View.VISIBLE);
            }

        }

        viewHolder.name.setText(doctorBean.doctor_name);
        viewHolder.clinic.setText(doctorBean.hospital_name);
        String str ="";
        if(doctorBean.distance>1000){
            str= doctorBean.distance/1000+"km";
        }else{
            str=doctorBean.distance+"m";
        }
        viewHolder.distance.setText(str);
        Glide.with(baseEvent.activity)
                .load(doctorBean.door_head_photo)
                .placeholder(R.mipmap.icon_image_loading)
                .error(R.mipmap.icon_image_error)
                .crossFade()
                .into(viewHolder.icon);


        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseEvent.goActivty(ScanDoctorActivity.class, doctorBean.doctor_id);
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView icon,iv_pdf;
        MaterialBadgeTextView num;
        TextView name, clinic, state, action, distance, tv_date;
        View view;
        LinearLayout llbottom;

    }
}
