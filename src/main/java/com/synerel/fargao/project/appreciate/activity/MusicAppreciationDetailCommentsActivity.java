/*
 * Lets the user write a comment or a reply on an item and send it. start() passes the item id, an
 * optional comment id, a nickname shown as the input hint, the page title and a type. The send
 * button calls the inner request class, which posts the text with foreignId and type, plus
 * commentId when one is given. The result comes back through requestCallback under
 * COMMENT_RECORD_SAVE_COMMENT. On success it may record a daily task, posts refresh events on
 * RxBus and closes the page; on other outcomes it shows the server message. The isClick flag
 * blocks a second send while a comment is pending or after one has saved.
 */
package com.synerel.fargao.project.appreciate.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.fargao.project.appreciate.event.GoodCommentsFragmentsEvent;
import com.synerel.fargao.project.appreciate.event.MusicAppreciationCommentsTabNewFragmentUpdateEvent;
import com.synerel.fargao.project.appreciate.event.MusicAppreciationListFragmentCommentEvent;
import com.synerel.fargao.project.information.event.InformationDetailCommentsEvent;
import com.synerel.fargao.project.mine.dailytask.enums.DailyTaskEnum;
import com.synerel.fargao.project.mine.user.message.MyMessageCommentsEvent;
import com.synerel.fargao.project.wegit.bean.TCResponseBody;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.util.LoginUtil;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.request.TRequest;
import com.ixrotra.utils.request.TRequestDelegate;
import com.ixrotra.utils.rx.RxBus;

import java.util.HashMap;

/**
 * 音乐欣赏详情评论页 - 回复
 */
public class MusicAppreciationDetailCommentsActivity extends TCActivity implements TRequestDelegate {

    /**
     * commentId may be empty; in that case commentRecordSaveComment leaves it out of the request.
     */
    public static void start(Context context, String foreignId, String commentId, String nickName, String mTitle, String type) {
        Intent intent = new Intent(context, MusicAppreciationDetailCommentsActivity.class);
        intent.putExtra("commentId", commentId);
        intent.putExtra("foreignId", foreignId);
        intent.putExtra("nickName", nickName);
        intent.putExtra("title", mTitle);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @BindView(R.id.edit_text_comment)
    EditText editTextComment;

    private String mForeignId;
    private String mCommentId;
    /**
     * Created in initData with this activity as both the context and the callback delegate, so
     * results arrive in requestCallback.
     */
    private MusicAppreciationDetailCommentsActivityRequestPlate requestPlate;
    private String mTitle;
    private boolean isClick;
    /**
     * Read from the Intent when the comment is sent and kept for requestCallback, which passes it
     * to MyMessageCommentsEvent.
     */
    private String mType;

    @Override
    public String onPageName() {
        return "音乐欣赏详情评论回复页";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_appreciation_detail_comments);
        ButterKnife.bind(this);
        mCommentId = getIntent().getStringExtra("commentId");
        mForeignId = getIntent().getStringExtra("foreignId");
        init();
    }

