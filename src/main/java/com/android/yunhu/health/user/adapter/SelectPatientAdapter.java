/*
 * Binds each PatientBean's name into an item_select_patient row. Each row is inflated once and
 * then reused through a ViewHolder kept in its tag. The adapter has no click handling and no
 * selection state of its own.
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
import com.android.yunhu.health.user.bean.PatientBean;

import java.util.List;

/**
 * Patient picker list that shows one name per row; its marker icon stays hidden.
 */
public class SelectPatientAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;

    private List<PatientBean> patientBeanList;

    public SelectPatientAdapter(Context context, List<PatientBean> patientBeanList) {
        this.context = context;
        mInflater = LayoutInflater.from(context);

        this.patientBeanList = patientBeanList;
    }

    @Override
    public int getCount() {
        // patientBeanList must not be null; size() is called on it directly.
        return patientBeanList.size();
    }

    @Override
    public PatientBean getItem(int position) {
        return patientBeanList.get(position);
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
            convertView = mInflater.inflate(R.layout.item_select_patient, null);
            holder.name = (TextView) convertView.findViewById(R.id.select_patient_name);
            holder.iv = (ImageView) convertView.findViewById(R.id.select_patient_iv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PatientBean bean = getItem(position);
        // The name is rebound on every call, so a recycled row always shows the patient at its
        // current position.
        holder.name.setText(bean.name);
        // No patient is chosen yet while the picker shows, so no row is marked.
        holder.iv.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * The views are found once per inflated row and stored as its tag.
     */
    class ViewHolder {
        public TextView name;
        public ImageView iv;
    }
}
