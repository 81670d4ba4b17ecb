/*
 * Binds each question in the list to a row that shows an author label, a creation time, text, a
 * grid of pictures, a voice clip and a video cover, and hides each part the question lacks.
 * getView reuses rows through ViewHolder. Every row's audio tap drives the one MediaPlayer given
 * to the constructor, and voiceView and animationDrawable remember which row is animating so the
 * next tap can reset it. Tapping a picture opens the picture viewer with all of that question's
 * pictures, and tapping the video area opens the video screen. setDatas swaps the list and
 * redraws.
 */
package com.ixrotra.adapters;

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

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.AsyncHttpClient;
import com.squareup.picasso.Picasso;
import com.ixrotra.R;
import com.ixrotra.activitys.PicDetail_QuesAndAnwser;
import com.ixrotra.activity.VideoActivity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.AnsAnswerDto;
import com.ixrotra.widgets.GridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的提问item的adpter
 */
public class MyQuestion_ItemAdapter extends BaseAdapter {
    private Context context;
    private List<AnsAnswerDto> datas;
    private com.android.volley.RequestQueue requestQueue;
    /**
     * One player shared by every row; each tap resets it, so only one clip plays at a time.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Animation of the most recently tapped row, stopped before another row starts or when its
     * playback completes.
     */
    private AnimationDrawable animationDrawable;//帧动画
    /**
     * Icon of the row that last started playback, set back to the still icon when another row is
     * tapped.
     */
    private ImageView voiceView;
    private AsyncHttpClient asyncHttpClient;
    private RequestParams params;
    private PictureQuestion_GridViewAdapter pictureQuestion_GridViewAdapter;
    /**
     * Shown as the author name on questions whose user id matches the signed-in user.
     */
    private String username;
    private String system_name;


