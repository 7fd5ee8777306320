/*
 * Runs a chat screen for one consultation session whose SessionBean arrives in the launching
 * intent. Two message-id cursors bound what is loaded: upId holds the oldest id shown and downId
 * the newest. Pull-to-refresh sends upId to the history request and prepends the reply. Load-more,
 * a successful send and any EventBus MessageBean for the same session send downId to the
 * message-list request and append the reply. The constructor registers with EventBus, so onDestroy
 * must be called to unregister. A popup from the right action-bar button opens the doctor profile
 * or, when a mobile number exists, a confirm dialog that places a call.
 */
package com.android.yunhu.health.user.event;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.adapter.MessageAdapter;
import com.android.yunhu.health.user.base.LibActivity;
import com.android.yunhu.health.user.bean.MessageBean;
import com.android.yunhu.health.user.bean.SessionBean;
import com.android.yunhu.health.user.databinding.ActivityCustomerServiceBinding;
import com.android.yunhu.health.user.dialog.PromptBoxDialog;
import com.android.yunhu.health.user.http.APIManagerUtils;
import com.android.yunhu.health.user.ui.CustomerServiceActivity;
import com.android.yunhu.health.user.ui.ScanDoctorActivity;
import com.android.yunhu.health.user.widget.HintPopupWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solvovan.health.yhlibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the listener of the call prompt: sure() dials and cancel() does nothing.
 */
public class CustomerServiceEvent extends ActionBarEvent implements PromptBoxDialog.PromptBoxDialogListener {

    //第一次获取的历史消息位置
    private String upId = "0";
    //自己能看到的消息位置
    private String downId;
    private HintPopupWindow hintPopupWindow;
    /**
     * Popup titles; the title at index i belongs to the click listener at index i built in
     * initpopView, so both lists must grow together.
     */
    private ArrayList<String> strList = new ArrayList<>();
    /**
     * Backing list shared with messageAdapter. History goes in at index 0 and new messages at the
     * end, so it stays oldest-to-newest as long as each reply is in ascending id order.
     */
    private List<MessageBean> messageBeanList = new ArrayList<>();
    private ActivityCustomerServiceBinding customerServiceBinding;
    private MessageAdapter messageAdapter;
    private PromptBoxDialog promptBoxDialog;//提示框Dialog
    private SessionBean sessionBean;
    /**
     * Cleared after the first history load, so later pulls keep the reader's place instead of
     * jumping to the bottom.
     */
    private boolean isFrist = true;//第一次进入到底部

