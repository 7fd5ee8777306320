package com.android.yunhu.health.lib.base.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's fragments: the layout id, the root view, the host activity, and starting
 * other screens. Also the type every fragment route returns.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The fragment's root view, kept across onCreateView calls by the subclasses that inflate it.
     */
    protected View mRootView;

    /**
     * The host activity while the fragment is attached, null otherwise.
     */
    public FragmentActivity mActivity;

    public abstract int getLayoutId();

    public abstract void setLayoutId(int layoutId);

    /**
     * Called once the view exists, to set up the views.
     */
    public void initView() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    /**
     * Starts the activity class, with the bundle as its extras.
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(requireContext(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Starts a ContainerActivity that shows the fragment with this canonical class name; the
     * bundle becomes the fragment's arguments.
     */
    public void startContainerActivity(String canonicalName, Bundle bundle) {
        Intent intent = new Intent(requireContext(), ContainerActivity.class);
        intent.putExtra(ContainerActivity.FRAGMENT, canonicalName);
        if (bundle != null) {
            intent.putExtra(ContainerActivity.BUNDLE, bundle);
        }
        startActivity(intent);
    }

    /**
     * Back press, sent by the ContainerActivity to the fragment it shows. A subclass that handles
     * it itself overrides this. By default a fragment placed directly in a ContainerActivity lets
     * the activity go back; a fragment nested in another fragment leaves it to that parent.
     */
    public void onBackPress() {
        if (getParentFragment() == null && mActivity instanceof ContainerActivity) {
            ((ContainerActivity) mActivity).onBackPressedByActivity();
        }
    }
}
