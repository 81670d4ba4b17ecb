/*
 * Binds one featured-course row: refresh sizes the image to a fixed share of the screen width and
 * loads the course photo, and a tap opens the course detail screen. ButterKnife binding in inflate
 * has to run before refresh, because refresh reads imageView.
 */
package com.synerel.fargao.project.main.home.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.example.gaoyuan.gylibrary.widget.nim.common.util.sys.ScreenUtil;
import com.synerel.fargao.project.course.activity.FeaturesCourseDetailActivity;
import com.ixrotra.R;
import com.ixrotra.bean.CourseMusic;
import com.ixrotra.utils.GlideUtil;

public class HomeFeaturesCourseViewHolder extends TViewHolder {

    @BindView(R.id.imageView)
    ImageView imageView;

    @Override
    protected void inflate() {
        ButterKnife.bind(this, view);
    }

    @Override
    protected int getResId() {
        return R.layout.viewholder_home_features_course;
    }

    @Override
    protected void refresh(Object item) {
        CourseMusic courseMusic = (CourseMusic) item;
        // The cast requires the image's parent in viewholder_home_features_course to be a
        // LinearLayout; other params would throw ClassCastException.
        LinearLayout.LayoutParams rl = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Multiplication runs before the division: a screen width of 1080 gives 1080 * 123 / 360 =
        // 369 px.
        rl.height = ScreenUtil.screenWidth * 123 / 360;
        imageView.setLayoutParams(rl);
        // The current position is stored as the view's tag under glide_image_tag_id and also
        // passed to GlideUtil with the photo address.
        imageView.setTag(R.id.glide_image_tag_id, position);
        GlideUtil.glide2Bitmap(context, courseMusic.getPhoto(), imageView, position);
    }

    @OnClick(R.id.imageView)
    public void onClick() {
        // The item is fetched again by position when clicked, and its numeric id is passed as a
        // string.
        CourseMusic courseMusic = (CourseMusic) getAdapter().getItem(position);
        FeaturesCourseDetailActivity.start(context, String.valueOf(courseMusic.getId()));
    }
}
