package com.ixrotra.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrotra.R;

/**
 * A simple {@link Fragment} subclass.
 */
/**
 * 我的代金券为空时就加载本页面
 *
 */
public class NoVoucherFragment extends Fragment {


    public NoVoucherFragment() {
        // Required empty public constructor
    }


    /**
     * Shows only the static fragment_no_voucher layout; it loads no data and has no listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_no_voucher, container, false);
    }

}
