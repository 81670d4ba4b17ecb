/*
 * Shows InformationListFragment for the id passed in the intent, together with a flag read from
 * shared preferences. The same flag decides what the back menu does. When it equals webVocalMusic,
 * MENU_BACK opens the address stored under vocal_music_address.
 */
package com.synerel.fargao.project.information.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.synerel.fargao.project.information.fragment.InformationListFragment;
import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.R;

/**
 * 新闻界面的列表界面
 */
public class InformationListActivity extends TCActivity {
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, InformationListActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    private String webVocalMusicUrl;
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_new);
        ButterKnife.bind(this);
        // The extra named id is passed to the fragment as its type argument.
        String type = getIntent().getStringExtra("id");
        // Both preference values are read only once, in onCreate. Values stored later are not seen
        // until the activity is created again.
        webVocalMusicUrl = SharedPreferenceUtil.getString("vocal_music_address");
        flag = SharedPreferenceUtil.getString("webVocalMusicFlag");
        // flag also goes to the fragment, so the list and the back menu both act on the same
        // value.
        InformationListFragment fragment = InformationListFragment.newInstance(type, flag);
        fragment.setContainerId(R.id.frame_information_list);
        switchFragmentContent(fragment);
    }

    @Override
    public String onPageName() {
        return getString(R.string.information_home_text);
    }

    @Override
    protected void onMenuSelected(int featureId) {
        // MENU_BACK opens the stored address only when the stored flag is "webVocalMusic". Every
        // other id is ignored and the base handler is not called.
        if (MENU_BACK == featureId && "webVocalMusic".equals(flag)) {
            // The address comes from the preference read in onCreate and may be empty if it was
            // never stored.
            IntentAllActivityHelper.androidLink(this, webVocalMusicUrl);
        }
    }
}
