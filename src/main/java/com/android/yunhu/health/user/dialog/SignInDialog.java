/*
 * A seven-day check-in dialog. setContent must run before the dialog is shown, because onCreate
 * reads the rule's day_1 to day_7 points and the sign detail. If last_time falls on today, the end
 * panel shows the points earned. Otherwise the start panel shows progress and seven day cells,
 * each colored by setTextView. The sign-in button dismisses the dialog and calls signIn.
 */
package com.android.yunhu.health.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.bean.SignDetailBean;
import com.android.yunhu.health.user.bean.SignRuleBean;
import com.android.yunhu.health.user.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class SignInDialog extends Dialog {
    private Context context;
    private SignInDialogListener listener;
    private SignRuleBean signRuleBean;
    private SignDetailBean signDetailBean;
    /**
     * Holds the points for days 1 to 7 at indexes 0 to 6, converted with Integer.valueOf and
     * rebuilt on each init.
     */
    private List<Integer> scoreList;
    public SignInDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }
    public SignInDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * signRuleBean must be non-null when onCreate runs. A null signDetailBean is treated as not
     * signed in today.
     */
    public void setContent(SignRuleBean signRuleBean, SignDetailBean signDetailBean){
        this.signRuleBean = signRuleBean;
        this.signDetailBean = signDetailBean;
    }

    public void setListener(SignInDialogListener listener){
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        scoreList = new ArrayList<>();
        scoreList.add(Integer.valueOf(signRuleBean.day_1));
        scoreList.add(Integer.valueOf(signRuleBean.day_2));
        scoreList.add(Integer.valueOf(signRuleBean.day_3));
        scoreList.add(Integer.valueOf(signRuleBean.day_4));
        scoreList.add(Integer.valueOf(signRuleBean.day_5));
        scoreList.add(Integer.valueOf(signRuleBean.day_6));
        scoreList.add(Integer.valueOf(signRuleBean.day_7));
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sign_in,null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        boolean hasSignIn = false;
        if (signDetailBean != null){
            // last_time is taken as seconds and multiplied by 1000L to get milliseconds. The long
            // literal keeps the product from overflowing int. The signed-in check passes when that
            // date string equals today's.
            if (TimeUtil.getTimeYYYYMMDD().equals(TimeUtil.getTimeYYYYMMDD(signDetailBean.last_time * 1000L))){
                hasSignIn = true;
            }
        }
        if (hasSignIn){
            view.findViewById(R.id.dialog_sign_in_start).setVisibility(View.GONE);
            // The earned text reads scoreList at sign_count - 1, so sign_count must be 1 to 7
            // here. For example, sign_count 3 shows the day_3 points.
            view.findViewById(R.id.dialog_sign_in_end).setVisibility(View.VISIBLE);
            ((TextView)view.findViewById(R.id.dialog_sign_in_end_tv)).setText(scoreList.get(signDetailBean.sign_count - 1) + "积分");
        }else {
            if (signDetailBean == null){
                // Replaced with a new bean so the progress text and setTextView can read
                // sign_count.
                signDetailBean = new SignDetailBean();
            }
            view.findViewById(R.id.dialog_sign_in_start).setVisibility(View.VISIBLE);
            view.findViewById(R.id.dialog_sign_in_end).setVisibility(View.GONE);
            ((TextView)view.findViewById(R.id.dialog_sign_in_start_time)).setText(signDetailBean.sign_count + "天/" + signRuleBean.length + "天");
            setTextView(1,R.id.dialog_sign_in_start_time1,view);
            setTextView(2,R.id.dialog_sign_in_start_time2,view);
            setTextView(3,R.id.dialog_sign_in_start_time3,view);
            setTextView(4,R.id.dialog_sign_in_start_time4,view);
            setTextView(5,R.id.dialog_sign_in_start_time5,view);
            setTextView(6,R.id.dialog_sign_in_start_time6,view);
            setTextView(7,R.id.dialog_sign_in_start_time7,view);
        }
        view.findViewById(R.id.dialog_sign_in_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignInDialog.this.dismiss();
            }
        });

        // Dismisses before calling signIn, and listener must have been set by then.
        view.findViewById(R.id.dialog_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignInDialog.this.dismiss();
                listener.signIn();
            }
        });
        setContentView(view);
    }

    /**
     * Colors one day cell by comparing day - 1 with sign_count. Days already counted get white
     * text on gray, the day equal to sign_count gets white on blue, and later days get the themed
     * text color on white. For example, with sign_count 2, days 1 and 2 are gray, day 3 is blue,
     * and days 4 to 7 are white.
     */
    private void setTextView(int day, int dayTime,View view){
        TextView textView = (TextView) view.findViewById(dayTime);
        // day is 1-based, so day 1 reads scoreList index 0.
        textView.setText(String.valueOf(scoreList.get(day - 1)));
        int textColor;
        int backgroud;
        if (signDetailBean.sign_count > day - 1){
            textColor = Color.WHITE;
            backgroud = R.drawable.shape_sign_in_round_gray;
        }else if (signDetailBean.sign_count < day - 1) {
            textColor = context.getResources().getColor(R.color.color_825ADE);
            backgroud = R.drawable.shape_sign_in_round_white;
        }else {
            textColor = Color.WHITE;
            backgroud = R.drawable.shape_sign_in_round_blue;
        }
        textView.setTextColor(textColor);
        textView.setBackgroundResource(backgroud);
    }

    public interface SignInDialogListener{
        void signIn();
    }
}
