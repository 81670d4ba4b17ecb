/*
 * Draws an 88-key piano strip and plays it. The 52 white and 36 black keys are TextViews placed in
 * a FrameLayout by left margin only, and the black ones are added after the white so they sit on
 * top. Each key's mp3 sample is loaded on a pooled thread into one of two SoundPlayUtils players,
 * and the returned id is stored in a map for that colour, keyed by key position. One touch
 * listener serves every key, reading colour and position from view tags; it plays on press and
 * stops no sooner than 350 ms after the press. Load callbacks from both players feed one counter
 * that hides the host TCActivity's loading indicator.
 */
package com.synerel.fargao.project.music.widget.piano;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.SoundPool;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.gaoyuan.gylibrary.widget.nim.common.util.sys.ScreenUtil;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.util.LogUtil;
import com.synerel.fargao.project.wegit.util.ViewUtil;
import com.ixrotra.R;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class KeyBoardLayout extends FrameLayout
        implements View.OnTouchListener, SoundPool.OnLoadCompleteListener {
    private static final String TAG = "KeyBoardLayout";

    /**
     * Opens sample files from the activity's assets; it is built in the constructor before init()
     * starts the loader threads that use it.
     */
    private PianoKeyboardFragmentHelper mPianoKeyboardFragmentHelper;

    public int mTotalWidth;
    public int mBlackHeight, mBlackWidth;
    public int mWhiteHeight, mWhiteWidth;

    private Context mContext;

    /**
     * Counts load callbacks from both players together; onLoadComplete compares it against 52 +
     * 36.
     */
    private int mLoadedCount;

    public KeyBoardLayout(Context context) {
        super(context);

        // The context must be an Activity here, and a TCActivity by the time loading finishes (see
        // onLoadComplete). Ten white keys fill the long side, e.g. 1920 + 0 gives 192 px per key.
        // The height multiplies before dividing by 360, so a 1080 width gives 1080 * 80 / 360 = 240
        // and 840 px tall keys.
        int navigationBarHeight = ViewUtil.getNavigationBarHeight((Activity) context);

        //横屏的宽度，通常安卓手机较长的那一边就是横屏的宽度
        mWhiteWidth = (ScreenUtil.screenHeight + navigationBarHeight) / 10;
        //横屏的高度，高度是屏幕短边减去按比例换算的80，这80是为了露出上面文字出来
        mWhiteHeight = ScreenUtil.screenWidth - ScreenUtil.screenWidth * 80 / 360;

        mContext = context;
        mPianoKeyboardFragmentHelper = new PianoKeyboardFragmentHelper((Activity) mContext);
        // The player fields are declared further down, but Java runs field initializers right
        // after super(), so they already exist here. Both listeners are set before init() queues
        // any load.
        mSoundPlayMusicBlack.mSoundPlayer.setOnLoadCompleteListener(this);
        mSoundPlayMusicWhite.mSoundPlayer.setOnLoadCompleteListener(this);

        init();
    }

    public void init() {
        // Width of 52 white keys side by side, e.g. 52 * 192 = 9984 px.
        mTotalWidth = (int) (mWhiteWidth * 52.0);

        // Octave counter for the C labels.
        int i2 = 0;

        for (int i = 0; i < 52; i++) {
            TextView textView = new TextView(mContext);
            textView.setTag(R.id.key_board_layout_tag, "white");
            textView.setTag(R.id.key_board_layout_tag_position, i);
            textView.setBackgroundResource(R.drawable.ic_piano_keyboard_white);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mWhiteWidth, mWhiteHeight);
            layoutParams.setMargins(mWhiteWidth * i, 0, 0, 0);
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            textView.setPadding(0, 0, 0, ScreenUtil.dip2px(20.0f));
            textView.setTextColor(Color.parseColor("#92a8e1"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            // Labels fall on positions 2, 9, 16 … 51, every seventh white key from 2, giving C1 to
            // C8; the other white keys stay blank.
            if (i == 2) {
                i2++;
                textView.setText("C" + i2);
            } else if ((i - 2) % 7 == 0 && i != 0) {
                i2++;
                textView.setText("C" + i2);
            }
            textView.setOnTouchListener(KeyBoardLayout.this);
            addView(textView);

            // Every sample loads on a pooled thread, so loads finish in no fixed order. A key
            // stays silent until its id is in the map, since onTouch looks it up first. Asset
            // names are 1-based: key 0 uses w1.mp3.
            final int finalI = i;
            mCacheThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    AssetFileDescriptor assetFileDescriptor = mPianoKeyboardFragmentHelper.getAssetFileDescriptor("pianoMusic/002/w" + (finalI + 1) + ".mp3");
                    int setUpAssetsFile = mSoundPlayMusicWhite.setUpAssetsFile(assetFileDescriptor);
                    synchronized (mSoundMusicWhiteID) {
                        mSoundMusicWhiteID.put(finalI, setUpAssetsFile);
                    }
                }
            });
        }
        // Black keys keep the drawn proportions 96/126 in width and 332/556 in height, truncated:
        // a 192 x 840 white key gives a 146 x 501 black key.
        mBlackWidth = (int) (mWhiteWidth * 96.0 / 126.0);
        mBlackHeight = (int) (mWhiteHeight * 332.0 / 556.0);
        // Left edge of the first black key, centred on the boundary between white keys 0 and 1:
        // 192 - 146 / 2 = 119.
        int dimensionPixelSize = mWhiteWidth - (mBlackWidth / 2);
        for (int i3 = 0; i3 < 36; i3++) {
            TextView textView2 = new TextView(mContext);
            textView2.setTag(R.id.key_board_layout_tag, "black");
            textView2.setTag(R.id.key_board_layout_tag_position, i3);
            textView2.setBackgroundResource(R.drawable.ic_piano_keyboard_black);
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(mBlackWidth, mBlackHeight);
            layoutParams2.setMargins(dimensionPixelSize, 0, 0, 0);
            //没有黑键的位置多跳过一个白键
            if (i3 % 5 == 0 || (i3 - 2) % 5 == 0) {
                // Traced: key 0 sits on boundary 1, then skips to 3; keys 1 and 2 sit on 3 and 4,
                // and key 2 skips to 6; keys 3 to 5 sit on 6, 7 and 8, and key 5 skips to 10.
                // Groups of two and three then repeat every 7 white keys, ending with key 35 on
                // boundary 50.
                dimensionPixelSize += mWhiteWidth;
            }
            dimensionPixelSize += mWhiteWidth;
            textView2.setLayoutParams(layoutParams2);
            textView2.setOnTouchListener(KeyBoardLayout.this);
            addView(textView2);

            final int finalJ = i3;
            mCacheThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Black samples come from pianoMusic/001 and white ones from pianoMusic/002,
                    // both numbered from 1.
                    AssetFileDescriptor assetFileDescriptor = mPianoKeyboardFragmentHelper.getAssetFileDescriptor("pianoMusic/001/b" + (finalJ + 1) + ".mp3");
                    int setUpAssetsFile = mSoundPlayMusicBlack.setUpAssetsFile(assetFileDescriptor);
                    synchronized (mSoundMusicBlackID) {
                        mSoundMusicBlackID.put(finalJ, setUpAssetsFile);
                    }
                }
            });
        }
    }

    /**
     * Maps key position to sample id, one map per colour. Loader threads write and onTouch reads,
     * each holding the map's own lock; a missing entry means that key's sample is not set up yet.
     */
    private HashMap<Integer, Integer> mSoundMusicWhiteID = new HashMap<>();
    private HashMap<Integer, Integer> mSoundMusicBlackID = new HashMap<>();
    /**
     * Separate players for white and black keys. A map's ids belong to the player that filled it,
     * so each play and stop pairs the white map with the white player and the black map with the
     * black one.
     */
    private SoundPlayUtils mSoundPlayMusicWhite = new SoundPlayUtils();
    private SoundPlayUtils mSoundPlayMusicBlack = new SoundPlayUtils();
    //创建线程池
    private ExecutorService mCacheThreadExecutor = Executors.newCachedThreadPool();
    private ExecutorService mFixedThreadExecutor = Executors.newFixedThreadPool(10);
    private ExecutorService mScheduledThreadExecutor = Executors.newScheduledThreadPool(5);
    private ExecutorService mSingleThreadExecutor = Executors.newSingleThreadExecutor();

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // ACTION_MASK strips the pointer index, so only down, up and cancel are acted on; other
        // actions such as move fall through the switch.
        final int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        String str = (String) view.getTag(R.id.key_board_layout_tag);
        final int intValue = (int) view.getTag(R.id.key_board_layout_tag_position);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The press time is kept on the view itself so the matching ACTION_UP can work out
                // how long the key was held.
                view.setTag(R.id.key_board_layout_tag_play_press_time, System.currentTimeMillis());
                if ("white".equals(str)) {
                    view.setBackgroundResource(R.drawable.ic_piano_keyboard_white_press);
                    // A key pressed before its sample loads changes colour but plays nothing and
                    // stores no stream id.
                    if (soundId(mSoundMusicWhiteID, intValue) != null) {
                        int play = mSoundPlayMusicWhite.play(soundId(mSoundMusicWhiteID, intValue));
                        view.setTag(R.id.key_board_layout_tag_play_stream_id, play);
                    }
                } else {
                    view.setBackgroundResource(R.drawable.ic_piano_keyboard_black_press);
                    if (soundId(mSoundMusicBlackID, intValue) != null) {
                        int play = mSoundPlayMusicBlack.play(soundId(mSoundMusicBlackID, intValue));
                        view.setTag(R.id.key_board_layout_tag_play_stream_id, play);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                final int streamId;
                long delay;
                // Reads the time that ACTION_DOWN wrote on this same view.
                long press_time = (long) view.getTag(R.id.key_board_layout_tag_play_press_time);
                long nowTimeMillis = System.currentTimeMillis();
                long spend = nowTimeMillis - press_time;
                Object streamTag = view.getTag(R.id.key_board_layout_tag_play_stream_id);
                // Falls back to 0 when this view has never stored a stream.
                streamId = streamTag == null ? 0 : (int) streamTag;
                if ("white".equals(str)) {
                    if (soundId(mSoundMusicWhiteID, intValue) != null) {
                        // Keeps each note sounding at least 350 ms from the press: released after
                        // 100 ms, the stop runs 250 ms later; released after 500 ms, it runs at
                        // once. The stream id is captured now, so a later press on the same key
                        // does not change which stream this stop ends.
                        if (spend < 350) {
                            delay = 350 - spend;
                        } else {
                            delay = 0;
                        }
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mSoundPlayMusicWhite.stop(streamId);
                            }
                        }, delay);
                    }
                    view.setBackgroundResource(R.drawable.ic_piano_keyboard_white);
                } else {
                    if (soundId(mSoundMusicBlackID, intValue) != null) {
                        if (spend < 350) {
                            delay = 350 - spend;
                        } else {
                            delay = 0;
                        }
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mSoundPlayMusicBlack.stop(streamId);
                            }
                        }, delay);
                    }
                    view.setBackgroundResource(R.drawable.ic_piano_keyboard_black);
                }
                break;
            // A cancelled touch only restores the key's normal drawable, with no stop call.
            case MotionEvent.ACTION_CANCEL:
                if ("white".equals(str)) {
                    view.setBackgroundResource(R.drawable.ic_piano_keyboard_white);
                } else {
                    view.setBackgroundResource(R.drawable.ic_piano_keyboard_black);
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture, including ACTION_UP, on this key.
        return true;
    }

    /**
     * Releases both players; PianoKeyboardFragment calls this from onDestroyView.
     */
    public void release() {
        mSoundPlayMusicWhite.release();
        mSoundPlayMusicBlack.release();
    }

    /**
     * Locks the same map that the loader threads write into, so a read never overlaps a HashMap
     * put; returns null until that position's sample is stored.
     */
    private Integer soundId(HashMap<Integer, Integer> map, int position) {
        synchronized (map) {
            return map.get(position);
        }
    }

    @Override
    public void onLoadComplete(SoundPool pool, int sampleId, int status) {
        LogUtil.i(TAG, "onLoadComplete: \n" + "i: " + sampleId + "\n" + "i1: " + status);
        // The loading indicator hides once all 52 white and 36 black samples have reported,
        // whatever their status.
        mLoadedCount++;
        // Uses equality, not >=, so the indicator is hidden once, on the 88th callback; the cast
        // needs the constructor's context to be a TCActivity.
        if (mLoadedCount == 52 + 36) {
            ((TCActivity) mContext).showLoading(false);
        }
    }
}
