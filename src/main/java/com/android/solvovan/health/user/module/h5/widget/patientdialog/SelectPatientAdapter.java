/*
 * Feeds a ListView with patients, showing only each PatientBean's name in an item_select_patient
 * row. Rows are recycled: getView inflates a row only when convertView is null, caches its two
 * views in a ViewHolder stored as the row's tag, and rebinds the name on every call.
 */
package com.android.solvovan.health.user.module.h5.widget.patientdialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.solvovan.health.user.module.h5.R;
import com.android.solvovan.health.user.module.h5.bean.PatientBean;

import java.util.List;

public class SelectPatientAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	private List<PatientBean> patientBeanList;

	public SelectPatientAdapter(Context context, List<PatientBean> patientBeanList) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.patientBeanList = patientBeanList;
	}

	@Override
	public int getCount() {
		return patientBeanList.size();
	}

	@Override
	public PatientBean getItem(int position) {
		return patientBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position itself; for example, the third row has id 2.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with a null parent, so the layout's root layout parameters are not resolved
			// against the ListView.
			convertView = mInflater.inflate(
					R.layout.item_select_patient, null);
			holder.name = (TextView) convertView
					.findViewById(R.id.select_patient_name);
			holder.iv = (ImageView) convertView
					.findViewById(R.id.select_patient_iv);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its ViewHolder, so the findViewById lookups are
			// skipped.
			holder = (ViewHolder) convertView.getTag();
		}
		PatientBean bean = getItem(position);
		holder.name.setText(bean.getName());
		// The image is hidden on every row, recycled or new, so only the name shows.
		holder.iv.setVisibility(View.GONE);
		return convertView;
	}

	class ViewHolder {
		TextView name;
		ImageView iv;
	}

}
