/*
 * Shows a centered dialog listing exam rankings for one exam level. The constructor picks a title
 * image for the level, sets up a vertical list and posts the level to the ranking address. Each
 * network callback is handed to a Handler created with the dialog. On success, initRecycleView
 * parses the JSON into RankingBean and attaches a RankAdapter when the result list is non-empty.
 * Tapping the close icon plays the key sound when sounds are on and then calls the listener's
 * close, so setOnButtonClickListener has to be called before that tap.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.fargao.project.musicbase.adapter.RankAdapter;
import com.synerel.fargao.project.musicbase.bean.RankingBean;
import com.synerel.fargao.project.musicbase.module.SoundPoolModule;
import com.synerel.fargao.project.musicbase.util.Constant;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.musicbase.util.SoundUtil;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.ixrotra.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class RankDialog extends Dialog implements View.OnClickListener {
    private RecyclerView rvRank;
    @BindView(R.id.imageView)
    ImageView imageView;
    private Context mContext;
    private OnButtonClickListener onButtonClickListener;
    /**
     * Fixed when the dialog is created: the base ranking address with the string from
     * RequestAdapter.getForMyParams() appended.
     */
    private String url_rank_list = Constant.QUERY_SOUND_BASE_RANKINHG_LIST + RequestAdapter.getForMyParams();
    /**
     * Created on the thread that builds the dialog, so runnables posted to it run on that thread's
     * looper; both network callbacks use it before touching views or showing a toast.
     */
    private Handler handler = new Handler();
    /**
     * Stays null until a response arrives whose errorCode is "0" and whose result list is
     * non-empty; once built, it is kept for later calls.
     */
    private RankAdapter rankAdapter;
    /**
     * Only key 1 is ever stored or read: it holds the key-press sound id used by the close tap.
     */
    private Map<Integer, Integer> soundPoolMap;/*声音池*/

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * setContentView must come before ButterKnife.bind and findViewById, because both look up
     * views inside the content just set.
     */
    public RankDialog(final Context mContext, final int examLevel) {
        super(mContext, R.style.sexDialog);
        setContentView(R.layout.layout_dialog_rank);
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        this.mContext = mContext;
        soundPoolMap = new HashMap<Integer, Integer>();//存放按键声音
        soundPoolMap.put(1, SoundUtil.getSoundId(this.mContext, SoundUtil.SOUND_PRESS_KEY));
        // Only levels 1 to 4 change the title. For example, examLevel 3 shows the wise-silver
        // title, while 0 or 5 match no case and keep the layout's own image.
        switch (examLevel) {
            case 1:
                imageView.setImageResource(R.drawable.icon_title_rank_brave_bush);
                break;
            case 2:
                imageView.setImageResource(R.drawable.icon_title_rank_fearless_darksteel);
                break;
            case 3:
                imageView.setImageResource(R.drawable.icon_title_rank_wise_silver);
                break;
            case 4:
                imageView.setImageResource(R.drawable.icon_title_rank_super_golden);
                break;
        }
        rvRank = (RecyclerView) findViewById(R.id.rv_rank);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRank.setLayoutManager(manager);
        // Starts at once from the constructor, before show() is called. examLevel goes as a form
        // field built by string concatenation, so level 2 is sent as "2".
        OkHttpUtils
                .post()
                .url(url_rank_list)
                .addParams("examLevel", examLevel + "")
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        // Only reads the body as text; all JSON parsing waits until
                        // initRecycleView runs on the handler's thread.
                        return response.body().string();
                    }

                    // A failed request shows a short message and leaves the list without an adapter.
                    @Override
                    public void onError(Call call, Exception e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final String resp) {
                        // Re-posting keeps the JSON parsing and setAdapter on the handler's thread
                        // rather than on the thread that delivered the callback.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                initRecycleView(mContext,resp);
                            }
                        });
                    }
                });
        findViewById(R.id.iv_dialog_close).setOnClickListener(this);

    }

    /*解析数据*/
    private void initRecycleView(Context context, String content) {
        // errorCode "0" is the only success value. With that code, a null or empty result list
        // leaves the list without an adapter and shows no message. Any other code shows the
        // parse-error toast.
        RankingBean rankingBean = JsonUtil.jsonToBean(content, RankingBean.class);
        if (rankingBean.getErrorCode().equals("0")) {
            List<RankingBean.ResultBean> result = rankingBean.getResult();
            if (result != null && result.size() > 0) {
                // The adapter is built once, from the first successful result list, and the same
                // instance is attached on every later call.
                if (rankAdapter == null) {
                    rankAdapter = new RankAdapter(context, R.layout.item_rank, result);
                }
                rvRank.setAdapter(rankAdapter);
            }
        } else {
            Toast.makeText(context, "解析错误", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_dialog_close) {
            // The key sound plays only when SoundUtil.SOUND_SWITCH is 1; the listener is called
            // either way.
            if(SoundUtil.SOUND_SWITCH == 1) {
                SoundPoolModule.playSound(soundPoolMap.get(1));//播放按键声音
            }
            // The dialog never dismisses itself here; closing is left to whatever the listener's
            // close does.
            onButtonClickListener.close();

        }
    }

    /**
     * Implemented by the host to react to the close icon; it is the only way a close tap has any
     * effect besides the sound.
     */
    public interface OnButtonClickListener {
        void close();
    }
}
