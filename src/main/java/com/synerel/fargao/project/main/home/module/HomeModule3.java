/*
 * Shows one image in the module_home_3 part of a header view and opens its link on tap.
 * initHomeModule3 must be called first to store the context and list, bind ivPart1 and load the
 * first item's image. A tap then goes through onClick to parsingAndroidLink, which passes the
 * first item's link to IntentAllActivityHelper.
 */
package com.synerel.fargao.project.main.home.module;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.main.home.bean.Home;
import com.ixrotra.R;
import com.ixrotra.utils.GlideUtil;

import java.util.List;

public class HomeModule3 {
    @BindView(R.id.iv_part_1)
    ImageView ivPart1;

    private Context mContext;

    private View mView;
    private View mHeaderView;
    private List<Home> mHomeItems;


    public void initHomeModule3(Context context, List<Home> homeList, View mHeaderView) {
        this.mContext = context;
        this.mHomeItems = homeList;
        this.mHeaderView = mHeaderView;
        mView = this.mHeaderView.findViewById(R.id.module_home_3);
        ButterKnife.bind(this, mView);

        // Unlike HomeModule1, an empty or null list leaves the view visible and only skips the
        // image load.
        if (mHomeItems == null || mHomeItems.isEmpty()) {
            return;
        }
        if (mHomeItems.size() > 0) {
            // The image comes from getAndroidImg here, not getImgUrl.
            GlideUtil.glide2Bitmap(mContext, mHomeItems.get(0).getAndroidImg(), ivPart1);
        }

    }

    /**
     * Returns without navigating when the list is empty or the view is not ivPart1.
     */
    private void parsingAndroidLink(View view) {
        Home homeItem = null;
        if (mHomeItems == null || mHomeItems.isEmpty()) {
            return;
        } else {
            if (view == ivPart1) {
                if (mHomeItems.size() > 0) {
                    homeItem = mHomeItems.get(0);
                }
            } else {
                return;
            }
        }
        IntentAllActivityHelper.androidLink(mContext, homeItem != null ? homeItem.getAndroidLink() : null);
    }

    @OnClick(R.id.iv_part_1)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_part_1:
                parsingAndroidLink(view);
                break;
        }
    }
}
