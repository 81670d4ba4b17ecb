package com.ixrotra.fragment;

import com.example.gaoyuan.gylibrary.widget.nim.common.fragment.TFragment;

/**
 * Every subclass supplies a display title, such as "考学".
 */
public abstract class BaseFragment extends TFragment {
    /** 页面是否可见(onStart 到 onStop 之间); network callbacks skip their toasts when it is not */
    protected boolean isActive = false;

    public abstract  String getFragmentTitle();

    @Override
    public void onStart() {
        isActive = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        isActive = false;
        super.onStop();
    }
}
