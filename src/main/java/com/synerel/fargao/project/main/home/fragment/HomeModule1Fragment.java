/*
 * Shows up to three home-page images in a fragment and opens each image's link when tapped.
 * newInstance stores the item list as a serializable argument, and onAttach reads it back.
 * onCreateView inflates the layout and binds the views, then onActivityCreated runs initView,
 * which loads images into the slots that have items and sizes the left image and right column from
 * the screen width. Taps on the three images go through onClick to parsingAndroidLink, which maps
 * the tapped view to list index 0, 1 or 2. The binding kept in unbinder is released in
 * onDestroyView.
 */
package com.synerel.fargao.project.main.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.gaoyuan.gylibrary.widget.nim.common.util.sys.ScreenUtil;
import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.ixrotra.R;
import com.ixrotra.bean.HomeItem;
import com.ixrotra.utils.GlideUtil;

import java.io.Serializable;
import java.util.List;

public class HomeModule1Fragment extends TCFragment {

    @BindView(R.id.iv_part_1)
    ImageView ivPart1;
    @BindView(R.id.iv_part_2)
    ImageView ivPart2;
    @BindView(R.id.iv_part_3)
    ImageView ivPart3;
    @BindView(R.id.ll_right)
    LinearLayout llRight;

    /**
     * Item list read from the arguments; slot n shows and links item n, and items past the third
     * are ignored.
     */
    private List<HomeItem> mHomeItems;

    private View mView;

    Unbinder unbinder;


    /**
     * The list is cast to Serializable, so the caller must pass a List implementation that is
     * serializable; onAttach expects its arguments to have been set here.
     */
    public static HomeModule1Fragment newInstance(List<HomeItem> homeList) {
        Bundle args = new Bundle();
        args.putSerializable("HomeModule1FragmentArg", (Serializable) homeList);
        HomeModule1Fragment fragment = new HomeModule1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reads under the same key newInstance used; getArguments() only holds this entry when the
        // fragment was built through newInstance.
        mHomeItems = (List<HomeItem>) getArguments().getSerializable("HomeModule1FragmentArg");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_home_module1_layout, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has set mView and bound ivPart1 and llRight, which initView
        // dereferences; calling it earlier would find them null.
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // An empty or missing list hides the whole layout, but the size adjustments below still
        // run on the hidden views.
        if (mHomeItems == null || mHomeItems.isEmpty()) {
            mView.setVisibility(View.GONE);
        } else {
            // Each guard loads a slot only if the list reaches it; with two items, ivPart3 keeps
            // whatever its layout shows by default.
            if (mHomeItems.size() > 0) {
                GlideUtil.glide2Bitmap(mContext, mHomeItems.get(0).getImgUrl(), ivPart1);
            }
            if (mHomeItems.size() > 1) {
                GlideUtil.glide2Bitmap(mContext, mHomeItems.get(1).getImgUrl(), ivPart2);
            }
            if (mHomeItems.size() > 2) {
                GlideUtil.glide2Bitmap(mContext, mHomeItems.get(2).getImgUrl(), ivPart3);
            }
        }
        LinearLayout.LayoutParams ivLL = (LinearLayout.LayoutParams) ivPart1.getLayoutParams();
        // Multiplication happens before the division. On a 1080-pixel-wide screen this gives 402
        // high and 552 wide.
        ivLL.height = ScreenUtil.screenWidth * 134 / 360;
        ivLL.width = ScreenUtil.screenWidth * 184 / 360;
        ivPart1.setLayoutParams(ivLL);
        LinearLayout.LayoutParams llRightLL = (LinearLayout.LayoutParams) llRight.getLayoutParams();
        // The right column shares the left image's height; on a 1080-pixel-wide screen its width
        // is 1080 * 137 / 360 = 411.
        llRightLL.height = ScreenUtil.screenWidth * 134 / 360;
        llRightLL.width = ScreenUtil.screenWidth * 137 / 360;
        llRight.setLayoutParams(llRightLL);

    }

    /**
     * The tapped view is matched by identity to pick the index; any other view returns without
     * navigating.
     */
    private void parsingAndroidLink(View view) {
        HomeItem homeItem = null;
        if (mHomeItems == null || mHomeItems.isEmpty()) {
            return;
        } else {
              if (view == ivPart1) {
                if (mHomeItems.size() > 0) {
                    homeItem = mHomeItems.get(0);
                }
            } else if (view == ivPart2) {
                if (mHomeItems.size() > 1) {
                    homeItem = mHomeItems.get(1);
                }
            } else if (view == ivPart3) {
                if (mHomeItems.size() > 2) {
                    homeItem = mHomeItems.get(2);
                }
              } else {
                  return;
              }
        }
        // the clicked slot has no item when the list is shorter than three
        if (homeItem == null) {
            return;
        }
        // The item's link is handed to IntentAllActivityHelper, which decides where to navigate.
        IntentAllActivityHelper.androidLink(mContext, homeItem.getAndroidLink());
    }

    @OnClick({R.id.iv_part_1, R.id.iv_part_2, R.id.iv_part_3,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_part_1:
            case R.id.iv_part_2:
            case R.id.iv_part_3:
                parsingAndroidLink(view);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references and click listeners set at bind time; the binding throws if
        // unbind runs a second time.
        unbinder.unbind();
    }
}
