/*
 * Binds the options of one single-choice mock question. Each option is drawn with the square or
 * rectangle layout chosen by its item type, a letter based on its position, and a picture loaded
 * with Picasso. The adapter tracks the selected position itself and redraws every row when it
 * changes, so only that row shows checked and highlighted. On the first bind of row 0 it
 * broadcasts an answer mark built from the current time and the ids. Each new selection is
 * broadcast with the question id, answer id and correctness flag.
 */
package com.synerel.fargao.project.musicbase.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.synerel.fargao.project.musicbase.bean.MockSingleBean;
import com.ixrotra.R;

import java.util.List;

public class MockSingleAdapter extends BaseMultiItemQuickAdapter<MockSingleBean.ResultBean.AnswerListBean> {
    private Context context;
    /**
     * These values must match what each answer's getItemType returns. They map to the two layouts
     * registered in the constructor.
     */
    public final static int STYLE_SQUARE = 1;
    public final static int STYLE_RECTANGLE = 2;
    /**
     * Static, so every instance shares it. It is set to true on any check change in any option and
     * is not reset by this adapter.
     */
    public static boolean MOCK_SINGLE_IS_SELECT = false;
    private List<MockSingleBean.ResultBean.AnswerListBean> answerList;

    public MockSingleAdapter(Context context, List<MockSingleBean.ResultBean.AnswerListBean> answerList) {
        super(answerList);
        this.context = context;
        this.answerList = answerList;
        addItemType(STYLE_SQUARE, R.layout.item_mock_option_square);
        addItemType(STYLE_RECTANGLE, R.layout.item_mock_option_rectangle);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final MockSingleBean.ResultBean.AnswerListBean answerListBean) {
        final int position = baseViewHolder.getPosition();
        // isFirst makes this run once per adapter instance, on the first bind of position 0.
        // Rebinding that row later sends nothing.
        if (position == 0 && isFirst) {
            String examMark = System.currentTimeMillis() + "";
            String questionId = answerListBean.getQuestionId() + "";
            String answerId = answerListBean.getAnswerId() + "";
            // With question id 12 and answer id 34, the mark reads "<current millis>-12-34".
            String result = examMark
                    .concat("-")
                    .concat(questionId)
                    .concat("-")
                    .concat(answerId);
            Intent intent1 = new Intent();
            intent1.putExtra("answerMark", result);
            intent1.setAction("android.intent.action.answerMark");
            context.sendBroadcast(intent1);
            isFirst = false;
        }
        Log.i("TAG", answerListBean.getItemType() + "");
        // mTagPosition1 is -1 until an option is chosen, so no row is highlighted at first.
        if (position == mTagPosition1) {
            baseViewHolder.setVisible(R.id.iv_background, true);
        } else {
            baseViewHolder.setVisible(R.id.iv_background, false);
        }

        // The old listener is removed before setChecked. A recycled view still carries the
        // listener of the row it showed before, and setting its checked state would otherwise fire
        // that listener as if the user had chosen it.
        baseViewHolder.setOnCheckedChangeListener(R.id.iv_option, null);
        baseViewHolder.setChecked(R.id.iv_option, position == mTagPosition1);

        // An item type other than the two styles gets no letter, picture or listener, so its
        // checkbox keeps no listener after the clear above.
        switch (answerListBean.getItemType()) {
            case STYLE_SQUARE:
                // Only positions 0 to 3 get a letter.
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
                Picasso
                        .with(context)
                        .load(answerListBean.getPicPath())
                        .into((ImageView)baseViewHolder
                                .getView(R.id.tv_option_content));
                baseViewHolder.setOnCheckedChangeListener(R.id.iv_option, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Set on every change, including an uncheck, before the test below.
                        MOCK_SINGLE_IS_SELECT = true;
                        // Checking the row that is already selected does nothing. A new choice
                        // updates mTagPosition1, and notifyDataSetChanged rebinds all rows, which
                        // unchecks and unhighlights the previous row through the visibility and
                        // setChecked steps above.
                        if (b && mTagPosition1 != position) {
                            baseViewHolder.setVisible(R.id.iv_background, true);
                            mTagPosition1 = position;
                            notifyDataSetChanged();
                            String questionId = answerListBean.getQuestionId() + "";
                            String answerId = answerListBean.getAnswerId() + "";
                            // All three values travel as strings; for example, question id 12
                            // becomes "12".
                            String isRight = answerListBean.getIsCorrect() + "";
                            Intent intent = new Intent();
                            intent.putExtra("questionId", questionId);
                            intent.putExtra("answerId", answerId);
                            intent.putExtra("isRight", isRight);
                            intent.setAction("android.intent.action.mockSaveParams");
                            context.sendBroadcast(intent);
                        }
                    }
                });
                break;

            case STYLE_RECTANGLE:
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
                Picasso
                        .with(context)
                        .load(answerListBean.getPicPath())
                        .into((ImageView)baseViewHolder
                                .getView(R.id.tv_option_content));
                // This listener matches the square case. The two cases differ only in the layout
                // registered for their type.
                baseViewHolder.setOnCheckedChangeListener(R.id.iv_option, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        MOCK_SINGLE_IS_SELECT = true;
                        if (b && mTagPosition1 != position) {
                            baseViewHolder.setVisible(R.id.iv_background, true);
                            mTagPosition1 = position;
                            notifyDataSetChanged();
                            String questionId = answerListBean.getQuestionId() + "";
                            String answerId = answerListBean.getAnswerId() + "";
                            String isRight = answerListBean.getIsCorrect() + "";
                            Intent intent = new Intent();
                            intent.putExtra("questionId", questionId);
                            intent.putExtra("answerId", answerId);
                            intent.putExtra("isRight", isRight);
                            intent.setAction("android.intent.action.mockSaveParams");
                            context.sendBroadcast(intent);
                        }
                    }
                });

                break;

        }
    }

    /**
     * Index of the chosen option, or -1 when none. It is not reset here, so it stays set for as
     * long as the adapter lives.
     */
    private int mTagPosition1 = -1;
    private boolean isFirst = true;
}
