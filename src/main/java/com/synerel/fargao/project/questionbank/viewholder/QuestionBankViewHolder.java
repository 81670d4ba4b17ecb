/*
 * Binds one course subject row in a list, loading the subject image into the rounded image view
 * and routing taps to a destination screen. A tap anywhere on the row uses the subject captured at
 * bind time. The red button looks the subject up again from the adapter when it is clicked.
 */
package com.synerel.fargao.project.questionbank.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.synerel.fargao.project.course.activity.NewCourseDetailActivity;
import com.synerel.fargao.project.questionbank.activity.QuestionChallengeListActivity;
import com.synerel.fargao.project.wegit.util.ViewUtil;
import com.ixrotra.R;
import com.ixrotra.bean.CourseSubject;
import com.ixrotra.utils.GlideUtil;

public class QuestionBankViewHolder extends TViewHolder {

    @BindView(R.id.iv_image)
    RoundedImageView ivImage;
    @BindView(R.id.tv_gray_btn)
    TextView tvGrayBtn;
    @BindView(R.id.tv_red_btn)
    TextView tvRedBtn;

    @Override
    protected int getResId() {
        return R.layout.viewholder_question_bank_layout;
    }

    @Override
    protected void inflate() {
        // Fills the annotated view fields from the inflated row; refresh reads ivImage, so it
        // relies on this having run first.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void refresh(Object item) {
        final CourseSubject courseSubject = (CourseSubject) item;
        ViewUtil.screenAdaptation(ivImage, -1, 123);
        // The row position is stored on the image view under the glide tag id and is also passed
        // to the loader, so both the view and the load carry the position they were bound for.
        ivImage.setTag(R.id.glide_image_tag_id, position);
        GlideUtil.glide2Bitmap(context, courseSubject.getImgUrl(), ivImage, position);
        // Each refresh replaces the previous listener, so a recycled row always opens the subject
        // it was last bound to.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subject id 15 opens the course detail screen with fixed arguments. Every other
                // id opens the challenge list with the id as a string, an empty second argument
                // and the subject's parent name.
                if (15 == courseSubject.getId()) {
                    NewCourseDetailActivity.start(context, 37, "法国视唱");
                } else {
                    QuestionChallengeListActivity.start(context, String.valueOf(courseSubject.getId()), "", courseSubject.getpName());
                }
            }
        });
    }

    @OnClick(R.id.tv_red_btn)
    public void onClick(View view) {
        // Reads the item at the holder's current position rather than the one captured in refresh,
        // and opens the challenge list for every id, 15 included.
        CourseSubject courseSubject = (CourseSubject) adapter.getItem(position);
        QuestionChallengeListActivity.start(context, String.valueOf(courseSubject.getId()), "", courseSubject.getpName());
    }
}
