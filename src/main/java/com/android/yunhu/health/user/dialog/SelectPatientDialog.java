/*
 * Lists the given patients in a ListView through SelectPatientAdapter. A row tap dismisses the
 * dialog and hands that patient's id, as text, to SelectPatientDialogListener. The close button
 * only dismisses.
 */
package com.android.yunhu.health.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.adapter.SelectPatientAdapter;
import com.android.yunhu.health.user.bean.PatientBean;

import java.util.List;

public class SelectPatientDialog extends Dialog {
    private Context context;
    private List<PatientBean> patientBeanList;
    private SelectPatientDialogListener listener;
    public SelectPatientDialog(Context context, List<PatientBean> patientBeanList) {
        super(context, R.style.dialog);
        this.context = context;
        this.patientBeanList = patientBeanList;
    }
    /**
     * Leaves patientBeanList null, so init gives the adapter a null list.
     */
    public SelectPatientDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Must be set before a row is tapped, since the item handler calls listener.
     */
    public void setListener(SelectPatientDialogListener listener){
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_patient,null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        view.findViewById(R.id.select_patient_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPatientDialog.this.dismiss();
            }
        });

        // The click position indexes patientBeanList directly, so the adapter's rows must keep the
        // list's order, one row per bean and no header rows.
        ListView listView = (ListView) view.findViewById(R.id.select_patient_listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SelectPatientDialog.this.dismiss();
                // String.valueOf turns the id field into text. For example, an id of 42 is passed
                // as "42".
                listener.selectPatient(String.valueOf(patientBeanList.get(position).id));
            }
        });
        // The adapter gets the same list object the click handler reads, which keeps positions and
        // beans in step.
        listView.setAdapter(new SelectPatientAdapter(context,patientBeanList));

        setContentView(view);
    }

    public interface SelectPatientDialogListener{
        void selectPatient(String id);
    }
}
