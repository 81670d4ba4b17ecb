/*
 * Screen for writing a comment on an item. start packs the target ids, the hint nickname, the
 * title and the type into the intent. onCreate reads them and builds the title bar with an exit
 * image and a send image. Pressing send checks login, a repeat guard and empty text, then posts
 * through the inner request plate. requestCallback handles the reply. On success it may record a
 * daily task, broadcasts refresh events on RxBus and closes the screen. Codes 1003 and 1004 hand
 * off to the app's login handlers.
 */
package com.synerel.fargao.project.information.activity;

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

public class InformationDetailCommentsActivity extends TCActivity implements TRequestDelegate {
    /**
     * The id given to addRightImageView and matched again in onMenuSelected.
     */
    private final static int MENU_SEND = 1;//发送
    private MusicAppreciationDetailCommentsActivityRequestPlate requestPlate;
    @BindView(R.id.edit_text_comment)
    EditText editTextComment;
    private String mForeignId;//被评论对象id(传参)
    private String mTitle;//(传参)
    private String mType;//评论类型(传参)
    /**
     * Set once a send request is issued and never cleared in this class, so at most one send
     * request goes out per activity instance.
     */
    private boolean isClick;
    /**
     * Optional. When it is empty or null, the save request leaves out commentId.
     */
    private String mCommentId;//被评论 id

    /**
     * All five values travel as string extras. commentId and foreignId are read in onCreate, title
     * and nickName in initData, and type only when send is pressed.
     */
    public static void start(Context context, String foreignId, String commentId, String nickName, String title, String type) {
        Intent intent = new Intent(context, InformationDetailCommentsActivity.class);
        intent.putExtra("commentId", commentId);
        intent.putExtra("foreignId", foreignId);
        intent.putExtra("nickName", nickName);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_appreciation_detail_comments);
        // Binding must happen before init, because initData sets the hint on editTextComment.
        ButterKnife.bind(this);
        mCommentId = getIntent().getStringExtra("commentId");
        mForeignId = getIntent().getStringExtra("foreignId");
        init();
    }

    @Override
    protected void onMenuSelected(int featureId) {
        // MENU_BACK belongs to the left exit image added in initLeftImage. The keyboard is
        // hidden before the base class handles the id.
        if (MENU_BACK == featureId) {
            showKeyboard(false);
        }
        super.onMenuSelected(featureId);
        //发送
        if (MENU_SEND == featureId) {
            // Each guard returns without sending: the user is not logged in, a request was already
            // sent, or the text is empty after trim. For example, "   " trims to "" and shows the
            // toast.
            if (LoginUtil.isNotLogin(this)) return;
            if (isClick) return;
            String content = editTextComment.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show(this, "内容不能为空");
                return;
            }
            // The type extra is read here at send time, not in onCreate, so mType stays null until
            // the first send.
            mType = getIntent().getStringExtra("type");
            requestPlate.commentRecordSaveComment(content, mForeignId, mType, mCommentId);
            showKeyboard(false);
            // The flag is set after the request call, so any later tap stops at the isClick check.
            isClick = true;
        }
    }

    private void init() {
        initData();
        initLeftImage();
        initRightImage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus is requested on every resume, so the keyboard opens again when the user returns
        // from another screen.
        editTextComment.requestFocus();
        showKeyboardDelayed(editTextComment);//弹出本界面时弹出键盘
    }

    private void initData() {
        // The activity is both the context and the delegate, so the save-comment reply arrives in
        // requestCallback.
        requestPlate = new MusicAppreciationDetailCommentsActivityRequestPlate(this, this);
        mTitle = getIntent().getStringExtra("title");
        setTitle(mTitle);
        String nickName = getIntent().getStringExtra("nickName");
        editTextComment.setHint(nickName);
    }

    /**
     * 右侧发送按钮
     */
    private void initRightImage() {
        addRightImageView(R.drawable.ic_music_app_comment_send, MENU_SEND);
    }

    /**
     * 左侧退出按钮
     */
    private void initLeftImage() {
        // The left container is emptied first, so the exit image tagged MENU_BACK is the only left
        // item.
        clearLeftContainer();
        addLeftImageView(R.drawable.ic_music_app_comment_exit, MENU_BACK);
    }

    @Override
    public void requestCallback(Object response, int paramInt) {
        //发表评论
        if (paramInt == RequestAdapter.COMMENT_RECORD_SAVE_COMMENT) {
            // The response is cast without a check. An errorCode of "0" with isSuccess false does
            // nothing here beyond the toast at the end.
            TCResponseBody body = (TCResponseBody) response;
            String errorCode = body.getErrorCode();
            if ("0".equals(errorCode)) {
                if (body.isSuccess()) {
                    // A daily-task record is made only when the title passed in is exactly 写评论.
                    if ("写评论".equals(mTitle)) {
                        dailyTaskAddTaskRecordForMy(DailyTaskEnum.informationComment.toString());
                    }
                    // These events let other screens refresh. Only the message event and the list
                    // event carry data: the comment type and the foreign id.
                    RxBus.getInstance().post(new MyMessageCommentsEvent(mType));
                    RxBus.getInstance().post(new GoodCommentsFragmentsEvent());
                    RxBus.getInstance().post(new MusicAppreciationCommentsTabNewFragmentUpdateEvent());
                    RxBus.getInstance().post(new MusicAppreciationListFragmentCommentEvent(mForeignId));
                    RxBus.getInstance().post(new InformationDetailCommentsEvent());
                    onBackPressed();
                }
                //在其他设备登录或未登录
            } else if ("1003".equals(errorCode)) {
                App.otherLogin(this);
            } else if ("1004".equals(errorCode)) {
                App.notLogin(this);
            }
            // The server message is shown in every branch of this response, including the success
            // branch after the screen is closed.
            ToastUtil.show(this, body.getMessage());
        }
    }

    /**
     * 记录完成的每日任务
     *
     * @param taskType 任务类型
     */
    private void dailyTaskAddTaskRecordForMy(String taskType) {
        // The task type is sent under the key "key", through the activity's own request adapter
        // rather than requestPlate.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("key", taskType);
        getRequestAdapter().dailyTaskAddTaskRecordForMy(hashMap);
    }

    @Override
    public String onPageName() {
        return "音乐欣赏详情评论回复页";
    }

    /**
     * Wraps the save-comment call, putting each argument under a request key of the same name.
     */
    private class MusicAppreciationDetailCommentsActivityRequestPlate extends TRequest {

        MusicAppreciationDetailCommentsActivityRequestPlate(Context context, TRequestDelegate delegate) {
            super(context, delegate);
        }

        void commentRecordSaveComment(String content, String foreignId, String type, String commentId) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("content", content);
            hashMap.put("foreignId", foreignId);
            hashMap.put("type", type);
            // For example, with commentId null the map holds three keys: content, foreignId and
            // type.
            if (!TextUtils.isEmpty(commentId)) {
                hashMap.put("commentId", commentId);
            }
            getRequestAdapter().commentRecordSaveComment(hashMap);
        }
    }
}
