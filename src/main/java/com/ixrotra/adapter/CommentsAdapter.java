/*
 * Binds a list of CommentRecord objects to comment rows and sends the like, points, reply and
 * report actions taken on those rows. getView fills each recycled row through a ViewHolder and
 * wires a like button. A click updates the row at once and then posts the like through Volley. The
 * response or error then updates the shared list, and an error redraws every row. Tapping a row
 * stores its position in dialogPosition and opens a single dialog, built once in the constructor,
 * whose buttons read that position to reply or report. The Context must be an Activity, because it
 * is cast to one for setResult and startActivityForResult.
 */
package com.ixrotra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.util.LoginUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.LoginActivity;
import com.ixrotra.activity.WriteCommentsActivity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.CommentRecord;
import com.ixrotra.utils.GlideUtil;
import com.ixrotra.utils.MyLog;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.widgets.MyDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情评论
 */
public class CommentsAdapter extends BaseAdapter {
    /**
     * Read on every bind and in every network callback by index, so the callbacks assume positions
     * still match when a response arrives; setList replaces the reference.
     */
    private List<CommentRecord> list;
    private Context mContext;
    private RequestQueue requestQueue;
    /**
     * One dialog is shared by all rows; which comment it acts on depends only on dialogPosition.
     */
    private MyDialog dialog;
    /**
     * Set by a row tap just before the dialog opens, and read later by the reply and report
     * buttons.
     */
    private int dialogPosition;
    /**
     * Time of the last accepted like click, shared across all rows; it starts at 0, so the first
     * click always passes the check in the listener.
     */
    private long prelongTim = 0;
    private long curTime;
    private int num = 0;

