/*
 * Binds question-type stages into cards laid out in a zigzag, where the position picks the margins
 * and each item's status (1, 2 or 3) picks the star row, the cup image, and whether the pass
 * button, time and challenge button show. A connecting line toward the next card is shown light or
 * dark according to the next item's status. Rows are recycled, so every bind first restores the
 * padding and layout params captured when the view was first bound and hides all four line images,
 * and only then applies position-specific changes. The stars then follow getBloodAmount, followed
 * by the name, time text, video play icon and four child click listeners. The view fields are
 * reassigned at the start of each convert call, so the restore helpers always act on the row being
 * bound.
 */
package com.synerel.fargao.project.musicbase.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synerel.fargao.project.musicbase.bean.QuestionTypeBean;
import com.ixrotra.R;

import java.util.List;

public class QuestionTypeAdapter extends BaseQuickAdapter<QuestionTypeBean.ResultBean.ExaminationNewTypeDtoListBean> {

    /**
     * Position of the row being bound, overwritten on every convert call.
     */
    private int tag;
    /**
     * This and the following view fields point into the row currently being bound and are valid
     * only during that convert call.
     */
    private TextView tvQuestionTypeName;
    private RadioButton rbStarFirst;
    private RadioButton rbStarSecond;
    private RadioButton rbStarThird;
    private ImageView imageView;
    private ImageView imageView1;
    private RelativeLayout rlQuestionType;
    private RelativeLayout rlStar;
    /**
     * Same list handed to the base adapter; read to look at the next item's status when choosing
     * the connecting line.
     */
    private List<QuestionTypeBean.ResultBean.ExaminationNewTypeDtoListBean> list;

