/*
 * Shows daily exam tasks as rows with the task name, a completed-over-total count and an action
 * button. When the completed count equals the total, the button becomes a yellow claim button.
 * Otherwise it shows the background and text the layout gave it, which were captured when the row
 * was first inflated. A click parses the task's Android link into a target name and an optional id
 * and passes them to IntentAllActivityHelper to open the page.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;
import com.ixrotra.bean.TaskListInfo;

import java.util.ArrayList;

public class DailyTaskExamAdapter extends BaseAdapter {

    public ArrayList<TaskListInfo> list;
    public Context context;

    public DailyTaskExamAdapter(ArrayList<TaskListInfo> list, Context context) {
        this.list = list;
        this.context = context;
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_dailytask_exam, null);
            Button defaultBtn = (Button) convertView.findViewById(R.id.btn_taskdetail_exam);
            // The layout's own background and label are saved once per inflated row, so a recycled
            // row that was turned yellow can be put back to its defaults.
            holder.defaultBg = defaultBtn.getBackground();
            holder.defaultText = defaultBtn.getText();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // These lookups run on every bind, recycled or not, and overwrite the holder fields each
        // time.
        holder.tv_task_name = (TextView) convertView.findViewById(R.id.tv_task_name);
        holder.tv_currentvalue_exam = (TextView) convertView.findViewById(R.id.tv_currentvalue_exam);
        holder.tv_taskvalue_exam = (TextView) convertView.findViewById(R.id.tv_taskvalue_exam);
        holder.btn_taskdetail_exam = (Button) convertView.findViewById(R.id.btn_taskdetail_exam);
        final TaskListInfo taskListInfo = list.get(position);

        holder.tv_task_name.setText(taskListInfo.getName());
        holder.tv_currentvalue_exam.setText(taskListInfo.getTaskCompleteCount() + "");
        holder.tv_taskvalue_exam.setText("/" + taskListInfo.getTaskCount());
        // With 3 of 3 done, the button gets the claim look; with 2 of 3 it gets the saved defaults
        // back, which undoes any earlier claim styling on this recycled row.
        if (taskListInfo.getTaskCount() == taskListInfo.getTaskCompleteCount()) {
            holder.btn_taskdetail_exam.setBackgroundResource(R.drawable.yellow_round_corner_bg);
            holder.btn_taskdetail_exam.setText("领取");
        } else {
            holder.btn_taskdetail_exam.setBackgroundDrawable(holder.defaultBg);
            holder.btn_taskdetail_exam.setText(holder.defaultText);
        }

        // A new listener is attached on every bind, so the click acts on the item this row
        // currently shows, not the one the recycled row held before.
        holder.btn_taskdetail_exam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String androidLink = taskListInfo.getAndroidLink();
                //跳转页面
                Intent intent = new Intent();

                // A null or empty link makes the click do nothing.
                if (androidLink != null && !TextUtils.isEmpty(androidLink)) {

                    if (androidLink.contains("appCustomWebView")) {
                        // The name plus one following character is taken as the prefix, and every
                        // occurrence of it is removed to leave the id: "appCustomWebView=42" gives
                        // id "42". Math.min keeps substring in range when the link is no longer
                        // than the name.
                        intent.putExtra("id", androidLink.replace(androidLink.substring(0, Math.min("appCustomWebView".length() + 1, androidLink.length())), ""));
                        IntentAllActivityHelper.startActivityFromAndroidLink(context, intent, "appCustomWebView");
                    } else if (androidLink.contains("appWebView")) {
                        intent.putExtra("id", androidLink.replace(androidLink.substring(0, Math.min("appWebView".length() + 1, androidLink.length())), ""));
                        IntentAllActivityHelper.startActivityFromAndroidLink(context, intent, "appWebView");
                    } else {
                        // split drops trailing empty parts. "Page=" yields one part and opens Page
                        // without an id, "Page=7" opens Page with id "7", and "a=b=c" yields three
                        // parts and shows the error toast.
                        String[] split = androidLink.split("=");
                        if (split.length == 1) {
                            String transitActivity = split[0];
                            if (!TextUtils.isEmpty(transitActivity)) {
                                IntentAllActivityHelper.startActivityFromAndroidLink(context, intent, transitActivity);
                            }
                        } else if (split.length == 2) {
                            String transitActivity = split[0];
                            intent.putExtra("id", split[1]);
                            // A link such as "=5" splits into an empty name and "5", so nothing is
                            // opened and no toast is shown.
                            if (!TextUtils.isEmpty(transitActivity)) {
                                IntentAllActivityHelper.startActivityFromAndroidLink(context, intent, transitActivity);
                            }
                        } else {
                            ToastUtil.show(context, "地址错误");
                        }
                    }
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_task_name, tv_currentvalue_exam, tv_taskvalue_exam;
        Button btn_taskdetail_exam;
        Drawable defaultBg;
        CharSequence defaultText;
    }
}
