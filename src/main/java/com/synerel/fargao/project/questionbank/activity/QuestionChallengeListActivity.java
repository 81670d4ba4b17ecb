/*
 * Shows a QuestionChallengeListFragment for one question bank. start() puts the bank id, the
 * subject classify id and the title into Intent extras. initView reads them back, titles the page
 * with the title plus 练习, stores all three in shared preferences and shows the fragment in
 * R.id.frame_view.
 */
package com.synerel.fargao.project.questionbank.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.synerel.fargao.project.questionbank.fragment.QuestionChallengeListFragment;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.R;

public class QuestionChallengeListActivity extends TCActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, since the fragment goes into R.id.frame_view from this
        // layout.
        setContentView(R.layout.activity_question_challenge_list_layout);
        initView();
    }


    /**
     * 启动本页面
     *
     * @param context
     */
    public static void start(Context context, String questionBankId, String questionBankSubjectClassifyId, String title) {
        // The extra keys here must match the ones read in initView.
        Intent i = new Intent(context, QuestionChallengeListActivity.class);
        i.putExtra("id", questionBankId);
        i.putExtra("title", title);
        i.putExtra("subjectClassifyId", questionBankSubjectClassifyId);
        context.startActivity(i);
    }

    @Override
    public void initView() {
        super.initView();
        String id = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        String subjectClassifyId = getIntent().getStringExtra("subjectClassifyId");
        // A missing title extra is null here, so the page reads null练习.
        setTitle(title + "练习");
        // Saved under fixed keys, so each opening overwrites the values of the last one.
        SharedPreferenceUtil.saveString("artExamQuestionBankId", id);//题库id
        SharedPreferenceUtil.saveString("artExamQuestionBankSubjectClassifyId", subjectClassifyId);//二级级目录Id
        SharedPreferenceUtil.saveString("artExamQuestionBankTitle", title);//主标题
        QuestionChallengeListFragment fragment = QuestionChallengeListFragment.newInstance(id, subjectClassifyId);
        fragment.setContainerId(R.id.frame_view);
        switchFragmentContent(fragment);
    }
}
