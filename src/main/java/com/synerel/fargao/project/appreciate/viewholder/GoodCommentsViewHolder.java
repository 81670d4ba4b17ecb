/*
 * Fills one comment row with the commenter's avatar, nickname and time, the like count, the
 * comment text and an optional quoted parent comment. Tapping the like counter sends a like
 * request through the inner TRequest subclass, updates the counter in place and posts an event on
 * the RxBus. Tapping the row opens a reply or report menu. Server answers to the like and report
 * requests come back through requestCallback, which only shows the returned message as a toast.
 * ButterKnife.bind in inflate fills the view fields that refresh and the click handlers use.
 */
package com.synerel.fargao.project.appreciate.viewholder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.appreciate.activity.MusicAppreciationDetailCommentsActivity;
import com.synerel.fargao.project.appreciate.bean.CommentRecordDto;
import com.synerel.fargao.project.appreciate.event.MusicAppreciationCommentsPraiseEvent;
import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.wegit.bean.TCResponseBody;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.util.LoginUtil;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.request.TRequest;
import com.ixrotra.utils.GlideUtil;
import com.ixrotra.utils.request.TRequestDelegate;
import com.ixrotra.utils.rx.RxBus;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import net.sourceforge.simcpux.uikit.MMAlert;

/**
 * 文件描述：(优质评论列表)
 */
public class GoodCommentsViewHolder extends TViewHolder implements TRequestDelegate {

