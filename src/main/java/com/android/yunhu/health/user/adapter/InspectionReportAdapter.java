/*
 * Lists inspection report beans in item_inspection_report_layout rows and opens a report page in
 * WebviewActivity through the BaseEvent when a row is tapped. The constructor reads the stored
 * LOGIN_INFO JSON once into a salt and token query string. Each getView binds clinic, time, item,
 * subject and a three-way report status, then attaches a click listener. That listener builds the
 * report URL from the row's barcode, the current time, and an MD5 fragment of each.
 */
package com.android.yunhu.health.user.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.base.BaseEvent;
import com.android.yunhu.health.user.base.InspectionReportBean;
import com.android.yunhu.health.user.ui.WebviewActivity;
import com.android.yunhu.health.user.util.EncryptionUtil;
import com.solvovan.health.yhlibrary.utils.SharePreferenceUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的检查报告
 */
public class InspectionReportAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private BaseEvent event;
    private List<InspectionReportBean> inspectionReportBeanList;
    private String loginInfo;

    public InspectionReportAdapter(BaseEvent event, List<InspectionReportBean> inspectionReportBeanList) {
        this.event = event;
        mInflater = LayoutInflater.from(event.activity);
        this.inspectionReportBeanList = inspectionReportBeanList;
        // If the stored value does not parse as JSON, the exception is logged and loginInfo stays
        // null.
        String info = (String) SharePreferenceUtil.get(event.activity, "LOGIN_INFO", "");
        try {
            JSONObject jsonObject = new JSONObject(info);
            // optString gives an empty value for a missing key instead of throwing, so the pair is
            // built whenever the JSON parses.
            loginInfo = "salt=" + jsonObject.optString("salt") + "&token=" + jsonObject.optString("token");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return inspectionReportBeanList.size();
    }

    @Override
    public InspectionReportBean getItem(int position) {
        return inspectionReportBeanList.get(position);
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
            convertView = mInflater.inflate(R.layout.item_inspection_report_layout, null);
            viewHolder.clinic = (TextView) convertView.findViewById(R.id.inspection_report_layout_clinic);
            viewHolder.time = (TextView) convertView.findViewById(R.id.inspection_report_layout_time);
            viewHolder.project = (TextView) convertView.findViewById(R.id.inspection_report_layout_project);
            viewHolder.state = (TextView) convertView.findViewById(R.id.inspection_report_layout_state);
            viewHolder.view = convertView.findViewById(R.id.inspection_report_layout_view);
            viewHolder.tv_subject_name = (TextView) convertView.findViewById(R.id.tv_subject_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final InspectionReportBean bean = getItem(position);
        viewHolder.clinic.setText(bean.account_name);
        viewHolder.time.setText(bean.addtime);
        viewHolder.project.setText(bean.item_name);
        viewHolder.tv_subject_name.setText("受检人：" + bean.name);
        // is_report selects one of three states, and the icon, text and colour all use the same
        // test: 0 is no report (grey, plain icon), 1 is a full report (red), and any other value
        // is a partial report (orange).
        viewHolder.view.setBackgroundResource(bean.is_report == 0 ? R.mipmap.icon_pdf : (bean.is_report == 1 ? R.mipmap.icon_pdf_red : R.mipmap.icon_pdf_orange));
        viewHolder.state.setText(bean.is_report == 0 ? R.string.no_report : (bean.is_report == 1 ? R.string.has_report : R.string.has_part_report));
        viewHolder.state.setTextColor(Color.parseColor(bean.is_report == 0 ? "#999999" : (bean.is_report == 1 ? "#EC6D73" : "#F59523")));

        // A new listener is set on every bind, so a recycled row opens the bean it now shows,
        // captured through the final local.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // encbarcode / enctimeStamp: 条形码编号 / 时间戳的md5取32位中的第九到第十六位
                String barcode = bean.barcodes;
                // substring(8, 16) keeps the eight characters at indices 8 to 15 of the digest; a
                // digest shorter than 16 characters would throw StringIndexOutOfBoundsException.
                String encbarcode = EncryptionUtil.stringToMD5(barcode).substring(8, 16);
                // The time is taken at tap moment in milliseconds, so every tap yields a new URL
                // whose enctimeStamp matches the timeStamp sent beside it.
                String timeStamp = String.valueOf(System.currentTimeMillis());
                String enctimeStamp = EncryptionUtil.stringToMD5(timeStamp).substring(8, 16);
                // The barcode and timestamp are appended without URL encoding, next to their
                // digest fragments.
                String url = "https://reports.example/DiagnosisManage/ReportAnalysis/ReportAnalysisIndex?barcode=" + barcode + "&encbarcode=" + encbarcode + "&timeStamp=" + timeStamp + "&enctimeStamp=" + enctimeStamp;
                event.goActivty(WebviewActivity.class, url);

            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView clinic, time, state, project, tv_subject_name;
        View view;
    }
}
