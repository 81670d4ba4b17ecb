/*
 * Renders one comment that replied to the current user and handles the row's actions: like, reply,
 * report, delete and opening the related item. refresh fills the views from a
 * MessageInformationCommentDto. The click handlers read the item at position and the adapter's
 * tag, which the fragment sets to "4" or "6". Like and report replies come back to requestCallback
 * through the shared mRequestPlate. Each delete builds its own plate, whose callback removes the
 * item on success. A like updates the count on screen as soon as it is sent.
 */
package com.synerel.fargao.project.mine.user.message.viewholder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.appreciate.activity.MusicAppreciationDetailCommentsActivity;
import com.synerel.fargao.project.information.activity.InformationDetailsActivity;
import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.mine.user.message.bean.MessageInformationCommentDto;
import com.synerel.fargao.project.wegit.bean.TCResponseBody;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.request.TRequest;
import com.ixrotra.utils.GlideUtil;
import com.ixrotra.utils.request.TRequestDelegate;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import net.sourceforge.simcpux.uikit.MMAlert;

public class MessageInformationCommentFragmentViewHolder extends TViewHolder implements TRequestDelegate {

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
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.bottom_view)
    LinearLayout bottomView;

    /**
     * Shared plate for like and report requests; this holder is its delegate, so both replies
     * reach requestCallback.
     */
    private GoodCommentsViewHolderRequestPlate mRequestPlate = new GoodCommentsViewHolderRequestPlate(context, this);


    @Override
    protected int getResId() {
        return R.layout.view_holder_good_comments;
    }

    @Override
    protected void inflate() {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void refresh(Object item) {
        MessageInformationCommentDto dto = (MessageInformationCommentDto) item;
//      头像
        circleImageView.setImageResource(UserHelper.getUserHearResId(dto.getUserSex()));
        // The sex-based default avatar is set first, so it shows until the user's head image
        // loads; the row position is stored as a tag and also passed to GlideUtil.
        circleImageView.setTag(R.id.glide_image_tag_id,position);
        GlideUtil.glide2Bitmap(context,dto.getUserHead(),circleImageView,position);
//      昵称
        tvNikeName.setText(dto.getNickname() != null ? dto.getNickname() : "");
//      时间
        tvTime.setText(dto.getCreatetime() != null ? dto.getCreatetime() : "");
//      点赞
        tvPraise.setText(dto.getLikeCount() != null ? dto.getLikeCount().toString() : "");
        // isClick 1 means the user may still like the comment, so the button is enabled and
        // unselected. Null or any other value, such as the 0 set by onClick, shows it selected and
        // disabled.
        if (dto.getIsClick() != null && 1 == dto.getIsClick()) {
            tvPraise.setEnabled(true);
            tvPraise.setSelected(false);
        } else {
            tvPraise.setEnabled(false);
            tvPraise.setSelected(true);
        }
//      内容
        if (dto.getContent() != null) {
            tvCommentContent.setText("回复我: " + dto.getContent());
        } else {
            tvCommentContent.setText("");
        }
//      我的评论
        if (dto.getMyCommentContent() != null) {
            // Visibility is set in both branches so that a row drawn earlier for another item does
            // not keep a stale quote line.
            tvReferenceToReply.setVisibility(View.VISIBLE);
            tvReferenceToReply.setText("我的评论: " + dto.getMyCommentContent());
        } else {
            tvReferenceToReply.setVisibility(View.GONE);
        }
//       初始化底部布局
        bottomView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_praise)
    public void onClick(View view) {
        // The item is fetched by the holder's current position, so the click acts on the item now
        // shown in this row.
        MessageInformationCommentDto dto = (MessageInformationCommentDto) adapter.getItem(position);
        String type = (String) adapter.getTag();
        // The request goes out before the local update, and requestCallback only shows a toast, so
        // the new count stays on screen whatever the server answers.
        mRequestPlate.commentRecordLikeComment(dto.getId(), dto.getForeignId(), type);
        // isClick 0 makes refresh draw the button selected and disabled when the row is redrawn.
        dto.setIsClick(0);
        // A null count counts as 0. Example: 4 becomes 5, and null becomes 1.
        dto.setLikeCount((dto.getLikeCount() != null ? dto.getLikeCount() : 0) + 1);
        tvPraise.setText(String.valueOf(dto.getLikeCount()));
        tvPraise.setSelected(true);
        tvPraise.setEnabled(false);
    }

    @Override
    public void requestCallback(Object response, int requestType) {
        // Both like and report replies only show the server message; any other request id is
        // ignored.
        if (requestType == RequestAdapter.COMMENT_RECORD_LIKE_COMMENT) {
            TCResponseBody responseBody = (TCResponseBody) response;
            ToastUtil.show(context, responseBody.getMessage());
        } else if (requestType == RequestAdapter.COMMENT_RECORD_REPORT_COMMENT) {
            TCResponseBody responseBody = (TCResponseBody) response;
            ToastUtil.show(context, responseBody.getMessage());
        }
    }

    @OnClick(R.id.ll_group_view)
    void groupViewOnClick() {
        // Declared final so that the dialog's callback can use the same item after the dialog
        // closes.
        final MessageInformationCommentDto messageInformationCommentDto = (MessageInformationCommentDto) adapter.getItem(position);
        // Button index 0 is "回复" (reply) and index 1 is "举报" (report), which the whichButton
        // checks below follow.
        MMAlert.showAlert(context, messageInformationCommentDto.getNickname(),
                new String[]{"回复", "举报"},
                "",
                new MMAlert.OnAlertSelectId() {
                    @Override
                    public void onClick(int whichButton) {
                        if (whichButton == 0) {
                            Intent intent=new Intent(context,MusicAppreciationDetailCommentsActivity.class);
                            intent.putExtra("commentId", String.valueOf(messageInformationCommentDto.getId()));//commentId
                            intent.putExtra("foreignId", String.valueOf(messageInformationCommentDto.getForeignId()));//foreignId
                            intent.putExtra("nickName", "回复: " + messageInformationCommentDto.getNickname());//nickName
                            intent.putExtra("title", "回复");
                            // Tag "4" maps to reply type "3", and any other tag (the fragment sets
                            // only "4" or "6") maps to "5".
                            intent.putExtra("type", ((String) adapter.getTag()).equals("4") ? "3" : "5");
                            IntentAllActivityHelper.startActivity(context,MusicAppreciationDetailCommentsActivity.class,intent,true);
                        } else if (whichButton == 1) {
                            // The reply arrives at this holder's requestCallback and is shown as a
                            // toast.
                            mRequestPlate.commentRecordReportComment(String.valueOf(messageInformationCommentDto.getId()));
                        }
                    }
                },
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface arg0) {
                    }
                });
    }


    @OnClick({R.id.tv_delete, R.id.tv_look})
    public void onBotoomViewClick(View view) {
        final MessageInformationCommentDto dto = (MessageInformationCommentDto) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.tv_delete:
                //1.删除评论或回复：foreignId(评论id)
                GoodCommentsViewHolderRequestPlate deleteRequestPlate = new GoodCommentsViewHolderRequestPlate(context, new TRequestDelegate() {
                    @Override
                    public void requestCallback(Object response, int requestType) {
                        TCResponseBody responseBody = (TCResponseBody) response;
                        // A null reply is ignored; on success the item is removed with
                        // List.remove, which matches by equals, and the list is redrawn.
                        if (responseBody == null) return;
                        if (responseBody.isSuccess()) {
                            adapter.getItems().remove(dto);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.show(context, responseBody.getMessage());
                        }
                    }
                });
                deleteRequestPlate.holdUntilAnswered();
                // The comment's own id is sent under the key "foreignId".
                deleteRequestPlate.commentRecordDelCommentByIdForMy(String.valueOf(dto.getId()));
                break;
            case R.id.tv_look:
                //2.查看资讯详情：foreignId
                InformationDetailsActivity.start(context, String.valueOf(dto.getForeignId()));
                break;
        }

    }

    /**
     * Inner request plate that sends each request to the delegate it was built with; this is how
     * likes and reports reach one callback while deletes reach another.
     */
    private class GoodCommentsViewHolderRequestPlate extends TRequest {

         GoodCommentsViewHolderRequestPlate(Context context, TRequestDelegate requestDelegate) {
            super(context, requestDelegate);
        }

        /**
         * 给评论点赞
         */
        void commentRecordLikeComment(long id, long sourceContentId, String type) {
            // Sends the comment id, the id of the item it belongs to, the adapter tag as type, and
            // the session fields read from App at call time.
            HashMap<String, String> params = new HashMap<>();
            params.put("commentRecordId", String.valueOf(id));
            params.put("foreignId", String.valueOf(sourceContentId));
            params.put("type", type);
            params.put("jsessionid", App.jsessionid);
            params.put("soleId", App.soleId);
            getRequestAdapter().commentRecordLikeComment(params);
        }

        /**
         * 给评论举报
         */
        void commentRecordReportComment(String commentId) {
            // Sends only the comment id and the App session fields; the reply is shown as a toast.
            HashMap<String, String> params = new HashMap<>();
            params.put("commentRecordId", commentId);
            params.put("jsessionid", App.jsessionid);
            params.put("soleId", App.soleId);
            getRequestAdapter().commentRecordReportComment(params);
        }


        void commentRecordDelCommentByIdForMy(String foreignId) {
            // The parameter holds the comment's id and is sent under "foreignId".
            HashMap<String, String> params = new HashMap<>();
            params.put("foreignId", foreignId);
            getRequestAdapter().commentRecordDelCommentByIdForMy(params);
        }
    }

}
