/*
 * Renders a chat message list in two row layouts. A message whose sender id matches the session
 * doctor's id gets the left layout with the doctor's avatar and name, and every other message gets
 * the right layout with the patient's. getView asks getItemViewType for the type and hands off to
 * getLeftView or getRightView; each of these reuses a ViewHolder stored as the row's tag. Both
 * read the same sessionBean given at construction. Both show a timestamp on the first row and on
 * any row created more than three minutes after the row before it.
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
import com.android.yunhu.health.user.bean.MessageBean;
import com.android.yunhu.health.user.bean.SessionBean;
import com.android.yunhu.health.user.util.TimeUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private Context context;

    private LayoutInflater mInflater;

    private SessionBean sessionBean;
    private List<MessageBean> messageBeanList;

    public MessageAdapter(Context context, List<MessageBean> messageBeanList, SessionBean sessionBean) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.messageBeanList = messageBeanList;
        this.sessionBean = sessionBean;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list shows empty instead of throwing here.
        return messageBeanList!=null?messageBeanList.size():0;
    }

    @Override
    public MessageBean getItem(int position) {
        return messageBeanList.get(position);
    }

    /**
     * These are the values getItemViewType returns, and they must stay within 0 to
     * getViewTypeCount() - 1. getView tests the literal 0, so TYPE_1 must stay 0 for right-side
     * rows.
     */
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types make ListView keep separate recycle pools. getLeftView then only receives
        // left-layout views and getRightView only right-layout ones, which the tag cast and the
        // view lookups rely on.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // If the sender matches the doctor, the row is drawn on the left (TYPE_2). For example,
        // from 7 and doctor_id 7 give the left row; from 12 gives the right row.
        if (getItem(position).from==sessionBean.doctor.doctor_id) {
            return TYPE_2; //左边显示
        }else
            return TYPE_1; //右边显示

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        // Type 0 (TYPE_1) goes to the right-side row and anything else to the left-side row.
        return type==0?getRightView(position, convertView):getLeftView(position, convertView);
    }

    /**
     * Builds or reuses a left-layout row and binds the doctor's avatar and name and the message
     * text. It shares its timestamp rule with getRightView.
     */
    private View getLeftView(int position, View convertView){
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_message_layout_left, null);
            holder.time=(TextView)convertView.findViewById(R.id.item_message_time);
            holder.content = (TextView)convertView.findViewById(R.id.item_message_content);
            holder.icon = (ImageView)convertView.findViewById(R.id.item_message_icon);
            holder.iv = (ImageView)convertView.findViewById(R.id.item_message_iv);
            holder.name = (TextView)convertView.findViewById(R.id.item_message_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The avatar is reloaded on every bind, so a recycled row shows the current doctor's
        // image. icon_head_man appears if the load fails.
        Glide.with(context).load(sessionBean.doctor.head_url).error(R.mipmap.icon_head_man).crossFade().into(holder.icon);
        holder.name.setText(sessionBean.doctor.doctor_name);
        holder.content.setText(getItem(position).message.content);
        // The first row always shows its time. Later rows show it only when the gap to the
        // previous message is over 3*60*1000 = 180000 ms: 10:00:00 then 10:02:30 (150000 ms) hides
        // it, and 10:00:00 then 10:03:01 (181000 ms) shows it. Visibility is set in every branch
        // because a recycled row keeps its old state.
        if (position!=0) {
            if (TimeUtil.getLongTime(getItem(position).created_at) - TimeUtil.getLongTime(getItem(position - 1).created_at) > 3*60*1000) {
                // Before display, the text returned by TimeUtil.getTimeYYYYMMDD() is removed from
                // created_at wherever it occurs.
                holder.time.setText(getItem(position).created_at.replace(TimeUtil.getTimeYYYYMMDD(), ""));
                holder.time.setVisibility(View.VISIBLE);
            }else
                holder.time.setVisibility(View.GONE);
        }else{
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(getItem(position).created_at.replace(TimeUtil.getTimeYYYYMMDD(), ""));
        }
        return convertView;
    }

    /**
     * Mirrors getLeftView but uses the right layout and the patient's avatar and name. The
     * three-minute timestamp rule is the same.
     */
    private View getRightView(int position, View convertView){
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_message_layout_right, null);
            holder.time=(TextView)convertView.findViewById(R.id.item_message_time);
            holder.content = (TextView)convertView.findViewById(R.id.item_message_content);
            holder.icon = (ImageView)convertView.findViewById(R.id.item_message_icon);
            holder.iv = (ImageView)convertView.findViewById(R.id.item_message_iv);
            holder.name = (TextView)convertView.findViewById(R.id.item_message_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Glide.with(context).load(sessionBean.patient.head_url).error(R.mipmap.icon_head_man).crossFade().into(holder.icon);
        holder.name.setText(sessionBean.patient.patient_name);
        holder.content.setText(getItem(position).message.content);
        if (position!=0) {

            if (TimeUtil.getLongTime(getItem(position).created_at) - TimeUtil.getLongTime(getItem(position - 1).created_at) > 3*60*1000) {
                holder.time.setText(getItem(position).created_at.replace(TimeUtil.getTimeYYYYMMDD(), ""));
                holder.time.setVisibility(View.VISIBLE);
            }else
                holder.time.setVisibility(View.GONE);
        }else{
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(getItem(position).created_at.replace(TimeUtil.getTimeYYYYMMDD(), ""));
        }
        return convertView;
    }

    /**
     * Holds child views looked up once per inflated row, so rebinding a recycled row skips
     * findViewById.
     */
    class ViewHolder {
        public TextView time;
        public TextView content;
        public ImageView icon;
        public ImageView iv;
        public TextView name;
    }
}
