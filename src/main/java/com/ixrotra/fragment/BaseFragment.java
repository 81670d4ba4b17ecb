package com.ixrotra.fragment;

import com.example.gaoyuan.gylibrary.widget.nim.common.fragment.TFragment;

/**
 * Every subclass supplies a display title, such as "考学".
 */
public abstract class BaseFragment extends TFragment {
    public abstract  String getFragmentTitle();
}
