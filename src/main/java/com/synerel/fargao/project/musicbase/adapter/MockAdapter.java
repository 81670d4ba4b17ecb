/*
 * Binds the answer options of one mock-exam question to list rows, and grades the first option the
 * user checks. Each row gets a letter based on its position and a checked-change listener. All
 * rows share the isSelect flag, so only the first checked option in this adapter is graded. A
 * graded answer is stored in one LiteOrm database with the user, question type, question and
 * answer ids. A wrong answer is also stored as an error record in a second database, and then the
 * error count is broadcast.
 */
package com.synerel.fargao.project.musicbase.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synerel.fargao.project.musicbase.bean.ErrorRecordBean;
import com.synerel.fargao.project.musicbase.bean.MockAnswerBean;
import com.synerel.fargao.project.musicbase.bean.MockBean;
import com.synerel.fargao.project.musicbase.util.Constant;
import com.synerel.fargao.project.accompaniment.ormlite.LiteOrmUtils;
import com.synerel.fargao.project.musicbase.util.ToastUtil;
import com.ixrotra.R;

import java.util.ArrayList;
import java.util.List;

public class MockAdapter extends BaseQuickAdapter<MockBean.ResultBean.AnswerListBean> {
    interface updateProgress{
        void updateProgress();
    }

    public MockAdapter(int layoutResId, List<MockBean.ResultBean.AnswerListBean> answerList) {
        super(layoutResId, answerList);

    }

    /**
     * The listener reads context and questionList from this constructor, so this is the
     * constructor that supports grading.
     */
    public MockAdapter(Context context, int layoutResId, List<MockBean.ResultBean.AnswerListBean> answerList, List<MockBean.ResultBean> questionList) {
        super(layoutResId, answerList);
        this.context = context;
        this.answerList = answerList;
        this.questionList = questionList;

    }


    /**
     * Starts true and is cleared once the first checked option is handled. It is an adapter field,
     * not a per-row value, so it stops grading on every row afterwards, including rebound rows.
     */
    private boolean isSelect = true;
    private List<MockBean.ResultBean.AnswerListBean> answerList;
    // Holds the one question whose options this adapter shows.
    private List<MockBean.ResultBean> questionList;
    /**
     * Both database files sit under the external storage root. DB_NAME receives error records and
     * DB_NAME_MOCK receives graded answers.
     */
    public static final String SD_CARD = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String DB_NAME = SD_CARD +  "/lite/orm/errorlist.db";
    public static final String DB_NAME_MOCK = SD_CARD +  "/lite/orm/mockanswerlist.db";

    private final int TYPE_0 = 1;
    private final int TYPE_1 = 2;
    private List<ErrorRecordBean> errorRecordBeanList = new ArrayList<>();
    private Context context;
    List<ErrorRecordBean> list;
    boolean isStop = false;

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final MockBean.ResultBean.AnswerListBean subjectListBean) {
        // Captured at bind time and reused later inside the listener to pick the option letter.
        final int position = baseViewHolder.getPosition();
        // Only positions 0 to 3 get a letter. A row at position 4 or later keeps whatever text its
        // layout or recycled view already had.
        switch (position) {
            case 0:
                baseViewHolder.setText(R.id.tv_option_order, "A");
                break;
            case 1:
                baseViewHolder.setText(R.id.tv_option_order, "B");
                break;
            case 2:
                baseViewHolder.setText(R.id.tv_option_order, "C");
                break;
            case 3:
                baseViewHolder.setText(R.id.tv_option_order, "D");
                break;
        }

        baseViewHolder.setOnCheckedChangeListener(R.id.iv_option, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Unchecking (b false) is ignored, so moving the check away does not undo a stored
                // answer.
                if (b) {
                    if (isSelect) {
                        MockAnswerBean.AnswerDtoBean bean = new MockAnswerBean.AnswerDtoBean();
                        // Each insert comes right after a createDb call that names its database
                        // path: this one for the answer, the later one for the error record.
                        LiteOrmUtils.createDb(context, DB_NAME_MOCK);
                        // Each id is turned into text and parsed with Long.parseLong, which throws
                        // NumberFormatException if the text is not a whole number.
                        bean.setUserId(Long.parseLong(Constant.userId + ""));
                        // questionList must hold at least one entry, or get(0) throws.
                        bean.setExaminationNewTypeId(Long.parseLong("" + questionList.get(0)
                                .getExaminationNewTypeId()));
                        bean.setQuestionId(Long.parseLong("" + subjectListBean.getQuestionId()));
                        bean.setAnswerId(Long.parseLong("" + subjectListBean.getAnswerId()));
                        // The option content is shown whether the answer is right or wrong.
                        baseViewHolder.setVisible(R.id.iv_option_content, true);
                        subjectListBean.getAnswerId();
                        // Only 1 and 0 are handled. For any other value nothing is stored and no
                        // mark is shown, yet isSelect is still cleared below.
                        int isCorrect = subjectListBean.getIsCorrect();
                        if (isCorrect == 1) {
                            bean.setIsRight(1);
                            LiteOrmUtils.insert(bean);
                            ToastUtil.showShortToast(context, "正确的");
                            baseViewHolder.setVisible(R.id.iv_right, true);
                            baseViewHolder.setVisible(R.id.iv_wrong, false);

                        }
                        if (isCorrect == 0) {
                            bean.setIsRight(0);
                            LiteOrmUtils.insert(bean);
                            ToastUtil.showShortToast(context, "错误的");
                            baseViewHolder.setVisible(R.id.iv_wrong, true);
                            baseViewHolder.setVisible(R.id.iv_right, false);

                            ErrorRecordBean bean2 = new ErrorRecordBean();
                            bean2.setIsCorrect(subjectListBean.getIsCorrect());
                            bean2.setId(subjectListBean.getAnswerId());
                            bean2.setQuestionId(subjectListBean.getQuestionId());
                            errorRecordBeanList.add(bean2);
                            LiteOrmUtils.createDb(context, DB_NAME);
                            LiteOrmUtils.insert(bean2);
                            // The result is kept in the list field, and only its size is sent by
                            // the thread below.
                            list = LiteOrmUtils.getQueryAll(ErrorRecordBean.class);
                            isStop = true;
                            // isStop is set to true just before the thread starts, and the loop
                            // body sets it back to false. So each wrong answer sends one broadcast
                            // with action android.intent.action.test and the count under extra
                            // "i".
                            new Thread(){
                                @Override
                                public void run() {
                                    while (isStop) {
                                        Intent intent = new Intent();
                                        intent.putExtra("i", list.size());
                                        intent.setAction("android.intent.action.test");
                                        context.sendBroadcast(intent);
                                        Log.i("TAG", String.valueOf(0));
                                        isStop = false;
                                    }
                                }
                            }.start();
                        }
                        // Cleared after any checked option, graded or not, which ends grading for
                        // this adapter.
                        isSelect = false;
                    }
                }
            }
        });

    }

}