    public CustomerServiceEvent(LibActivity activity) {
        super(activity);
        // Pairs with onDestroy; until unregister runs, EventBus keeps a reference to this object
        // and its activity.
        EventBus.getDefault().register(this);
        customerServiceBinding = ((CustomerServiceActivity) activity).customerServiceBinding;
        // The cast is unchecked: the activity must be started with a SessionBean under this key,
        // or the next line throws.
        sessionBean = (SessionBean) this.activity.getIntent().getSerializableExtra("EXTAR_SERIALIZABLE");
        customerServiceBinding.setTitle(sessionBean.doctor.doctor_name);
        promptBoxDialog = new PromptBoxDialog(this.activity, "是否拨打医生电话？");
        promptBoxDialog.setListener(this);
        messageAdapter = new MessageAdapter(activity, messageBeanList, sessionBean);
        customerServiceBinding.customerServiceListview.setAdapter(messageAdapter);

        // NORMAL transcript mode scrolls to new rows only when the last row is already visible, so
        // reading older history is not interrupted.
        customerServiceBinding.customerServiceListview.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        customerServiceBinding.customerServiceListview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoft(v);
                // Returning false leaves the touch unconsumed, so the list still scrolls after the
                // keyboard is hidden.
                return false;
            }
        });
        initRefreshLayout();
        initpopView();
    }

    /**
     * 隐藏软键盘
     *
     * @param view view
     */
    private void hideSoft(View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void customerServiceMsg(MessageBean messageBean) {
        // Pushes for other sessions are ignored; a match fetches everything after downId and
        // scrolls to the bottom.
        if (sessionBean.session_id == messageBean.session_id) {
            getMessageList(true);
        }
    }

    private void initRefreshLayout() {
        customerServiceBinding.refreshLayout.setEnableAutoLoadMore(true);
        customerServiceBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        getHistoryMessage();
                        // Re-enables load-more after each pull.
                        refreshLayout.setNoMoreData(false);
                    }
                }, 50);
            }
        });
        customerServiceBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // false keeps the current scroll position instead of jumping to the
                        // bottom.
                        getMessageList(false);
                    }
                }, 50);
            }
        });
        // Fires the refresh listener once at startup, so the first load is a history request sent
        // with upId "0".
        customerServiceBinding.refreshLayout.autoRefresh();
    }

    /**
     * 加号更多的标题数组
     */
    private void initpopView() {
        //            拨打电话
        View.OnClickListener phoneLetter = null;
        // Titles and listeners are added in step: item 0 opens the doctor profile, and item 1,
        // present only with a mobile number, opens the call prompt.
        ArrayList<View.OnClickListener> listener = new ArrayList<>();
        //医生资质介绍
        strList.add("医生介绍");
        listener.add(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintPopupWindow.dismissPopupWindow();
                goActivty(ScanDoctorActivity.class, sessionBean.doctor.doctor_id, true);
            }
        });

        // With an empty or null mobile number the popup has just the profile item.
        if (!TextUtils.isEmpty(sessionBean.doctor.doctor_mobile)) {
            strList.add("拨打电话");
            phoneLetter = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hintPopupWindow.dismissPopupWindow();
                    promptBoxDialog.show();
                }
            };

        }
        if (phoneLetter != null) {
            listener.add(phoneLetter);
        }
        hintPopupWindow = new HintPopupWindow(activity, strList, listener, customerServiceBinding.rlRoot);
    }

    /**
     * 返回
     *
     * @param view view
     */
    @Override
    public void clickLeftView(View view) {
        super.clickLeftView(view);
        activity.finish();
    }

    /**
     * 加号点击
     *
     * @param view view
     */
    @Override
    public void clickRightView(View view) {
        super.clickRightView(view);
        hintPopupWindow.showPopupWindow(view);
    }

    public void sendMessage(View view) {
        String content = customerServiceBinding.customerServiceEdittext.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            // The Handler binds to the calling thread's looper, so the callback runs there; what
            // == 0 reloads newer messages and scrolls down, and any other value shows obj as an
            // error string.
            APIManagerUtils.getInstance().sendMessage(String.valueOf(sessionBean.session_id), content, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 0) {
                        getMessageList(true);
                    } else {
                        ToastUtil.showShort(activity, (String) msg.obj);
                    }
                }
            });
        } else {
            ToastUtil.showShort(activity, R.string.cannot_send_blank_messages);
        }
        // Runs in both branches and before any reply, so the input is cleared even when the text
        // was blank or the send later fails.
        customerServiceBinding.customerServiceEdittext.setText("");
    }

    @Override
    public void sure() {
        // ACTION_CALL dials with no further prompt and needs the CALL_PHONE permission.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + sessionBean.doctor.doctor_mobile)));
    }

    @Override
    public void cancel() {

    }

    /**
     * 获取更多消息（第一次显示）
     */
    private void getHistoryMessage() {
        APIManagerUtils.getInstance().historyMessage(String.valueOf(sessionBean.session_id),upId, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    try {
                        String data = (String) msg.obj;
                        Gson gson = new Gson();
                        final List<MessageBean> list = gson.fromJson(data, new TypeToken<List<MessageBean>>() {
                        }.getType());
                        if (list != null && list.size() > 0) {
                            // Inserted at the front because these replies are older than anything
                            // shown.
                            messageBeanList.addAll(0, list);
                            messageAdapter.notifyDataSetChanged();
//                            获取最小的游标
                            upId = String.valueOf(list.get(0).message_id);
                            // Set here only once; after that only getMessageList moves downId.
                            if(TextUtils.isEmpty(downId)){
                                downId = String.valueOf(list.get(list.size() - 1).message_id);
                            }
                        }
                        // upId stays "0" until some reply sets it, so the empty-view choice here
                        // applies only before the first messages load.
                        if("0".equals(upId)){
                            if (messageBeanList.size() > 0) {
                                customerServiceBinding.customerServiceNoneRl.setVisibility(View.GONE);
                                customerServiceBinding.customerServiceListview.setVisibility(View.VISIBLE);
                            } else {
                                customerServiceBinding.customerServiceNoneRl.setVisibility(View.VISIBLE);
                                customerServiceBinding.customerServiceListview.setVisibility(View.GONE);
                            }
                        }
                        customerServiceBinding.refreshLayout.finishRefresh();
                        // Selection runs 100 ms after the notifyDataSetChanged above.
                        customerServiceBinding.customerServiceListview.postDelayed(new Runnable() {
                            @Override
                            public void run() {
//                                第一次进来定位到最后一个
                                int index = (isFrist ? messageBeanList.size() : (list.size() - 1));
                                customerServiceBinding.customerServiceListview.setSelection(index);
                                if (isFrist)
                                    isFrist = false;
                            }
                        }, 100);
                    } catch (Exception e) {
                        // Any exception is only logged.
                        e.printStackTrace();
                    }

                } else {
                    ToastUtil.showShort(activity, (String) msg.obj);
                }
            }
        });
    }

    /**
     * 获取消息列表
     */
    private void getMessageList(final boolean last) {
        // downId is still null until some reply has returned messages.
        APIManagerUtils.getInstance().messageList(String.valueOf(sessionBean.session_id),downId, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    try {
                        String data = (String) msg.obj;
                        Gson gson = new Gson();
                        List<MessageBean> list = gson.fromJson(data, new TypeToken<List<MessageBean>>() {
                        }.getType());
                        if (list != null && list.size() > 0) {
//                            获取第一个游标
                            if(messageBeanList.size()==0){
                                upId = String.valueOf(list.get(0).message_id);
                            }
//                            获取最大的游标
                            downId = String.valueOf(list.get(list.size() - 1).message_id);
                            messageBeanList.addAll(list);
                            messageAdapter.notifyDataSetChanged();
                        }
                        if (messageBeanList.size() > 0) {
                            customerServiceBinding.customerServiceNoneRl.setVisibility(View.GONE);
                            customerServiceBinding.customerServiceListview.setVisibility(View.VISIBLE);
                        } else {
                            customerServiceBinding.customerServiceNoneRl.setVisibility(View.VISIBLE);
                            customerServiceBinding.customerServiceListview.setVisibility(View.GONE);
                        }
                        // Ends a spinner started by onLoadMore; after a send or a push no
                        // load-more is running.
                        customerServiceBinding.refreshLayout.finishLoadMore();
                        if (last) {
                            // A position equal to the size scrolls to the bottom for sends and
                            // pushes; load-more passes false and keeps its row.
                            customerServiceBinding.customerServiceListview.setSelection(messageBeanList.size());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShort(activity, (String) msg.obj);
                }
            }
        });
    }
}
