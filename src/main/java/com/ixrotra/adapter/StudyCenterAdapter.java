/*
 * Shows the user's purchased course categories. Each category row has a photo, a name, an optional
 * teacher link and a summary, plus a nested MyListView listing that category's packages. Outer
 * rows are inflated fresh on every call, and each gets its own MyListViewAdapter built from the
 * category at that position. A package row shows either a degree badge with the name or the name
 * alone, and its study button opens a screen. The screen is chosen by claName when packageType is
 * "1", and otherwise by course_type through intoSecond, intoAudio or intoPiano. Every Intent is
 * started from the adapter's context.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.AdvancedLianErActivity;
import com.ixrotra.activity.FranceShowActivity;
import com.ixrotra.activity.FreeAuditionActivity;
import com.ixrotra.activity.NewCourseActivity;
import com.ixrotra.activity.NewTeacherDetailActivity;
import com.ixrotra.activity.VideoActivity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.NewCourse;
import com.ixrotra.widgets.MyListView;

import java.util.List;

/*
*     我的课程
*/
public class StudyCenterAdapter extends BaseAdapter {

    private int pos;
    private List<NewCourse> datas;
    private Context context;

    public StudyCenterAdapter(List<NewCourse> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        // convertView is never reused here: each outer row is inflated new, so its nested adapter
        // and listeners always belong to the current position.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_item_couser_category, parent, false);
        // Final so the teacher click listener below can read this category after getView returns.
        final NewCourse corretCourseCenter = datas.get(pos);
        //图片
        ImageView course_bigcourse = (ImageView) view.findViewById(R.id.course_bigcourse);
        Glide.with(context).load(corretCourseCenter.getPackageSubjectClassifyPhoto()).placeholder(R.mipmap.stanceimg).into(course_bigcourse);
        //大类
        TextView couser_big_category = (TextView) view.findViewById(R.id.couser_big_category);
        couser_big_category.setText(corretCourseCenter.getPackageSubjectClassifyName());
        //导师
        TextView teacherText = (TextView) view.findViewById(R.id.couser_tutor_teacher);
        // With a null or empty teacher name the text view keeps its layout content and gets no
        // listener. Otherwise it shows the name, and a tap opens the teacher detail screen with
        // the teacher id as the "flag" extra.
        if (corretCourseCenter.getPackageSubjectClassifyTeacherName() == null || "".equals(corretCourseCenter.getPackageSubjectClassifyTeacherName())) {
        } else {
            teacherText.setText("导师：" + corretCourseCenter.getPackageSubjectClassifyTeacherName());

            teacherText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String teacherFlag = corretCourseCenter.getPackageSubjectClassifyTeacherId();
                    Intent intent = new Intent(context, NewTeacherDetailActivity.class);
                    intent.putExtra("flag", teacherFlag);
                    context.startActivity(intent);
                }
            });
        }

        //介绍
        TextView jieshao = (TextView) view.findViewById(R.id.couser_jieshao);
        jieshao.setText(corretCourseCenter.getPackageSubjectClassifySummany());
        //加载小课
        MyListView myListView = (MyListView) view.findViewById(R.id.MyListView);
        // The nested adapter takes the position as an argument instead of reading this field,
        // which every outer bind overwrites.
        this.pos = pos;
        // A new nested adapter per outer bind, so the inner list always shows the packages of this
        // row's category.
        myListView.setAdapter(new MyListViewAdapter(pos));

        return view;
    }

    /*
    *
    * 培训课和视听讲义
    *
    * */

    class MyListViewAdapter extends BaseAdapter {
        /**
         * Taken by reference from the category; getCount calls size() on it, so each category must
         * supply a non-null list.
         */
        private List<NewCourse.PackageQueryDtoListEntity> packageQueryDtoList;

        public MyListViewAdapter(final int pos) {
            packageQueryDtoList = datas.get(pos).getPackageQueryDtoList();


        }

        @Override
        public int getCount() {
            return packageQueryDtoList.size();
        }

        @Override
        public Object getItem(int position) {
            return packageQueryDtoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.fragment_item_couser_small_item, parent, false);
            }
            // Same holder pattern as the outer adapters: lookups run only the first time a given
            // inner row view is bound.
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            if (viewHolder == null) {
                viewHolder = new ViewHolder();
                //可显示状态
                viewHolder.small_frameg_isgo = (FrameLayout) convertView.findViewById(R.id.small_frameg_isgo);
                viewHolder.small_jibie_img = (ImageView) convertView.findViewById(R.id.small_jibie_img);
                //名称
                viewHolder.small_couser_name = (TextView) convertView.findViewById(R.id.small_couser_name);
                //等级
                viewHolder.small_jibie_txt = (TextView) convertView.findViewById(R.id.small_jibie_txt);
                //价格
                viewHolder.small_couser_price = (TextView) convertView.findViewById(R.id.small_couser_price);
                //原价
                viewHolder.small_original_price = (TextView) convertView.findViewById(R.id.small_original_price);
                //去听课
                viewHolder.small_couser_topa_or_study = (TextView) convertView.findViewById(R.id.small_couser_topa_or_study);
                convertView.setTag(viewHolder);
            }
            // 1.课程的名字    如果显示的是课程被级别   则把课程的名字隐藏
            final NewCourse.PackageQueryDtoListEntity listEntity = packageQueryDtoList.get(position);
            // The name goes into both text views, and the degree check below decides which of them
            // is visible.
            viewHolder.small_couser_name.setText(listEntity.getPacName());
            viewHolder.small_jibie_txt.setText(listEntity.getPacName());
            String degreeName = listEntity.getDegreeName();
            // With a null or empty degreeName, only small_jibie_txt shows the name. With a degree
            // such as "中级", small_couser_name shows the name and small_jibie_img shows the
            // matching badge.
            if (degreeName == null || "".equals(degreeName)) {
                //不用管级别的 只管名字
                viewHolder.small_jibie_txt.setVisibility(View.VISIBLE);
                viewHolder.small_couser_name.setVisibility(View.GONE);
                viewHolder.small_jibie_img.setVisibility(View.GONE);

            } else {
                //不用管名字的 只管级别
                viewHolder.small_couser_name.setVisibility(View.VISIBLE);
                viewHolder.small_jibie_txt.setVisibility(View.GONE);
                viewHolder.small_jibie_img.setVisibility(View.VISIBLE);

                //判断级别
                if (degreeName.equals("入门")) {
                    viewHolder.small_jibie_img.setBackgroundResource(R.mipmap.rumen);
                } else if (degreeName.equals("初级")) {
                    viewHolder.small_jibie_img.setBackgroundResource(R.mipmap.chuji);
                } else if (degreeName.equals("中级")) {
                    viewHolder.small_jibie_img.setBackgroundResource(R.mipmap.zhongji);
                } else if (degreeName.equals("高级")) {
                    viewHolder.small_jibie_img.setBackgroundResource(R.mipmap.gaoji);
                }
            }
            // Price and frame are set GONE on every bind, so a recycled row never shows them.
            viewHolder.small_couser_price.setVisibility(View.GONE);
            //已完成状态隐藏掉
            viewHolder.small_frameg_isgo.setVisibility(View.GONE);

            // A new listener is made on every bind and captures this row's listEntity, so a reused
            // button always acts on the package now shown.
            viewHolder.small_couser_topa_or_study.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String claName = listEntity.getClaName();
                    String pacId = listEntity.getPacId();
                    String pacName = listEntity.getPacName();
                    String video_url = listEntity.getVideo_url();
                    String classifyName = listEntity.getClassifyName();
                    String packageType = listEntity.getPackageType();
                    String course_type = listEntity.getCourse_type();
                    Intent intent = null;
                    // Two levels of dispatch: packageType "1" chooses by claName, and any other or
                    // null packageType falls through to course_type. For example, packageType "2"
                    // with course_type "3" goes to intoSecond.
                    if (packageType != null && packageType.equals("1")) { //听课
                        // classifyName is dereferenced here, so it must be non-null whenever
                        // claName is "视唱". The "法国视唱" classify is excluded here and handled by the
                        // last branch.
                        if ("视唱".equals(claName) && !classifyName.equals("法国视唱")) {
                            intent = new Intent(context, FreeAuditionActivity.class);//视唱
                            intent.putExtra("pacId", pacId);
                            intent.putExtra("flag", "2");//拆分辅导
                            intent.putExtra("studyTestType", "1");//其他模块
                            // The page address is the library base constant joined with the
                            // split-tutoring path constant.
                            intent.putExtra("url", Constants.USING_LIBRARY + Constants.NEW_SAMLL_CHAI_FEN);
                            intent.putExtra("type", pacName);
                        } else if ("视频讲义".equals(claName)) {
                            intent = new Intent(context, VideoActivity.class);
                            intent.putExtra("url", video_url);
                        } else if ("练耳".equals(claName)) {
                            intent = new Intent(context, NewCourseActivity.class);
                            intent.putExtra("claName", claName);
                            intent.putExtra("classifyName", classifyName);
                            intent.putExtra("pacId", pacId);
                            intent.putExtra("pacName", pacName);
                            intent.putExtra("video_url", video_url);
                            intent.putExtra("type", "lianer");
                        } else if ("乐理".equals(claName)) {
                            intent = new Intent(context, NewCourseActivity.class);
                            intent.putExtra("claName", claName);
                            intent.putExtra("classifyName", classifyName);
                            intent.putExtra("pacId", pacId);
                            intent.putExtra("pacName", pacName);
                            intent.putExtra("video_url", video_url);
                        } else if ("视唱".equals(claName) && classifyName.equals("法国视唱")) {
                            intent = new Intent(context, FranceShowActivity.class);
                            intent.putExtra("pacId", pacId);
                            intent.putExtra("userId", App.user_id);
                        }
                        // A claName matching no branch leaves intent null, so the tap does
                        // nothing.
                        if (intent != null) {
                            context.startActivity(intent);
                        }
                        // 根据course_type跳转: 1和3 二儿课程, 2 听写, 其他 钢琴
                    } else if (course_type != null) { //二儿钢琴听写
                        if (course_type.equals("3") || course_type.equals("1")) {
                            intoSecond(listEntity);//二儿
                        } else if (course_type.equals("2")) {
                            intoAudio(listEntity); //听写
                        } else {
                            intoPiano(listEntity);//钢琴
                        }
                    }

                }
            });
            // Button text and background are reset on every bind, so every package row offers the
            // same study action.
            viewHolder.small_couser_topa_or_study.setText("去学习");
            viewHolder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_tostudy);
            viewHolder.small_frameg_isgo.setVisibility(View.GONE);
            // 设置价格布局
            viewHolder.small_couser_price.setText("已购买");
            // Color.parseColor turns the hex literal into an ARGB int; it would throw
            // IllegalArgumentException if the literal were malformed.
            viewHolder.small_couser_price.setTextColor(Color.parseColor("#f5a623"));
            return convertView;
        }

        class ViewHolder {
            FrameLayout small_frameg_isgo;
            ImageView small_jibie_img;
            TextView small_couser_name, small_jibie_txt, small_couser_price, small_couser_topa_or_study, small_original_price;
        }
    }

    /*
    *
    * 听写
    * 去听写
    * */
    private void intoAudio(NewCourse.PackageQueryDtoListEntity entity) {
        // Opens FreeAuditionActivity in mode "1", with the course name as the "type" extra and the
        // package id.
        Intent intent = new Intent(context, FreeAuditionActivity.class);
        intent.putExtra("course_id", entity.getCourse_id());
        intent.putExtra("flag", "1");
        intent.putExtra("type", entity.getCourse_name());
        intent.putExtra("pacId", entity.getPacId());

        // The query appends the course id and a fixed status; a course id of 12 yields a URL
        // ending in "?&course_type_point_id=12&status=1".
        intent.putExtra("url", Constants.USING_LIBRARY + Constants.LOOK_LIANXI_TEST + "?&course_type_point_id=" + entity.getCourse_id() + "&status=" + 1);
        context.startActivity(intent);
    }

    /*
    *
    * 二儿
    *去学习
    * */
    public void intoSecond(NewCourse.PackageQueryDtoListEntity entity) {
        // Both course_type "1" and "3" come here, and the course_type extra is the only value in
        // this intent that tells the two apart.
        Intent it = new Intent(context, AdvancedLianErActivity.class);
        it.putExtra("pac_id", entity.getPacId());
        it.putExtra("course_id", entity.getCourse_id());
        it.putExtra("course_name", entity.getCourse_name());
        it.putExtra("course_type", entity.getCourse_type());
        context.startActivity(it);
    }

    /*
    *
    * 钢琴
    * 去学习
    * */
    public void intoPiano(NewCourse.PackageQueryDtoListEntity entity) {
        String course_name = entity.getCourse_name();
        // Only the video address goes to VideoActivity, read through getVideoURL. This is a
        // different getter from getVideo_url, which the "视频讲义" branch uses.
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("url", entity.getVideoURL());
        context.startActivity(intent);


    }
}
