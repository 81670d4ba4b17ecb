/*
 * Renders the answer options of one question, choosing the square or rectangular option layout
 * from each item's type, labelling positions 0 to 3 as A to D and loading each option's picture
 * with Picasso. When an option's toggle is checked and no answer has been accepted yet, it plays
 * the right or wrong sound if SoundUtil.SOUND_SWITCH is 1. For a wrong option it also shows the
 * wrong icon, stores an ErrorRecordBean in memory and in the LiteOrm database at DB_NAME, and
 * reports the stored record count to the ErrorCountListener. The first accepted check clears
 * isSelect, so later checks skip all of that, and sets mClick, so the rebind started by
 * notifyDataSetChanged marks the correct option with the right icon.
 */
package com.synerel.fargao.project.musicbase.adapter;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.synerel.fargao.project.musicbase.bean.ErrorRecordBean;
import com.synerel.fargao.project.musicbase.bean.QuestionBean;
import com.synerel.fargao.project.musicbase.module.SoundPoolModule;
import com.synerel.fargao.project.accompaniment.ormlite.LiteOrmUtils;
import com.synerel.fargao.project.musicbase.util.SoundUtil;
import com.ixrotra.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionAdapter extends BaseMultiItemQuickAdapter<QuestionBean.ResultBean.AnswerListBean> {

    /**
     * 用户点击布尔值变量
     */
    private boolean mClick;

    /**
     * Item-type values compared with getItemType() in convert; the constructor ties 1 to
     * item_option and 2 to item_option_rectangle.
     */
    public static final int STYLE_SQUARE = 1;
    public static final int STYLE_RECTANGLE = 2;

    /**
     * Used for sound lookups, Picasso loading and opening the error database.
     */
    private Context context;

    private List<QuestionBean.ResultBean.AnswerListBean> answerList;

    /**
     * In-memory copy of each error record inserted by this adapter, in the order of the wrong
     * picks.
     */
    private List<ErrorRecordBean> errorRecordBeanList = new ArrayList<>();

    /**
     * Static, so one value is shared by every instance; each toggle change sets it to true and
     * nothing in this class sets it back.
     */
    public static boolean IS_SELECT;

    boolean isStop = false;

    /**
     * Key 3 holds the sound id of SoundUtil.SOUND_TRUE and key 4 that of SOUND_FALSE, looked up
     * once in the constructor so each pick only reads the map.
     */
    private Map<Integer, Integer> soundPoolMap;
    /**
     * Result of the latest query for every stored ErrorRecordBean; its size is the count passed to
     * the listener.
     */
    List<ErrorRecordBean> list;

    /**
     * Computed once when the class loads, so the database path follows the external storage
     * directory at that moment.
     */
    public static final String SD_CARD = Environment.getExternalStorageDirectory()
            .getAbsolutePath();
    public static final String DB_NAME = SD_CARD + "/lite/orm/errorlist.db";

    /**
     * True until the first checked option is handled; nothing in this class sets it back, so one
     * adapter accepts one answer.
     */
    private boolean isSelect = true;

    /**
     * 错题数量改变监听
     */
    private ErrorCountListener errorCountListener;

    /**
     * Replaces the listener given to the constructor; a null listener is allowed because the
     * callback is null-checked before use.
     */
    public void setOnErrorCountListener(ErrorCountListener errorCountListener) {
        this.errorCountListener = errorCountListener;
    }

    interface updateProgress {
        void updateProgress();
    }

    /**
     * Receives the size of the list returned by querying all ErrorRecordBean rows after each wrong
     * pick.
     */
    public interface ErrorCountListener {
        void errorCount(int count);
    }


    /**
     * Sound ids are fetched before the layouts are registered, so the map is filled before any row
     * can be bound and clicked.
     */
    public QuestionAdapter(Context context, List<QuestionBean.ResultBean.AnswerListBean> data, ErrorCountListener errorCountListener) {
        super(data);
        this.context = context;
        this.answerList = data;
        this.errorCountListener = errorCountListener;
        soundPoolMap = new HashMap<>();
        soundPoolMap.put(3, SoundUtil.getSoundId(context, SoundUtil.SOUND_TRUE));
        soundPoolMap.put(4, SoundUtil.getSoundId(context, SoundUtil.SOUND_FALSE));
        addItemType(STYLE_SQUARE, R.layout.item_option);
        addItemType(STYLE_RECTANGLE, R.layout.item_option_rectangle);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final QuestionBean.ResultBean.AnswerListBean answerListBean) {
        // Only positions 0 to 3 get a letter; any other position gets no setText call and keeps
        // the text its recycled view already had.
        int i = baseViewHolder.getPosition();
        Log.i("TAG", "" + answerListBean.getItemType());
        switch (answerListBean.getItemType()) {
            case STYLE_SQUARE:
                switch (i) {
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

                // After a pick, only the correct option is changed (right icon on, wrong icon
                // off); other options keep whatever icons their views had, so the wrong icon set
                // in the listener stays visible.
                if (mClick) {
                    if (answerListBean.getIsCorrect() == 1) {
                        baseViewHolder.setVisible(R.id.iv_right, true);
                        baseViewHolder.setVisible(R.id.iv_wrong, false);
                    }

                } else {
                    baseViewHolder.setVisible(R.id.iv_right, false);
                    baseViewHolder.setVisible(R.id.iv_wrong, false);
                }
                // The view with id tv_option_content is cast to ImageView, so the layout must
                // declare it as an image view.
                Picasso.with(context)
                        .load(answerListBean.getPicPath())
                        .into((ImageView) baseViewHolder.getView(R.id.tv_option_content));
                // A new listener is attached on every bind and captures this holder and this
                // option's bean.
                baseViewHolder.setOnCheckedChangeListener(R.id.iv_option, new CompoundButton.OnCheckedChangeListener() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // An option counts as right only when getIsCorrect() returns exactly 1;
                        // any other value is wrong.
                        boolean isRight;
                        if (answerListBean.getIsCorrect() == 1) {
                            isRight = true;
                        } else {
                            isRight = false;
                        }
                        // These flags are set before b is tested, so even an uncheck event marks
                        // the question as answered.
                        IS_SELECT = true;
                        mClick = true;

                        // Example: the first check of a wrong option has b true and isSelect true,
                        // so it plays sound 4, saves a record, reports the count and clears
                        // isSelect; a second check then only sets the two flags.
                        if (b && isSelect) {
                            if (isRight) {
                                if (SoundUtil.SOUND_SWITCH == 1)
                                    SoundPoolModule.playSound(soundPoolMap.get(3));
                                else ;
                            } else {
                                if (SoundUtil.SOUND_SWITCH == 1)
                                    SoundPoolModule.playSound(soundPoolMap.get(4));
                                else ;
                                baseViewHolder.setVisible(R.id.iv_wrong, true);
                                baseViewHolder.setVisible(R.id.iv_right, false);

                                // The record copies isCorrect, id and questionId from the picked
                                // option.
                                ErrorRecordBean errorRecordBean = new ErrorRecordBean();
                                errorRecordBean.setIsCorrect(answerListBean.getIsCorrect());
                                errorRecordBean.setId(answerListBean.getId());
                                errorRecordBean.setQuestionId(answerListBean.getQuestionId());

                                errorRecordBeanList.add(errorRecordBean);

                                // The database is created or opened before every insert, always at
                                // the same DB_NAME path.
                                LiteOrmUtils.createDb(context, DB_NAME);
                                LiteOrmUtils.insert(errorRecordBean);
                                // The count reported is the size of the full query result, not the
                                // size of errorRecordBeanList.
                                list = LiteOrmUtils.getQueryAll(ErrorRecordBean.class);
                                if (null != errorCountListener) {
                                    errorCountListener.errorCount(list.size());
                                }

                            }
                            // Runs for right and wrong picks alike; the rebind applies the mClick
                            // branch above to every option.
                            isSelect = false;
                            notifyDataSetChanged();
                        }


                    }
                });
                break;


            // Mirrors the square branch step for step with the rectangular layout, so a change to
            // one branch must be made to the other.
            case STYLE_RECTANGLE:
                switch (i) {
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
                if (mClick) {
                    if (answerListBean.getIsCorrect() == 1) {
                        baseViewHolder.setVisible(R.id.iv_right, true);
                        baseViewHolder.setVisible(R.id.iv_wrong, false);
                    }
                } else {
                    baseViewHolder.setVisible(R.id.iv_right, false);
                    baseViewHolder.setVisible(R.id.iv_wrong, false);
                }
                Picasso.with(context)
                        .load(answerListBean.getPicPath())
                        .into((ImageView) baseViewHolder.getView(R.id.tv_option_content));
                baseViewHolder.setOnCheckedChangeListener(R.id.iv_option, new CompoundButton.OnCheckedChangeListener() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        boolean isRight;
                        if (answerListBean.getIsCorrect() == 1) {
                            isRight = true;
                        } else {
                            isRight = false;
                        }
                        IS_SELECT = true;
                        mClick = true;
                        if (b && isSelect) {
                            if (isRight) {
                                if (SoundUtil.SOUND_SWITCH == 1) {
                                    SoundPoolModule.playSound(soundPoolMap.get(3));
                                } else ;
                            } else {
                                if (SoundUtil.SOUND_SWITCH == 1) {
                                    SoundPoolModule.playSound(soundPoolMap.get(4));
                                } else ;
                                baseViewHolder.setVisible(R.id.iv_wrong, true);
                                baseViewHolder.setVisible(R.id.iv_right, false);

                                ErrorRecordBean errorRecordBean = new ErrorRecordBean();
                                errorRecordBean.setIsCorrect(answerListBean.getIsCorrect());
                                errorRecordBean.setId(answerListBean.getId());
                                errorRecordBean.setQuestionId(answerListBean.getQuestionId());

                                errorRecordBeanList.add(errorRecordBean);

                                LiteOrmUtils.createDb(context, DB_NAME);
                                LiteOrmUtils.insert(errorRecordBean);
                                list = LiteOrmUtils.getQueryAll(ErrorRecordBean.class);
                                if (null != errorCountListener) {
                                    errorCountListener.errorCount(list.size());
                                }
                            }
                            isSelect = false;
                            notifyDataSetChanged();
                        }
                    }
                });
                break;
        }

    }

}
