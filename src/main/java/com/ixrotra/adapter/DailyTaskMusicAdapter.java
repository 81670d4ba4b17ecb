/*
 * Lists daily tasks with their progress, their experience reward and a button whose role follows
 * the task status: go to the task, claim its reward, or a disabled done state. Each ViewHolder
 * owns a request object with itself as delegate. Tapping claim sends the task key and disables the
 * button, and the result comes back to requestCallback. A successful claim checks the user's VIP
 * state, shows a dialog worded by consecutive login and VIP type, and posts
 * DailyTaskListUpdateEvent on RxBus so the task list can reload. Any other tap passes the task's
 * Android link to IntentAllActivityHelper.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.mine.dailytask.bean.DailyTaskList;
import com.synerel.fargao.project.mine.dailytask.bean.DailyTaskListDto;
import com.synerel.fargao.project.mine.dailytask.bean.DailyTaskListResponse;
import com.synerel.fargao.project.mine.dailytask.event.DailyTaskListUpdateEvent;
import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;
import com.ixrotra.popupwindow.bean.UserVIPState;
import com.ixrotra.popupwindow.bean.UserVIPStateResponse;
import com.ixrotra.popupwindow.enums.UserVIPStateEnum;
import com.ixrotra.request.TRequest;
import com.ixrotra.utils.request.TRequestDelegate;
import com.ixrotra.utils.rx.RxBus;

import java.util.ArrayList;
import java.util.HashMap;

public class DailyTaskMusicAdapter extends BaseAdapter {

    /**
     * Held as given and read live by getCount and getView; the adapter itself never changes it.
     */
    public ArrayList<DailyTaskListDto> list;
    Context context;
    private String mVipType;

    public DailyTaskMusicAdapter(ArrayList<DailyTaskListDto> list, Context context) {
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
            convertView = View.inflate(context, R.layout.item_dailytask_music, null);
            holder.tv_exprience_value = (TextView) convertView.findViewById(R.id.tv_exprience_value);
            holder.tv_task_name = (TextView) convertView.findViewById(R.id.tv_taskmusic_name);
            holder.tv_currentvalue_exam = (TextView) convertView.findViewById(R.id.tv_currentvalue_music);
            holder.tv_taskvalue_exam = (TextView) convertView.findViewById(R.id.tv_taskvalue_music);
            holder.btn_taskdetail_exam = (Button) convertView.findViewById(R.id.btn_taskdetail_music);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All per-item binding lives in the holder, so the click handler and the request callback
        // reach the same views.
        holder.refresh(getItem(position));
        return convertView;
    }

    class ViewHolder implements TRequestDelegate {
        TextView tv_task_name, tv_currentvalue_exam, tv_taskvalue_exam, tv_exprience_value;
        Button btn_taskdetail_exam;
        /**
         * Created once per holder with the adapter's context, so every row has its own request,
         * and that request's callback updates that row's button.
         */
        private DailyTaskMusicAdapterRequestPlate requestPlate = new DailyTaskMusicAdapterRequestPlate(context, this);


        public ViewHolder() {
        }

        /**
         * Every view property that a status branch may change is reset first, because a recycled
         * row may still carry the disabled, hidden or yellow state of its previous item.
         */
        public void refresh(Object item) {
            final DailyTaskListDto taskListInfo = (DailyTaskListDto) item;
            tv_task_name.setText(taskListInfo.getName());
            // The two count views together read as "( 2/5 )" when 2 of 5 are done.
            tv_currentvalue_exam.setText("( " + taskListInfo.getTaskCompleteCount());
            tv_taskvalue_exam.setText("/" + taskListInfo.getTaskCount() + " )");
            tv_exprience_value.setText("+" + taskListInfo.getEmpiricalValue());
            tv_currentvalue_exam.setTextColor(Color.parseColor("#037cfc"));
            tv_taskvalue_exam.setTextColor(Color.parseColor("#037cfc"));
            btn_taskdetail_exam.setEnabled(true);
            tv_exprience_value.setVisibility(View.VISIBLE);
            // Status 0 shows the go button and status 1 the claim button with yellow counts. Any
            // other value shows the grey, disabled done state with the reward hidden.
            if (taskListInfo.getStatus() == 0) {

                btn_taskdetail_exam.setText("前往");
                btn_taskdetail_exam.setBackgroundResource(R.drawable.round_corner_bg);
            } else if (taskListInfo.getStatus() == 1) {
                btn_taskdetail_exam.setText("领取");
                tv_currentvalue_exam.setTextColor(ContextCompat.getColor(context, R.color.yellow));
                tv_taskvalue_exam.setTextColor(ContextCompat.getColor(context, R.color.yellow));
                btn_taskdetail_exam.setBackgroundResource(R.drawable.yellow_round_corner_bg);
            } else {
                btn_taskdetail_exam.setText("完成");
                tv_exprience_value.setVisibility(View.GONE);
                btn_taskdetail_exam.setBackgroundResource(R.drawable.gray_round_corner_bg);
                btn_taskdetail_exam.setEnabled(false);
            }


            btn_taskdetail_exam.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v) {
                    // The action is chosen from the button's current label, which refresh sets to
                    // "领取" only for status 1; any other enabled label opens the link.
                    String androidLinkText = ((TextView) v).getText().toString();
                    if (androidLinkText.equals("领取")) {
                        //领取
                        String key = taskListInfo.getKey();
                        requestPlate.experienceValueReceiveExperienceValueForMy(key);
                        //防止连续点击
                        btn_taskdetail_exam.setEnabled(false);
                    } else {
                        //跳转页面
                        String androidLink = taskListInfo.getAndroidLink();
                        //跳转页面工具类
                        IntentAllActivityHelper.androidLink(context, androidLink);
                    }

                }
            });
        }

        @Override
        public void requestCallback(Object response, int funCode) {
            // A null response or result returns silently, with the button enabled again.
            final DailyTaskListResponse response1 = (DailyTaskListResponse) response;
            if (response1 == null || response1.getResult() == null) {
                btn_taskdetail_exam.setEnabled(true);
                return;
            }
            //返回不成功的时候
            if (!response1.isSuccess()) {
                // On failure the server message is shown, and the button is enabled again.
                ToastUtil.show(context, response1.getMessage());
                btn_taskdetail_exam.setEnabled(true);
                return;
            }
            // On success the button stays disabled until showAlertDialog enables it. A null VIP
            // response returns before the dialog and the update event, which leaves the button
            // disabled.
            new UserHelper.VerificationVip(context, new UserHelper.VerificationVip.VerificationCallback() {
                @Override
                public void verificationCallback(UserVIPStateResponse userVIPStateResponse) {
                    if (userVIPStateResponse == null) {
                        return;
                    }

                    DailyTaskList result = response1.getResult();
                    //获取成功——弹出对话框
                    showAlertDialog(result, userVIPStateResponse.getResult());
                    //领取成功刷新任务列表
                    RxBus.getInstance().post(new DailyTaskListUpdateEvent());
                }
            });
        }

        /**
         * Built on the first dialog and reused by later claims on the same holder; each call sets
         * the title, message and button again before show.
         */
        private AlertDialog.Builder mBuilder;

        /**
         * 获取成功——弹出对话框
         */
        private void showAlertDialog(DailyTaskList dailyTaskList, UserVIPState userVIPState) {
            // The button is enabled before any check, so even the early return below leaves it
            // clickable.
            btn_taskdetail_exam.setEnabled(true);
            // Without a consecutive-login flag no dialog is shown, but the caller still posts the
            // update event afterwards.
            if (dailyTaskList.getIsContinuLogin() == null) {
                return;
            }
            String mString = "完成任务，恭喜获得经验，经验值+";
            //是否连续登陆无  状态无：提示完成恭喜获得链接登陆不同经验倍率
            if (dailyTaskList.getIsContinuLogin().equals("0")) {
                if (userVIPState != null && userVIPState.getType() != null) {
                    if (userVIPState.getType().equals(UserVIPStateEnum.NORMAL_USER.getType())) {
                        mString = "完成任务，您当前属于vip登录状态，恭喜获得双倍经验，经验值+";

                    } else if (userVIPState.getType().equals(UserVIPStateEnum.VIP_USER.getType())) {
                        mString = "完成任务，您当前属于中国电信vip登录状态，恭喜获得双倍经验，经验值+";
                    }
                }
            } else {
                mString = "完成任务，您当前属于连续登录状态，恭喜获得双倍经验，经验值+";
                if (userVIPState != null && userVIPState.getType() != null) {
                    if (userVIPState.getType().equals(UserVIPStateEnum.NORMAL_USER.getType())) {
                        mString = "完成任务，您当前属于vip连续登录状态，恭喜获得四倍经验，经验值+";

                    } else if (userVIPState.getType().equals(UserVIPStateEnum.VIP_USER.getType())) {
                        mString = "完成任务，您当前属于中国电信vip连续登录状态，恭喜获得四倍经验，经验值+";
                    }
                }
            }
            if (mBuilder == null) {
                mBuilder = new AlertDialog.Builder(context);
            }
            mBuilder.setTitle("提示");
            // The gained value is appended after the wording's trailing plus sign, so a value of
            // 20 ends the message in "+20".
            String message = mString + dailyTaskList.getExperienceValue();
            mBuilder.setMessage(message);
            mBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });
            mBuilder.show();
        }


        /**
         * A TRequest subclass bound to this holder as its delegate; the holder's requestCallback
         * handles the claim result.
         */
        private class DailyTaskMusicAdapterRequestPlate extends TRequest {
            DailyTaskMusicAdapterRequestPlate(Context context, TRequestDelegate delegate) {
                super(context, delegate);
            }


            //领取经验值
            void experienceValueReceiveExperienceValueForMy(String key) {
                // The request carries a single "key" entry holding the task's key; HashMap accepts
                // a null value, so a null key is stored as is.
                HashMap<String, String> map = new HashMap<>();
                map.put("key", key);
                getRequestAdapter().experienceValueReceiveExperienceValueForMy(map);
            }
        }
    }
}
