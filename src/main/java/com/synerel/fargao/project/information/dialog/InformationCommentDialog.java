/*
 * Comment entry dialog. The user types into etInput while tvCount shows the length out of 500. On
 * IME send, IME done or an Enter key press, onEditorAction checks login, blocks a repeat submit
 * with mIsClick, trims the text, rejects empty input and sends the comment through the inner
 * Request. The reply arrives in requestCallback. On success it records a daily task, notifies the
 * listener and dismisses. In every case it shows the server message and clears mIsClick so another
 * submit can proceed.
 */
package com.synerel.fargao.project.information.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.synerel.fargao.project.mine.dailytask.enums.DailyTaskEnum;
import com.synerel.fargao.project.wegit.bean.TCResponseBody;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.util.LoginUtil;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;
import com.ixrotra.popupwindow.enums.TCustomDialog;
import com.ixrotra.request.TRequest;
import com.ixrotra.utils.request.TRequestDelegate;

import java.util.HashMap;

public class InformationCommentDialog extends TCustomDialog implements TextWatcher, TRequestDelegate {

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * True from the moment a submit starts until the save-comment callback arrives, so further
     * Enter or send presses in between are ignored.
     */
    private boolean mIsClick;
    /**
     * foreignId, commentId and type are passed unchanged to the save request; commentId may be
     * null or empty, in which case it is left out of the parameters.
     */
    private String mForeignId;
    private String mCommentId;
    private String mType;
    private Request mRequest;
    private OnCommentCompleteListener mOnCommentCompleteListener;

    public void setOnCommentCompleteListener(OnCommentCompleteListener onCommentCompleteListener) {
        this.mOnCommentCompleteListener = onCommentCompleteListener;
    }


    /**
     * Private, so outside code must use the three-argument constructor that supplies the ids and
     * type.
     */
    private InformationCommentDialog(@NonNull Context context) {
        super(context);
    }

    private InformationCommentDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public InformationCommentDialog(@NonNull Context context, String foreignId, String commentId, String type) {
        super(context);
        mForeignId = foreignId;
        mCommentId = commentId;
        mType = type;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_information_comment_layout;
    }

    @Override
    protected void init() {
        super.init();
        setCancelable(true);
        // The dialog itself is the delegate, so every response from this Request comes back
        // through requestCallback.
        mRequest = new Request(getContext(), this);
        // etInput is used right after super.init(), so it must already be bound by the time init
        // runs.
        etInput.addTextChangedListener(this);
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME send or done action, or a hardware Enter key only on
                // ACTION_DOWN, so a single key press triggers one submit rather than one for down
                // and one for up.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    InformationCommentDialog.this.onEditorAction();
                }
                // Returns true for every action, so the editor never applies its own default
                // handling to these events.
                return true;
            }
        });
    }

    private void onEditorAction() {
        // A logged-out user returns here before mIsClick is set, so the guard is not left stuck
        // on.
        if (LoginUtil.isNotLogin(getContext()))
            return;
        if (mIsClick)
            return;
        mIsClick = true;
        // Trimming makes "   " become "", which is then rejected as empty.
        String content = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(getContext(), "内容不能为空");
            // Reset so the user can correct the text and submit again.
            mIsClick = false;
            return;
        }
        mRequest.commentRecordSaveComment(content, mForeignId, mType, mCommentId);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts the full untrimmed text, for example "hi " shows "3/500"; this line only displays
        // the count and does not cap the length.
        tvCount.setText(String.valueOf(s.length()) + "/500");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void requestCallback(Object o, int action) {
        // Only the save-comment action is handled; the reply to the daily-task call has another
        // action and is ignored here.
        if (action == RequestAdapter.COMMENT_RECORD_SAVE_COMMENT) {
            TCResponseBody responseBody = (TCResponseBody) o;
            if (responseBody.isSuccess()) {
                // The daily task is recorded only after the comment is saved successfully.
                mRequest.dailyTaskAddTaskRecordForMy(DailyTaskEnum.musicAppreciationComment.toString());
                //评论完成后的回调
                if (mOnCommentCompleteListener != null) {
                    mOnCommentCompleteListener.onCommentComplete();
                }
                dismiss();
            }
            // Shown for both success and failure, so the user always sees the server's message.
            ToastUtil.show(getContext(), responseBody.getMessage());
            mIsClick = false;
        }
    }


    /**
     * Builds the parameter maps for the two calls and hands them to the request adapter.
     */
    private class Request extends TRequest {

        public Request(Context context, TRequestDelegate tRequestDelegate) {
            super(context, tRequestDelegate);
        }

        void commentRecordSaveComment(String content, String foreignId, String type, String commentId) {
            HashMap<String, String> map = new HashMap<>();
            map.put("content", content);
            map.put("foreignId", foreignId);
            map.put("type", type);
            // TextUtils.isEmpty treats null and "" alike, so in either case the commentId key is
            // absent from the map.
            if (!TextUtils.isEmpty(commentId)) {
                map.put("commentId", commentId);
            }
            getRequestAdapter().commentRecordSaveComment(map);
        }

        void dailyTaskAddTaskRecordForMy(String taskKey) {
            HashMap<String, String> map = new HashMap<>();
            map.put("key", taskKey);
            getRequestAdapter().dailyTaskAddTaskRecordForMy(map);
        }
    }

    public interface OnCommentCompleteListener {
        void onCommentComplete();
    }
}
