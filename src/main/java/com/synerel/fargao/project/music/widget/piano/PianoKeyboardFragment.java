/*
 * Builds the piano screen: inflates a layout holding a no-drag horizontal scroller, a slider and
 * arrow buttons, then puts a KeyBoardLayout in the scroller and scrolls to its middle. The slider
 * reports movement through onMove, which becomes a proportional scrollBy of the keyboard. Arrow
 * clicks ask the slider to move, and the back button finishes the activity. The loading indicator
 * shown here is hidden by KeyBoardLayout once every sample has reported.
 */
package com.synerel.fargao.project.music.widget.piano;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.gaoyuan.gylibrary.widget.nim.common.util.sys.ScreenUtil;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.util.LogUtil;
import com.synerel.fargao.project.wegit.util.ViewUtil;
import com.ixrotra.R;

public class PianoKeyboardFragment extends TCFragment
        implements PianoKeyboardSlideView.OnMoveListener {

    private static final String TAG = "PianoKeyboardFragment";

    @BindView(R.id.horizontal_scrollView)
    PianoHorizontalScrollView horizontalScrollView;
    @BindView(R.id.slid_view)
    PianoKeyboardSlideView slidView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_title_background)
    ImageView ivTitleBackground;
    @BindView(R.id.iv_left_fast_forward_arrow)
    ImageView ivLeftFastForwardArrow;
    @BindView(R.id.iv_left_arrow)
    ImageView ivLeftArrow;
    @BindView(R.id.iv_right_arrow)
    ImageView ivRightArrow;
    @BindView(R.id.iv_right_fast_forward_arrow)
    ImageView ivRightFastForwardArrow;

    Unbinder unbinder;

    public static PianoKeyboardFragment newInstance() {
        Bundle args = new Bundle();
        PianoKeyboardFragment fragment = new PianoKeyboardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_piano_keyboard_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shown before initView creates the keyboard and starts its sample loads, so the hide on
        // the 88th load callback cannot come first.
        showLoading(true);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        slidView.setOnMoveListener(this);

        RelativeLayout.LayoutParams ivTitleBackgroundlayoutParams = (RelativeLayout.LayoutParams) ivTitleBackground.getLayoutParams();
        // Same integer formula as the height KeyBoardLayout leaves free above the keys, so the
        // keys stop at this band: 1080 * 80 / 360 = 240 px. Keep both in step.
        ivTitleBackgroundlayoutParams.height = ScreenUtil.screenWidth * 80 / 360;
        ivTitleBackground.setLayoutParams(ivTitleBackgroundlayoutParams);

        int navigationBarHeight = ViewUtil.getNavigationBarHeight(mActivity);
        // Recomputes KeyBoardLayout's white-key width; the float division truncated by the cast
        // matches its integer division, e.g. 1920 / 10 = 192.
        int whiteWidth = (int) ((ScreenUtil.screenHeight + navigationBarHeight) / 10.0f);
        mWhiteKeyboardTotalWidth = whiteWidth * 52.0f;
        // Offset that shows the middle ten keys: (52 - 10) / 2 = 21 key widths, e.g. (9984 - 1920)
        // / 2 = 4032 px.
        final float scrollX = (mWhiteKeyboardTotalWidth - whiteWidth * 10.0f) / 2.0f;

        // KeyBoardLayout casts this context to Activity, and later to TCActivity.
        mKeyBoardLayout = new KeyBoardLayout(mFragmentContext);
        horizontalScrollView.addView(mKeyBoardLayout);

        // Deferred until after the pending layout, since HorizontalScrollView clamps scrollTo to
        // its child's width and the new child has no width yet.
        horizontalScrollView.post(new Runnable() {
            @Override
            public void run() {
                horizontalScrollView.scrollTo((int) scrollX, 0);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Releases both sound players of the keyboard built in initView.
        mKeyBoardLayout.release();
    }

    @OnClick({R.id.iv_back, R.id.iv_left_fast_forward_arrow, R.id.iv_left_arrow, R.id.iv_right_arrow, R.id.iv_right_fast_forward_arrow})
    public void onClick(View view) {
        // Each arrow only forwards to the slider; the fragment does not scroll the keyboard here.
        switch (view.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
            case R.id.iv_left_fast_forward_arrow:
                slidView.translationLongDistanceLeft();
                break;
            case R.id.iv_left_arrow:
                slidView.translationShortDistanceLeft();
                break;
            case R.id.iv_right_arrow:
                slidView.translationShortDistanceRight();
                break;
            case R.id.iv_right_fast_forward_arrow:
                slidView.translationLongDistanceRight();
                break;
        }
    }

    private KeyBoardLayout mKeyBoardLayout;
    /**
     * Width of all 52 white keys, set in initView and used as the scale in onMove.
     */
    private float mWhiteKeyboardTotalWidth;

    @Override
    public void onMove(float maxDistance, float currentPosition, float mobileDistance) {
        //按滑块移动距离占总长度的比例换算成键盘的滚动距离
        float scrollX = (mobileDistance / maxDistance * (mWhiteKeyboardTotalWidth));
        // Maps the slider's travel onto the full keyboard width: with maxDistance 800 and a move
        // of 40 px, 40 / 800 * 9984 = 499.2, scrolled as 499. scrollBy is relative, so
        // mobileDistance is treated as the step since the last call; currentPosition is not read.
        horizontalScrollView.scrollBy((int) scrollX, 0);
        LogUtil.i(TAG
                , "\n scrollX:" + scrollX
                        + "\n mobileDistance:" + mobileDistance
                        + "\n"
        );
    }

}
