/*
 * Has a VIP player open the sight-singing subject from the map and start its two question types.
 * It counts the files that appear in the downloadMusic folder of external storage: three for the
 * first question and three more for the second.
 */
package com.ixrotra.jobs.musicbase;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.widget.TextView;

import com.ixrotra.R;
import com.synerel.fargao.project.musicbase.activity.CheckpointActivity;
import com.synerel.fargao.project.musicbase.activity.ImitationSingQuestionActivity;
import com.synerel.fargao.project.musicbase.activity.SightSingQuestionActivity;
import com.synerel.fargao.project.musicbase.activity.SightSingQuestionTypeActivity;
import com.synerel.fargao.project.musicbase.dialog.StartSightSingDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** A VIP player opens sight-singing and imitation singing; the question's audio is downloaded. */
public class SightSingingTest extends MusicBaseTestBase {

    @Test
    public void vipPlayerDrawsASightSingingAndAnImitationQuestion() {
        logIn("13911060031");
        buyMusicBaseVip();
        CheckpointActivity map = openMap();
        dropStarted(map);
        // Map position 4 is the singing subject that opens the sight-singing type list.
        click(item(map, R.id.recyclerView, 4).findViewById(R.id.iv_checkpoint_entry));
        SightSingQuestionTypeActivity types = follow(map, SightSingQuestionTypeActivity.class);
        assertEquals("看谱视唱", ((TextView) item(types, R.id.recyclerView, 0).findViewById(R.id.tv_question_type)).getText().toString());

        click(item(types, R.id.recyclerView, 0).findViewById(R.id.iv_extra_one));
        follow(types, SightSingQuestionActivity.class);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof StartSightSingDialog);
        File teacher = new File(Environment.getExternalStorageDirectory(), "downloadMusic");
        // The folder may not exist until the first download, so list() is checked for null.
        idleUntil(() -> teacher.list() != null && teacher.list().length == 3);

        // Drops the sight-singing start so that follow meets only the imitation screen.
        dropStarted(types);
        click(item(types, R.id.recyclerView, 1).findViewById(R.id.iv_extra_one));
        ImitationSingQuestionActivity imitation = follow(types, ImitationSingQuestionActivity.class);
        idleUntil(() -> ((TextView) imitation.findViewById(R.id.tv_question_type)).getText().toString().equals("模唱练习"));
        // The folder is not cleared between questions, so the second question's files bring the
        // count to six.
        idleUntil(() -> teacher.list().length == 6);
    }
}
