/*
 * Runs the personal-data screen, where the user edits nickname and avatar and can open area
 * selection or their QR card. userInfo() fills the fields and stores bean, which later steps
 * compare against. The nickname watcher and a successful avatar upload set isEdit. Saving goes
 * through a confirmation dialog and then a chain: updateNickname when the trimmed nickname
 * changed, then changeHead when an uploaded url differs from the stored one, then finish(), which
 * toasts and closes the activity a second later. Leaving with edits shows the same dialog instead
 * of closing.
 */
package com.android.yunhu.health.user.event;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.base.Constants;
import com.android.yunhu.health.user.base.LibActivity;
import com.android.yunhu.health.user.bean.UserBean;
import com.android.yunhu.health.user.databinding.ActivityPersonalDataBinding;
import com.android.yunhu.health.user.db.RegionSQLiteImpl;
import com.android.yunhu.health.user.dialog.PicSelectorDialog;
import com.android.yunhu.health.user.dialog.PromptBoxDialog;
import com.android.yunhu.health.user.http.APIManagerUtils;
import com.android.yunhu.health.user.ui.MyZingActivity;
import com.android.yunhu.health.user.ui.PersonalDataActivity;
import com.android.yunhu.health.user.ui.SelectAreaActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solvovan.health.yhlibrary.utils.ToastUtil;

import org.json.JSONObject;

