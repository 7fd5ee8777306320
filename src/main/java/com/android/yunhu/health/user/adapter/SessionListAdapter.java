package com.android.yunhu.health.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.base.BaseEvent;
import com.android.yunhu.health.user.bean.SessionBean;
import com.android.yunhu.health.user.util.TimeUtil;
import com.android.yunhu.health.user.widget.MaterialBadgeTextView;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Conversation list with one row per session: doctor avatar and name, patient name, last message,
 * time and unread badge.
 */
public class SessionListAdapter extends BaseAdapter {
    private BaseEvent baseEvent;
    private LayoutInflater mInflater;
    private List<SessionBean> list;

    public SessionListAdapter(BaseEvent baseEvent, List<SessionBean> list) {
        this.baseEvent = baseEvent;
        mInflater = LayoutInflater.from(baseEvent.activity);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SessionBean getItem(int position) {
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
            convertView = mInflater.inflate(R.layout.item_session_layout, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_doctor_layout_icon);
            holder.num = (MaterialBadgeTextView) convertView.findViewById(R.id.item_doctor_layout_num);
            holder.name = (TextView) convertView.findViewById(R.id.item_doctor_layout_name);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.item_name = (TextView) convertView.findViewById(R.id.item_name);
            holder.item_message = (TextView) convertView.findViewById(R.id.item_message);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SessionBean item = getItem(position);
        // The badge is hidden for zero or negative counts; otherwise it shows the exact number.
        if (item.unread_number > 0) {
            holder.num.setVisibility(View.VISIBLE);
            holder.num.setText(String.valueOf(item.unread_number));
        } else {
            holder.num.setVisibility(View.GONE);
        }

        // doctor and patient must be non-null on every session, or binding fails here.
        holder.name.setText(item.doctor.doctor_name);
        holder.item_name.setText(item.patient.patient_name);
        // With no last message the text is left unchanged, so a recycled row can still show
        // another session's message.
        if (item.last_message != null) {
            holder.item_message.setText(item.last_message.content);
        }
        // last_message_time is turned into milliseconds and then formatted by TimeUtil.getTimeStr.
        holder.tv_date.setText(TimeUtil.getTimeStr(TimeUtil.getLongTime(item.last_message_time)));

        Glide.with(baseEvent.activity).load(item.doctor.head_url).placeholder(R.mipmap.icon_image_loading).error(R.mipmap.icon_image_error).crossFade().into(holder.icon);
        return convertView;
    }

    class ViewHolder {
        public ImageView icon;
        public MaterialBadgeTextView num;
        public TextView name;
        public TextView tv_date;
        public TextView item_name;
        public TextView item_message;
    }
}
