/*
 * Feeds a horizontal row of checkpoint subjects in which the data list is padded with one blank
 * spacer at each end. Real items therefore sit at adapter positions 1 to n and map to list index
 * position minus 1. Spacers are a quarter and items half of the screen's longer side, so the first
 * and last items can scroll to the middle. Binding picks the house image, brand image and label
 * from each subject's key. A status of 0 shows a locked overlay and hides the name and entry icon.
 * Taps on the entry or unlock icon go, with the adapter position, to the listener from
 * setOnItemClickListener.
 */
package com.synerel.fargao.project.musicbase.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synerel.fargao.project.musicbase.bean.CheckpointBean;
import com.ixrotra.R;

import java.util.ArrayList;
import java.util.List;

public class CenterRecyclerViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list reference. Later changes to that list
     * show up once the adapter is notified.
     */
    private List<CheckpointBean.ResultBean.SubjectListBean> list = new ArrayList<>();
    private int[] source_img;
    private Context mContext;
    private int state;
    private String key, name, subjectId, schoolId, collegeGrade;
    /**
     * These values must stay equal to the literals 0 and 1 that getItemViewType returns, because
     * onCreateViewHolder and onBindViewHolder compare against them.
     */
    private final int EMPTY = 0;//listview 头尾的item
    private final int EFFIC = 1;//listview 中间的item
    /**
     * The longer screen side in pixels, taken once in the constructor, so it stays the same after
     * rotation. For example, a 1080×1920 screen gives 1920.
     */
    private final int maxLength;

    private MyItemClickListener mItemClickListener;

    /**
     * Each holder captures the listener when it is created, so a listener set later does not reach
     * holders that already exist.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface MyItemClickListener {
        public void onItemClick(View view, int position);
    }

    //构造函数，并计算屏幕的最长边
    public CenterRecyclerViewPagerAdapter(Context context, List<CheckpointBean.ResultBean.SubjectListBean> list, String schoolId, String collegeGrade) {
        this.mContext = context;
        this.list = list;
        this.schoolId = schoolId;
        this.collegeGrade = collegeGrade;

        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        maxLength = Math.max(outMetrics.widthPixels, outMetrics.heightPixels);
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 subjects the count is 5. Positions 0 and 4 are spacers, and positions 1 to 3 map
        // to list indices 0 to 2.
        if (position == 0 || position == list.size() + 1) {
            return 0;
        }
        return 1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case EMPTY:
                View view1 = new View(mContext);
                // The spacer is a quarter of the longer side wide (1920 gives 480 px) and a fixed
                // 100 px high.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) (maxLength * .25f), 100);
                view1.setLayoutParams(layoutParams);
                holder = new EmptyViewViewHolder(view1);
                break;

            case EFFIC:
                // Inflating with a null parent drops the layout params of the XML root. They are
                // replaced just below with a width of half the longer side (1920 gives 960 px).
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_house, null);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (maxLength * .5f), RelativeLayout.LayoutParams.WRAP_CONTENT);

                view.setLayoutParams(lp);
                holder = new MyViewHolder(view, mItemClickListener);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        int viewType = getItemViewType(i);
        // Spacers carry no data, so nothing is bound for them.
        if (viewType == EMPTY) {
            return;
        }

        if (i > 0) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            // The minus 1 skips the leading spacer.
            CheckpointBean.ResultBean.SubjectListBean subjectListBean = list.get(i - 1);
            String subjectId = subjectListBean.getId() + "";
            String key = subjectListBean.getKey();
            // Status 1 means open and 0 means locked. With any other status, no image branch runs
            // and the row keeps the images it last showed.
            state = subjectListBean.getStatus();
            name = subjectListBean.getName();
            // A recycled row may have shown a locked subject: an open one shows its name and entry again.
            myHolder.ivCheckpointUnlock.setVisibility(View.GONE);
            myHolder.tvName.setVisibility(View.VISIBLE);
            myHolder.ivCheckpointEntry.setVisibility(View.VISIBLE);
            myHolder.ivBrand.setVisibility(View.VISIBLE);
            // A key that matches none of the five branches changes no image or label after the
            // visibility reset above.
            if ("music".equals(key)) {//乐理
                if (state == 1) {
                    myHolder.ivHouse.setImageResource(R.drawable.icon_house_yue_li);
                    myHolder.ivBrand.setImageResource(R.drawable.icon_brand_checkpoint_lian_er);
                    // For this key the brand image is hidden in both states, unlike the other
                    // keys.
                    myHolder.ivBrand.setVisibility(View.GONE);
                } else if (state == 0) {
                    myHolder.ivCheckpointUnlock.setVisibility(View.VISIBLE);
                    myHolder.ivHouse.setImageResource(R.drawable.icon_house_yue_li);
                    myHolder.ivBrand.setImageResource(R.drawable.icon_brand_checkpoint_lian_er);
                    myHolder.ivBrand.setVisibility(View.GONE);
                    myHolder.tvName.setVisibility(View.GONE);
                    myHolder.ivCheckpointEntry.setVisibility(View.GONE);
                }
                // The label is set in both states, even when a locked row hides it.
                myHolder.tvName.setText("乐理闯关");
            } else if ("earTraining".equals(key)) {//练耳
                if (state == 1) {
                    myHolder.ivHouse.setImageResource(R.drawable.icon_house_lian_er_unlock);
                    myHolder.ivBrand.setImageResource(R.drawable.icon_brand_checkpoint_lian_er);
                } else if (state == 0) {
                    myHolder.ivCheckpointUnlock.setVisibility(View.VISIBLE);
                    myHolder.ivHouse.setImageResource(R.drawable.icon_house_lian_er_unlock);
                    myHolder.ivBrand.setImageResource(R.drawable.icon_brand_checkpoint_lian_er);
                    myHolder.tvName.setVisibility(View.GONE);
                    myHolder.ivCheckpointEntry.setVisibility(View.GONE);
                }
                myHolder.tvName.setText("练耳闯关");
            } else if ("commonSense".equals(key)) {//常识
                if (state == 1) {
                    myHolder.ivHouse.setImageResource(R.drawable.icon_house_chang_shi_unlock);
                    myHolder.ivBrand.setImageResource(R.drawable.icon_brand_checkpoint_chang_shi);
                } else if (state == 0) {
                    myHolder.ivCheckpointUnlock.setVisibility(View.VISIBLE);
                    myHolder.ivHouse.setImageResource(R.drawable.icon_house_chang_shi_unlock);
                    myHolder.ivBrand.setImageResource(R.drawable.icon_brand_checkpoint_chang_shi);
                    myHolder.tvName.setVisibility(View.GONE);
                    myHolder.ivCheckpointEntry.setVisibility(View.GONE);
                }
                myHolder.tvName.setText("常识闯关");
            } else if ("sing".equals(key)) {//视唱
                if (state == 1) {
                    myHolder.ivHouse.setImageResource(R.drawable.icon_house_shi_chang_unlock);
                    myHolder.ivBrand.setImageResource(R.drawable.icon_brand_checkpoint_shi_chang);
                } else if (state == 0) {
                    myHolder.ivCheckpointUnlock.setVisibility(View.VISIBLE);
                    myHolder.ivHouse.setImageResource(R.drawable.icon_house_shi_chang_unlock);
                    myHolder.ivBrand.setImageResource(R.drawable.icon_brand_checkpoint_shi_chang);
                    myHolder.tvName.setVisibility(View.GONE);
                    myHolder.ivCheckpointEntry.setVisibility(View.GONE);
                }
                myHolder.tvName.setText("视唱闯关");
            } else if ("examinationTest".equals(key)) {//模考
                if (state == 1) {
                    myHolder.ivHouse.setImageResource(R.drawable.icon_house_mo_kao_unlock);
                    myHolder.ivBrand.setImageResource(R.drawable.icon_brand_checkpoint_mo_kao);
                } else if (state == 0) {
                    myHolder.ivCheckpointUnlock.setVisibility(View.VISIBLE);
                    myHolder.ivHouse.setImageResource(R.drawable.icon_house_mo_kao_unlock);
                    myHolder.ivBrand.setImageResource(R.drawable.icon_brand_checkpoint_mo_kao);
                    myHolder.tvName.setVisibility(View.GONE);
                    myHolder.ivCheckpointEntry.setVisibility(View.GONE);
                }
                myHolder.tvName.setText("模考闯关");
            }
        }
    }


    @Override
    public int getItemCount() {
        // An empty list gives no rows at all, not even spacers. Otherwise the count is n plus 2.
        if (list.size() == 0) return 0;
        return list.size() + 2;
    }


    /**
     * Only the entry and unlock icons respond to taps, not the whole row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivHouse;
        TextView tvName;
        ImageView ivCheckpointEntry;
        ImageView ivBrand;
        ImageView ivCheckpointUnlock;
        private MyItemClickListener mListener;

        public MyViewHolder(View view, MyItemClickListener listener) {
            super(view);
            this.mListener = listener;
            ivHouse = (ImageView) view.findViewById(R.id.iv_house);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            ivCheckpointEntry = (ImageView) view.findViewById(R.id.iv_checkpoint_entry);
            ivBrand = (ImageView) view.findViewById(R.id.iv_brand);
            ivCheckpointUnlock = (ImageView) view.findViewById(R.id.iv_checkpoint_unlock);
            ivCheckpointEntry.setOnClickListener(this);
            ivCheckpointUnlock.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                // The position passed on still counts the leading spacer, so the first subject
                // arrives as 1, and the listener must subtract 1 to index the list.
                mListener.onItemClick(view, getPosition());
            }
        }
    }

    /**
     * A holder for the blank spacer views, which have no children to bind.
     */
    class EmptyViewViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewViewHolder(View itemView) {
            super(itemView);
        }
    }
}
