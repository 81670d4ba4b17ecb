package com.example.gaoyuan.gylibrary.widget.nim.common.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

/**
 * Base fragment: the container it is shown in (see UI.switchContent and switchFragment), a
 * findView helper over its own view, and whether it has been destroyed.
 */
public abstract class TFragment extends Fragment {

    protected Context mContext;

    private int containerId;

    private boolean destroyed;

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        destroyed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    protected boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Called when this fragment becomes the current page of a pager; nothing by default.
     */
    public void onCurrent() {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) getView().findViewById(resId);
    }

    /**
     * Shows fragment in its container (setContainerId) through fm, replacing what is there.
     */
    protected TFragment switchFragment(TFragment fragment, FragmentManager fm, boolean addToBackStack) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(fragment.getContainerId(), fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
        return fragment;
    }
}
