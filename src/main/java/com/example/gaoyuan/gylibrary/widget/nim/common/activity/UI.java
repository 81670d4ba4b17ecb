package com.example.gaoyuan.gylibrary.widget.nim.common.activity;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.example.gaoyuan.gylibrary.widget.nim.common.fragment.TFragment;

/**
 * Base activity that shows TFragments in the container each one names (setContainerId).
 */
public abstract class UI extends FragmentActivity {

    /**
     * Replaces whatever is in fragment's container with fragment. It also runs after the state
     * was saved, since the content arrives from network callbacks.
     */
    public TFragment switchContent(TFragment fragment) {
        if (isFinishing() || isDestroyed()) {
            return fragment;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(fragment.getContainerId(), fragment);
        transaction.commitAllowingStateLoss();
        return fragment;
    }
}
