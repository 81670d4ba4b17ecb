/*
 * Renders a package detail page: a banner image above a tabbed ViewPager whose pages come from
 * CourseDetailPagerAdapter. onActivityCreated runs findViews, setupViewPager, setupTabStrip and
 * loadArguments in that order. The pager and tab strip need the views found first, and
 * loadArguments looks up tab fragments in the adapter that setupViewPager creates. The package
 * received from the hosting activity fills the banner and is then copied into the arguments of
 * each CourseDetailTab page. Page-change events from the pager are forwarded to the tab strip, and
 * the latest scroll state is kept in scrollState.
 */
package com.fenredex.gy.gy.course.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.gaoyuan.gylibrary.widget.nim.common.fragment.TFragment;
import com.example.gaoyuan.gylibrary.widget.nim.common.ui.viewPager.DefaultPageTransformer;
import com.example.gaoyuan.gylibrary.widget.nim.common.ui.viewPager.PagerSlidingTabStrip;
import com.ixrotra.R;
import com.ixrotra.bean.PackageSubjectClassifyDto;
import com.ixrotra.enums.CourseDetailTab;
import com.ixrotra.utils.GlideUtil;
import com.fenredex.gy.gy.course.adapter.CourseDetailPagerAdapter;

public class CourseDetailFragement extends TFragment implements ViewPager.OnPageChangeListener {
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private CourseDetailPagerAdapter pagerAdapter;
    /**
     * Holds the last state reported by onPageScrollStateChanged; refreshCurrentTab refreshes only
     * when this equals SCROLL_STATE_IDLE.
     */
    private int scrollState;

    private ImageView bannerImage;

    private PackageSubjectClassifyDto packageDto;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_detail_layout, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        findViews();

        setupViewPager();
        setupTabStrip();

        loadArguments();
    }

    private void loadArguments() {
        // Reads the DTO that the hosting activity placed under this key, so the fragment must be
        // created with those arguments.
        packageDto = (PackageSubjectClassifyDto) this.getArguments().getSerializable("PackageSubjectClassifyDto");
        loadBanner(packageDto);

        // Each CourseDetailTab's tabIndex picks the adapter page that receives its own Bundle
        // holding the same package. The directory and introduce tab fragments read it back from
        // their arguments when they add their child content.
        for (CourseDetailTab tab : CourseDetailTab.values()) {
            CourseDetailTabFragment fragment = (CourseDetailTabFragment) pagerAdapter.getFragmentByPosition(tab.tabIndex);
            Bundle args = new Bundle();
            args.putSerializable("PackageSubjectClassifyDto", packageDto);
            fragment.setArguments(args);
        }
    }

    private void setupViewPager() {
        // adapter
        pagerAdapter = new CourseDetailPagerAdapter(this.getChildFragmentManager(), this.getActivity(), viewPager);

        // viewpager
        viewPager.setOffscreenPageLimit(pagerAdapter.getCacheCount());
        viewPager.setPageTransformer(true, new DefaultPageTransformer());
        viewPager.setAdapter(pagerAdapter);
        // Starts on the last page, index getCount() - 1; with n pages, index n-1 is selected.
        viewPager.setCurrentItem(pagerAdapter.getCount() - 1);
        // This fragment is the page listener, and each callback below forwards the event to the
        // tab strip.
        viewPager.setOnPageChangeListener(this);
    }

    private void setupTabStrip() {
        // Every tab is inflated from chat_room_tab_layout, and all tabs share equal width.
        tabStrip.setOnCustomTabListener(new PagerSlidingTabStrip.OnCustomTabListener() {
			@Override
			public int getTabLayoutId(int position) {
				return R.layout.chat_room_tab_layout;
			}

			@Override
			public boolean isEqualTabWidth() {
				return true;
			}
		});

        tabStrip.setViewPager(viewPager);
        // The adapter receives both tab clicks and double taps from the strip.
        tabStrip.setOnTabClickListener(pagerAdapter);
        tabStrip.setOnTabDoubleTapListener(pagerAdapter);
    }

    private void findViews() {
        tabStrip = (PagerSlidingTabStrip) findView(R.id.course_detail_tabs);
        viewPager = (ViewPager) findView(R.id.course_detail_viewpager);
        bannerImage = (ImageView) findView(R.id.iv_banner);

        // The back button finishes the whole hosting activity instead of popping this fragment.
        findView(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseDetailFragement.this.getActivity().finish();
            }
        });
    }

    // PageChange
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabStrip.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        tabStrip.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        tabStrip.onPageScrollStateChanged(state);
        // Stored after the strip is notified, so refreshCurrentTab can tell whether a drag or
        // settle is in progress.
        scrollState = state;
    }

    private void refreshCurrentTab(int position) {
        // 非拖拽场景下，刷新当前tab
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            pagerAdapter.refreshTab(viewPager.getCurrentItem());
        }
    }

    private void loadBanner(PackageSubjectClassifyDto packageDto) {
        // Loads the package's large photo into the banner through GlideUtil.
        GlideUtil.normLoadImage(this.getContext(), packageDto.getPackageSubjectClassifyBigPhoto(), bannerImage);
    }
}
