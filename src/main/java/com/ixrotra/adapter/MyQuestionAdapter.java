/*
 * Lists the signed-in user's own questions, each row showing the question's text, pictures, voice
 * clip and video, with its answers in a nested list. The constructor builds one shared
 * delete-confirmation dialog and reads the user's nickname and avatar from the "config"
 * preferences. getView inflates a row, hands the answers to MyQuestionItemAdapter and lets
 * getHeaderView fill in the question part. Taps post to the server through the shared Volley
 * queue: one clears a question's unread badge, and the dialog's confirm button deletes the
 * question. The delete click stores the question id and index in fields, and the dialog reads them
 * later.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.squareup.picasso.Picasso;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.PicDetailQuesAndAnswerActivity;
import com.ixrotra.activity.VideoQuestionActivity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.AnsQuestionDto;
import com.ixrotra.utils.MyLog;
import com.ixrotra.widgets.MyDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter whose rows each pair one AnsQuestionDto's question header with a nested ListView of its
 * answers.
 */
public class MyQuestionAdapter extends BaseAdapter {
    private Context context;
    private List<AnsQuestionDto> list;
    private RequestQueue requestQueue;
    private String uid;
    /**
     * Player handed to each nested answer adapter, kept apart from the player used for question
     * voice clips.
     */
    private MediaPlayer mediaPlayer1;
    /**
     * Holds only the answer adapter created for the most recently bound row.
     */
    private MyQuestionItemAdapter adapter;
    private SharedPreferences config;
    private String username;
    private String iconUrl;
    private String returnUserName;
    private ImageView user_icon_quesAndAnwser;
    private TextView username_quesAndAnwser;
    private TextView creattime_quesAndAnwser;
    private TextView text_question_quesAndAnwser;
    private GridView picture_question_quesAndAnwser;
    private LinearLayout audio_question_quesAndAnwser;
    private TextView duration_voice;
    private RelativeLayout video_question_quesAndAnwser;
    private ImageView video_picture_quesAndAnwser;
    private ImageView delete_study;
    private LinearLayout layout_questionItem;
    private View view_dialog_doublebutton;
    private MyDialog dialog;
    private TextView content_dialog;
    private TextView title_dialog;
    private Button positivebutton_dialog;
    private Button negativebutton_dialog;
    private PictureQuestionGridViewAdapter pictureQuestion_GridViewAdapter;
    /**
     * Question id taken from the row whose delete icon was tapped last; the confirm handler sends
     * it as "queId".
     */
    private int queId;
    /**
     * Animation of the voice icon started last; the completion listener stops this one, whichever
     * row started it.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Player shared by every question voice clip in the list, so only one clip plays at a time.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Index removed from list when a delete succeeds; it is set in the same click as queId.
     */
    private int currentPosition;
    private RelativeLayout return_message_layout;
    private Button button;
    /**
     * Only printed in the log when a clip starts; nothing in this class changes it.
     */
    private int cout = 0;

    /**
     * Stores the shared queue and players, builds the delete dialog once for all rows, then caches
     * the nickname, avatar URL and reply name from preferences. The nickname and reply name fall
     * back to a fixed default when unset, and the avatar to null.
     */
    public MyQuestionAdapter(Context context, List<AnsQuestionDto> list, RequestQueue requestQueue, String uid, MediaPlayer mediaPlayer, MediaPlayer mediaPlayer1) {
        super();
        this.context = context;
        this.list = list;
        this.context = context;
        this.list = list;
        this.requestQueue = requestQueue;
        this.uid = uid;
        this.mediaPlayer = mediaPlayer;
        this.mediaPlayer1 = mediaPlayer1;
        initDialog();
        // Read once here, so later preference changes only show up in a new adapter.
        config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        username = config.getString("nickname", "音乐帮");
        iconUrl = config.getString("head", null);
        returnUserName = config.getString("returnusername", "音乐帮");
    }

    @Override
    public int getCount() {
        // One row per question; nested answers do not add rows.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift once a question is removed.
        return position;
    }