    /**
     * Stores the collaborators and sets the shared player to the music stream, so mediaPlayer must
     * not be null. The list is kept by reference, so later changes to it show after a redraw.
     */
    public MyQuestion_ItemAdapter(Context context, List<AnsAnswerDto> datas, com.android.volley.RequestQueue requestQueue, MediaPlayer mediaPlayer, String name, String system_name) {
        this.context = context;
        this.datas = datas;
        this.requestQueue = requestQueue;
        this.mediaPlayer = mediaPlayer;
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        asyncHttpClient = new AsyncHttpClient();
        params = new RequestParams();
        this.username = name;
        this.system_name = system_name;

    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder=null;
        // Only a fresh inflate looks up the child views; a recycled view brings its holder through
        // the tag.
        if (convertView ==null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_question, viewGroup, false);
            holder = new ViewHolder();
            holder.username1_Item_listView = (TextView) convertView.findViewById(R.id.username1_Item_listView);
            holder.creattime_Item_listView = (TextView) convertView.findViewById(R.id.creattime_Item_listView);
            holder.text_question_Item_listView = (TextView) convertView.findViewById(R.id.text_question_Item_listView);
            holder.picture_question_Item_listView = (GridView) convertView.findViewById(R.id.picture_question_Item_listView);
            holder.audio_question_Item_listView = (LinearLayout) convertView.findViewById(R.id.audio_Item_listView);
            holder.voice_Item_listView = (ImageView) convertView.findViewById(R.id.voice_Item_listView);
            holder.duration_voice = (TextView) convertView.findViewById(R.id.duration_voice);
            holder.video_question_Item_listView = (RelativeLayout) convertView.findViewById(R.id.video_question_Item_listView);
            holder.video_picture_Item_listView = (ImageView) convertView.findViewById(R.id.video_picture_Item_listView);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder) convertView.getTag();
        }
        // Your own questions show the name passed to the constructor, and any other author gets
        // the fixed label. With no user id, the name view is cleared.
        if (datas!=null&&datas.get(position)!=null&&datas.get(position).getUserId()!=null){
            if (datas.get(position).getUserId().toString().equals(App.getUserId(context))) {
                holder.username1_Item_listView.setText(username);
            } else {
                holder.username1_Item_listView.setText("音乐帮");
            }
        } else {
            holder.username1_Item_listView.setText("");
        }

        // String concatenation turns a null time into the text null instead of throwing.
        holder.creattime_Item_listView.setText(datas.get(position).getCreatetime() + "");
        // The text view shows only for non-null, non-empty content and collapses otherwise.
        if (!(datas.get(position).getContent() == null) && !"".equals(datas.get(position).getContent())) {
            holder.text_question_Item_listView.setVisibility(View.VISIBLE);
            holder.text_question_Item_listView.setText(datas.get(position).getContent());
        } else {
            holder.text_question_Item_listView.setVisibility(View.GONE);
        }

        //处理图片
         if (!(datas.get(position).getPicUrls() == null) && !"".equals(datas.get(position).getPicUrls())) {
             holder.picture_question_Item_listView.setVisibility(View.VISIBLE);
             // A new grid adapter is built on each bind; the field holds only the latest one.
             pictureQuestion_GridViewAdapter = new PictureQuestion_GridViewAdapter(context, datas.get(position).getPicUrls());
             holder.picture_question_Item_listView.setAdapter(pictureQuestion_GridViewAdapter);
             // Copies the array into an ArrayList because the intent extra needs one; it is final
             // so the listener can capture it.
             final ArrayList<String> picList = new ArrayList<>();
             String[] picUrls = datas.get(position).getPicUrls();
             for (int i=0;i<picUrls.length;i++){
                 picList.add(picUrls[i]);
             }
             holder.picture_question_Item_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                 @Override
                 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                     Intent intent=new Intent(context,PicDetail_QuesAndAnwser.class);
                     intent.putStringArrayListExtra("picList",picList);
                     intent.putExtra("position",position);
                     context.startActivity(intent);
                 }
             });
         }else{
             holder.picture_question_Item_listView.setVisibility(View.GONE);
         }

        //处理音频
        if (!(datas.get(position).getAudioUrls() == null) && datas.get(position).getAudioUrls().length > 0) {
            holder.audio_question_Item_listView.setVisibility(View.VISIBLE);
            final String[] audioUrls = datas.get(position).getAudioUrls();
            // the duration is appended after the last "+"
            final String voiceUrl = audioUrls[0].contains("+")
                    ? audioUrls[0].substring(0, audioUrls[0].lastIndexOf("+"))
                    : audioUrls[0];
             // Binding any audio row while the player is playing stops playback and sets this
             // row's icon to still, so scrolling an audio row into view ends the current clip.
             if (mediaPlayer.isPlaying()){
                 mediaPlayer.stop();
                 if (animationDrawable!=null){
                     animationDrawable.stop();
                 }
                 holder.voice_Item_listView.setImageResource(R.mipmap.voice3);
             }
            final ViewHolder finalHolder = holder;
            holder.audio_question_Item_listView.setOnClickListener(new View.OnClickListener() {
                // Stops the previous row's animation, resets its icon, then makes this row current
                // and starts its animation before the audio is ready. reset() comes before
                // setDataSource because the player may be mid-clip or finished. prepareAsync
                // returns at once, and the prepared listener starts playback. If setDataSource
                // throws, the animation stops and the icon goes back to still.
                public void onClick(View v) {
                    if (animationDrawable!=null){
                        animationDrawable.stop();
                    }
                    if (voiceView!=null){
                        voiceView.setImageResource(R.mipmap.voice3);
                    }
                    finalHolder.voice_Item_listView.setImageResource(R.drawable.voice_anim);
                    voiceView=finalHolder.voice_Item_listView;
                    animationDrawable= (AnimationDrawable) finalHolder.voice_Item_listView.getDrawable();
                    animationDrawable.start();
                    try {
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
                        e.printStackTrace();
                        animationDrawable.stop();
                        finalHolder.voice_Item_listView.setImageResource(R.mipmap.voice3);
                    }
                    // Completion stops the animation this tap started; an earlier tap's animation
                    // was already stopped above.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer mp) {
                            mp.stop();
                            animationDrawable.stop();
                            finalHolder.voice_Item_listView.setImageResource(R.mipmap.voice3);
                        }
                    });
                }
            });
            // Reads the seconds after the last "+", so "clip.mp3+75" gives "75"; without "+" the
            // time is 0. Over 60 it shows minutes and seconds, so 75 becomes 1′15″, while 60 or
            // less shows seconds only, so 60 stays 60″. A non-numeric tail makes parseInt throw.
            String time;
            if (audioUrls[0].contains("+")){
                time=audioUrls[0].substring(audioUrls[0].lastIndexOf("+")+1);
            }else {
                time="0";
            }
            if (Integer.parseInt(time)>60){
                int minute=Integer.parseInt(time)/60;
                int second=Integer.parseInt(time)%60;
                holder.duration_voice.setText(minute+"′"+second+"″");
            }else
            {
                holder.duration_voice.setText(time+"″");
            }

            // Width grows with duration but levels off at 150 + 300·atan(seconds·0.02): 0 s gives
            // 150, 75 s gives 150 + 300·atan(1.5) ≈ 444, and long clips approach about 621. Height
            // is fixed at 100.
            LinearLayout.LayoutParams param=
                    new LinearLayout.LayoutParams((int) (150.0 + 300.0 * (Math.atan(Integer.parseInt(time)*0.02))), 100);
            param.setMargins(40,20,10,0);
         holder.audio_question_Item_listView.setLayoutParams(param);
         }else
         {
             holder.audio_question_Item_listView.setVisibility(View.GONE);
         }

        // Index 0 is the playable video URL and index 1 its cover image; without a cover the
        // placeholder shows.
        final String[] video_urls = datas.get(position).getVideoUrls();
        //处理视频
        if (!(datas.get(position).getVideoUrls()==null)&&video_urls.length>0){
            holder.video_question_Item_listView.setVisibility(View.VISIBLE);

            // When the cover fails to load, the same default image stays in place.
            Picasso.with(context).load(video_urls.length>1?video_urls[1]:null).
                    placeholder(R.mipmap.video_quesdefault).error(R.mipmap.video_quesdefault).into(holder.video_picture_Item_listView);
        }else {
            holder.video_question_Item_listView.setVisibility(View.GONE);

        }

        // Set on every bind and capturing this row's array, so a recycled row opens the current
        // question's video at index 0.
        holder.video_question_Item_listView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoActivity.class);
                intent.putExtra("url", video_urls[0]);
                context.startActivity(intent);
            }});
        return convertView;
    }

    /**
     * Keeps the row's child views in the convertView tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView username1_Item_listView;
        TextView creattime_Item_listView;
        TextView text_question_Item_listView;
        GridView picture_question_Item_listView;
        LinearLayout audio_question_Item_listView;
        ImageView voice_Item_listView;
        TextView duration_voice;
        RelativeLayout video_question_Item_listView;
        ImageView video_picture_Item_listView;
    }

    /**
     * Replaces the list by reference and asks the list view to rebind the visible rows.
     */
    public void setDatas(List<AnsAnswerDto> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }


}
