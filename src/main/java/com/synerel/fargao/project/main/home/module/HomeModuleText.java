/*
 * Makes the module_home_text part of a header view tappable, opening MainActivity with the extra
 * "from" set to "feature_more"; initHomeModuleText must run once to find the view and attach the
 * listener.
 */
package com.synerel.fargao.project.main.home.module;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.synerel.fargao.project.main.home.MainActivity;
import com.synerel.fargao.project.main.home.bean.Home;
import com.ixrotra.R;

import java.util.List;

public class HomeModuleText {

    private Context mContext;

    private View mView;
    private View mHeaderView;
    private List<Home> mHomeItems;

    public void initHomeModuleText(Context context, View mHeaderView) {
        this.mContext = context;
        this.mHeaderView = mHeaderView;
        // The view is looked up inside the given header, so that header must contain
        // module_home_text.
        mView = this.mHeaderView.findViewById(R.id.module_home_text);
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the context stored at init time for every later tap.
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("from", "feature_more");
                mContext.startActivity(intent);
            }
        });
    }
}
