/* Stand-in for EaseIMKit's EaseConversationListFragment (the Easemob UI kit, not served): the signed-in
 * account's conversations (EaseConversationListLayout), built in code. Subclasses change it through
 * the hooks below; a row tapped goes to onItemClick. */
package com.hyphenate.easeui.modules.conversation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class EaseConversationListFragment extends Fragment {
    protected EaseConversationListLayout conversationListLayout;
    protected Activity mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        conversationListLayout = new EaseConversationListLayout(inflater.getContext(), this);
        return conversationListLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        initListener();
        initData();
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initListener() {
    }

    /** Shows the conversations the IM client has. */
    public void initData() {
        conversationListLayout.loadDefaultData();
    }

    /** A row's menu item chosen (the stand-in shows no row menu); true when handled. */
    public boolean onMenuItemClick(MenuItem item, int position) {
        return false;
    }

    public void notifyItemChange(int position) {
        conversationListLayout.getListAdapter().notifyItemChanged(position);
    }

    public void notifyAllChange() {
        conversationListLayout.getListAdapter().notifyDataSetChanged();
    }

    public void onItemClick(View view, int position) {
    }
}
