/*
 * Shows a patient picker: onCreate calls init, which inflates dialog_select_patient, wires the
 * close button to dismiss, fills the ListView with a SelectPatientAdapter over the given list and
 * sets the view as content. Tapping a row dismisses the dialog and passes that patient's id, as a
 * string, to the listener from setListener.
 */
package com.android.solvovan.health.user.module.h5.widget.patientdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.solvovan.health.user.module.h5.R;
import com.android.solvovan.health.user.module.h5.bean.PatientBean;

import java.util.List;

public class SelectPatientDialog extends Dialog {
	private Context context;
	private List<PatientBean> patientBeanList;
	private SelectPatientDialogListener listener;

	public SelectPatientDialog(Context context, List<PatientBean> patientBeanList) {
		// Uses the R.style.dialog theme; the list is stored here and read only when the dialog is
		// created and when a row is tapped.
		super(context, R.style.dialog);
		this.context = context;
		this.patientBeanList = patientBeanList;
	}

	public SelectPatientDialog(Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
	}


	/**
	 * onItemClick calls the listener with no null check, so it has to be set before a row can be
	 * tapped.
	 */
	public void setListener(SelectPatientDialogListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init(){
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_select_patient, null);
		view.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// 设置点击关闭dialog
		view.findViewById(R.id.select_patient_close).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
		ListView listView = view.findViewById(R.id.select_patient_listview);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The dialog is dismissed before the listener runs, so the callback sees it
				// already closing.
				dismiss();
				// The position indexes the same list the adapter shows, so row 0 maps to
				// patientBeanList.get(0); its id becomes text, so 42 is passed as "42".
				listener.selectPatient(String.valueOf(patientBeanList.get(position).getId()));
			}
		});
		listView.setAdapter(new SelectPatientAdapter(context,patientBeanList));

		setContentView(view);
	}

	public interface SelectPatientDialogListener {
		void selectPatient(String patientId);
	}
}
