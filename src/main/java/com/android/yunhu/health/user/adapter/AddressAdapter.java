/*
 * Supplies a list with ten identical doctor rows built from item_doctor_layout. Every row shows
 * the same fixed name, clinic and distance, and asks Glide to load an empty path into the icon.
 * Rows are recycled through a ViewHolder kept as the row view's tag, so child lookups happen only
 * when a row is first inflated.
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
import com.bumptech.glide.Glide;

public class AddressAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;

    public AddressAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count is fixed at ten and no data list backs the rows, which is why getItem returns
        // null and getItemId just echoes the position.
        return 10;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its children are looked up once; a recycled convertView reuses
        // the holder from its tag and skips every findViewById call.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_doctor_layout, null);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.item_doctor_layout_icon);
            viewHolder.num = (TextView) convertView.findViewById(R.id.item_doctor_layout_num);
            viewHolder.name = (TextView) convertView.findViewById(R.id.item_doctor_layout_name);
            viewHolder.clinic = (TextView) convertView.findViewById(R.id.item_doctor_layout_clinic);
            viewHolder.state = (TextView) convertView.findViewById(R.id.item_doctor_layout_state);
            viewHolder.action = (TextView) convertView.findViewById(R.id.item_doctor_layout_action);
            viewHolder.distance = (TextView) convertView.findViewById(R.id.item_doctor_layout_distance);
            viewHolder.view = convertView.findViewById(R.id.item_doctor_layout_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only name, clinic, distance and icon are set; the other holder views keep whatever the
        // layout or a recycled row left in them.
        viewHolder.name.setText("李时珍");
        viewHolder.clinic.setText("杭州市第一人民医院");
        viewHolder.distance.setText("11.0km");
        // The load path is empty, so the row shows the loading placeholder and then falls back to
        // the error image.
        Glide.with(context)
                .load("")
                .placeholder(R.mipmap.icon_image_loading)
                .error(R.mipmap.icon_image_error)
                .into(viewHolder.icon);
        return convertView;
    }

    /**
     * Holds the row's child views between binds; num, state, action and view are looked up but
     * never written here.
     */
    class ViewHolder {
        ImageView icon;
        TextView num, name, clinic, state, action, distance;
        View view;
    }
}