    @Override
    protected void onMenuSelected(int id) {
        if (MENU_BACK == id) {
            // Hides the keyboard before the base class handles the back id.
            showKeyboard(false);
        }
        super.onMenuSelected(id);
        if (MENU_SEND == id) {
            if (LoginUtil.isNotLogin(this)) return;
            // isClick is set after a send is issued and cleared when the save does not succeed, so
            // a failed comment can be sent again.
            if (isClick) return;
            String text = editTextComment.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.show(this, "内容不能为空");
                return;
            }
            // foreignId, type and commentId come from the Intent; only the text comes from the
            // input box, trimmed, so input made only of spaces is rejected above.
            mType = getIntent().getStringExtra("type");
            requestPlate.commentRecordSaveComment(text, mForeignId, mType, mCommentId);
            showKeyboard(false);
            // Set after the request is issued, so another tap is ignored until requestCallback
            // sets the flag again from the result.
            isClick = true;
        }
    }

    /**
     * Must stay distinct from MENU_BACK, the exit button id, since onMenuSelected tells the buttons
     * apart by id.
     */
    private static final int MENU_SEND = 1;

    /**
     * initData must run first, because it creates requestPlate, which the send button needs.
     */
    private void init() {
        initData();
        initLeftImage();
        initRightImage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        editTextComment.requestFocus();
        // Focus is requested again and the keyboard is shown on every resume, not only the first
        // time.
        showKeyboardDelayed(editTextComment);
    }

    private void initData() {
        requestPlate = new MusicAppreciationDetailCommentsActivityRequestPlate(this, this);
        mTitle = getIntent().getStringExtra("title");
        setTitle(mTitle);

        String nickName = getIntent().getStringExtra("nickName");
        // The nickname is shown only as a hint and is not part of the sent text.
        editTextComment.setHint(nickName);
    }

    private void initRightImage() {
        addRightImageView(
                R.drawable.ic_music_app_comment_send,
                MENU_SEND
        );
    }

    private void initLeftImage() {
        clearLeftContainer();
        addLeftImageView(
                R.drawable.ic_music_app_comment_exit,
                MENU_BACK
        );
    }

    @Override
    public void requestCallback(Object o, int requestCode) {
        // Any other request code is ignored, including the daily task request sent from this
        // class.
        if (requestCode == RequestAdapter.COMMENT_RECORD_SAVE_COMMENT) {
            TCResponseBody responseBody = (TCResponseBody) o;
            if ("0".equals(responseBody.getErrorCode())) {
                if (responseBody.isSuccess()) {

                    // The daily task is recorded only when the page title is exactly "写评论".
                    if ("写评论".equals(mTitle)) {
                        dailyTaskAddTaskRecordForMy(DailyTaskEnum.musicAppreciationComment.toString());
                    }
                    // These events are posted only when the error code is "0" and isSuccess is
                    // true; subscribers refresh their comment lists, and the list event carries
                    // this item's foreignId.
                    RxBus.getInstance().post(new MyMessageCommentsEvent(mType));
                    RxBus.getInstance().post(new GoodCommentsFragmentsEvent());
                    RxBus.getInstance().post(new MusicAppreciationCommentsTabNewFragmentUpdateEvent());
                    RxBus.getInstance().post(new MusicAppreciationListFragmentCommentEvent(mForeignId));
                    RxBus.getInstance().post(new InformationDetailCommentsEvent());
                    onBackPressed();
                }
            } else if ("1003".equals(responseBody.getErrorCode())) {
                App.otherLogin(this);
            } else if ("1004".equals(responseBody.getErrorCode())) {
                App.notLogin(this);
            }
            // Re-enabling send depends only on the outcome; for example, error code "1004" or "0"
            // with isSuccess false both make isClick false, so the user can send again.
            isClick = "0".equals(responseBody.getErrorCode()) && responseBody.isSuccess();
            // The server message is shown for every outcome, including a success, and may be shown
            // as the page closes.
            ToastUtil.show(this, responseBody.getMessage());
        }
    }

    /**
     * Sent through the activity's request adapter rather than requestPlate; the task key is the
     * DailyTaskEnum name.
     */
    private void dailyTaskAddTaskRecordForMy(String mTaskType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", mTaskType);
        getRequestAdapter().dailyTaskAddTaskRecordForMy(params);
    }

    private class MusicAppreciationDetailCommentsActivityRequestPlate extends TRequest {

        MusicAppreciationDetailCommentsActivityRequestPlate(Context mContext, TRequestDelegate delegate) {
            super(mContext, delegate);
        }

        void commentRecordSaveComment(String content, String mForeignId, String type, String commentId) {
            HashMap<String, String> params = new HashMap<>();
            params.put("content", content);
            params.put("foreignId", mForeignId);
            params.put("type", type);
            // Both null and empty values count as absent here, so no empty commentId is sent.
            if (!TextUtils.isEmpty(commentId)) {
                params.put("commentId", commentId);
            }
            getRequestAdapter().commentRecordSaveComment(params);
        }

    }
}
