/*
 * Backs a looping ad banner. The pager sees a near-endless page count, and each position is folded
 * onto a small list of ImageViews by remainder, so one view serves many positions. Each time a
 * view is placed it gets a new click handler for its ad. A tap opens the ad's web link in a detail
 * screen when there is one. Otherwise it reads an in-app link string, splits off an id, and hands
 * the target name and id to a shared helper that starts the screen.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.activity.AdDetailActivity;
import com.ixrotra.bean.HomeItem;

import java.util.List;

public class AdPagerAdapterHomeFragment extends PagerAdapter {

    /**
     * ImageViews and ad items are matched by index, so adDetailList needs at least as many entries
     * as adViewList.
     */
    private List<ImageView> adViewList;
    private List<HomeItem> adDetailList;
    private Context context;

    final static String WEB_VIEW = "appWebView";
    final static String WEB_CUSTOM_VIEW = "appCustomWebView";

    public AdPagerAdapterHomeFragment(List<ImageView> adViewList, List<HomeItem> adDetailList, Context context) {
        this.adViewList = adViewList;
        this.adDetailList = adDetailList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The huge count lets the user keep swiping without reaching an end; instantiateItem folds
        // each position back onto the short view list.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    /**
     * Views stay attached here; instantiateItem detaches a view from its old parent before placing
     * it again.
     */
    @Override

    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        final View iv;
        if (position % adViewList.size() < 0) {
            iv = adViewList.get(adViewList.size() + position);
        } else {
            // With three views, position 7 leaves remainder 1 and shows the second view.
            iv = adViewList.get(position % adViewList.size());
        }
        ViewGroup parent = (ViewGroup) iv.getParent();
        // A reused view may still sit in the pager from an earlier position. Adding a child that
        // already has a parent would throw, so it is removed first.
        if (parent != null) {
            parent.removeView(iv);
        }
        ((ViewPager) container).addView(iv);

        final int finalPosition = position % adViewList.size();

        // The listener is replaced every time the view is placed, always pointing at the ad with
        // the same remainder index.
        adViewList.get(finalPosition).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                final String poster_url = adDetailList.get(finalPosition).getLink();
                final String poster_name = adDetailList.get(finalPosition).getName();

                // A non-empty web link takes priority over the in-app link.
                if ((poster_url != null && poster_url.length() > 0)) {

                    Intent intent = new Intent(context, AdDetailActivity.class);
                    intent.putExtra("url", poster_url);
                    intent.putExtra("type","1");
                    intent.putExtra("title", poster_name);
                    context.startActivity(intent);


                } else {

                    //跳转到指定位置
                    String androidLink = adDetailList.get(finalPosition).getAndroidLink();
                    Intent intent = new Intent();
                    if (androidLink == null || TextUtils.isEmpty(androidLink)) {

                        return;
                    }
                    if (androidLink.contains(WEB_CUSTOM_VIEW)) {

                        // Keeps the marker plus one following separator character, then strips
                        // that prefix to get the id. For example, "appCustomWebView=42" gives
                        // prefix "appCustomWebView=" and id "42". replace removes every copy of
                        // the prefix, not only the leading one.
                        String link = androidLink.substring(0, Math.min(WEB_CUSTOM_VIEW.length() + 1, androidLink.length()));
                        String id = androidLink.replace(link, "");
                        intent.putExtra("id", id);
                        IntentAllActivityHelper.startActivityFromAndroidLink(context, intent, WEB_CUSTOM_VIEW);
                        return;

                    } else if (androidLink.contains(WEB_VIEW)) {

                        String link = androidLink.substring(0, Math.min(WEB_VIEW.length() + 1, androidLink.length()));
                        String id = androidLink.replace(link, "");
                        intent.putExtra("id", id);
                        IntentAllActivityHelper.startActivityFromAndroidLink(context, intent, WEB_VIEW);
                        return;
                    }
                    // Other links take the form "target" or "target=id", so "course=12" starts
                    // target course with id 12. A trailing "=", as in "course=", gives one part
                    // because split drops trailing empty strings. Three or more parts lead to the
                    // address-error toast.
                    String[] splits = androidLink.split("=");
                    if (splits.length == 1) {
                        String link = splits[0];
                        if (!TextUtils.isEmpty(link))
                            IntentAllActivityHelper.startActivityFromAndroidLink(context, intent, link);

                    } else if (splits.length == 2) {


                        String link = splits[0];
                        String id = splits[1];
                        intent.putExtra("id", id);
                        // "=5" splits into an empty target and "5", so nothing is started.
                        if (!TextUtils.isEmpty(link))
                            IntentAllActivityHelper.startActivityFromAndroidLink(context, intent, link);

                    } else {
                        ToastUtil.show(context, "地址错误");
                    }

                }

            }
        });

        return iv;
    }

}
