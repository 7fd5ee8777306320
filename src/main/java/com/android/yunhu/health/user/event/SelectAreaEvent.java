/*
 * Runs the province picker. It reads the top-level regions (parent id 0) from the local region
 * database, and tapping a row opens the city picker with that region. It also shows the located
 * province and city held in shared Constants fields, refreshed whenever the location service calls
 * back through reveiveLocation. Re-locate resets those fields to "--" and restarts location. The
 * use-location button maps the located names to database ids, sends them to the server and posts a
 * RegionBean on EventBus on success.
 */
package com.android.yunhu.health.user.event;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.adapter.SelectProvinceAdapter;
import com.android.yunhu.health.user.base.Constants;
import com.android.yunhu.health.user.base.LibActivity;
import com.android.yunhu.health.user.bean.RegionBean;
import com.android.yunhu.health.user.databinding.ActivitySelectAreaBinding;
import com.android.yunhu.health.user.db.RegionSQLiteImpl;
import com.android.yunhu.health.user.http.APIManagerUtils;
import com.android.yunhu.health.user.ui.SelectAreaActivity;
import com.android.yunhu.health.user.ui.SelectCityActivity;
import com.android.yunhu.health.user.util.BaiDuLocation;
import com.solvovan.health.yhlibrary.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectAreaEvent extends ActionBarEvent implements AdapterView.OnItemClickListener, BaiDuLocation.BaiDuLocationListener {
    public ActivitySelectAreaBinding selectAreaBinding;
    private List<RegionBean> regionBeanList;
    private RegionSQLiteImpl regionSQLite;
    private SelectProvinceAdapter selectProvinceAdapter;

    public SelectAreaEvent(LibActivity activity) {
        super(activity);
        selectAreaBinding = ((SelectAreaActivity) activity).selectAreaBinding;
        selectAreaBinding.setTitle(activity.getString(R.string.select_area));
        selectAreaBinding.selectAreaProvinceLv.setOnItemClickListener(this);
        regionSQLite = new RegionSQLiteImpl();
        // Parent id 0 selects the top-level regions; the same list backs the adapter and the row
        // lookup in onItemClick.
        regionBeanList = regionSQLite.findRegion(0);
        selectProvinceAdapter = new SelectProvinceAdapter(this, regionBeanList);
        selectAreaBinding.selectAreaProvinceLv.setAdapter(selectProvinceAdapter);
    }

    @Override
    public void clickLeftView(View view) {
        super.clickLeftView(view);
        activity.finish();
    }

    public void clickToReposition(View view) {
        // The "--" placeholders are shown at once by setLocationInfo and stay until the restarted
        // location reports back.
        Constants.CUR_PROVINCE = "--";
        Constants.CUR_CITY = "--";
        setLocationInfo();
        BaiDuLocation.getInstance().restart(this);
    }

    public void clickToLocation(View view) {
        // The trailing province and city characters are stripped before lookup, and the city is
        // searched only under the found province id. Unless both ids come back positive, nothing
        // is sent and the tap has no effect.
        int provinceId = regionSQLite.findAreaId(Constants.CUR_PROVINCE.replace("省", ""), 0);
        int cityId = regionSQLite.findAreaId(Constants.CUR_CITY.replace("市", ""), provinceId);
        if (provinceId > 0 && cityId > 0) {
            APIManagerUtils.getInstance().changeArea(String.valueOf(provinceId), String.valueOf(cityId), new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 0) {
                        // The posted RegionBean is a new empty object, not the located region.
                        // Unlike the city picker, this screen is not finished here.
                        EventBus.getDefault().post(new RegionBean());
                    } else {
                        ToastUtil.showShort(activity, (String) msg.obj);
                    }
                }
            });
        }
    }

    public void setLocationInfo() {
        if (selectProvinceAdapter != null) {
            selectProvinceAdapter.notifyDataSetChanged();
        }
        // "--" is non-empty, so right after re-locate the header reads "--  --". A located "广东省"
        // and "深圳市" become "广东  深圳".
        if (!TextUtils.isEmpty(Constants.CUR_PROVINCE) && !TextUtils.isEmpty(Constants.CUR_CITY)) {
            StringBuilder sb = new StringBuilder();
            sb.append(Constants.CUR_PROVINCE.replace("省", ""));
            sb.append("  ");
            sb.append(Constants.CUR_CITY.replace("市", ""));
            selectAreaBinding.selectAreaLocationInfo.setText(sb.toString());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row's RegionBean is passed on, and the city picker reads it from its intent.
        goActivty(SelectCityActivity.class, regionBeanList.get(position));
    }

    @Override
    public void reveiveLocation() {
        setLocationInfo();
    }
}
