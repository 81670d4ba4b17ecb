/*
 * Renders branch cards. Each row shows a name, an optional address and picture, a wrapped set of
 * major tags, and three icons. Each icon shows its lit or dimmed image depending on whether the
 * branch has a course, teacher or style url. A row is inflated fresh on every call, so it never
 * carries tags or images left over from another branch. setList swaps in a new list and redraws.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrotra.R;
import com.ixrotra.bean.BranchInfo;
import com.ixrotra.widgets.FlowLayout;

import java.util.List;

/**
 * @see 分校推荐ListViewAdapter
 */

public class BranchRecommendAdapter extends BaseAdapter {

    private List<BranchInfo> list;
    private Context mContext;
    public BranchRecommendAdapter(List<BranchInfo> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int position) {

        return list.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // convertView is not reused, which is what lets setBranchType add tags to an empty flow
        // layout. A reused row would still hold the previous branch's tags unless they were
        // cleared first.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.branchrecommenditem, null);

        ImageView imageView = (ImageView) inflate.findViewById(R.id.imageView_branchrecitem);
        TextView name = (TextView) inflate.findViewById(R.id.name_branchrecitem);
        TextView address = (TextView) inflate.findViewById(R.id.address_branchrecitem);
        FlowLayout flowLayout = (FlowLayout) inflate.findViewById(R.id.flowLayout_branchrecitem);
        ImageView shizi = (ImageView) inflate.findViewById(R.id.imageView_branchrecitem_shizi);
        ImageView kehcheng = (ImageView) inflate.findViewById(R.id.imageView_branchrecitem_kecheng);
        ImageView fengcai = (ImageView) inflate.findViewById(R.id.imageView_branchrecitem_fengcai);



        name.setText(list.get(position).getName());
        if (list != null && list.get(position) != null &&list.get(position).getAddress() != null){
            address.setText(list.get(position).getAddress());
        }
        // Only a non-null picture is loaded, and Glide shows the placeholder until the image
        // arrives.
        if (list != null &&list.get(position).getPic() != null) {
            Glide.with(mContext).load(list.get(position).getPic()).placeholder(R.mipmap.stanceimg).into(imageView);
        }

        //设置专业
        if (list != null && list.get(position) != null && list.get(position).getBranchTypeList()!=null) {
            setBranchType(list.get(position).getBranchTypeList(), flowLayout);
        }
        //老师和课程对应的标题
        if (list != null && list.get(position) != null && list.get(position).getCourseUrl() !=null){
            // Each icon has a lit and a "no" variant. Only a null url picks the "no" one, so an
            // empty string still shows the lit icon.
            kehcheng.setImageResource(R.mipmap.kecheng);
        }else {
            kehcheng.setImageResource(R.mipmap.kechengno);
        }
        if (list != null && list.get(position) != null && list.get(position).getTeacherUrl() !=null){
            shizi.setImageResource(R.mipmap.shizi);
        }else {
            shizi.setImageResource(R.mipmap.shizino);
        }
        if (list != null && list.get(position) != null && list.get(position).getTeacherStyleUrl() !=null){
            fengcai.setImageResource(R.mipmap.fengcai);
        }else {
            fengcai.setImageResource(R.mipmap.fengcaino);
        }

        return  inflate;
    }
    // 视图持有者
    class ViewHolder{

        FlowLayout flowLayout;
        ImageView shizi,kehcheng,fengcai;
    }

    //设置专业方法
    private void setBranchType(String[] list, FlowLayout flowLayout) {

        // One params object is shared by every tag, with 10 pixel top and right margins.
        MarginLayoutParams marginLayoutParams = new MarginLayoutParams(
                MarginLayoutParams.WRAP_CONTENT,MarginLayoutParams.WRAP_CONTENT
        );

        marginLayoutParams.topMargin = 10;
        marginLayoutParams.rightMargin = 10;
        flowLayout.setHorizontalSpacing(25);//按钮的水平间距
        flowLayout.setVerticalSpacing(20);//按钮的垂直间距

        // Adds one gray, centered tag per string, sized 150 by 50 pixels with 11 scaled-point
        // text; an empty array leaves the flow layout empty.
        for (int i = 0; i < list.length; i++) {//循环添加view到flowLayout

            TextView  iv_btn = new TextView(mContext);
            iv_btn.setText(list[i]);
            iv_btn.setTextColor(Color.GRAY);
            iv_btn.setLayoutParams(marginLayoutParams);
            iv_btn.setHeight(50);
            iv_btn.setTextSize(11);
            iv_btn.setWidth(150);
            iv_btn.setGravity(Gravity.CENTER);
            iv_btn.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.bg_branchrecitem));

            flowLayout.addView(iv_btn, marginLayoutParams);
        }
    }

    /**
     * Replaces the list reference and redraws, so later changes to the old list no longer show.
     */
    public void setList(List<BranchInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
