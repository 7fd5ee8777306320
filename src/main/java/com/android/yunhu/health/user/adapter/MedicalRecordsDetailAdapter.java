/*
 * Renders case-history beans as a timeline grouped by date in item_medical_records_detail_layout
 * rows, and opens the case detail page in WebviewActivity on tap. The constructor builds a salt
 * and token query string from the stored LOGIN_INFO JSON. Each click URL carries that string
 * together with the row's history id. getView compares each row's yyyy-MM-dd date with the rows
 * directly above and below it. A repeat of the date above hides the date labels, and a date shared
 * with the row below switches the connector views, so the list must keep equal dates adjacent.
 */
package com.android.yunhu.health.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.base.BaseEvent;
import com.android.yunhu.health.user.bean.CaseHistoryBean;
import com.android.yunhu.health.user.ui.WebviewActivity;
import com.android.yunhu.health.user.util.TimeUtil;
import com.solvovan.health.yhlibrary.utils.SharePreferenceUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MedicalRecordsDetailAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private BaseEvent event;
    private List<CaseHistoryBean> caseHistoryBeanList;
    /**
     * Scratch value that holds the previous row's date only during one getView call; it is reset
     * before each use.
     */
    private String tempTime;
    private String loginInfo;

    public MedicalRecordsDetailAdapter(BaseEvent event, List<CaseHistoryBean> caseHistoryBeanList) {
        this.event = event;
        mInflater = LayoutInflater.from(event.activity);
        this.caseHistoryBeanList = caseHistoryBeanList;
        // If the stored value does not parse, the exception is logged and loginInfo stays null,
        // and string concatenation then puts "null" into the click URL.
        String info = (String) SharePreferenceUtil.get(event.activity, "LOGIN_INFO", "");
        try {
            JSONObject jsonObject = new JSONObject(info);
            loginInfo = "salt=" + jsonObject.optString("salt") + "&token=" + jsonObject.optString("token");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return caseHistoryBeanList.size();
    }

    @Override
    public CaseHistoryBean getItem(int position) {
        return caseHistoryBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_medical_records_detail_layout, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.medical_records_layout_detail_name);
            viewHolder.desc = (TextView) convertView.findViewById(R.id.medical_records_layout_detail_desc);
            viewHolder.mmdd = (TextView) convertView.findViewById(R.id.medical_records_layout_detail_mmdd);
            viewHolder.year = (TextView) convertView.findViewById(R.id.medical_records_layout_detail_year);
            viewHolder.view = convertView.findViewById(R.id.medical_records_layout_detail_view);
            viewHolder.view1 = convertView.findViewById(R.id.medical_records_layout_detail_view1);
            viewHolder.view2 = convertView.findViewById(R.id.medical_records_layout_detail_view2);
            viewHolder.line = convertView.findViewById(R.id.medical_records_layout_detail_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CaseHistoryBean caseHistoryBean = getItem(position);
        viewHolder.name.setText(caseHistoryBean.diagnosis_result);
        viewHolder.desc.setText(caseHistoryBean.hospital_name + "   " + caseHistoryBean.doctor_name);
        // The date is the first ten characters, so a value shaped yyyy-MM-dd HH:mm is cut to
        // yyyy-MM-dd. Shorter strings skip all date handling and leave a recycled row's labels and
        // connectors as they were.
        if (caseHistoryBean.clinic_time.length() > 9) {
            String time = caseHistoryBean.clinic_time.substring(0, 10);
            tempTime = null;
            // Row 0 has no predecessor, so tempTime stays null and that row always shows its date.
            if (position > 0) {
                String prevTime = getItem(position - 1).clinic_time;
                if (prevTime.length() > 9) {
                    tempTime = prevTime.substring(0, 10);
                }
            }
            // Rows on the same day as the row above hide their labels with INVISIBLE, not GONE, so
            // they keep their space in the layout.
            if (time.equals(tempTime)) {
                viewHolder.year.setVisibility(View.INVISIBLE);
                viewHolder.mmdd.setVisibility(View.INVISIBLE);
            } else {
                tempTime = time;
                viewHolder.year.setVisibility(View.VISIBLE);
                viewHolder.mmdd.setVisibility(View.VISIBLE);
            }
            // the last item has no following date, so it always gets view2
            String preTime = null;
            if (position < getCount() - 1) {
                preTime = getItem(position + 1).clinic_time;
                // A following value shorter than ten characters is kept whole, so it cannot equal
                // the ten-character date and leads to view2.
                preTime = preTime.length() > 9 ? preTime.substring(0, 10) : preTime;
            }
            // view1 shows when the next row falls on the same day; view2 shows when the day
            // changes or this is the last row.
            if (time.equals(preTime)) {
                viewHolder.view1.setVisibility(View.VISIBLE);
                viewHolder.view2.setVisibility(View.GONE);
            } else {
                viewHolder.view1.setVisibility(View.GONE);
                viewHolder.view2.setVisibility(View.VISIBLE);
            }
            // Rows dated today read 今天 with the year hidden. This runs after the neighbour check,
            // so mmdd keeps the visibility that check gave it.
            if (time.equals(TimeUtil.getTimeYYYYMMDD())) {
                viewHolder.mmdd.setText("今天");
                viewHolder.year.setVisibility(View.INVISIBLE);
            } else {
                String[] arr = time.split("-");


                // A yyyy-MM-dd value splits into three parts, giving the year and the month-day;
                // any other shape leaves both labels with their previous text.
                if (arr != null && arr.length == 3) {
                    viewHolder.year.setText(arr[0]);
                    viewHolder.mmdd.setText(arr[1] + "-" + arr[2]);
                }
            }
        }

        // Only the first row shows the top view and hides the connecting line; every later row
        // shows the line instead.
        if (position == 0) {
            viewHolder.view.setVisibility(View.VISIBLE);
            viewHolder.line.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
            viewHolder.view.setVisibility(View.GONE);
        }

        // The bean is captured per bind, so a recycled row opens its current case, addressed by
        // history_id after the login query string.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                event.goActivty(WebviewActivity.class, "https://app.example/mjkc/vue/index.html#/caseDetails?" + loginInfo + "&id=" + caseHistoryBean.history_id);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView name, desc, mmdd, year;
        View view, view1, view2, line;
    }
}
