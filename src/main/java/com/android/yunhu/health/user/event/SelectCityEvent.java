/*
 * Runs the city picker for the region RegionBean passed in the intent. It lists the region's
 * children from the local database and, on a row tap, sends the region id and the chosen child id
 * to the server. Only after success does it store both ids in Constants, post the region bean on
 * EventBus and close. A failure just shows the server message and keeps the screen open.
 */
package com.android.yunhu.health.user.event;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.adapter.SelectCityAdapter;
import com.android.yunhu.health.user.base.Constants;
import com.android.yunhu.health.user.base.LibActivity;
import com.android.yunhu.health.user.bean.RegionBean;
import com.android.yunhu.health.user.databinding.ActivitySelectCityBinding;
import com.android.yunhu.health.user.db.RegionSQLiteImpl;
import com.android.yunhu.health.user.http.APIManagerUtils;
import com.android.yunhu.health.user.ui.SelectCityActivity;
import com.solvovan.health.yhlibrary.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectCityEvent extends ActionBarEvent implements AdapterView.OnItemClickListener {
    private ActivitySelectCityBinding selectCityBinding;
    private List<RegionBean> regionBeanList;
    private RegionBean regionBean;

    public SelectCityEvent(LibActivity activity) {
        super(activity);
        selectCityBinding = ((SelectCityActivity) activity).selectCityBinding;
        selectCityBinding.setTitle(activity.getString(R.string.select_area));
        selectCityBinding.selectAreaCityLv.setOnItemClickListener(this);
        // The intent must carry this extra, because its id is read on the next line.
        regionBean = (RegionBean) activity.getIntent().getSerializableExtra("EXTAR_SERIALIZABLE");
        regionBeanList = new RegionSQLiteImpl().findRegion(regionBean.id);
        // A region with a single child level is skipped and its children are listed instead
        if (regionBeanList.size() == 1) {
            // After this step, rows come from two levels below the passed region, yet onItemClick
            // still sends the passed region's id as the province.
            regionBeanList = new RegionSQLiteImpl().findRegion(regionBeanList.get(0).id);
        }
        selectCityBinding.selectAreaCityLv.setAdapter(new SelectCityAdapter(this, regionBeanList));
    }

    @Override
    public void clickLeftView(View view) {
        super.clickLeftView(view);
        activity.finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The row position indexes the same list given to the adapter; it is final so the callback
        // can read it later.
        APIManagerUtils.getInstance().changeArea(String.valueOf(regionBean.id), String.valueOf(regionBeanList.get(position).id), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    // The shared ids change only after the server accepts the change.
                    Constants.CUR_PROVINCE_ID = regionBean.id;
                    Constants.CUR_CITY_ID = regionBeanList.get(position).id;
                    // The posted bean is the region passed in, not the chosen city.
                    EventBus.getDefault().post(regionBean);
                    activity.finish();
                } else {
                    ToastUtil.showShort(activity, (String) msg.obj);
                }
            }
        });
    }
}
