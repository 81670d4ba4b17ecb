/*
 * Builds a two-tab message screen with one MessageInformationCommentFragment per entry in TYPES,
 * each told its type through a "type" argument. The fragments go into a ViewPager whose tab titles
 * come from TITLES, and the TabLayout is linked to that pager.
 */
package com.ixrotra.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.synerel.fargao.project.mine.user.message.fragment.MessageInformationCommentFragment;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.ui.TFragmentPagerAdapter;
import com.ixrotra.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息：别人对我的评论的回复，按评论类型分两页——资讯（回复类型 3）与音乐欣赏（回复类型 5）。
 * 每页是一个 MessageInformationCommentFragment，可点赞、举报、回复、删除。
 */
public class MessageActivity extends TCActivity {

    /**
     * TITLES and TYPES are parallel arrays. TITLES[i] labels the page made for TYPES[i], so both
     * must keep the same length and order.
     */
    private static final String[] TITLES = {"资讯", "音乐欣赏"};
    private static final String[] TYPES = {"3", "5"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        setTitle("我的消息");

        List<MessageInformationCommentFragment> fragments = new ArrayList<>();
        for (String type : TYPES) {
            MessageInformationCommentFragment fragment = new MessageInformationCommentFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            // Setting arguments before the fragment is attached lets it read "type" on creation.
            // Android also keeps arguments when it re-creates the fragment.
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager_message);
        // Pager positions follow the order fragments were added, which is TYPES order, so
        // getPageTitle can index TITLES directly.
        viewPager.setAdapter(new TFragmentPagerAdapter(getSupportFragmentManager(), fragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout_message)).setupWithViewPager(viewPager);
    }

    @Override
    protected String onPageName() {
        return "我的消息";
    }
}
