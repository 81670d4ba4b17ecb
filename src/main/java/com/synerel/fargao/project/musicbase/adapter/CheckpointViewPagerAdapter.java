/*
 * Builds the pages of a ViewPager that shows one checkpoint subject per page, with the same status
 * and key rules as the list adapter but with views bound through ButterKnife. Each call to
 * instantiateItem inflates a fresh page, rebinds the adapter's view fields to it, styles it,
 * attaches it to the pager and wires two click handlers. The entry handler opens a question screen
 * chosen by key and passes the school, grade and subject ids. The unlock handler shows a dialog
 * that can lead to the VIP screen. Each page is keyed by its own root view and removed again in
 * destroyItem.
 */
package com.synerel.fargao.project.musicbase.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.fargao.project.mine.vip.activity.VipExclusiveActivity;
import com.synerel.fargao.project.musicbase.activity.MockExamTypeActivity;
import com.synerel.fargao.project.musicbase.activity.QuestionTypeActivity;
import com.synerel.fargao.project.musicbase.activity.SightSingQuestionTypeActivity;
import com.synerel.fargao.project.musicbase.bean.CheckpointBean;
import com.synerel.fargao.project.musicbase.dialog.UnlockAllCheckpointDialog;
import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.ixrotra.R;

import java.util.ArrayList;
import java.util.List;

public class CheckpointViewPagerAdapter extends PagerAdapter {
    private String collegeGrade;
    private Context context;
    @BindView(R.id.fl_house)
    FrameLayout flHouse;
    @BindView(R.id.iv_brand)
    ImageView ivBrand;
    @BindView(R.id.iv_checkpoint_entry)
    ImageView ivCheckpointEntry;
    @BindView(R.id.iv_checkpoint_unlock)
    ImageView ivCheckpointUnlock;
    @BindView(R.id.iv_house)
    ImageView ivHouse;
    private String key;
    private List<CheckpointBean.ResultBean.SubjectListBean> list = new ArrayList<>();
    private String name;
    @BindView(R.id.rl_item_house)
    RelativeLayout rlItemHouse;
    private String schoolId;
    /**
     * state and name are overwritten by each page built. Only state is read, and only within the
     * same instantiateItem call.
     */
    private int state;
    private String subjectId;
    @BindView(R.id.tv_name)
    ArtTextView tvName;

    /**
     * The list is held by reference, so getCount follows later changes the caller makes to it,
     * though the pager still needs notifyDataSetChanged to pick them up. A null list would make
     * getCount throw.
     */
    public CheckpointViewPagerAdapter(Context context, List<CheckpointBean.ResultBean.SubjectListBean> data, String schoolId, String collegeGrade) {
        this.context = context;
        this.list = data;
        this.schoolId = schoolId;
        this.collegeGrade = collegeGrade;
    }

    public int getCount() {
        return this.list.size();
    }