    @BindView(R.id.circle_image_view)
    CircleImageView circleImageView;
    @BindView(R.id.tv_nike_name)
    TextView tvNikeName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_comment_content)
    TextView tvCommentContent;
    @BindView(R.id.tv_reference_to_reply)
    TextView tvReferenceToReply;
    @BindView(R.id.ll_group_view)
    LinearLayout mGroupView;
    @BindView(R.id.tv_praise)
    AppCompatTextView tvPraise;
    /**
     * Created once per holder with this holder as the delegate, so the like and report requests
     * both answer through requestCallback.
     */
    private GoodCommentsViewHolderRequestPlate mRequestPlate = new GoodCommentsViewHolderRequestPlate(context, this);

    @Override
    protected void inflate() {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void refresh(Object data) {

        final CommentRecordDto commentRecordDto = (CommentRecordDto) data;
        // The sex-based placeholder is set before the head image is requested, so a reused row
        // does not go on showing another user's picture while the load is running. The row
        // position goes both into a view tag and to the loader. refresh requires getUsers() to be
        // non-null.
        circleImageView.setImageResource(LoginUtil.getUserHearResId(commentRecordDto.getUsers().getSex()));    //设置头像
        circleImageView.setTag(R.id.glide_image_tag_id, position);
        GlideUtil.glide2Bitmap(context, commentRecordDto.getUsers().getHead(), circleImageView, position);
        // A null nickname, time or like count shows as an empty string.
        tvNikeName.setText(commentRecordDto.getUsers().getNickname() != null ? commentRecordDto.getUsers().getNickname() : "");  //设置昵称
        tvTime.setText(commentRecordDto.getCreatetime() != null ? commentRecordDto.getCreatetime() : "");     //设置评论日期
        tvPraise.setText(commentRecordDto.getLikeCount() != null ? commentRecordDto.getLikeCount().toString() : "");

        // Only an isClick of 1 leaves the counter unselected and clickable. A null value or any
        // other value shows it as already liked and disables it, so no like can be sent.
        if (commentRecordDto.getIsClick() != null && commentRecordDto.getIsClick() == 1) {
            tvPraise.setSelected(false);
            tvPraise.setEnabled(true);
        } else {
            tvPraise.setSelected(true);
            tvPraise.setEnabled(false);
        }

        // For a reply, the text shows the parent commenter's nickname after "回复@" and then this
        // comment's content. The parent's getUsers() must be non-null.
        if (commentRecordDto.getComtRecord() != null) {
            tvCommentContent.setText("回复@" + commentRecordDto.getComtRecord().getUsers().getNickname() + ": " + commentRecordDto.getContent());
        } else {
            tvCommentContent.setText(commentRecordDto.getContent());
        }

        // The quote box appears only when a parent exists and its content is non-null. Setting it
        // to GONE in the other cases clears a quote left over from a reused row.
        if (commentRecordDto.getComtRecord() != null) {
            if (commentRecordDto.getComtRecord().getContent() != null) {
                tvReferenceToReply.setVisibility(View.VISIBLE);
                tvReferenceToReply.setText(commentRecordDto.getComtRecord().getUsers().getNickname() + ": " + commentRecordDto.getComtRecord().getContent());
            } else {
                tvReferenceToReply.setVisibility(View.GONE);
            }
        } else {
            tvReferenceToReply.setVisibility(View.GONE);
        }

        // The listener is replaced on every refresh. It reads the item from the adapter at the
        // current position rather than using the object captured by refresh.
        tvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentRecordDto commentRecordDto = (CommentRecordDto) adapter.getItem(position);

                // The counter is updated locally at once. requestCallback only toasts the server
                // message and never touches these views. A comment on a music appreciation (type 4,
                // or 5 for a reply) is liked as type "6", a news comment as type "4".
                String type = commentRecordDto.getType();
                mRequestPlate.commentRecordLikeComment(commentRecordDto.getId(), "4".equals(type) || "5".equals(type) ? "6" : "4");

                /**
                 * 处理客户端点赞逻辑
                 */
                tvPraise.setText(String.valueOf((commentRecordDto.getLikeCount() != null ? commentRecordDto.getLikeCount() : 0) + 1));
                // Disabling blocks a second like from this row. Only the views change here: the
                // item's own like count keeps its old value.
                tvPraise.setEnabled(false);
                tvPraise.setSelected(true);
                // Posts the liked comment's id on the RxBus.
                RxBus.getInstance().post(new MusicAppreciationCommentsPraiseEvent(commentRecordDto.getId()));
            }
        });

    }

    @Override
    protected int getResId() {
        return R.layout.view_holder_good_comments;
    }

    /**
     * Builds the parameter maps for the two comment requests. Each map gets jsessionid only when
     * it is non-empty, and soleId every time.
     */
    private class GoodCommentsViewHolderRequestPlate extends TRequest {
        GoodCommentsViewHolderRequestPlate(Context context, TRequestDelegate delegate) {
            super(context, delegate);
        }

        /**
         * The id is sent as a decimal string. The caller chooses the type value, "6" or "4".
         */
        void commentRecordLikeComment(long id, String value) {
            HashMap<String, String> content = new HashMap<>();
            content.put("commentRecordId", String.valueOf(id));
            content.put("type", value);
            if (!TextUtils.isEmpty(App.jsessionid)) {
                content.put("jsessionid", App.jsessionid);
            }
            content.put("soleId", App.soleId);
            // requestCallback handles the answer under the like request code.
            getRequestAdapter().commentRecordLikeComment(content);
        }


        /**
         * Sends only the comment id with no type. The answer is handled under the report request
         * code.
         */
        void commentRecordReportComment(String id) {
            HashMap<String, String> content = new HashMap<>();
            content.put("commentRecordId", id);
            if (!TextUtils.isEmpty(App.jsessionid)) {
                content.put("jsessionid", App.jsessionid);
            }
            content.put("soleId", App.soleId);
            getRequestAdapter().commentRecordReportComment(content);
        }
    }

    /**
     * Both known codes cast the response to TCResponseBody and show its message. Any other code is
     * ignored.
     */
    @Override
    public void requestCallback(Object response, int requestCode) {
        if (requestCode == RequestAdapter.COMMENT_RECORD_LIKE_COMMENT) {
            TCResponseBody resultTCResponseBody = (TCResponseBody) response;
            ToastUtil.show(context, resultTCResponseBody.getMessage());
        } else if (requestCode == RequestAdapter.COMMENT_RECORD_REPORT_COMMENT) {
            TCResponseBody resultTCResponseBody = (TCResponseBody) response;
            ToastUtil.show(context, resultTCResponseBody.getMessage());
        }
    }


    /**
     * Opens a menu titled with the commenter's nickname. Choice 0 is reply and choice 1 is report.
     */
    @OnClick(R.id.ll_group_view)
    void groupViewOnClick() {

        final CommentRecordDto commentRecordDto = (CommentRecordDto) adapter.getItem(position);


        MMAlert.showAlert(context, commentRecordDto.getUsers().getNickname(),
                new String[]{"回复", "举报"},
                "",
                new MMAlert.OnAlertSelectId() {
                    @Override
                    public void onClick(int which) {
                        if (which == 0) {   // 回复
                            // The ids are turned into strings with String.valueOf and then
                            // trimmed. The nickname is trimmed directly, so it must be non-null
                            // here.
                            Intent intent = new Intent(context, MusicAppreciationDetailCommentsActivity.class);
                            intent.putExtra("commentId", String.valueOf(commentRecordDto.getId()).trim());
                            intent.putExtra("foreignId", String.valueOf(commentRecordDto.getForeignId()).trim());
                            intent.putExtra("nickName", "回复: " + commentRecordDto.getUsers().getNickname().trim());
                            intent.putExtra("title", "回复");
                            // A reply on a music appreciation is type 5, on news type 3.
                            intent.putExtra("type", "4".equals(commentRecordDto.getType()) || "5".equals(commentRecordDto.getType()) ? "5" : "3");
                            IntentAllActivityHelper.startActivity(context, MusicAppreciationDetailCommentsActivity.class, intent, true);

                        } else if (which == 1) {     //举报
                            // The result appears only as a toast through requestCallback. The row
                            // itself is not changed.
                            mRequestPlate.commentRecordReportComment(String.valueOf(commentRecordDto.getId()));
                        }
                    }

                },
                new DialogInterface.OnCancelListener() {
                    // Closing the menu without a choice does nothing.
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });

    }
}
