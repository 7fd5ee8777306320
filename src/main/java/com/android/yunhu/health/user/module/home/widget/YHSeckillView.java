/*
 * Shows a countdown to a deadline as hour, minute and second text, redrawn once per second by a
 * Handler message loop. The deadline is given either as an epoch time in seconds or as a number of
 * seconds from now. Ticks run only while the view is attached, restarting on attach and stopping
 * on detach. Each tick cancels any queued tick, redraws from the current clock and queues the next
 * one, and the loop ends once the deadline has passed. setStatus swaps the background between
 * running and finished artwork.
 */
package com.android.yunhu.health.user.module.home.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yunhu.health.user.module.home.R;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

public class YHSeckillView extends LinearLayout {

    TextView tvHour;
    TextView tvMin;
    TextView tvSec;
    ViewGroup container;

    /**
     * Deadline in epoch seconds; 0 means none is set, so attaching starts no ticks.
     */
    private long deadTime = 0;
    private int status = 1;     //状态，1-进行中，0-结束
    private boolean mIsAttachedToWindow = false;

    private TearDownHandler mHandler;
    private static final int MESSAGE_WHAT = 0;

    public YHSeckillView(Context context) {
        super(context);
        mHandler = new TearDownHandler(this);
        initView();
    }

    public YHSeckillView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler = new TearDownHandler(this);
        initView();
    }

    public YHSeckillView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHandler = new TearDownHandler(this);
    }


    private void initView(){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.home_seckill_widget_layout, this);
        tvHour = (TextView) view.findViewById(R.id.tv_hour);
        tvMin = (TextView) view.findViewById(R.id.tv_min);
        tvSec = (TextView) view.findViewById(R.id.tv_second);
        container = (ViewGroup) view.findViewById(R.id.container);
    }

    public void setDeadTime(long endTime){//时间戳，通过setDeadCount设置传的是倒计时秒数
        this.deadTime = endTime;
        //起一个倒计时
        if(mIsAttachedToWindow){
            // Dropping the queued tick first keeps a single loop running when the deadline is
            // reset. The display first changes one second later.
            mHandler.removeMessages(MESSAGE_WHAT);
            mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT, 1000);
        }
    }

    public void setDeadCount(long second){
        // The unit is seconds, not milliseconds: passing 90 yields now plus 90 seconds, matching
        // the units doCountDown compares against.
        long endTime = System.currentTimeMillis()/1000 + second;
        setDeadTime(endTime);
    }

    public void setStatus(int status){
        this.status = status;
        if(status==1){
            container.setBackgroundResource(R.drawable.icon_seckill_start);
        }else{
            container.setBackgroundResource(R.drawable.icon_seckill_finish);
        }
    }

    private void doCountDown(){
        //倒计时方法
        long currentTime = System.currentTimeMillis()/1000;
        long countTime = deadTime - currentTime;
        // Returning without queuing another message ends the tick loop until a new deadline is set
        // or the view is attached again.
        if(countTime<=0){
            //结束
            tvHour.setText("00:");
            tvMin.setText("00:");
            tvSec.setText("00");
            return;
        }
        // Example: 3725 seconds left gives hour 1, min 2 and sec 5, shown as 01: 02: 05.
        long hour = countTime/3600;
        long min = countTime%3600/60;
        long sec = countTime%60;
        DecimalFormat df = new DecimalFormat("00");
        // Hours above 99 are printed unpadded, so 125 becomes 125:.
        tvHour.setText(hour>99?(String.valueOf(hour)+":"):(df.format(hour)+":"));
        tvMin.setText(df.format(min)+":");
        tvSec.setText(df.format(sec));

        mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT, 1000);
    }

    @Override
    protected void onAttachedToWindow() {
        mHandler.removeMessages(MESSAGE_WHAT);
        if(deadTime!=0){
            mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT, 1000);
        }
        mIsAttachedToWindow = true;
        super.onAttachedToWindow();
    }



    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeMessages(MESSAGE_WHAT);
        mIsAttachedToWindow = false;
        super.onDetachedFromWindow();
    }


    /**
     * The handler is static and holds only a weak reference, so queued messages do not keep a
     * removed view in memory. Ticks that arrive for a collected view are dropped.
     */
    public static class TearDownHandler extends Handler {
        private WeakReference<YHSeckillView> mTextViewRef;

        public TearDownHandler(YHSeckillView textView) {
            mTextViewRef = new WeakReference<>(textView);
        }

        @Override
        public void handleMessage(Message msg) {
            YHSeckillView textView = mTextViewRef.get();
            if (textView != null) {
                removeMessages(MESSAGE_WHAT);
                textView.doCountDown();
            }
        }
    }
}