    /**
     * instantiateItem returns the inflated root itself as the page key, so a view matches its key
     * only by identity.
     */
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public Object instantiateItem(ViewGroup container, final int position) {
        // The page is inflated with no parent, so it is not attached yet; addView below attaches
        // it. A ClassCastException follows if the layout root is not a RelativeLayout.
        final RelativeLayout itemHouse = (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.item_house, null);
        // Binding has to come before any access to ivHouse, ivBrand, tvName or the buttons below.
        // Without it those fields would still refer to the previously built page, or be null on
        // the first call.
        ButterKnife.bind(this, itemHouse);
        CheckpointBean.ResultBean.SubjectListBean item = this.list.get(position);
        // Locals, so each page's click listener keeps its own subject
        final String subjectId = item.getId() + "";
        final String key = item.getKey();
        this.state = item.getStatus();
        this.name = item.getName();
        // Only status 1 and status 0 change visibility. Any other status leaves the views as the
        // layout inflates them, though the title is still set for a known key. Visibility 0 is
        // View.VISIBLE and 8 is View.GONE, so a locked page swaps the title and entry button for
        // the unlock button.
        if ("music".equals(key)) {
            if (this.state == 1) {
                this.ivHouse.setImageResource(R.drawable.icon_house_yue_li);
                this.ivBrand.setImageResource(R.drawable.icon_brand_checkpoint_lian_er);
                // Even when unlocked, the music page hides the brand entirely, unlike the other
                // four keys.
                this.ivBrand.setVisibility(8);
            } else if (this.state == 0) {
                this.ivCheckpointUnlock.setVisibility(0);
                this.tvName.setVisibility(8);
                this.ivCheckpointEntry.setVisibility(8);
            }
            this.tvName.setText("乐理闯关");
        } else if ("earTraining".equals(key)) {
            if (this.state == 1) {
                this.ivHouse.setImageResource(R.drawable.icon_house_lian_er_unlock);
                this.ivBrand.setImageResource(R.drawable.icon_brand_checkpoint_lian_er);
            } else if (this.state == 0) {
                this.ivCheckpointUnlock.setVisibility(0);
                this.tvName.setVisibility(8);
                this.ivCheckpointEntry.setVisibility(8);
            }
            this.tvName.setText("练耳闯关");
        } else if ("commonSense".equals(key)) {
            if (this.state == 1) {
                this.ivHouse.setImageResource(R.drawable.icon_house_chang_shi_unlock);
                this.ivBrand.setImageResource(R.drawable.icon_brand_checkpoint_chang_shi);
            } else if (this.state == 0) {
                this.ivCheckpointUnlock.setVisibility(0);
                this.tvName.setVisibility(8);
                this.ivCheckpointEntry.setVisibility(8);
            }
            this.tvName.setText("常识闯关");
        } else if ("sing".equals(key)) {
            if (this.state == 1) {
                this.ivHouse.setImageResource(R.drawable.icon_house_shi_chang_unlock);
                this.ivBrand.setImageResource(R.drawable.icon_brand_checkpoint_shi_chang);
            } else if (this.state == 0) {
                this.ivCheckpointUnlock.setVisibility(0);
                this.tvName.setVisibility(8);
                this.ivCheckpointEntry.setVisibility(8);
            }
            this.tvName.setText("视唱闯关");
        } else if ("examinationTest".equals(key)) {
            if (this.state == 1) {
                this.ivHouse.setImageResource(R.drawable.icon_house_mo_kao_unlock);
                this.ivBrand.setImageResource(R.drawable.icon_brand_checkpoint_mo_kao);
            } else if (this.state == 0) {
                this.ivCheckpointUnlock.setVisibility(0);
                this.tvName.setVisibility(8);
                this.ivCheckpointEntry.setVisibility(8);
            }
            this.tvName.setText("模考闯关");
        }
        ((ViewPager) container).addView(itemHouse);
        // The listener is attached before the next instantiateItem call rebinds the fields, so it
        // lands on this page's own button.
        this.ivCheckpointEntry.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent;
                // A String switch throws NullPointerException for a null key, while the equals
                // checks above simply skip it. The first three keys share QuestionTypeActivity and
                // differ only in the flag extra. Sing opens its own screen with just the grade and
                // subject, examinationTest sends no flag, and unknown keys do nothing.
                switch (key) {
                    case "music":
                        intent = new Intent(CheckpointViewPagerAdapter.this.context, QuestionTypeActivity.class);
                        intent.putExtra("collegeGrade", CheckpointViewPagerAdapter.this.collegeGrade);
                        intent.putExtra("schoolId", CheckpointViewPagerAdapter.this.schoolId);
                        // subjectId is the item id turned into text, so id 12 becomes "12" and the
                        // receiving screen gets a String extra.
                        intent.putExtra("subjectId", subjectId);
                        intent.putExtra("flag", "music");
                        CheckpointViewPagerAdapter.this.context.startActivity(intent);
                        return;
                    case "earTraining":
                        intent = new Intent(CheckpointViewPagerAdapter.this.context, QuestionTypeActivity.class);
                        intent.putExtra("collegeGrade", CheckpointViewPagerAdapter.this.collegeGrade);
                        intent.putExtra("schoolId", CheckpointViewPagerAdapter.this.schoolId);
                        intent.putExtra("subjectId", subjectId);
                        intent.putExtra("flag", "earTraining");
                        CheckpointViewPagerAdapter.this.context.startActivity(intent);
                        return;
                    case "commonSense":
                        intent = new Intent(CheckpointViewPagerAdapter.this.context, QuestionTypeActivity.class);
                        intent.putExtra("collegeGrade", CheckpointViewPagerAdapter.this.collegeGrade);
                        intent.putExtra("schoolId", CheckpointViewPagerAdapter.this.schoolId);
                        intent.putExtra("subjectId", subjectId);
                        intent.putExtra("flag", "commonSense");
                        CheckpointViewPagerAdapter.this.context.startActivity(intent);
                        return;
                    case "sing":
                        intent = new Intent(CheckpointViewPagerAdapter.this.context, SightSingQuestionTypeActivity.class);
                        intent.putExtra("collegeGrade", CheckpointViewPagerAdapter.this.collegeGrade);
                        intent.putExtra("subjectId", subjectId);
                        CheckpointViewPagerAdapter.this.context.startActivity(intent);
                        return;
                    case "examinationTest":
                        intent = new Intent(CheckpointViewPagerAdapter.this.context, MockExamTypeActivity.class);
                        intent.putExtra("collegeGrade", CheckpointViewPagerAdapter.this.collegeGrade);
                        intent.putExtra("schoolId", CheckpointViewPagerAdapter.this.schoolId);
                        intent.putExtra("subjectId", subjectId);
                        CheckpointViewPagerAdapter.this.context.startActivity(intent);
                        return;
                    default:
                        return;
                }
            }
        });
        this.ivCheckpointUnlock.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = 21)
            public void onClick(View v) {
                // Each tap creates a new dialog and shows it, then gives it its button listener.
                // Both buttons dismiss the dialog first.
                final UnlockAllCheckpointDialog dialog = new UnlockAllCheckpointDialog(CheckpointViewPagerAdapter.this.context);
                dialog.show();
                dialog.setOnButtonClickListener(new UnlockAllCheckpointDialog.OnButtonClickListener() {
                    public void openMusicBaseVip() {
                        dialog.dismiss();
                        Intent intent = new Intent(CheckpointViewPagerAdapter.this.context, VipExclusiveActivity.class);
                        intent.putExtra("collegeGrade", CheckpointViewPagerAdapter.this.collegeGrade);
                        intent.putExtra("schoolId", CheckpointViewPagerAdapter.this.schoolId);
                        // Unlike the entry intents, this intent carries no subjectId, only the
                        // grade, the school and a fixed flag value.
                        intent.putExtra("flag", "soundBaseVipPageCheckpoint");
                        CheckpointViewPagerAdapter.this.context.startActivity(intent);
                    }

                    public void close() {
                        dialog.dismiss();
                    }
                });
            }
        });
        return itemHouse;
    }

    /**
     * Removes the page root that instantiateItem returned. The cast fails if any other object is
     * passed as the key.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }
}