    /**
     * convertView is never reused, so each call inflates a fresh row and builds new child
     * adapters.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.listview_questionfragment, null);
        ListView listView1 = (ListView) view.findViewById(R.id.listview);

        // A question with no answers gets no adapter, and its nested list stays empty.
        if (list.get(position).getAnswers() != null && list.get(position).getAnswers().size() > 0) {
            adapter = new MyQuestionItemAdapter(context, list.get(position).getAnswers(), requestQueue, mediaPlayer1, username, returnUserName);
            listView1.setAdapter(adapter);
        }
        // The header views sit in the same inflated layout, so getHeaderView binds them in place
        // before the row is returned.
        getHeaderView(position, view);

        return view;
    }

    /**
     * Binds the question at position into view: avatar, badge, name, time, then each media block
     * shown or hidden. The handlers capture position and the final locals, while views stored in
     * fields are overwritten by each later call.
     */
    private View getHeaderView(final int position, View view) {
        user_icon_quesAndAnwser = (ImageView) view.findViewById(R.id.user_icon_quesAndAnwser);
        username_quesAndAnwser = (TextView) view.findViewById(R.id.username_quesAndAnwser);
        creattime_quesAndAnwser = (TextView) view.findViewById(R.id.creattime_quesAndAnwser);
        text_question_quesAndAnwser = (TextView) view.findViewById(R.id.text_question_quesAndAnwser);
        picture_question_quesAndAnwser = (com.ixrotra.widgets.GridView) view.findViewById(R.id.picture_question_quesAndAnwser);
        audio_question_quesAndAnwser = (LinearLayout) view.findViewById(R.id.audio_question_quesAndAnwser);
        final ImageView voice_quesAndAnwser = (ImageView) view.findViewById(R.id.voice_quesAndAnwser);
        duration_voice = (TextView) view.findViewById(R.id.duration_voice);
        video_question_quesAndAnwser = (RelativeLayout) view.findViewById(R.id.video_question_quesAndAnwser);
        video_picture_quesAndAnwser = (ImageView) view.findViewById(R.id.video_picture_quesAndAnwser);
        delete_study = (ImageView) view.findViewById(R.id.delete_study);
        layout_questionItem = (LinearLayout) view.findViewById(R.id.layout_questionItem);
        button = (Button) view.findViewById(R.id.button_quesAndAnwser);

        final TextView return_message_textview = (TextView) view.findViewById(R.id.return_message_textview);
        return_message_layout = (RelativeLayout) view.findViewById(R.id.return_message_layout);
        // The avatar is the signed-in user's, not the question's, so every row shows the same
        // picture when a URL is saved.
        if (iconUrl != null && !iconUrl.equals("")) {
            Picasso.with(context).load(iconUrl).resize(60, 60).placeholder(R.mipmap.wotouxiang4).error(R.mipmap.wotouxiang4).into(user_icon_quesAndAnwser);
        }
        // The badge count is shown only when it is non-null and not zero; any other value hides
        // it, and no click handler is attached.
        if (list.get(position).getBadgeValue() != null && list.get(position).getBadgeValue() != 0 && !"".equals(list.get(position).getBadgeValue()) && !"0".equals(list.get(position).getBadgeValue())) {
            return_message_textview.setText(list.get(position).getBadgeValue() + "");
            return_message_textview.setVisibility(View.VISIBLE);
            return_message_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the badge tells the server the replies to this question were seen;
                    // the question id goes in the POST body built by getParams.
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + "ansQuestion/updateBaseValue/forMy" + RequestAdapter.getForMyParams(), new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String message = jsonObject.getString("message");
                                Boolean success = jsonObject.getBoolean("success");
                                String errorCode = jsonObject.getString("errorCode");
                                // On success the badge is zeroed in the model, so the next rebind
                                // hides it, and the count is also hidden right away.
                                if (success) {
                                    list.get(position).setBadgeValue(0);
                                    notifyDataSetChanged();
                                    return_message_textview.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        // Network failures are ignored, so the badge stays visible and the user
                        // can tap again.
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {

                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> map = new HashMap<String, String>();
                            // Sent as text; the id comes from the captured position, not from the
                            // queId field.
                            map.put("queId", String.valueOf(list.get(position).getQusId()));
                            return map;
                        }
                    };
                    requestQueue.add(stringRequest);
                }
            });
        } else {
            return_message_textview.setVisibility(View.GONE);
        }
        // Every row is labelled with the signed-in user's nickname, since these are the user's own
        // questions.
        username_quesAndAnwser.setText("" + username);
        creattime_quesAndAnwser.setText("" + list.get(position).getCreatetime());
        //文字提问
        if (!"".equals(list.get(position).getContent()) && !"null".equals(list.get(position).getContent()) && list.get(position).getContent() != null) {
            // Shown only for a content value that is non-empty and not the literal text "null".
            text_question_quesAndAnwser.setVisibility(View.VISIBLE);
            text_question_quesAndAnwser.setText(list.get(position).getContent());
        } else {
            text_question_quesAndAnwser.setVisibility(View.GONE);
        }
        //图片提问
        if (list.get(position).getPicUrls() != null && list.get(position).getPicUrls().length > 0) {
            // A new grid adapter is built on each bind from the question's picture URLs.
            picture_question_quesAndAnwser.setVisibility(View.VISIBLE);
            pictureQuestion_GridViewAdapter = new PictureQuestionGridViewAdapter(context, list.get(position).getPicUrls());
            picture_question_quesAndAnwser.setAdapter(pictureQuestion_GridViewAdapter);
            // The URLs are copied into an ArrayList because the Intent extra needs one; the tapped
            // index position1 tells the detail screen which picture to open first.
            final ArrayList<String> picList = new ArrayList<String>();
            String[] picUrls = list.get(position).getPicUrls();
            for (int i = 0; i < picUrls.length; i++) {
                picList.add(picUrls[i]);
            }
            picture_question_quesAndAnwser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    Intent intent = new Intent(context, PicDetailQuesAndAnswerActivity.class);
                    intent.putStringArrayListExtra("picList", picList);
                    intent.putExtra("position", position1);
                    context.startActivity(intent);
                }
            });
        } else {
            picture_question_quesAndAnwser.setVisibility(View.GONE);
        }
        //音频提问
        if (list.get(position).getAudioUrls() != null && list.get(position).getAudioUrls().length > 0) {
            // Only the first audio URL is played and measured; any further entries are ignored.
            audio_question_quesAndAnwser.setVisibility(View.VISIBLE);
            String[] audioUrls = list.get(position).getAudioUrls();
            // the URL may carry its duration after a trailing "+"
            final String voiceUrl = audioUrls[0].contains("+") ? audioUrls[0].substring(0, audioUrls[0].lastIndexOf("+")) : audioUrls[0];
            // Binding any row that has audio while the shared player is playing stops playback and
            // resets this row's icon to the still image.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
                voice_quesAndAnwser.setImageResource(R.mipmap.voice3);
            }
            audio_question_quesAndAnwser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The animated icon replaces the still one, and its drawable is kept in the
                    // shared field so the completion and error paths can stop it.
                    voice_quesAndAnwser.setImageResource(R.drawable.voice_anim);
                    animationDrawable = (AnimationDrawable) voice_quesAndAnwser.getDrawable();
                    animationDrawable.start();
                    MyLog.e("开始动画==", cout + "");
                    try {
                        // reset clears the previous clip before a new source is set; playback
                        // starts only in onPrepared, after the asynchronous prepare.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(voiceUrl);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                mediaPlayer.start();
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                        animationDrawable.stop();
                        voice_quesAndAnwser.setImageResource(R.mipmap.voice3);
                        Toast.makeText(context, "播放失败", Toast.LENGTH_SHORT).show();
                    }
                    // When the clip ends, playback and the animation stop and the icon goes back
                    // to the still image.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.stop();
                            animationDrawable.stop();
                            voice_quesAndAnwser.setImageResource(R.mipmap.voice3);
                        }
                    });
                }
            });
            // The text after the last "+" is the length in seconds; with no "+" the length is "0".
            // For example, "a.mp3+75" plays "a.mp3" with length 75.
            String durations;
            if (audioUrls[0].contains("+")) {
                durations = audioUrls[0].substring(audioUrls[0].lastIndexOf("+") + 1);
            } else {
                durations = "0";
            }
            // Lengths over 60 split into minutes and seconds: 75 gives 75/60=1 and 75%60=15, shown
            // as 1′15″. Exactly 60 stays as 60″.
            if (Integer.parseInt(durations) > 60) {
                int i = Integer.parseInt(durations) / 60;
                int end = Integer.parseInt(durations) % 60;
                duration_voice.setText(i + "′" + end + "″");
            } else {
                duration_voice.setText(durations + "″");
            }
            // The bubble width grows with length but levels off: 0 s gives 150, 75 s gives
            // 150+atan(1.5)*300 ≈ 444, and long clips approach 150+300·π/2 ≈ 621. The height stays
            // 100.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (150 + (Math.atan(Integer.parseInt(durations) * 0.02)) * 300), 100);
            layoutParams.setMargins(40, 20, 10, 0);
            audio_question_quesAndAnwser.setLayoutParams(layoutParams);
        } else {
            audio_question_quesAndAnwser.setVisibility(View.GONE);
        }
        //视频提问
        final String[] video_urls = list.get(position).getVideoUrls();
        // Index 0 of the video URLs is the clip that is played, and index 1, when present, is its
        // thumbnail. With only one entry the placeholder image is shown.
        if (list.get(position).getVideoUrls() != null && list.get(position).getVideoUrls().length > 0) {
            video_question_quesAndAnwser.setVisibility(View.VISIBLE);
            Picasso.with(context).load(video_urls.length > 1 ? video_urls[1] : null).placeholder(R.mipmap.video_quesdefault).error(R.mipmap.video_quesdefault).into(video_picture_quesAndAnwser);
        } else {
            video_question_quesAndAnwser.setVisibility(View.GONE);
        }
        // The tap opens the video screen with the first URL.
        video_question_quesAndAnwser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoQuestionActivity.class);
                intent.putExtra("url", video_urls[0]);
                context.startActivity(intent);
            }
        });
        //删除提问
        delete_study.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shared by all rows, so the chosen row is stored in fields for the
                // confirm handler to read.
                queId = list.get(position).getQusId();
                currentPosition = position;
                dialog.show();
            }
        });
        // The return value is not used by getView, which already holds the same view.
        return view;
    }

    /**
     * 删除提问的dialog
     */
    private void initDialog() {
        // Built once in the constructor; one dialog with fixed texts serves every row, and the
        // target comes from queId and currentPosition.
        dialog = new MyDialog(context);
        view_dialog_doublebutton = LayoutInflater.from(context).inflate(R.layout.dialog_doublebutton, null);
        dialog.setContentView(view_dialog_doublebutton);
        content_dialog = (TextView) view_dialog_doublebutton.findViewById(R.id.textView_dialog_doublebutton);
        content_dialog.setText("确定要删除提问吗？");
        negativebutton_dialog = (Button) view_dialog_doublebutton.findViewById(R.id.negativebutton_dialog_doublebutton);
        negativebutton_dialog.setText("取消");
        positivebutton_dialog = (Button) view_dialog_doublebutton.findViewById(R.id.positivebutton_dialog_doublebutton);
        positivebutton_dialog.setText("确定");
        title_dialog = (TextView) view_dialog_doublebutton.findViewById(R.id.title_textView_dialogDoubleButton);
        title_dialog.setText("提示");
        // Confirming posts the delete for the stored queId; the dialog stays open until the server
        // replies.
        positivebutton_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply message is shown as a toast whatever the outcome, as long as the JSON
                // parses.
                StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + "ansQuestion/deleteQuestion/forMy" + RequestAdapter.getForMyParams(), new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String message = jsonObject.getString("message");
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            Boolean success = jsonObject.getBoolean("success");
                            String errorCode = jsonObject.getString("errorCode");
                            // On success the dialog closes and the stored index is removed from
                            // the list, so the row disappears on refresh.
                            if (success) {
                                dialog.cancel();
                                list.remove(currentPosition);
                                notifyDataSetChanged();
                            } else if ("1003".equals(errorCode)) {//单点登录
                                // Error code 1003 means the account was signed in elsewhere; the
                                // App flags are set before otherLogin handles it.
                                App.flag = false;
                                App.isTrue = true;
                                App.otherLogin(context);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A network failure leaves the dialog open and the question in the list.
                        Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> map = new HashMap<String, String>();
                        // Sends the id stored by the last delete click.
                        map.put("queId", String.valueOf(queId));
                        return map;
                    }
                };
                requestQueue.add(stringRequest);
            }
        });
        negativebutton_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Replaces the backing list and redraws; the new list is held directly, not copied here.
     */
    public void setList(List<AnsQuestionDto> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
