package com.android.yunhu.health.lib.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registers itself for connectivity changes when created and tells its listener whether the
 * device is connected after each change (the broadcast is sticky, so the current state arrives
 * right after registering). Must be unregistered by its owner.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    public interface NetworkChangeListener {
        void onNetworkChange(boolean isNetConnect);
    }

    private NetworkChangeListener mListener;
    private Context mRegisteredContext;

    public NetworkConnectChangedReceiver(Context context) {
        if (context != null) {
            context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            mRegisteredContext = context;
        }
    }

    public void setNetworkChangeListener(NetworkChangeListener listener) {
        mListener = listener;
    }

    /**
     * Safe to call more than once; only the first call unregisters. The receiver is removed from
     * the context it registered on, which is the one its owner passes here.
     */
    public void unregisterNetworkReceiver(Context context) {
        if (mRegisteredContext != null) {
            mRegisteredContext.unregisterReceiver(this);
            mRegisteredContext = null;
        }
        mListener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) || mListener == null) {
            return;
        }
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        mListener.onNetworkChange(info != null && info.isConnected());
    }
}
