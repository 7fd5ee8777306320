/*
 * Lists province names and shows an info text only on the province whose id equals
 * Constants.CUR_PROVINCE_ID. Rows are inflated once and reused through a tagged ViewHolder. The
 * adapter sets no click listeners.
 */
package com.android.yunhu.health.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.base.BaseEvent;
import com.android.yunhu.health.user.base.Constants;
import com.android.yunhu.health.user.bean.RegionBean;

import java.util.List;

public class SelectProvinceAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private BaseEvent baseEvent;

    private List<RegionBean> regionBeanList;

    public SelectProvinceAdapter(BaseEvent baseEvent, List<RegionBean> regionBeanList) {
        this.baseEvent = baseEvent;
        mInflater = LayoutInflater.from(baseEvent.activity);

        this.regionBeanList = regionBeanList;
    }

    @Override
    public int getCount() {
        // The list must not be null; size() is called on it directly.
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
            convertView = mInflater.inflate(R.layout.item_select_province, null);
            holder.name = (TextView) convertView.findViewById(R.id.item_select_province_name);
            holder.info = (TextView) convertView.findViewById(R.id.item_select_province_info);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final RegionBean bean = getItem(position);
        holder.name.setText(bean.name);
        // Constants.CUR_PROVINCE_ID is read at bind time, so a change shows only after the list
        // rebinds. Visibility is set in both cases to clear the info text on recycled rows.
        holder.info.setVisibility(bean.id == Constants.CUR_PROVINCE_ID ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * The views are found once per inflated row and stored as its tag.
     */
    class ViewHolder {
        public TextView name;
        public TextView info;
    }
}
