/*
 * Runs the doctor search screen. The constructor wires the text field's search key to this class,
 * binds one shared list to the adapter and opens the keyboard. When the IME search action fires,
 * the trimmed text becomes the keyword. getDoctorlist then queries either by exact lookup (no
 * EXTRA_STRING value, with a phone-number hint) or by a listing query. Results go into that shared
 * list, and the empty-state text and the list view are toggled together from its size; a failure
 * response shows the empty state and toasts the server message.
 */
package com.android.yunhu.health.user.event;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.android.yunhu.health.user.adapter.SearchDoctorListAdapter;
import com.android.yunhu.health.user.base.LibActivity;
import com.android.yunhu.health.user.bean.DoctorBean;
import com.android.yunhu.health.user.databinding.ActivitySearchDoctorBinding;
import com.android.yunhu.health.user.http.APIManagerUtils;
import com.android.yunhu.health.user.ui.SearchDoctorActivity;
import com.android.yunhu.health.user.widget.KeyboardHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvovan.health.yhlibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchDoctorEvent extends ActionBarEvent implements TextView.OnEditorActionListener {

    private ActivitySearchDoctorBinding mActivitySearchDoctorBinding;
    private SearchDoctorListAdapter adapter;
    /**
     * The adapter holds this same instance, so results are copied in with clear and addAll rather
     * than by assigning a new list.
     */
    private List<DoctorBean> list = new ArrayList<>();
    /**
     * Nothing in this class changes it. While it keeps its starting value, every listing search
     * clears the old results before adding the new ones.
     */
    public int page = 1;
    private String keyword;
    /**
     * Empty or missing means exact lookup; any text switches to the listing query.
     */
    private String vague;

    public SearchDoctorEvent(LibActivity activity) {
        super(activity);
        mActivitySearchDoctorBinding = ((SearchDoctorActivity) activity).mActivitySearchDoctorBinding;
        mActivitySearchDoctorBinding.selectPatientEdittext.setOnEditorActionListener(this);
        adapter = new SearchDoctorListAdapter(this, list);
        mActivitySearchDoctorBinding.doctorListListview.setAdapter(adapter);
        // The keyboard opens on entry so the user can type the search right away.
        KeyboardHelper.getInstance().openKeyBoard(mActivitySearchDoctorBinding.selectPatientEdittext);
        vague = activity.getIntent().getStringExtra("EXTRA_STRING");
        if (TextUtils.isEmpty(vague)) {
            mActivitySearchDoctorBinding.selectPatientEdittext.setHint("输入医生手机号");
        }
    }

    @Override
    public void clickLeftView(View view) {
        activity.finish();
    }

    // Without a vague search flag the keyword is looked up exactly, otherwise a list search runs
    private void getDoctorlist() {
        if (TextUtils.isEmpty(vague)) {
            APIManagerUtils.getInstance().accurateFind(keyword, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 0) {
                        try {
                            // The exact lookup returns one doctor object, wrapped here in a
                            // one-item list. After a successful parse the list therefore holds one
                            // entry and the empty state is hidden.
                            DoctorBean doctorBean = new Gson().fromJson((String) msg.obj, DoctorBean.class);
                            List<DoctorBean> tempList = new ArrayList<>();
                            tempList.add(doctorBean);
                            list.clear();
                            list.addAll(tempList);
                            adapter.notifyDataSetChanged();
                            if (list.size() == 0) {
                                mActivitySearchDoctorBinding.tvNoSearch.setVisibility(View.VISIBLE);
                                mActivitySearchDoctorBinding.doctorListListview.setVisibility(View.GONE);
                            } else {
                                mActivitySearchDoctorBinding.tvNoSearch.setVisibility(View.GONE);
                                mActivitySearchDoctorBinding.doctorListListview.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // On failure the old results stay in the list but are hidden behind the
                        // empty-state text.
                        mActivitySearchDoctorBinding.tvNoSearch.setVisibility(View.VISIBLE);
                        mActivitySearchDoctorBinding.doctorListListview.setVisibility(View.GONE);
                        ToastUtil.showShort(activity, (String) msg.obj);
                    }
                }
            });
        } else {
            // The listing query always asks for page 1 with the current keyword.
            APIManagerUtils.getInstance().doctorList(1, keyword, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 0) {
                        try {
                            // This response is an object whose "data" field holds the doctor
                            // array, unlike the exact lookup, which returns the doctor itself.
                            JSONObject jsonObject = new JSONObject((String) msg.obj);
                            List<DoctorBean> tempList = new Gson().fromJson(jsonObject.optString("data"), new TypeToken<List<DoctorBean>>() {
                            }.getType());
                            // Results are appended only when page is above 1; with page 1 they
                            // replace what was shown.
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(tempList);
                            adapter.notifyDataSetChanged();
                            if (list.size() == 0) {
                                mActivitySearchDoctorBinding.tvNoSearch.setVisibility(View.VISIBLE);
                                mActivitySearchDoctorBinding.doctorListListview.setVisibility(View.GONE);
                            } else {
                                mActivitySearchDoctorBinding.tvNoSearch.setVisibility(View.GONE);
                                mActivitySearchDoctorBinding.doctorListListview.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        mActivitySearchDoctorBinding.tvNoSearch.setVisibility(View.VISIBLE);
                        mActivitySearchDoctorBinding.doctorListListview.setVisibility(View.GONE);
                        ToastUtil.showShort(activity, (String) msg.obj);
                    }
                }
            });
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action triggers a query, and an empty trimmed keyword is still sent.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            keyword = v.getText().toString().trim();
            getDoctorlist();
        }
        // Returning false leaves the action unconsumed, so the system's default handling for it
        // still runs.
        return false;
    }
}
