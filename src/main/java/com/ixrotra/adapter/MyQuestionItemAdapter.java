/*
 * Binds a list of question-and-answer entries to rows that can show text, a picture grid, a voice
 * clip and a video thumbnail, and hides each section when its entry has no data for it. getView
 * reuses rows through a ViewHolder kept as the view's tag and reads every field from the entry at
 * the given position. One MediaPlayer, passed in by the caller, is shared by all rows, and the
 * fields animationDrawable and voiceView track which row's voice icon is animating so that
 * starting another clip can reset it. Tapping a picture or the video opens a detail activity with
 * the URLs as extras, and setDatas swaps the list and redraws.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.ixrotra.R;
import com.ixrotra.activity.PicDetailQuesAndAnswerActivity;
import com.ixrotra.activity.VideoActivity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.AnsAnswerDto;
import com.ixrotra.widgets.GridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyQuestionItemAdapter extends BaseAdapter {
    private Context context;
    /**
     * Supplied by the caller and shared by every row; each voice tap resets it and loads a new
     * source, so only one clip plays at a time.
     */
    private MediaPlayer mediaPlayer;
    private List<AnsAnswerDto> datas;
    /**
     * Replaced by a new adapter each time a row with pictures is bound, so it refers only to the
     * most recently bound row.
     */
    private PictureQuestionGridViewAdapter pictureQuestion_GridViewAdapter;
    private RequestQueue requestQueue;
    private AsyncHttpClient asyncHttpClient;
    private RequestParams params;
    /**
     * Animation of the voice icon that was started last, or null before the first tap; the next
     * tap, or the binding of an audio row while the player is playing, stops it.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Icon of the row that last started playback; it is set back to the still image when another
     * row is tapped.
     */
    private ImageView voiceView;
    /**
     * Shown as the author only for entries whose user id equals the logged-in id.
     */
    private String username;
    private String system_name;

    public MyQuestionItemAdapter(Context context, List<AnsAnswerDto> datas,

                                 RequestQueue requestQueue, MediaPlayer mediaPlayer, String username, String system_name) {
        this.context = context;
        this.datas = datas;
        this.requestQueue = requestQueue;
        this.mediaPlayer = mediaPlayer;
        // The stream type is set once, before any source is loaded, because it must be chosen
        // before the player is prepared.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        asyncHttpClient = new AsyncHttpClient();
        params = new RequestParams();
        this.username = username;
        this.system_name = system_name;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are not used; every row reports 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // child views are cached in a holder; otherwise the stored holder is reused, so each
        // section below must be set or hidden to clear values left from the row's previous entry.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_listview_question, parent, false);

            holder = new ViewHolder();
            holder.username1_Item_listView = (TextView) convertView
                    .findViewById(R.id.username1_Item_listView);
            holder.creattime_Item_listView = (TextView) convertView
                    .findViewById(R.id.creattime_Item_listView);
            holder.text_question_Item_listView = (TextView) convertView
                    .findViewById(R.id.text_question_Item_listView);
            holder.picture_question_Item_listView = (GridView) convertView
                    .findViewById(R.id.picture_question_Item_listView);
            holder.audio_question_Item_listView = (LinearLayout) convertView
                    .findViewById(R.id.audio_Item_listView);
            holder.voice_Item_listView = (ImageView) convertView.findViewById(R.id.voice_Item_listView);
            holder.duration_voice = (TextView) convertView.findViewById(R.id.duration_voice);
            holder.video_question_Item_listView = (RelativeLayout) convertView
                    .findViewById(R.id.video_question_Item_listView);
            holder.video_picture_Item_listView = (ImageView) convertView
                    .findViewById(R.id.video_picture_Item_listView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The stored user name is shown only when the entry's user id matches the logged-in user;
        // any other author gets the fixed label. With no user id, the name view is cleared.
        if (datas != null && datas.get(position) != null && datas.get(position).getUserId() != null) {
            if (datas.get(position).getUserId().toString().equals(App.getUserId(context))) {
                holder.username1_Item_listView.setText(username);
            } else {
                holder.username1_Item_listView.setText("音乐帮");
            }
        } else {
            holder.username1_Item_listView.setText("");
        }


        // Concatenating with an empty string shows the creation time as text, and a null time
        // appears as the word null.
        holder.creattime_Item_listView.setText(datas.get(position)
                .getCreatetime() + "");

        if (datas.get(position).getContent() != null
                && !"".equals(datas.get(position).getContent())) {
            holder.text_question_Item_listView.setVisibility(View.VISIBLE);
            holder.text_question_Item_listView.setText(datas.get(position)
                    .getContent());
        } else {
            holder.text_question_Item_listView.setVisibility(View.GONE);
        }
        if (datas.get(position).getPicUrls() != null
                && !"".equals(datas.get(position).getPicUrls())) {
            holder.picture_question_Item_listView.setVisibility(View.VISIBLE);
            // Each bind builds a fresh grid adapter from this entry's URL array.
            pictureQuestion_GridViewAdapter = new PictureQuestionGridViewAdapter(context, datas.get(position).getPicUrls());
            holder.picture_question_Item_listView.setAdapter(pictureQuestion_GridViewAdapter);
            // 将GridView中的数据转成list集合
            final ArrayList<String> picList = new ArrayList<String>();
            for (int i = 0; i < datas.get(position).getPicUrls().length; i++) {
                picList.add(datas.get(position).getPicUrls()[i]);
            }
            // 点击后进入大图详情页面
            holder.picture_question_Item_listView
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                                View view, int position, long id) {
                            // This position parameter shadows the row position: it is the index of
                            // the tapped picture within picList, which the detail screen uses to
                            // open on that image.
                            Intent intent = new Intent(context,
                                    PicDetailQuesAndAnswerActivity.class);
                            // 得到集合中的数据
                            intent.putStringArrayListExtra("picList", picList);
                            // 点击位置数据
                            intent.putExtra("position", position);
                            context.startActivity(intent);
                        }
                    });
        } else {
            holder.picture_question_Item_listView.setVisibility(View.GONE);
        }
        if (datas.get(position).getAudioUrls() != null
                && datas.get(position).getAudioUrls().length > 0) {
            holder.audio_question_Item_listView.setVisibility(View.VISIBLE);
            // An audio entry may carry its length in seconds after the last plus sign; for
            // example, "a.mp3+75" plays "a.mp3". Without a plus sign the whole string is the URL.
            final String audioEntry = datas.get(position).getAudioUrls()[0];
            final String voiceUrl = audioEntry.contains("+") ? audioEntry.substring(0, audioEntry.lastIndexOf("+")) : audioEntry;
            // Binding an audio row while the shared player is playing stops playback and resets
            // this row's icon, so bringing such a row into view ends any clip in progress.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
                holder.voice_Item_listView.setImageResource(R.mipmap.voice3);
            }
            // Effectively final copy so the click listener can reach this row's views.
            final ViewHolder finalHolder = holder;
            holder.audio_question_Item_listView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops the previous row's animation and returns its icon to the still image
                    // before this row takes over both shared fields.
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                    }
                    if (voiceView != null) {
                        voiceView.setImageResource(R.mipmap.voice3);
                    }
                    finalHolder.voice_Item_listView.setImageResource(R.drawable.voice_anim);
                    voiceView = finalHolder.voice_Item_listView;
                    // The voice_anim resource set just above is read back as an AnimationDrawable,
                    // and the cast holds only while that resource is an animation list.
                    animationDrawable = (AnimationDrawable) finalHolder.voice_Item_listView.getDrawable();
                    animationDrawable.start();
                    try {
                        // reset returns the player to the idle state that setDataSource requires,
                        // whether it was playing, stopped or never used; prepareAsync loads the
                        // stream off the UI thread, and onPrepared starts it.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(voiceUrl);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                            }
                        });
                    } catch (IOException e) {
                        // When the source cannot be set, the animation stops and the icon returns
                        // to the still image, so the row does not look as if it is playing.
                        e.printStackTrace();
                        animationDrawable.stop();
                        finalHolder.voice_Item_listView.setImageResource(R.mipmap.voice3);
                    }
                    // On completion the player stops and this row's icon is reset;
                    // animationDrawable is read when playback ends, so the animation stopped is
                    // whichever one the latest tap started.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.stop();
                            animationDrawable.stop();
                            finalHolder.voice_Item_listView.setImageResource(R.mipmap.voice3);
                        }
                    });
                }
            });
            // The length defaults to "0" when the entry has no plus sign; any text after the last
            // plus sign must be an integer, or Integer.parseInt throws NumberFormatException.
            String voiceTime = "0";
            if (datas.get(position).getAudioUrls()[0].contains("+")) {
                voiceTime = datas.get(position).getAudioUrls()[0].substring(datas.get(position).getAudioUrls()[0].lastIndexOf("+") + 1);
            }
            // Lengths over 60 seconds show minutes and seconds, so 75 gives 1′15″; 60 or less
            // shows seconds only, so 60 gives 60″.
            if (Integer.parseInt(voiceTime) > 60) {
                int min = Integer.parseInt(voiceTime) / 60;
                int sec = Integer.parseInt(voiceTime) % 60;
                holder.duration_voice.setText(min + "′" + sec + "″");
            } else {
                holder.duration_voice.setText(voiceTime + "″");
            }
            // 根据录音时长设置布局显示长短
            LinearLayout.LayoutParams params;
            // The bubble width grows with length but levels off: 0 s gives 150, and 75 s gives 150
            // + 300 * atan(1.5) ≈ 444. The width stays below 150 + 300 * π/2 ≈ 621, and the height
            // is fixed at 100.
            double length = 150 + 300 * Math.atan((Integer.parseInt(voiceTime)) * 0.02);
            params = new LinearLayout.LayoutParams((int) length, 100);
            params.setMargins(40, 20, 10, 0);
            holder.audio_question_Item_listView.setLayoutParams(params);
        } else {
            holder.audio_question_Item_listView.setVisibility(View.GONE);
        }
        // The first URL is the video, and the second, when present, is its thumbnail.
        final String video_url[] = datas.get(position).getVideoUrls();
        if (datas.get(position).getVideoUrls() != null
                && video_url.length > 0) {
            // With only one URL, Picasso receives a null path and leaves the placeholder in place
            // of a thumbnail.
            holder.video_question_Item_listView.setVisibility(View.VISIBLE);
            // 加载视频缩略图
            Picasso.with(context).load(video_url.length > 1 ? video_url[1] : null)
                    .placeholder(R.mipmap.video_quesdefault) // 默认图片
                    .error(R.mipmap.video_quesdefault) // 加载失败时显示图片
                    .into(holder.video_picture_Item_listView);
        } else {
            holder.video_question_Item_listView.setVisibility(View.GONE);
        }
        // The listener is attached on every bind, including rows whose video section is hidden,
        // and passes the first URL to VideoActivity.
        holder.video_question_Item_listView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoActivity.class);
                intent.putExtra("url", video_url[0]);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds the child views found once at inflation, so rebinding a recycled row does not search
     * the layout again.
     */
    class ViewHolder {
        TextView username1_Item_listView;
        TextView text_question_Item_listView;
        TextView creattime_Item_listView;
        GridView picture_question_Item_listView;
        LinearLayout audio_question_Item_listView;
        TextView duration_voice;
        ImageView voice_Item_listView;
        RelativeLayout video_question_Item_listView;
        ImageView video_picture_Item_listView;


    }

    /**
     * Replaces the list reference rather than copying it and asks the attached view to rebind its
     * visible rows.
     */
    public void setDatas(List<AnsAnswerDto> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }
}
