/*
 * Art training screen that puts ArtTrainingListFragment into rl_examination_of_art and adds a
 * title-bar image under menu id rightId. Tapping that image opens a transparent, non-cancelable
 * tip dialog that only its close icon dismisses. getJPushKey reports the training tag key.
 */
package com.synerel.fargao.project.course.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.synerel.fargao.project.main.JPush.TagsKeyEnum;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.R;
import com.ixrotra.fragment.ArtTrainingListFragment;

/**
 * Description: 艺考培训
 */

public class ExaminationOfArtActivity extends TCActivity {

    /**
     * Passed to addRightImageView and checked again in onMenuSelected. Another right item must not
     * reuse 0.
     */
    private int rightId = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, ExaminationOfArtActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examination_of_art);
        setTitle(R.string.examination_of_art);

        addRightImageView(R.drawable.artexamtrainingtip, rightId);
        initFragment();
    }

    @Override
    protected void onMenuSelected(int id) {
        super.onMenuSelected(id);
        if (id == rightId) {
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.popup_window_artexamtrainning,
                    (ViewGroup) findViewById(R.id.dialog), false);
            final Dialog dialog = new Dialog(ExaminationOfArtActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 背景透明
            dialog.setContentView(layout);
            // The back key doesn't close it; only the close icon's listener does.
            dialog.setCancelable(false);
            dialog.show();

            // The close icon is looked up inside the inflated layout, not the activity.
            View view = layout.findViewById(R.id.iv_artexamtrainingclose);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });

        }
    }

    private void initFragment() {
        ArtTrainingListFragment f = new ArtTrainingListFragment();
        f.setContainerId(R.id.rl_examination_of_art);
        switchFragmentContent(f);
    }

    @Override
    protected String getJPushKey() {
        return TagsKeyEnum.TAGS_TRAINING.getKey();
    }

}