    public QuestionTypeAdapter(int layoutResId, List<QuestionTypeBean.ResultBean.ExaminationNewTypeDtoListBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    /**
     * Puts back the pass-through padding the view had when it was first bound.
     */
    private void restorePassThroughPadding() {
        // The first call stores the current padding on the view itself under the key
        // iv_pass_through, and every later call reapplies it, undoing the 35, 44, 35, 44 padding
        // that status 2 sets.
        int[] padding = (int[]) imageView1.getTag(R.id.iv_pass_through);
        if (padding == null) {
            padding = new int[]{imageView1.getPaddingLeft(), imageView1.getPaddingTop(), imageView1.getPaddingRight(), imageView1.getPaddingBottom()};
            imageView1.setTag(R.id.iv_pass_through, padding);
        }
        imageView1.setPadding(padding[0], padding[1], padding[2], padding[3]);
    }

    /**
     * Puts back the layout params the view had when it was first bound, so that a recycled row
     * keeps none of the margins or size another position gave it.
     */
    private void restoreLayoutParams(View view) {
        // The view's own id is the tag key; the first call stores the LayoutParams object
        // unchanged, and later calls put it back. This works because convert always installs new
        // params objects and never edits the stored one.
        ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) view.getTag(view.getId());
        if (params == null) {
            view.setTag(view.getId(), view.getLayoutParams());
        } else {
            view.setLayoutParams(params);
        }
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, QuestionTypeBean.ResultBean.ExaminationNewTypeDtoListBean questionTypeListBean) {
        rlQuestionType = (RelativeLayout) baseViewHolder.convertView.findViewById(R.id.rl_questionType);
        rbStarFirst = (RadioButton) baseViewHolder.convertView.findViewById(R.id.rb_star_first);
        rbStarSecond = (RadioButton) baseViewHolder.convertView.findViewById(R.id.rb_star_second);
        rbStarThird = (RadioButton) baseViewHolder.convertView.findViewById(R.id.rb_star_third);
        imageView = (ImageView) baseViewHolder.convertView.findViewById(R.id.iv_prize_cup);
        imageView1 = (ImageView) baseViewHolder.convertView.findViewById(R.id.iv_pass_through);
        rlStar = (RelativeLayout) baseViewHolder.convertView.findViewById(R.id.rl_star);
        // The restores must run before any margin or padding change below; otherwise the captured
        // "original" could be another position's values.
        restorePassThroughPadding();
        restoreLayoutParams(rlQuestionType);
        restoreLayoutParams(imageView);
        restoreLayoutParams(rlStar);
        // All four lines start hidden, and each branch turns on at most one of them.
        baseViewHolder.setVisible(R.id.iv_line_left_top_light, false);
        baseViewHolder.setVisible(R.id.iv_line_left_top_dark, false);
        baseViewHolder.setVisible(R.id.iv_line_left_bottom_light, false);
        baseViewHolder.setVisible(R.id.iv_line_left_bottom_dark, false);
        int i = baseViewHolder.getPosition();
        tag = i;
        // Only 1, 2 and 3 are handled in the branches below; any other status leaves the restored
        // visibility and images as they are.
        int status = questionTypeListBean.getStatus();
        if (tag == 0) {
            // Copying from the plain LayoutParams keeps only width and height, so setMargins fully
            // defines the margins and no RelativeLayout rules are carried over.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(rlQuestionType.getLayoutParams());
            layoutParams.setMargins(400, 0, 0, 0);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(layoutParams);
            rlQuestionType.setLayoutParams(layoutParams1);
            // Status 1 shows stars, time and challenge; 2 hides stars and challenge and pads the
            // pass button; 3 uses the gray cup and hides pass, time and challenge.
            if (status == 1) {
                baseViewHolder.setVisible(R.id.rl_star, true);
                baseViewHolder.setImageResource(R.id.iv_prize_cup, R.drawable.icon_prize_blue);
                baseViewHolder.setVisible(R.id.iv_pass_through, true);
                baseViewHolder.setVisible(R.id.tv_time,true);
                baseViewHolder.setVisible(R.id.iv_challenge,true);
            } else if (status == 2) {
                baseViewHolder.setVisible(R.id.rl_star, false);
                baseViewHolder.setImageResource(R.id.iv_prize_cup, R.drawable.icon_prize_blue);
                baseViewHolder.setVisible(R.id.iv_pass_through, true);
                imageView1.setPadding(35, 44, 35, 44);
                baseViewHolder.setVisible(R.id.tv_time,true);
                baseViewHolder.setVisible(R.id.iv_challenge,false);
            } else if (status == 3) {
                baseViewHolder.setVisible(R.id.rl_star, false);
                baseViewHolder.setImageResource(R.id.iv_prize_cup, R.drawable.icon_prize_gray);
                baseViewHolder.setVisible(R.id.iv_pass_through, false);
                baseViewHolder.setVisible(R.id.tv_time,false);
                baseViewHolder.setVisible(R.id.iv_challenge,false);
            }
            // a single item has no next item to draw a line to
            if (tag + 1 < list.size()) {
                // A next item with status 1 or 2 lights the top line; status 3 shows the dark one.
                switch (list.get(tag + 1).getStatus()) {
                    case 1:
                        baseViewHolder.setVisible(R.id.iv_line_left_top_light, true);
                        break;
                    case 2:
                        baseViewHolder.setVisible(R.id.iv_line_left_top_light, true);
                        break;
                    case 3:
                        baseViewHolder.setVisible(R.id.iv_line_left_top_dark, true);
                        break;
                }
            }
        } else if (tag == list.size() - 1) {
            if (tag % 2 == 0) {
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(rlQuestionType.getLayoutParams());
                layoutParams.setMargins(0, 0, 0, 0);
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(layoutParams);
                rlQuestionType.setLayoutParams(layoutParams1);
                if (status == 1) {
                    baseViewHolder.setVisible(R.id.rl_star, true);
                    baseViewHolder.setImageResource(R.id.iv_prize_cup, R.drawable.icon_prize_blue);
                    baseViewHolder.setVisible(R.id.iv_pass_through, true);
                    baseViewHolder.setVisible(R.id.tv_time,true);
                    baseViewHolder.setVisible(R.id.iv_challenge,true);
                } else if (status == 2) {
                    baseViewHolder.setVisible(R.id.rl_star, false);
                    baseViewHolder.setImageResource(R.id.iv_prize_cup, R.drawable.icon_prize_blue);
                    baseViewHolder.setVisible(R.id.iv_pass_through, true);
                    imageView1.setPadding(35, 44, 35, 44);
                    baseViewHolder.setVisible(R.id.tv_time,true);
                    baseViewHolder.setVisible(R.id.iv_challenge,false);
                } else if (status == 3) {
                    baseViewHolder.setVisible(R.id.rl_star, false);
                    baseViewHolder.setImageResource(R.id.iv_prize_cup, R.drawable.icon_prize_gray);
                    baseViewHolder.setVisible(R.id.iv_pass_through, false);
                    baseViewHolder.setVisible(R.id.tv_time,false);
                    baseViewHolder.setVisible(R.id.iv_challenge,false);
                }
            } else if (tag % 2 == 1) {
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(rlQuestionType.getLayoutParams());
                layoutParams.setMargins(0, 100, 0, 0);
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(layoutParams);
                rlQuestionType.setLayoutParams(layoutParams1);
                if (status == 1) {
                    baseViewHolder.setVisible(R.id.rl_star, true);
                    baseViewHolder.setImageResource(R.id.iv_prize_cup, R.drawable.icon_prize_blue);
                    baseViewHolder.setVisible(R.id.iv_pass_through, true);
                    baseViewHolder.setVisible(R.id.tv_time,true);
                    baseViewHolder.setVisible(R.id.iv_challenge,true);
                } else if (status == 2) {
                    baseViewHolder.setVisible(R.id.rl_star, false);
                    baseViewHolder.setImageResource(R.id.iv_prize_cup, R.drawable.icon_prize_blue);
                    baseViewHolder.setVisible(R.id.iv_pass_through, true);
                    imageView1.setPadding(35, 44, 35, 44);
                    baseViewHolder.setVisible(R.id.tv_time,true);
                    baseViewHolder.setVisible(R.id.iv_challenge,false);
                } else if (status == 3) {
                    baseViewHolder.setVisible(R.id.rl_star, false);
                    baseViewHolder.setImageResource(R.id.iv_prize_cup, R.drawable.icon_prize_gray);
                    baseViewHolder.setVisible(R.id.iv_pass_through, false);
                    baseViewHolder.setVisible(R.id.tv_time,false);
                    baseViewHolder.setVisible(R.id.iv_challenge,false);
                }


            }

        } else {
            // Middle positions only; tag is below list.size() - 1 here, so list.get(tag + 1) is
            // always in range. Example: with 5 items, position 2 is even and lands here, and its
            // line follows the status of position 3.
            int a = tag % 2;
            if (a == 0) {
                // Even middle cards resize the cup to 160 by 160 at margins 190 and 200 and link
                // to the next card with a top line.
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(imageView.getLayoutParams());
                layoutParams.setMargins(190, 200, 0, 0);
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(layoutParams);
                layoutParams1.height = 160;
                layoutParams1.width = 160;
                imageView.setLayoutParams(layoutParams1);
                if (status == 1) {
                    baseViewHolder.setVisible(R.id.rl_star, true);
                    baseViewHolder.setImageResource(R.id.iv_prize_cup, R.drawable.icon_prize_blue);
                    baseViewHolder.setVisible(R.id.iv_pass_through, true);
                    baseViewHolder.setVisible(R.id.tv_time,true);
                    baseViewHolder.setVisible(R.id.iv_challenge,true);
                } else if (status == 2) {
                    baseViewHolder.setVisible(R.id.rl_star, false);
                    baseViewHolder.setImageResource(R.id.iv_prize_cup, R.drawable.icon_prize_blue);
                    baseViewHolder.setVisible(R.id.iv_pass_through, true);
                    imageView1.setPadding(35, 44, 35, 44);
                    baseViewHolder.setVisible(R.id.tv_time,true);
                    baseViewHolder.setVisible(R.id.iv_challenge,false);
                } else if (status == 3) {
                    baseViewHolder.setVisible(R.id.rl_star, false);
                    baseViewHolder.setImageResource(R.id.iv_prize_cup, R.drawable.icon_prize_gray);
                    baseViewHolder.setVisible(R.id.iv_pass_through, false);
                    baseViewHolder.setVisible(R.id.tv_time,false);
                    baseViewHolder.setVisible(R.id.iv_challenge,false);
                }
                switch (list.get(tag + 1).getStatus()) {
                    case 1:
                        baseViewHolder.setVisible(R.id.iv_line_left_top_light, true);
                        break;
                    case 2:
                        baseViewHolder.setVisible(R.id.iv_line_left_top_light, true);
                        break;
                    case 3:
                        baseViewHolder.setVisible(R.id.iv_line_left_top_dark, true);
                        break;
                }
            } else if (a == 1) {
                // Odd middle cards move the cup to margins 180 and 300 and use a bottom line; only
                // status 1 also moves the star row down by 150.
                if (status == 1) {
                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(rlStar.getLayoutParams());
                    layoutParams.setMargins(0, 150, 0, 0);
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(layoutParams);
                    rlStar.setLayoutParams(layoutParams2);

                    ViewGroup.MarginLayoutParams layoutParams1 = new ViewGroup.MarginLayoutParams(imageView.getLayoutParams());
                    layoutParams1.setMargins(180, 300, 0, 0);
                    RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(layoutParams1);
                    layoutParams3.height = 160;
                    layoutParams3.width = 160;
                    imageView.setLayoutParams(layoutParams3);

                    baseViewHolder.setVisible(R.id.rl_star, true);
                    baseViewHolder.setImageResource(R.id.iv_prize_cup, R.drawable.icon_prize_blue);
                    baseViewHolder.setVisible(R.id.iv_pass_through, true);
                    baseViewHolder.setVisible(R.id.tv_time,true);
                    baseViewHolder.setVisible(R.id.iv_challenge,true);
                } else if (status == 2) {
                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(imageView.getLayoutParams());
                    layoutParams.setMargins(180, 300, 0, 0);
                    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(layoutParams);
                    layoutParams1.height = 160;
                    layoutParams1.width = 160;
                    imageView.setLayoutParams(layoutParams1);

                    baseViewHolder.setVisible(R.id.rl_star, false);
                    baseViewHolder.setImageResource(R.id.iv_prize_cup, R.drawable.icon_prize_blue);
                    baseViewHolder.setVisible(R.id.iv_pass_through, true);
                    imageView1.setPadding(35, 44, 35, 44);
                    baseViewHolder.setVisible(R.id.tv_time,true);
                    baseViewHolder.setVisible(R.id.iv_challenge,false);
                } else if (status == 3) {
                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(imageView.getLayoutParams());
                    layoutParams.setMargins(180, 300, 0, 0);
                    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(layoutParams);
                    layoutParams1.height = 160;
                    layoutParams1.width = 160;
                    imageView.setLayoutParams(layoutParams1);
                    baseViewHolder.setVisible(R.id.rl_star, false);
                    baseViewHolder.setImageResource(R.id.iv_prize_cup, R.drawable.icon_prize_gray);
                    baseViewHolder.setVisible(R.id.iv_pass_through, false);
                    baseViewHolder.setVisible(R.id.tv_time,false);
                    baseViewHolder.setVisible(R.id.iv_challenge,false);
                }

                switch (list.get(tag + 1).getStatus()) {
                    case 1:
                        baseViewHolder.setVisible(R.id.iv_line_left_bottom_light, true);
                        break;
                    case 2:
                        baseViewHolder.setVisible(R.id.iv_line_left_bottom_light, true);
                        break;
                    case 3:
                        baseViewHolder.setVisible(R.id.iv_line_left_bottom_dark, true);
                        break;
                }
            }
        }


        // Star bands: 1 to 60 gives one star, 61 to 99 two, exactly 100 three, and 0 or below
        // none. Example: 75 checks the first two. A value above 100 matches no branch and keeps
        // the recycled row's stars.
        int position = questionTypeListBean.getBloodAmount();
        if (position <= 60 && position > 0) {
            rbStarFirst.setChecked(true);
            rbStarSecond.setChecked(false);
            rbStarThird.setChecked(false);
        } else if (position < 100 && position > 60) {
            rbStarFirst.setChecked(true);
            rbStarSecond.setChecked(true);
            rbStarThird.setChecked(false);
        } else if (position == 100) {
            rbStarFirst.setChecked(true);
            rbStarSecond.setChecked(true);
            rbStarThird.setChecked(true);
        } else if (position <= 0) {
            rbStarFirst.setChecked(false);
            rbStarSecond.setChecked(false);
            rbStarThird.setChecked(false);

        }
        baseViewHolder.setText(R.id.tv_question_type_name, questionTypeListBean.getName().toString().toString());
        // A null time hides tv_time whatever the status chose; setText does not change visibility,
        // so a status 3 row stays hidden even when it has a time.
        if (questionTypeListBean.getTime() == null) {
            baseViewHolder.setVisible(R.id.tv_time, false);
        } else {
            baseViewHolder.setText(R.id.tv_time, "用时" + questionTypeListBean.getTime().toString().toString());
        }

        // A null or empty video URL shows the disabled play icon.
        if (questionTypeListBean.getVideoUrl()==null||"".equals(questionTypeListBean.getVideoUrl())){
            baseViewHolder.setImageResource(R.id.iv_video_play,R.drawable.icon_btn_play_no);
        }else {
            baseViewHolder.setImageResource(R.id.iv_video_play,R.drawable.icon_btn_play);
        }


        // Each bind attaches a fresh instance of the inherited OnItemChildClickListener to the
        // pass, play, challenge and cup views.
        baseViewHolder.setOnClickListener(R.id.iv_pass_through, new OnItemChildClickListener());
        baseViewHolder.setOnClickListener(R.id.iv_video_play, new OnItemChildClickListener());
        baseViewHolder.setOnClickListener(R.id.iv_challenge, new OnItemChildClickListener());
        baseViewHolder.setOnClickListener(R.id.iv_prize_cup,new OnItemChildClickListener());
    }
}
