/*
 * Binds each checkpoint subject to a list row. The item's status and key pick the house and brand
 * images, a fixed title, and whether the entry button or the unlock button shows. Status 1 counts
 * as unlocked and any other value as locked, and five keys are recognised. Taps on the entry and
 * unlock views go to the base adapter's child-click listener, so whatever callback is registered
 * on the adapter decides what each tap does.
 */
package com.synerel.fargao.project.musicbase.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synerel.fargao.project.musicbase.bean.CheckpointBean;
import com.ixrotra.R;

import java.util.List;

public class CheckpointAdapter extends BaseQuickAdapter<CheckpointBean.ResultBean.SubjectListBean> {
    private ImageView imageView;
    private ImageView iv_line_left_bottom_dark;
    private ImageView iv_line_left_bottom_light;

    public CheckpointAdapter(int layoutResId, List<CheckpointBean.ResultBean.SubjectListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs once for each bound row. Rows can be reused, so any view this method leaves alone keeps
     * what the layout or the previous item set on it. For a key outside the five handled here,
     * only the unlocked-visibility block and the listeners run, so the images and title are not
     * refreshed.
     */
    protected void convert(BaseViewHolder holder, CheckpointBean.ResultBean.SubjectListBean item) {
        int state;
        this.imageView = (ImageView) holder.convertView.findViewById(R.id.iv_house);
        item.getName();
        state = item.getStatus();
        String key = item.getKey();
        holder.getPosition();
        // This shared unlocked setup runs before the key-specific branch, and a branch can still
        // override it: the music branch hides the brand again. Each branch sets the locked
        // visibility itself, so this block needs no else.
        if (state == 1) {
            holder.setVisible(R.id.iv_brand, true);
            holder.setVisible(R.id.iv_checkpoint_unlock, false);
            holder.setVisible(R.id.tv_name, true);
            holder.setVisible(R.id.iv_checkpoint_entry, true);
        }
        // Example: key "music" with status 1 first shows the brand through the shared block, then
        // sets a brand image and hides it. After both blocks, only the house, the title and the
        // entry button are visible.
        if ("music".equals(key)) {
            if (state == 1) {
                holder.setImageResource(R.id.iv_house, R.drawable.icon_house_yue_li);
                holder.setImageResource(R.id.iv_brand, R.drawable.icon_brand_checkpoint_lian_er);
                holder.setVisible(R.id.iv_brand, false);
            } else {
                holder.setVisible(R.id.iv_checkpoint_unlock, true);
                holder.setVisible(R.id.tv_name, false);
                holder.setVisible(R.id.iv_checkpoint_entry, false);
            }
            holder.setText(R.id.tv_name, "乐理闯关");
        } else if ("earTraining".equals(key)) {
            if (state == 1) {
                holder.setImageResource(R.id.iv_house, R.drawable.icon_house_lian_er_unlock);
                holder.setImageResource(R.id.iv_brand, R.drawable.icon_brand_checkpoint_lian_er);
            } else {
                holder.setVisible(R.id.iv_checkpoint_unlock, true);
                holder.setVisible(R.id.tv_name, false);
                holder.setVisible(R.id.iv_checkpoint_entry, false);
            }
            holder.setText(R.id.tv_name, "练耳闯关");
        } else if ("commonSense".equals(key)) {
            if (state == 1) {
                holder.setImageResource(R.id.iv_house, R.drawable.icon_house_chang_shi_unlock);
                holder.setImageResource(R.id.iv_brand, R.drawable.icon_brand_checkpoint_chang_shi);
            } else {
                holder.setVisible(R.id.iv_checkpoint_unlock, true);
                holder.setVisible(R.id.tv_name, false);
                holder.setVisible(R.id.iv_checkpoint_entry, false);
            }
            holder.setText(R.id.tv_name, "常识闯关");
        } else if ("sing".equals(key)) {
            if (state == 1) {
                holder.setImageResource(R.id.iv_house, R.drawable.icon_house_shi_chang_unlock);
                holder.setImageResource(R.id.iv_brand, R.drawable.icon_brand_checkpoint_shi_chang);
            } else {
                holder.setVisible(R.id.iv_checkpoint_unlock, true);
                holder.setVisible(R.id.tv_name, false);
                holder.setVisible(R.id.iv_checkpoint_entry, false);
            }
            holder.setText(R.id.tv_name, "视唱闯关");
        } else if ("examinationTest".equals(key)) {
            if (state == 1) {
                holder.setImageResource(R.id.iv_house, R.drawable.icon_house_mo_kao_unlock);
                holder.setImageResource(R.id.iv_brand, R.drawable.icon_brand_checkpoint_mo_kao);
            } else {
                holder.setVisible(R.id.iv_checkpoint_unlock, true);
                holder.setVisible(R.id.tv_name, false);
                holder.setVisible(R.id.iv_checkpoint_entry, false);
            }
            holder.setText(R.id.tv_name, "模考闯关");
        }
        // Both views get a listener on every bind, whatever the status. The visibility set above
        // decides which of the two the user can reach.
        holder.setOnClickListener(R.id.iv_checkpoint_entry, new OnItemChildClickListener());
        holder.setOnClickListener(R.id.iv_checkpoint_unlock, new OnItemChildClickListener());
    }
}