    /**
     * The dialog is built here, so inflating its layout needs a usable Context before any row is
     * shown.
     */
    public CommentsAdapter(List<CommentRecord> list, Context mContext) {
        super();
        this.list = list;
        this.mContext = mContext;
        initDialog();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.infodetail_commentitem, null);
            viewHolder.itemLayout = (RelativeLayout) view.findViewById(R.id.itemLayout_infoDetailComments);
            viewHolder.zanImage = (ImageView)view.findViewById(R.id.zan_infoDetailComments);
            viewHolder.time = (TextView) view.findViewById(R.id.time_infoDetailComments);
            viewHolder.content = (TextView) view.findViewById(R.id.content_infoDetailComments);
            viewHolder.likeCount = (TextView) view.findViewById(R.id.likeCount_infoDetailComments);
            viewHolder.comtRecord = (TextView) view.findViewById(R.id.comtRecord_infoDetailComments);
            viewHolder.userIcon = (CircleImageView) view.findViewById(R.id.userIcon_infoDetailComments);
            viewHolder.userName = (TextView) view.findViewById(R.id.userName_infoDetailComments);
            viewHolder.zanClick = (RelativeLayout)view.findViewById(R.id.zanClickLayout__infoDetailComments);
            // The holder is stored on the view so that a recycled row skips the findViewById
            // lookups in the else branch.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.userName.setText( (list.get(position).getUsers().getNickname()));
        // Time text is only set when createtime is present, so a recycled row keeps the previous
        // item's time when it is null.
        if (list!=null&&list.get(position)!=null&&list.get(position).getCreatetime()!=null){
            viewHolder.time.setText(list.get(position).getCreatetime());

        }
        // Type "3" marks a reply: the main text is prefixed with the replied-to user's nickname,
        // and the quoted line shows that user's original content; other types hide the quote line.
        if (list.get(position).getType().equals("3")) {
            viewHolder.comtRecord.setVisibility(View.VISIBLE);
            viewHolder.content.setText("回复@" + list.get(position).getComtRecord().getUsers().getNickname() + ": " + list.get(position).getContent());
            viewHolder.comtRecord.setText("回复@" + list.get(position).getComtRecord().getUsers().getNickname() + ":  " + list.get(position).getComtRecord().getContent());
        } else {
            viewHolder.comtRecord.setVisibility(View.GONE);
            viewHolder.content.setText(list.get(position).getContent());
        }
        // A count of "0" shows as blank rather than as a zero.
        if ("0".equals(list.get(position).getLikeCount())) {
            viewHolder.likeCount.setText("");
        } else {
            viewHolder.likeCount.setText(list.get(position).getLikeCount());
        }
        // The sex-based placeholder is set first, and GlideUtil then loads the head image into the
        // same view; the position is stored in the view's tag and also passed to the loader.
        if (list!=null&&list.get(position)!=null&&list.get(position).getUsers()!=null){
            viewHolder.userIcon.setTag(R.id.glide_image_tag_id,position);
            viewHolder.userIcon.setImageResource(LoginUtil.getUserHearResId(list.get(position).getUsers().getSex()));
            GlideUtil.glide2Bitmap(mContext, list.get(position).getUsers().getHead(), viewHolder.userIcon, position);
        }
        // An earlier click disables this layout, so a recycled row has to be re-enabled before it
        // is bound again.
        viewHolder.zanClick.setEnabled(true);
        // a recycled row must not keep the like listener of the item it showed before
        viewHolder.zanClick.setOnClickListener(null);
        // "0" shows the zan2x image with no listener, which is the state a row is left in after a
        // like; "1" shows zan2x_1 and makes the row clickable. Any other value leaves the image
        // from the recycled row.
        if ("0".equals(list.get(position).getIsClick())) {
            viewHolder.zanImage.setImageResource(R.mipmap.zan2x);
        } else if( "1".equals(list.get(position).getIsClick())){
            viewHolder.zanImage.setImageResource(R.mipmap.zan2x_1);
            // On click the row updates itself before any response: it disables the button, swaps
            // the image, shows count+1, marks the item "0" and sets the Activity result to -1
            // (RESULT_OK). The like request and the points request are sent first.
            viewHolder.zanClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    curTime=new Date().getTime();
                    // The click only goes ahead when the current time is later than the last
                    // accepted click, in which case that time is recorded.
                    if (curTime-prelongTim>0){
                        prelongTim=curTime;
                        doLike(viewHolder.likeCount,viewHolder.zanImage,position,Constants.USING_LIBRARY+"commentRecord/likeComment");
                        addShareInter();
                        viewHolder.zanClick.setEnabled(false);
                        viewHolder.zanImage.setEnabled(false);
                        viewHolder.zanImage.setImageResource(R.mipmap.zan2x);
                        // Display only: the list's count is raised separately in doLike's success
                        // path. For example, a list count of "4" shows "5" now, and becomes "5" in
                        // the list once the server reports success.
                        viewHolder.likeCount.setText(String.valueOf(Integer.parseInt(list.get(position).getLikeCount())+1));
                        list.get(position).setIsClick("0");
                        ((Activity)mContext).setResult(-1);

                    }
                }
            });
        }
        // The final position is captured per bind, so the dialog acts on the row that was tapped.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogPosition = position;
                dialog.show();
            }
        });
        return view;
    }

    /**
     * Caches a row's child views; one instance lives in each inflated row's tag.
     */
    class ViewHolder {
        RelativeLayout itemLayout;
        TextView content;
        TextView likeCount, time;
        TextView comtRecord;
        CircleImageView userIcon;
        TextView userName;
        ImageView zanImage;
        RelativeLayout zanClick;
    }

    /**
     * Formats the current time with the same pattern and parses it back, so both dates are
     * compared at whole-second precision. days, hours and minutes are the whole units of the gap
     * and their remainders.
     */
    private String showTime(String createTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //获取系统当前的时间的时间戳
        long myTime = System.currentTimeMillis();
        //将系统当前时间的long类型值，转换成String类型的字符串格式

        Date d1 = new Date(myTime);
        String t1 = sdf.format(d1);

        Date d2 = null;
        Date d3 = null;
        try {
            d2 = sdf.parse(t1);
            d3 = sdf.parse(createTime);


        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Worked example: a gap of 26h10m gives days=1, hours=2, minutes=10, which returns "昨天";
        // 5h10m gives days=0, hours=5 and returns "5小时前"; 2m gives "刚刚".
        long diff = d2.getTime() - d3.getTime();//得到两个时间的毫秒数
        long days = diff / (1000 * 60 * 60 * 24);//得到两个时间相隔的天数
        long hours = (diff / (1000 * 60 * 60)) - (days * 24);//得到两个时间相隔的小时
        long minutes = (diff / (1000 * 60)) - (days * 24 * 60) - (hours * 60);//得到两个时间相隔的分钟
        long second = diff / (1000);
        // Gaps of 2 days or more give a day count; otherwise the branches below check in order for
        // 1 day, at least 1 hour, 3 to 59 minutes, then under 3 minutes.
        if (days >= 2) {
            return days + "天前";
        } else {
            if (days >= 1 && days < 2) {
                return "昨天";
            } else if (days < 1 && hours >= 1 && hours < 24) {
                return hours + "小时前";
            } else if (days < 1 && hours < 1 && minutes >= 3 && minutes < 60) {
                return minutes + "分钟前";
            } else if (days < 1 && hours < 1 && minutes < 3) {
                return "刚刚";
            }
        }
        return "";
    }

    /**
     * Swaps the whole list reference and redraws all rows; open dialogs and pending requests then
     * index into the new list.
     */
    public void setList(List<CommentRecord> mlist) {
        list = mlist;
        notifyDataSetChanged();
    }

    /**
     * Posts the like for the comment at position. Success raises the stored count by one to match
     * what getView already shows. A network error resets isClick to "1" and redraws, so the row
     * shows its old count and a clickable button again. A success flag of false changes nothing.
     */
    private void doLike(final TextView likeCountText, final ImageView zanImage, final int position, String url) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            jsonObject.getString("errorCode");
                            jsonObject.getString("message");
                            if (jsonObject.getBoolean("success")) {
                                list.get(position).setLikeCount(Integer.parseInt(list.get(position).getLikeCount()) + 1 + "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                list.get(position).setIsClick("1");
                notifyDataSetChanged();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The comment id is read from the list when Volley builds the body, not when the
                // click happens.
                Map<String, String> params = new HashMap<String, String>();
                params.put("commentRecordId", list.get(position).getId());

                params.put("soleId", App.soleId);
                params.put("type", "4");
                // jsessionid is sent only when it is non-null and non-empty.
                if (App.jsessionid != null) {
                    if (!TextUtils.isEmpty(App.jsessionid)) {
                        params.put("jsessionid", App.jsessionid);
                    }
                }

                return params;
            }
        };
        // The like request goes into the queue returned by VolleyUtils for this context.
        RequestQueue queue = VolleyUtils.getQueue(mContext);

        queue.add(stringRequest);
    }

    /**
     * Posts a points award with type "1" to the share endpoint, with query parameters from
     * RequestAdapter; both the response and any error are ignored. Called once per accepted like
     * click.
     */
    public void addShareInter() {

        requestQueue = VolleyUtils.getQueue(mContext);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + "share/addShareIntegral/forMy" + RequestAdapter.getForMyParams(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("type", "1");
                return map;
            }

        };
        requestQueue.add(stringRequest);
    }
    /**
     * Builds the shared reply/report dialog once; its title and message views are hidden, so only
     * the two buttons show.
     */
    private void initDialog() {
        dialog = new MyDialog(mContext);
        // A tap outside does not close the dialog, so the reply button or a successful report
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_doublebutton, null);
        Button negativebutton = (Button) view.findViewById(R.id.negativebutton_dialog_doublebutton);
        negativebutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A non-null session counts as logged in; in that case the reply screen opens for
                // result with request code 1, otherwise the login screen opens. The dialog is
                // dismissed either way.
                if (App.jsessionid != null) {
                    Intent intent = new Intent(mContext, WriteCommentsActivity.class);
                    // "Write" set to "hf" together with commentId and name tells
                    // WriteCommentsActivity which comment and user the reply targets.
                    intent.putExtra("commentId", list.get(dialogPosition).getId().toString().trim());
                    intent.putExtra("informationId", list.get(dialogPosition).getForeignId().toString().trim());
                    intent.putExtra("Write", "hf");
                    intent.putExtra("name", list.get(dialogPosition).getUsers().getNickname().toString().trim());
                    MyLog.e("CommentsAdapter",list.get(dialogPosition).getUsers().getNickname().toString().trim());
                    ((Activity)mContext).startActivityForResult(intent,1);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
                dialog.dismiss();

            }

        });
        Button positivebutton = (Button) view.findViewById(R.id.positivebutton_dialog_doublebutton);
        positivebutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Does not dismiss the dialog itself; reportComment closes it only when the server
                // reports success.
                reportComment(dialogPosition);


            }

        });
        TextView title = (TextView) view.findViewById(R.id.title_textView_dialogDoubleButton);
        TextView context = (TextView) view.findViewById(R.id.textView_dialog_doublebutton);
        title.setText("是否举报");
        title.setVisibility(View.GONE);
        context.setVisibility(View.GONE);
        positivebutton.setText("举报");
        negativebutton.setText("回复");
        dialog.setContentView(view);

    }

    /**
     * The comment id is read right away, so a later list swap does not change which comment is
     * reported.
     */
    private void reportComment(int position) {
        String commentRecordId = list.get(position).getId();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + "information/reportComment",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            jsonObject.getString("errorCode");
                            jsonObject.getString("message");
                            // Only a true success flag shows the success toast and closes the
                            // dialog; a false flag leaves the dialog open with no message, and a
                            // response that is not valid JSON shows the failure toast.
                            if (jsonObject.getBoolean("success")) {
                                Toast.makeText(mContext, "举报成功", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, "举报失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors only show the failure toast; the dialog stays open, so the user
                // can try again.
                Toast.makeText(mContext, "举报失败", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("commentRecordId", commentRecordId);

                return params;
            }
        };
        RequestQueue queue = VolleyUtils.getQueue(mContext);

        queue.add(stringRequest);
    }

}
