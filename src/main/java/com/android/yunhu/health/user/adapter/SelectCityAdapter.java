/*
 * Lists city names and shows a marker icon only on the city whose id equals Constants.CUR_CITY_ID.
 * Rows are inflated once and reused through a tagged ViewHolder. The adapter sets no click
 * listeners.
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
import com.android.yunhu.health.user.base.Constants;
import com.android.yunhu.health.user.bean.RegionBean;

import java.util.List;

public class SelectCityAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private BaseEvent baseEvent;

    private List<RegionBean> regionBeanList;

    public SelectCityAdapter(BaseEvent baseEvent, List<RegionBean> regionBeanList) {
        this.baseEvent = baseEvent;
        mInflater = LayoutInflater.from(baseEvent.activity);

        this.regionBeanList = regionBeanList;
    }

    @Override
    public int getCount() {
        // The list must not be null; its size is read without a check.
        return regionBeanList.size();
    }

    @Override
    public RegionBean getItem(int position) {
        return regionBeanList.get(position);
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
            convertView = mInflater.inflate(R.layout.item_select_city, null);
            holder.name = (TextView) convertView.findViewById(R.id.item_select_city_name);
            holder.iv = (ImageView) convertView.findViewById(R.id.item_select_city_iv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RegionBean bean = getItem(position);
        holder.name.setText(bean.name);
        // Constants.CUR_CITY_ID is read at bind time. After it changes, the list must be
        // refreshed, for example with notifyDataSetChanged, before the marker moves. Visibility is
        // set both ways so recycled rows lose a stale marker.
        holder.iv.setVisibility(bean.id == Constants.CUR_CITY_ID ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * The name and marker views are found once per inflated row and stored as its tag.
     */
    class ViewHolder {
        public TextView name;
        public ImageView iv;
    }
}
