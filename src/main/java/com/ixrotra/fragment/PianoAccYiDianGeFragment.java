/*
 * Lists the accompaniment songs stored in the local LiteOrm database and lets the user delete them
 * all. ButterKnife binds the views in onCreateView and onDestroyView unbinds them. onResume
 * reloads the list from the database each time the page shows, so entries added elsewhere appear
 * when the user comes back.
 */
package com.ixrotra.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.synerel.fargao.project.accompaniment.ormlite.LiteOrmUtils;
import com.ixrotra.R;
import com.ixrotra.adapter.PianoAccListDownloadAdapter;
import com.ixrotra.adapter.PianoAccMusicAdapter;
import com.ixrotra.bean.PianoAccMusicListBean;

import java.util.List;

/**
 * 钢琴伴奏已点歌曲界面
 */
public class PianoAccYiDianGeFragment extends BaseFragment
{

    @Override
    public String getFragmentTitle() {
        return "已点歌曲";
    }

    @BindView(R.id.pianoacc_yidiange_listview)
    ListView pianoaccYidiangeListview;//数据

    @BindView(R.id.pianoacc_yidiange_clear)
    Button pianoaccYidiangeClear;//清空

    private List<PianoAccMusicListBean> mList;

    private PianoAccMusicAdapter pianoAccMusicAdapter;
    private PianoAccListDownloadAdapter adapter;

    /**
     * Kept so onDestroyView can release the bindings, and set to null afterwards so a second
     * destroy does not unbind twice.
     */
    private Unbinder unbinder;

    public PianoAccYiDianGeFragment()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_pianoacc_yidiange, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (unbinder != null)
        {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    //数据库查询
    private void init()
    {
        // Opens the database by DB_NAME before the query. On every resume the result replaces
        // mList, and a non-empty result gets a fresh adapter.
        LiteOrmUtils.createDb(getActivity(), LiteOrmUtils.DB_NAME);
        mList = LiteOrmUtils.getQueryAll(PianoAccMusicListBean.class);
        // On an empty result the adapter is removed and the clear button is hidden.
        if (!mList.isEmpty())
        {
            adapter = new PianoAccListDownloadAdapter(getContext(), mList);
            pianoaccYidiangeListview.setAdapter(adapter);
            pianoaccYidiangeClear.setVisibility(View.VISIBLE);
        }
        else
        {
            pianoaccYidiangeListview.setAdapter(null);
            pianoaccYidiangeClear.setVisibility(View.GONE);
        }
    }


    /**
     * Deletes every stored song, empties the list shown by the adapter and hides the button. The
     * button is visible only after init has built adapter for a non-empty list, so adapter is set
     * whenever this runs.
     */
    @OnClick(R.id.pianoacc_yidiange_clear)
    public void clearMusicList(View view)
    {
        LiteOrmUtils.deleteAll(PianoAccMusicListBean.class);
        mList.clear();
        adapter.notifyDataSetChanged();
        pianoaccYidiangeClear.setVisibility(View.GONE);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("钢琴伴奏已点歌曲"); //统计页面
        init();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("钢琴伴奏已点歌曲");
    }
}
