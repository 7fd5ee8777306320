/*
 * Runs the message session list. The constructor registers this object on EventBus and sets up the
 * list view, and every posted MessageBean triggers getSessionList to fetch and redraw. The
 * constructor does not load the list itself, so the first load needs an outside call or an event.
 * Each reload either installs a new adapter over the parsed sessions or shows the empty message
 * and clears the adapter. Tapping a row opens the chat screen for that session, and the owner must
 * call onDestroy to unregister.
 */
package com.android.yunhu.health.user.event;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.adapter.SessionListAdapter;
import com.android.yunhu.health.user.base.LibActivity;
import com.android.yunhu.health.user.bean.MessageBean;
import com.android.yunhu.health.user.bean.SessionBean;
import com.android.yunhu.health.user.databinding.ActivitySessionListBinding;
import com.android.yunhu.health.user.http.APIManagerUtils;
import com.android.yunhu.health.user.ui.CustomerServiceActivity;
import com.android.yunhu.health.user.ui.SessionListActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvovan.health.yhlibrary.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SessionListEvent extends ActionBarEvent implements AdapterView.OnItemClickListener {

    private ActivitySessionListBinding sessionListBinding;
    private List<SessionBean> sessionBeanList;
    private SessionListAdapter adapter;

    public SessionListEvent(LibActivity activity) {
        super(activity);
        // Registration happens here, so each instance must reach onDestroy or the bus keeps it
        // reachable and it continues to receive events.
        EventBus.getDefault().register(this);
        sessionListBinding = ((SessionListActivity) activity).sessionListBinding;
        sessionListBinding.setTitle(activity.getString(R.string.message));
        sessionListBinding.lvSessionlist.setOnItemClickListener(this);
    }
    /**
     * Delivered on the main thread; the message's content is ignored and only triggers a full
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sessionListMsg(MessageBean msg) {
        getSessionList();
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    public void getSessionList() {
        APIManagerUtils.getInstance().sessionList(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    try {
                        // On a failed request or parse error this field keeps its previous value,
                        // so the old sessions are shown again by the check below.
                        sessionBeanList = new Gson().fromJson((String) msg.obj, new TypeToken<List<SessionBean>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShort(activity, (String) msg.obj);
                }
                if (sessionBeanList != null && sessionBeanList.size() > 0) {
                    // A fresh adapter is built on every reload instead of updating the old one.
                    adapter = new SessionListAdapter(SessionListEvent.this, sessionBeanList);
                    sessionListBinding.lvSessionlist.setAdapter(adapter);
                } else {
                    // The empty-state view is only ever made visible in this class.
                    sessionListBinding.lvNoneMessage.setVisibility(View.VISIBLE);
                    adapter = null;
                    sessionListBinding.lvSessionlist.setAdapter(null);
                }
            }
        });
    }

    @Override
    public void clickLeftView(View view) {
        super.clickLeftView(view);
        activity.finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the list that backs the current adapter, and the chosen session
        // goes to the chat screen.
        goActivty(CustomerServiceActivity.class, sessionBeanList.get(position));
    }
}
