/*
 * Renders the blocks of an information detail page as list rows, with each InformationDetail's
 * type picking the view. Type "1" inflates a text row showing its content, type "4" inflates a
 * video player row sized to 16:9 of the screen width and set up with the content as its source,
 * and every other type gets an empty View. VideoViewHolder and the private toggle methods control
 * a surface-view player with a play button, a sliding bottom control bar, a seek bar and time
 * labels. The holder's fields come from ButterKnife binding, and its Runnable refreshes progress
 * while the video plays.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.gaoyuan.gylibrary.widget.nim.common.util.sys.ScreenUtil;
import com.synerel.fargao.project.accompaniment.utils.TimeUtils;
import com.synerel.fargao.project.wegit.util.LogUtil;
import com.synerel.fargao.project.wegit.ui.TSurfaceView;
import com.ixrotra.R;
import com.ixrotra.bean.InformationDetail;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class InformationDetailAdapter extends BaseAdapter {
    /**
     * Holds the last computed player height in pixels; it stays 0 until a type "4" row is built.
     */
    private int mVideoHeight = 0;
    private List<InformationDetail> list;
    private Context mContext;

    public InformationDetailAdapter(List<InformationDetail> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // This is the same object as list.get(position), and it is read below as the video source.
        InformationDetail informationDetail = (InformationDetail) getItem(position);
        String type = list.get(position).getType();
        // The literal comes first in each equals call, so a null type falls through to the
        // empty-view branch instead of throwing.
        if ("1".equals(type)) {
            //显示文本的item
            convertView = LayoutInflater.from(mContext).inflate(R.layout.informationdetail_textviewitem, null);
            TextView textView = (TextView) convertView.findViewById(R.id.textview_InformationDetailItem);
            textView.setText(list.get(position).getContent());
        } else if ("2".equals(type)) {
            //显示视频的item
            convertView = new View(mContext);
        } else if ("4".equals(type)) {
            //视频列表
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.video_view_jc_layout, null);
            //先获取播放视频对象
            JCVideoPlayerStandard jcVideoPlayerStandard;
            // itemView was just inflated on this call, so it differs from convertView, and the
            // else branch sets the tag, padding and height.
            if (itemView == convertView) {
                jcVideoPlayerStandard = (JCVideoPlayerStandard) convertView.getTag();
            } else {
                jcVideoPlayerStandard = (JCVideoPlayerStandard) itemView.findViewById(R.id.video_player);
                itemView.setTag(jcVideoPlayerStandard);
                // Adds a top gap of 10dp converted to pixels by ScreenUtil.
                itemView.setPadding(0, ScreenUtil.dip2px(10f), 0, 0);
                // The cast requires the player's parent in this layout to be a LinearLayout; any
                // other parent type throws ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) jcVideoPlayerStandard.getLayoutParams();
                // Sets a 16:9 height from the screen width. The multiplication comes first, so a
                // width of 1080 gives 1080 * 9 / 16 = 607.
                layoutParams.height = ScreenUtil.screenWidth * 9 / 16;
                jcVideoPlayerStandard.setLayoutParams(layoutParams);
                mVideoHeight = layoutParams.height;
                convertView = itemView;
            }

            // Passes the row's content string to the player as the video source.
            jcVideoPlayerStandard.setUp(informationDetail.getContent(), 1, "");
            // Gives the thumbnail a gray background behind any cover image.
            jcVideoPlayerStandard.thumbImageView.setBackgroundColor(Color.GRAY);
        } else {
            convertView = new View(mContext);
        }
        // Type "2" and any unlisted type get a new empty view.
        return convertView;
    }

    /**
     * Replaces the whole list and triggers a redraw. The list must not be null, because getCount
     * calls size on it.
     */
    public void setList(List<InformationDetail> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The button shows the play icon after pausing and the pause icon after starting, so it always
     * offers the opposite action.
     */
    private void playToggle(VideoViewHolder holder) {
        if (holder.videoView.isPlaying()) {
            holder.videoView.pause();
            holder.btnPlay.setBackgroundResource(R.drawable.selector_btn_play);
        } else {
            holder.videoView.start();
            holder.btnPlay.setBackgroundResource(R.drawable.selector_btn_pause);
        }
    }

    // 底部控制栏在显示与隐藏之间切换
    private void showCtrlLayoutToggle(VideoViewHolder holder) {
        // A translation of 0 means the bar sits in place, so it slides down by its own height and
        // out of view. Any other offset, including one partway through an animation, animates it
        // back to 0.
        if (ViewCompat.getTranslationY(holder.llBottomCtrl) == 0f) {
            ViewCompat.animate(holder.llBottomCtrl).translationY(holder.llBottomCtrl.getHeight());
        } else {
            ViewCompat.animate(holder.llBottomCtrl).translationY(0f);
        }
    }

    /**
     * The mode is toggled first and then read, so the icon chosen reflects the new mode.
     */
    private void fullscreenToggle(VideoViewHolder holder) {
        holder.videoView.fullscreenToggle();
        if (holder.videoView.isFullscreen()) {
            holder.btnFullscreen.setBackgroundResource(R.drawable.selector_btn_defaultscreen);
        } else {
            holder.btnFullscreen.setBackgroundResource(R.drawable.selector_btn_fullscreen);
        }
    }

    /**
     * Holds one video row's bound views and the row's data, and the progress polling is tied to
     * its player.
     */
    static class VideoViewHolder {
        @BindView(R.id.image_background)
        ImageView imageBackground;
        @BindView(R.id.btn_play)
        Button btnPlay;
        @BindView(R.id.tv_current_position)
        TextView tvCurrentPosition;
        @BindView(R.id.sb_video)
        AppCompatSeekBar sbVideo;
        @BindView(R.id.tv_duration)
        TextView tvDuration;
        @BindView(R.id.btn_fullscreen)
        Button btnFullscreen;
        @BindView(R.id.ll_bottom_ctrl)
        RelativeLayout llBottomCtrl;
        @BindView(R.id.surface_view)
        TSurfaceView videoView;
        @BindView(R.id.ll_loading_view)
        FrameLayout llLoadingView;
        @BindView(R.id.fr_videoview)
        RelativeLayout frVideoview;

        /**
         * new Handler() attaches to the looper of the thread that builds the holder, so the holder
         * must be built on a thread with a looper.
         */
        Handler mHandler = new Handler();
        /**
         * While the video plays, this updates the position label, seek bar and duration label and
         * reposts itself every 300 ms. Once playback stops it does not reschedule, so it must be
         * posted again to resume updates.
         */
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                if (videoView.isPlaying()) {
                    updateProgressTextWithDuration(videoView.getMediaPlayer().getCurrentPosition(), VideoViewHolder.this);
                    setTextViewDuration(videoView.getMediaPlayer().getDuration(), VideoViewHolder.this);
                    mHandler.postDelayed(mRunnable, 300);
                }
            }
        };
        InformationDetail informationDetail;

        VideoViewHolder(View view, InformationDetail informationDetail) {
            // ButterKnife fills the annotated fields through the generated
            // VideoViewHolder_ViewBinding class.
            ButterKnife.bind(this, view);
            this.informationDetail = informationDetail;
        }

        /**
         * Despite its name, the duration argument is the current playback position in
         * milliseconds.
         */
        private void updateProgressTextWithDuration(int duration, VideoViewHolder holder) {
            holder.tvCurrentPosition.setText(TimeUtils.formatDuration(duration));
            //更新进度条的位置
            seekBarSeekTo(duration, holder);
        }

        /**
         * 设置进度条跟着进入时间滚动
         *
         * @param duration
         * @param holder
         */
        private void seekBarSeekTo(int duration, VideoViewHolder holder) {
            // The progress is position / total * max. For example, 30000 ms of a 120000 ms video
            // with a max of 100 gives 25. The 1.0f factor forces float division, because integer
            // division would give 0 for any position below the total.
            int progress = (int) (1.0f * duration / holder.videoView.getMediaPlayer().getDuration()
                    * holder.sbVideo.getMax());
            holder.sbVideo.setProgress(progress);
        }

        /**
         * 显示视频的总时长
         *
         * @param duration
         * @param holder
         */
        private void setTextViewDuration(int duration, VideoViewHolder holder) {
            holder.tvDuration.setText(TimeUtils.formatDuration(duration));
        }

        private void updateProgressTextWithProgress(int progress) {
            int currentPosition = getDuration(progress);
            tvCurrentPosition.setText(TimeUtils.formatDuration(currentPosition));
        }

        private int getDuration(int progress) {
            // This is the inverse of seekBarSeekTo: progress 25 of max 100 over a 120000 ms video
            // gives 30000 ms.
            return (int) (1.0f * progress / sbVideo.getMax() * videoView.getMediaPlayer().getDuration());
        }

        private void setSeekBarListener() {
            sbVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        // While the user drags, the label shows the raw progress number, not a
                        // formatted time.
                        tvCurrentPosition.setText(progress + "");
                        LogUtil.i("onProgressChanged: " + progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
    }
}