public class PersonalDataEvent extends ActionBarEvent implements PicSelectorDialog.PicSelectorDialogListener, PromptBoxDialog.PromptBoxDialogListener {
    private ActivityPersonalDataBinding personalDataBinding;
    /**
     * Holds the same object passed to super, typed as PersonalDataActivity so takePhoto,
     * phoneAlbum and the binding can be reached without casts.
     */
    private PersonalDataActivity activity;
    private PicSelectorDialog picSelectorDialog;
    private RegionSQLiteImpl regionSQLite;
    private UserBean bean;
    /**
     * Set only by a successful upload; while it is empty, changeHead skips the server call.
     */
    private String url;
    private PromptBoxDialog promptBoxDialog;
    //昵称或头像是否有修改
    private boolean isEdit;

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // bean is set by userInfo(), and text typed before that returns is not counted as
            // an edit. The setText in userInfo does fire this, but it matches bean.nickname, so
            // isEdit stays false.
            if (bean != null && !s.toString().equals(bean.nickname)) {
                isEdit = true;
            }
        }
    };

    public PersonalDataEvent(LibActivity activity) {
        super(activity);
        this.activity = (PersonalDataActivity) activity;
        personalDataBinding = this.activity.personalDataBinding;
        personalDataBinding.setTitle(activity.getString(R.string.personal_data));
        personalDataBinding.setRightTxt(activity.getString(R.string.save));
        picSelectorDialog = new PicSelectorDialog(activity);
        picSelectorDialog.setListener(this);
        promptBoxDialog = new PromptBoxDialog(activity, "确认保存头像、昵称？");
        promptBoxDialog.setListener(this);
        regionSQLite = new RegionSQLiteImpl();
        personalDataBinding.personalDataNickName.addTextChangedListener(textWatcher);
        userInfo();
    }

    @Override
    public void clickLeftView(View view) {
        super.clickLeftView(view);
        back();
    }

    /**
     * With edits, closing waits for the prompt, and declining it in cancel() closes without
     * saving.
     */
    public void back() {
        if (isEdit) {
            promptBoxDialog.show();
        } else {
            activity.finish();
        }
    }

    @Override
    public void clickRightView(View view) {
        super.clickRightView(view);
        // The prompt shows even with nothing changed; confirming then goes straight through
        // changeHead to finish().
        promptBoxDialog.show();
    }

    public void userInfo() {
        APIManagerUtils.getInstance().userInfo(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    try {
                        bean = new Gson().fromJson((String) msg.obj, UserBean.class);
                        personalDataBinding.personalDataPhone.setText(bean.mobile);
                        personalDataBinding.personalDataNickName.setText(bean.nickname);
                        // Puts the cursor at the end of the nickname, with length 0 when the
                        // nickname is null.
                        personalDataBinding.personalDataNickName.setSelection(bean.nickname != null ? bean.nickname.length() : 0);
                        // An id of "0" on either side leaves the area field as it was instead of
                        // looking up a missing region.
                        if (!"0".equals(bean.province_id) && !"0".equals(bean.city_id)) {
                            String province = regionSQLite.findArea(bean.province_id);
                            String city = regionSQLite.findArea(bean.city_id);
                            String address = province + " " + city;
                            personalDataBinding.personalDataArea.setText(address);
                        }
                        refreshHead(bean.head_url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShort(activity, (String) msg.obj);
                }
            }
        });
    }

    /**
     * Used both for the loaded avatar and for previewing a fresh upload; the default head image is
     * shown if the load fails.
     */
    private void refreshHead(String head_url) {
        Glide.with(activity).load(head_url).error(R.mipmap.icon_default_head).crossFade().into(personalDataBinding.personalDataHead);
    }

    public void updateFile() {
        // The picked image path is shared through a static field; with none set there is nothing
        // to upload.
        if (TextUtils.isEmpty(Constants.FILE_PATH)) {
            return;
        }
        APIManagerUtils.getInstance().uploadFile(Constants.FILE_PATH, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    try {
                        // isEdit is set before parsing, so even a response that fails to parse
                        // counts as an edit.
                        isEdit = true;
                        // The upload response is JSON whose "url" field becomes the pending avatar
                        // sent later by changeHead.
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        url = jsonObject.optString("url");
                        refreshHead(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShort(activity, (String) msg.obj);
                }
            }
        });
    }

    public void clickUpdateHead(View view) {
        picSelectorDialog.show();
    }

    public void clickArea(View view) {
        // Integer.valueOf throws if an id is not numeric. The ids are only set once bean has
        // loaded with both ids present.
        if (bean != null && !TextUtils.isEmpty(bean.province_id) && !TextUtils.isEmpty(bean.city_id)) {
            Constants.CUR_PROVINCE_ID = Integer.valueOf(bean.province_id);
            Constants.CUR_CITY_ID = Integer.valueOf(bean.city_id);
        }
        goActivty(SelectAreaActivity.class);
    }

    public void clickZing(View view) {
        goActivty(MyZingActivity.class);
    }

    @Override
    public void takePhoto() {
        activity.takePhoto();
    }

    @Override
    public void phoneAlbum() {
        activity.phoneAlbum();
    }

    /**
     * Closes the screen without saving, discarding the edited nickname and any uploaded avatar.
     */
    @Override
    public void cancel() {
        activity.finish();
    }

    @Override
    public void sure() {
        // Without a loaded profile there is nothing to compare against, so the confirmation does
        // nothing.
        if (bean == null) {
            return;
        }
        String nickname = personalDataBinding.personalDataNickName.getText().toString().trim();
        // Nickname "Amy" over a stored "Ann" goes through updateNickname and then changeHead. A
        // blank nickname only shows a toast, and an unchanged one goes straight to changeHead.
        if (!TextUtils.isEmpty(nickname) && !nickname.equals(bean.nickname)) {
            updateNickname(nickname);
        } else if (TextUtils.isEmpty(nickname)) {
            ToastUtil.showShort(activity, "请输入昵称");
        } else {
            changeHead();
        }
    }

    /**
     * changeHead runs only after the nickname call succeeds, so a failed rename stops the chain
     * with a toast.
     */
    private void updateNickname(String nickname) {
        APIManagerUtils.getInstance().updateNickname(nickname, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    changeHead();
                } else {
                    ToastUtil.showShort(activity, (String) msg.obj);
                }
            }
        });
    }

    private void changeHead() {
        // A nickname-only save still reaches finish() here when no different avatar was uploaded.
        if (TextUtils.isEmpty(url) || bean.head_url.equals(url)) {
            finish();
            return;
        }
        APIManagerUtils.getInstance().changeHead(url, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    finish();
                } else {
                    ToastUtil.showShort(activity, (String) msg.obj);
                }
            }
        });
    }

    private void finish() {
        ToastUtil.showShort(activity, R.string.save_successfully);
        // The close is posted one second later on this thread's looper so the success toast is
        // seen before the screen goes away.
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                activity.finish();
                return false;
            }
        }).sendEmptyMessageDelayed(0, 1000);
    }
}
