/*
 * Feeds an expandable list in which each group row is a course package and each child row is one
 * lesson in it. Both levels come from two parallel lists supplied by the caller. Tapping a group's
 * purchase flag asks the host listener to expand or collapse that group, so the host drives open
 * and closed state. An owned lesson plays its video when tapped; an unowned one opens a buy dialog
 * that posts an order request. The response returns through the handler to initGenerateOrder,
 * which opens the payment screen.
 */
package com.synerel.fargao.project.musicbase.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.musicbase.bean.GenerateCourseOrderNumberBean;
import com.synerel.fargao.project.musicbase.bean.MusicBaseHomeBean;
import com.synerel.fargao.project.musicbase.dialog.MusicBaseCourseBuyDialog;
import com.synerel.fargao.project.musicbase.dialog.MusicBaseCourseIntroduceDialog;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.musicbase.util.ToastUtil;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.BasePayActivity;
import com.ixrotra.activity.VideoActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MusicBaseInfoAdapter extends BaseExpandableListAdapter {

    /**
     * The no-argument constructor binds this handler to the looper of the thread that creates the
     * adapter, normally the main thread. Runnables passed to handler.post run directly and bypass
     * handleMessage.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    private Context context;

    /**
     * group holds one entry per package row, and child.get(i) is the lesson list for group i.
     * child needs an entry for every group index, or getChildrenCount and getChild throw
     * IndexOutOfBoundsException.
     */
    private List<MusicBaseHomeBean.ResultBean.PackageSubjectClassifyDtoListBean> group;
    private List<List<MusicBaseHomeBean.ResultBean.PackageSubjectClassifyDtoListBean.PackageDtoListBean>> child;

    private OnExpandOrCollapseGroupListener onExpandOrCollapseGroupListener;

    /**
     * The constructor stores the lists by reference. A caller that edits them later must call
     * notifyDataSetChanged so the list redraws.
     */
    public MusicBaseInfoAdapter(Context context, List<MusicBaseHomeBean.ResultBean.PackageSubjectClassifyDtoListBean> group, List<List<MusicBaseHomeBean.ResultBean.PackageSubjectClassifyDtoListBean.PackageDtoListBean>> child, OnExpandOrCollapseGroupListener onExpandOrCollapseGroupListener) {
        this.context = context;
        this.group = group;
        this.child = child;
        this.onExpandOrCollapseGroupListener = onExpandOrCollapseGroupListener;
    }

    /**
     * Returns the same list object the adapter draws from, so the host can read or change the
     * displayed data in place.
     */
    public List<MusicBaseHomeBean.ResultBean.PackageSubjectClassifyDtoListBean> getGroupList() {
        return group;
    }

    public List<List<MusicBaseHomeBean.ResultBean.PackageSubjectClassifyDtoListBean.PackageDtoListBean>> getChildList() {
        return child;
    }

    @Override
    public int getGroupCount() {
        return group.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return child.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return child.get(groupPosition).get(childPosition);
    }

    /**
     * Ids are plain positions and hasStableIds is false, so rows have no identity across data
     * changes. Child ids also repeat between groups: the first lesson of every group has id 0.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        // The first inflation stores the looked-up views as the row's tag, and recycled rows reuse
        // them. Every property set below must therefore be set on every bind, or a row recycled
        // from another group keeps that group's state.
        GroupViewHolder holder = null;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_music_base_course_info, null);
            holder.tvCourseName = convertView.findViewById(R.id.tv_course_name);
            holder.tvTeacherName = convertView.findViewById(R.id.tv_teacher_name);
            holder.ivCourseIntroduce = convertView.findViewById(R.id.iv_course_introduce);
            holder.ivFlagBuy = convertView.findViewById(R.id.iv_flag_buy);
            holder.ivYellowLine = convertView.findViewById(R.id.iv_yellow_line);
            holder.ivLightLine = convertView.findViewById(R.id.iv_light_line);
            holder.llGroup = convertView.findViewById(R.id.ll_group);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // The light line marks an open group. Both branches set visibility because the recycled
        // view may come from a row in the opposite state.
        if(isExpanded){
            holder.ivLightLine.setVisibility(View.VISIBLE);
        }else{
            holder.ivLightLine.setVisibility(View.GONE);
        }

        // Backgrounds alternate by position: odd groups (1, 3, 5…) get the light drawable and even
        // groups (0, 2, 4…) the regular one. For example, position 5 gives k = 1, so that row is
        // light.
        int k = groupPosition % 2;
        if (k == 1) {
            holder.llGroup.setBackgroundResource(R.drawable.icon_bg_item_music_base_course_light);
        } else if (k == 0) {
            holder.llGroup.setBackgroundResource(R.drawable.icon_bg_item_music_base_course);
        }


        // The flag image follows isBuy: 1 shows the bought icon and 0 the not-bought icon. Any
        // other value sets nothing here, so the recycled view keeps its previous image and
        // listener.
        if (group.get(groupPosition).getIsBuy() == 1) {
            holder.ivFlagBuy.setImageResource(R.drawable.icon_music_base_course_have_buy);

            // The listener is rebuilt on every bind because its action depends on isExpanded: on
            // an open group the tap asks for a collapse, on a closed group for an expand. It
            // captures this bind's groupPosition as a final value.
            if (isExpanded) {
                holder.ivFlagBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onExpandOrCollapseGroupListener.collapseGroup(groupPosition);
                    }
                });
            } else {
                holder.ivFlagBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onExpandOrCollapseGroupListener.expandGroup(groupPosition);
                    }
                });
            }

        } else if (group.get(groupPosition).getIsBuy() == 0) {
            holder.ivFlagBuy.setImageResource(R.drawable.icon_music_base_course_wait_buy);

            if (isExpanded) {
                holder.ivFlagBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onExpandOrCollapseGroupListener.collapseGroup(groupPosition);
                    }
                });
            } else {
                holder.ivFlagBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onExpandOrCollapseGroupListener.expandGroup(groupPosition);
                    }
                });
            }

        }

        holder.tvCourseName.setText("《" + group.get(groupPosition).getName() + "》");

        holder.tvTeacherName.setText(group.get(groupPosition).getTeacherName());
        // A fresh listener is set on every bind. At click time the dialog receives the summary
        // text of this group and dismisses itself through its close callback.
        holder.ivCourseIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MusicBaseCourseIntroduceDialog musicBaseCourseIntroduceDialog = new MusicBaseCourseIntroduceDialog(context, group.get(groupPosition).getSummany());
                musicBaseCourseIntroduceDialog.show();
                musicBaseCourseIntroduceDialog.setOnButtonClickListener(new MusicBaseCourseIntroduceDialog.OnButtonClickListener() {
                    @Override
                    public void close() {
                        musicBaseCourseIntroduceDialog.dismiss();
                    }
                });
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Uses the same holder-in-tag recycling as the group rows, so all styling and listeners
        // below are reapplied on every bind.
        final ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_music_base_course_child_info, null);
            holder.tvCourseName = convertView.findViewById(R.id.tv_course_name);
            holder.btnCourseOrder = convertView.findViewById(R.id.btn_course_order);
            holder.rlChild = convertView.findViewById(R.id.rl_child);
            holder.ivFlagBuy = convertView.findViewById(R.id.iv_flag_buy);
            holder.rlBgChild = convertView.findViewById(R.id.rl_bg_child);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // The label shows a one-based lesson number: childPosition 0 displays lesson 1, and
        // childPosition 4 displays lesson 5.
        holder.btnCourseOrder.setText("第" + (childPosition + 1) + "课");

        int k = groupPosition % 2;
        if (k == 1) {
            holder.rlBgChild.setBackgroundResource(R.drawable.icon_bg_child_item_music_base_course_light);
        } else if (k == 0) {
            holder.rlBgChild.setBackgroundResource(R.drawable.icon_bg_child_item_music_base_course_light);
        }

        // Owned lessons get blue styling and open the video player. TextUtils.isEmpty treats a
        // null or empty URL alike, and in that case a toast appears instead of starting
        // VideoActivity.
        if (child.get(groupPosition).get(childPosition).getIsVip() == 0) {//本课程被用户拥有
            holder.ivFlagBuy.setImageResource(R.drawable.icon_music_base_item_course_have_buy);
            holder.rlChild.setBackgroundResource(R.drawable.bg_music_base_item_child_blue);
            holder.btnCourseOrder.setBackgroundResource(R.drawable.icon_music_base_item_child_bg_blue);

            holder.rlChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String videoUrl = child.get(groupPosition).get(childPosition).getVideoUrl();
                    if (!TextUtils.isEmpty(videoUrl)) {
                        VideoActivity.start(context, videoUrl);
                    } else {
                        ToastUtil.showShortToast(context, "暂无可播放视频");
                    }

                }
            });
        } else if (child.get(groupPosition).get(childPosition).getIsVip() == 1) {//用户未拥有本课程
            // Unowned lessons get gray styling and a buy flow. The price shown and sent is the
            // group's package price, and the order uses the group's id, so tapping any lesson
            // orders its whole package.
            holder.btnCourseOrder.setBackgroundResource(R.drawable.icon_music_base_item_child_bg_gray);
            holder.ivFlagBuy.setImageResource(R.drawable.icon_music_base_item_course_wait_buy);
            holder.rlChild.setBackgroundResource(R.drawable.bg_music_base_item_child_gray);


            holder.rlChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final MusicBaseCourseBuyDialog musicBaseCourseBuyDialog = new MusicBaseCourseBuyDialog(context, group.get(groupPosition).getPrice());
                    musicBaseCourseBuyDialog.show();
                    musicBaseCourseBuyDialog.setOnButtonClickListener(new MusicBaseCourseBuyDialog.OnButtonClickListener() {
                        @Override
                        public void coursePay() {
                            // The dialog is dismissed before the request starts, so it is not left
                            // open while the network call runs.
                            musicBaseCourseBuyDialog.dismiss();
                            // Posts the package id, type "2" and price as form parameters, with
                            // RequestAdapter's common parameters appended to the URL.
                            OkHttpUtils.post().url(Constants.USING_LIBRARY + Constants.GENERATE_COURSE_ORDER + RequestAdapter.getForMyParams())
                                    .addParams("pacId", group.get(groupPosition).getId() + "")
                                    .addParams("type", "2")
                                    .addParams("price", group.get(groupPosition).getPrice() + "")
                                    .build().execute(new com.zhy.http.okhttp.callback.Callback<String>() {
                                @Override
                                public String parseNetworkResponse(Response response) throws Exception {
                                    // Runs on the HTTP library's worker thread and reads the whole
                                    // response body into one string, which is then delivered to
                                    // onResponse.
                                    return response.body().string();
                                }

                                @Override
                                public void onError(Call call, Exception e) {

                                }

                                @Override
                                public void onResponse(Call call, final String response) {
                                    // initGenerateOrder starts an activity, so it is posted to the
                                    // handler's thread. Name, price and position are read from
                                    // group when the runnable runs, not when the order was placed.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            initGenerateOrder(response, group.get(groupPosition).getName(), group.get(groupPosition).getPrice() + "", groupPosition + "");

                                        }
                                    });
                                }
                            });

                        }

                        @Override
                        public void close() {
                            musicBaseCourseBuyDialog.dismiss();
                        }
                    });
                }
            });
        }

        if (child.get(groupPosition).get(childPosition).getName().length() > 9) {
            holder.tvCourseName.setText(child.get(groupPosition).get(childPosition).getName());
        } else {
            holder.tvCourseName.setText(child.get(groupPosition).get(childPosition).getName());
        }

        return convertView;
    }

    /**
     * Caches the views of one lesson row so getChildView avoids repeated findViewById lookups on
     * recycled rows.
     */
    class ChildViewHolder {
        TextView tvCourseName;
        Button btnCourseOrder;
        RelativeLayout rlChild;
        ImageView ivFlagBuy;
        RelativeLayout rlBgChild;
    }

    /**
     * Caches the views of one package row for reuse across recycled group views.
     */
    class GroupViewHolder {
        TextView tvCourseName;
        TextView tvTeacherName;
        ImageView ivCourseIntroduce;
        ImageView ivFlagBuy;
        ImageView ivYellowLine;
        ImageView ivLightLine;
        LinearLayout llGroup;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Reporting every child as selectable lets the list treat lesson rows as active items.
        return true;
    }

    /**
     * Parses the order reply, and an errorCode of "0" counts as success. On success it puts the
     * server's order id and sum, the display name, the saved agreement URL, the group position as
     * a string and fixed payType and orderType tags into an intent, then opens BasePayActivity.
     * Any other code shows a failure toast instead.
     */
    private void initGenerateOrder(String response, String orderName, String price, String musicBasePosition) {
        GenerateCourseOrderNumberBean generateCourseOrderNumberBean = JsonUtil.jsonToBean(response, GenerateCourseOrderNumberBean.class);
        if (generateCourseOrderNumberBean.getErrorCode().equals("0")) {
            String orderNumber = generateCourseOrderNumberBean.getResult().getOrderId();
            // The numeric order sum is turned into a string by concatenation, so the intent extra
            // is read back as a String.
            String orderSum = generateCourseOrderNumberBean.getResult().getOrderSum() + "";
            Intent intent = new Intent();
            intent.putExtra("orderNum", orderNumber);
            intent.putExtra("orderSum", orderSum);
            intent.putExtra("orderName", orderName);
            intent.putExtra("agreementUrl", SharedPreferenceUtil.getString("agreement_url"));
            intent.putExtra("musicBasePosition", musicBasePosition);
            intent.putExtra("payType", "musicBaseCourse");
            intent.putExtra("orderType", "course");
            IntentAllActivityHelper.startActivity(context, BasePayActivity.class, intent, true);

        } else {
            Toast.makeText(context, "抱歉，生成订单异常...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Implemented by the host that owns the list view. The adapter reports only the tapped group
     * position, and the host performs the actual expand or collapse. When the list redraws that
     * group, getGroupView runs with the new isExpanded and installs the opposite action.
     */
    public interface OnExpandOrCollapseGroupListener {
        void expandGroup(int groupPosition);

        void collapseGroup(int groupPosition);
    }
}
