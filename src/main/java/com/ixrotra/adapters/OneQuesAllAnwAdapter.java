/*
 * Binds a list of question entries into list rows, each showing the author's avatar, name and time
 * plus optional text, a picture grid, a voice clip and a video thumbnail, hiding whichever parts
 * an entry lacks. Rows are recycled, with a ViewHolder stored as each row's tag so the child views
 * are looked up only once. One MediaPlayer and one AnimationDrawable field are shared by every
 * row, so starting a clip in one row stops the previous animation and resets the player. Taps open
 * the picture detail, video or question screen, and release() frees the shared player.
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

import com.squareup.picasso.Picasso;
import com.ixrotra.R;
import com.ixrotra.activitys.OneQuestionAllAnwserActivity;
import com.ixrotra.activity.PicDetailQuesAndAnswerActivity;
import com.ixrotra.adapter.PictureQuestionGridViewAdapter;
import com.ixrotra.activity.VideoActivity;
import com.ixrotra.bean.MyQuestion_Study;
import com.ixrotra.widgets.GridView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OneQuesAllAnwAdapter extends BaseAdapter {

	private Context context;
	private List<MyQuestion_Study> list;

	/**
	 * Reassigned on every bind of a row with pictures, so it only ever refers to the grid adapter
	 * created most recently.
	 */
	private PictureQuestionGridViewAdapter pictureQuestion_GridViewAdapter;
	/**
	 * A single player for all rows, created in the constructor on the music stream; each voice
	 * click resets and reuses it.
	 */
	private MediaPlayer mediaPlayer;
	/**
	 * Animation of the voice icon that was started last, kept so the next click, from any row, can
	 * stop it first.
	 */
	private AnimationDrawable animationDrawable;

	/**
	 * Cached child views of one inflated row, filled once and read back from the row's tag on
	 * reuse.
	 */
	class ViewHolder {
		ImageView user_icon_quesAndAnwser;
		TextView username_quesAndAnwser;
		TextView creattime_quesAndAnwser;
		TextView text_question_quesAndAnwser;
		GridView picture_question_quesAndAnwser;
		LinearLayout audio_question_quesAndAnwser;
		ImageView voice_quesAndAnwser;
		TextView duration_voice;
		RelativeLayout video_question_quesAndAnwser;
		ImageView video_picture_quesAndAnwser;
		LinearLayout layout_questionItem;
	}

	public OneQuesAllAnwAdapter(Context context, List<MyQuestion_Study> list) {
		this.context = context;
		this.list = list;
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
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
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflate and look up views only when no recycled row is offered; otherwise the holder
		// comes back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.onequesallanw_item, parent, false);
			holder = new ViewHolder();
			holder.user_icon_quesAndAnwser = (ImageView) convertView
					.findViewById(R.id.user_icon_quesAndAnwser);
			holder.username_quesAndAnwser = (TextView) convertView
					.findViewById(R.id.username_quesAndAnwser);
			holder.creattime_quesAndAnwser = (TextView) convertView
					.findViewById(R.id.creattime_quesAndAnwser);
			holder.text_question_quesAndAnwser = (TextView) convertView
					.findViewById(R.id.text_question_quesAndAnwser);
			holder.picture_question_quesAndAnwser = (GridView) convertView
					.findViewById(R.id.picture_question_quesAndAnwser);
			holder.audio_question_quesAndAnwser = (LinearLayout) convertView
					.findViewById(R.id.audio_question_quesAndAnwser);
			holder.voice_quesAndAnwser = (ImageView) convertView
					.findViewById(R.id.voice_quesAndAnwser);
			holder.duration_voice = (TextView) convertView
					.findViewById(R.id.duration_voice);
			holder.video_question_quesAndAnwser = (RelativeLayout) convertView
					.findViewById(R.id.video_question_quesAndAnwser);
			holder.video_picture_quesAndAnwser = (ImageView) convertView
					.findViewById(R.id.video_picture_quesAndAnwser);
			holder.layout_questionItem = (LinearLayout) convertView
					.findViewById(R.id.layout_questionItem);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both branches set the background because a recycled row may carry the other colour; only
		// the first row is white.
		if (position == 0) {
			holder.layout_questionItem.setBackgroundResource(R.color.white);
		} else {
			holder.layout_questionItem
					.setBackgroundResource(R.color.whitebackground);
		}
		String icon = list.get(position).getUser().getProfile_image_url();
		// Picasso resizes the avatar to 60x60 and shows the default avatar while loading or on
		// error; a null or empty url skips loading.
		if (icon != null && !icon.equals("")) {
			Picasso.with(context).load(icon).resize(60, 60)
					.placeholder(R.mipmap.wotouxiang4)
					.error(R.mipmap.wotouxiang4)
					.into(holder.user_icon_quesAndAnwser);
		}
		holder.username_quesAndAnwser.setText(list.get(position).getUser()
				.getUser_name());
		holder.creattime_quesAndAnwser.setText(list.get(position)
				.getCreatetime());
		// 文字问题
		if (!list.get(position).getContent().equals("")) {
			// Content must be non-null, since equals is called on it; an empty string hides the
			// text view.
			holder.text_question_quesAndAnwser.setVisibility(View.VISIBLE);
			holder.text_question_quesAndAnwser.setText(list.get(position)
					.getContent());
		} else {
			holder.text_question_quesAndAnwser.setVisibility(View.GONE);
		}

		// 图片问题
		if (list.get(position).getPic_urls().length > 0) {
			holder.picture_question_quesAndAnwser.setVisibility(View.VISIBLE);
			// A new grid adapter is built for each bind from this entry's picture urls.
			pictureQuestion_GridViewAdapter = new PictureQuestionGridViewAdapter(
					context, list.get(position).getPic_urls());
			holder.picture_question_quesAndAnwser
					.setAdapter(pictureQuestion_GridViewAdapter);
			// The array is copied into an ArrayList because putStringArrayListExtra takes an
			// ArrayList.
			final ArrayList<String> picList = new ArrayList<String>();
			String[] pic = list.get(position).getPic_urls();
			for (int i = 0; i < pic.length; i++) {
				picList.add(pic[i]);
			}
			holder.picture_question_quesAndAnwser
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int positions, long id) {
							Intent intent = new Intent(context,
									PicDetailQuesAndAnswerActivity.class);
							intent.putStringArrayListExtra("picList", picList);
							// positions is the index of the tapped picture within the grid, not
							// the row position.
							intent.putExtra("position", positions);
							context.startActivity(intent);
						}
					});
		} else {
			holder.picture_question_quesAndAnwser.setVisibility(View.GONE);
		}

		// 语音问题
		if (list.get(position).getAudio_urls().length > 0) {
			holder.audio_question_quesAndAnwser.setVisibility(View.VISIBLE);
			final String[] audioQuestion = list.get(position).getAudio_urls();
			// A final copy of the holder so the click and completion listeners can reach this
			// row's voice icon.
			final ViewHolder holder1 = holder;
			holder.audio_question_quesAndAnwser
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// the entry is "<url>+<seconds>"; without a suffix the whole entry is the url
							int plusIndex = audioQuestion[0].lastIndexOf("+");
							String voiceUrl = plusIndex >= 0 ? audioQuestion[0]
									.substring(0, plusIndex) : audioQuestion[0];
							// The previous animation may belong to another row; stopping it keeps
							// only one icon animating.
							if (animationDrawable != null) {
								animationDrawable.stop();
							}
							holder1.voice_quesAndAnwser
									.setImageResource(R.drawable.voice_anim);
							// The voice_anim drawable set just above is read back and cast so it
							// can be started and later stopped.
							animationDrawable = (AnimationDrawable) holder1.voice_quesAndAnwser
									.getDrawable();
							animationDrawable.start();
							try {
								// reset is needed before setDataSource because the shared player
								// may still hold the last clip; prepareAsync returns at once and
								// onPrepared starts playback.
								mediaPlayer.reset();
								mediaPlayer.setDataSource(voiceUrl);
								mediaPlayer.prepareAsync();
								mediaPlayer
										.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

											@Override
											public void onPrepared(MediaPlayer mp) {
												mp.start();
											}
										});
							} catch (IOException e) {
								e.printStackTrace();
								animationDrawable.stop();
								holder1.voice_quesAndAnwser
										.setImageResource(R.mipmap.voice3);
							}
							// On completion the player is stopped and the icon of the row that was
							// clicked goes back to static.
							mediaPlayer
									.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

										@Override
										public void onCompletion(MediaPlayer mp) {
											mp.stop();
											animationDrawable.stop();
											holder1.voice_quesAndAnwser
													.setImageResource(R.mipmap.voice3);
										}
									});
						}
					});
			// Stays "0" when the entry has no "+" suffix; a non-integer suffix makes parseInt
			// throw.
			String voiceDuration = "0";
			if (audioQuestion[0].contains("+")) {
				voiceDuration = audioQuestion[0].substring(audioQuestion[0]
						.lastIndexOf("+") + 1);
			}
			// Only values above 60 are split: "+75" gives 1′15″, while "+60" shows 60″ and "+45"
			// shows 45″.
			if (Integer.parseInt(voiceDuration) > 60) {
				int minite = Integer.parseInt(voiceDuration) / 60;
				int second = Integer.parseInt(voiceDuration) % 60;
				holder.duration_voice.setText(minite + "′" + second + "″");
			} else {
				holder.duration_voice.setText(voiceDuration + "″");
			}
			// Width grows with duration but levels off: 0 s gives 240, 50 s gives 240 + 500 ×
			// atan(1) ≈ 632, and very long clips approach about 1025; height is fixed at 120.
			LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
					(int) (240 + 500 * Math.atan(Integer.parseInt(voiceDuration) * 0.02)),
					120);
			layoutParam.setMargins(52, 20, 10, 0);
			holder.audio_question_quesAndAnwser.setLayoutParams(layoutParam);
		} else {
			holder.audio_question_quesAndAnwser.setVisibility(View.GONE);
		}

		// 视屏问题
		final String[] video_urls = list.get(position).getVideo_urls();
		// The video block is shown whenever there is at least one url.
		if (list.get(position).getVideo_urls().length > 0) {
			holder.video_question_quesAndAnwser.setVisibility(View.VISIBLE);
			// Index 1 of the video urls is loaded as the thumbnail, when there is one, and index 0
			// is passed to VideoActivity.
			Picasso.with(context).load(video_urls.length > 1 ? video_urls[1] : null).resize(300, 300)
					.placeholder(R.mipmap.normallogo)
					.error(R.mipmap.normallogo)
					.into(holder.video_picture_quesAndAnwser);
		} else {
			holder.video_question_quesAndAnwser.setVisibility(View.GONE);
		}
		// Set on every row, but a GONE layout takes no clicks, so this only runs when video_urls
		// has an entry at index 0.
		holder.video_question_quesAndAnwser
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								VideoActivity.class);
						intent.putExtra("url", video_urls[0]);
						context.startActivity(intent);
					}
				});

		// Tapping the row opens the question screen with its id and the whole entry, which must be
		// Serializable for the cast to succeed.
		holder.layout_questionItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						OneQuestionAllAnwserActivity.class);
				intent.putExtra("qus_id", list.get(position).getQus_id());
				intent.putExtra("question", (Serializable) list.get(position));
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/** Frees the player; the owning screen calls this when it is destroyed. */
	public void release() {
		// After this the shared player cannot be reused, so no voice clip in any row can play.
		mediaPlayer.release();
	}

}
