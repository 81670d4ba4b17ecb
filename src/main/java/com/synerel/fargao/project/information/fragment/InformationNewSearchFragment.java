/*
 * Runs the news search screen. On start it shows stored search history and asks the server for hot
 * terms. A search can start from the keyboard, from a hot term or from a bus event; each records
 * the keyword once and then queries titles by it. Server answers come back through callback,
 * selected by request code, and switch the screen from history and hot terms to results; back
 * switches it to history again. All three entry points go through search, which also writes the
 * keyword into the input box, because the result highlight reads that box.
 */
package com.synerel.fargao.project.information.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.accompaniment.ormlite.LiteOrmUtils;
import com.synerel.fargao.project.information.adapter.InformationNewSearchHistoryAdapter;
import com.synerel.fargao.project.information.adapter.InformationSearchResultAdapter;
import com.synerel.fargao.project.information.bean.InformationSearch;
import com.synerel.fargao.project.information.bean.InformationSearchHistory;
import com.synerel.fargao.project.information.bean.InformationSearchHot;
import com.synerel.fargao.project.information.bean.InformationSearchHotResponse;
import com.synerel.fargao.project.information.bean.InformationSearchResponse;
import com.synerel.fargao.project.information.event.InformationSearchEvent;
import com.synerel.fargao.project.information.viewholder.InformationNewSearchHistoryViewHolder;
import com.synerel.fargao.project.information.viewholder.InformationSearchResultViewHolder;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;
import com.ixrotra.utils.rx.RxBus;

import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 资讯搜索：热门搜索词、搜索历史(本地数据库), 按标题搜索并列出结果
 */
public class InformationNewSearchFragment extends TCFragment {

    /**
     * Holds the current keyword. search overwrites it, so the result adapter later reads the term
     * that was actually searched.
     */
    private EditText mEtSearch;
    /**
     * Container for the hot term views, rebuilt on every hot term response.
     */
    private LinearLayout mLlHot;
    private ListView mListHistory;
    private ListView mListResult;

    /**
     * Creates the fragment and asks the activity to show it in containerId. No arguments are set.
     */
    public static void initFragment(TCActivity activity, int containerId) {
        InformationNewSearchFragment fragment = new InformationNewSearchFragment();
        fragment.setContainerId(containerId);
        activity.switchFragmentContent(fragment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information_new_search, container, false);
        mEtSearch = (EditText) view.findViewById(R.id.et_search);
        mLlHot = (LinearLayout) view.findViewById(R.id.ll_hot_search);
        mListHistory = (ListView) view.findViewById(R.id.list_search_history);
        mListResult = (ListView) view.findViewById(R.id.list_search_result);
        // Only the search action is consumed. Other editor actions return false so their default
        // handling continues.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is trimmed first, so a keyword of only spaces becomes empty and
                    // search shows the prompt.
                    search(mEtSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the whole hosting activity, not just this fragment.
                mActivity.finish();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // History is read from local storage and shown at once. The hot term request carries an
        // empty parameter map, and its answer is handled later in callback.
        showHistory();
        getRequestAdapter().informationHostInformationSearch(new HashMap<String, String>());
    }

    private void showHistory() {
        // createDb is called before every query, both here and in search, so each method selects
        // the history database itself instead of relying on earlier setup.
        LiteOrmUtils.createDb(mFragmentContext, LiteOrmUtils.DB_NAME_INFORMATION_SEARCH_HISTORY);
        List<InformationSearchHistory> history = LiteOrmUtils.getQueryAll(InformationSearchHistory.class);
        // A new adapter is built on each call, so a keyword recorded by search appears the next
        // time history is shown, for example after pressing back from the results.
        mListHistory.setAdapter(new InformationNewSearchHistoryAdapter(mFragmentContext, history,
                delegate(InformationNewSearchHistoryViewHolder.class)));
        // Resets the screen to its default state: results hidden, history and hot terms shown.
        mListResult.setVisibility(View.GONE);
        mListHistory.setVisibility(View.VISIBLE);
        mLlHot.setVisibility(View.VISIBLE);
    }

    /**
     * 记入搜索历史(同样的词只记一次)后按标题模糊查询
     */
    private void search(String content) {
        // TextUtils.isEmpty covers both null and empty, so a bus event carrying null content also
        // stops here.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(mFragmentContext, "请输入搜索内容");
            return;
        }
        // Writing the keyword back keeps the box in step when the search came from a hot term or
        // from history, because the result highlight reads the box text.
        mEtSearch.setText(content);
        LiteOrmUtils.createDb(mFragmentContext, LiteOrmUtils.DB_NAME_INFORMATION_SEARCH_HISTORY);
        // Exact-match lookup on searchHistory. For example, if "piano" is searched twice, the
        // second lookup finds the existing row and the insert is skipped.
        if (LiteOrmUtils.getQueryByWhere(InformationSearchHistory.class, "searchHistory", new Object[]{content}).isEmpty()) {
            InformationSearchHistory history = new InformationSearchHistory();
            history.setSearchHistory(content);
            LiteOrmUtils.insert(history);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("title", content);
        // Sends only the title parameter. The answer reaches callback under the like-title request
        // code.
        getRequestAdapter().informationQueryInformationByLikeTitle(params);
    }

    @Override
    public void callback(Message msg) {
        switch (msg.what) {
            case RequestAdapter.INFORMATION_HOST_INFORMATION_SEARCH:
                InformationSearchHotResponse hot = (InformationSearchHotResponse) msg.obj;
                // A null response or a null result leaves the hot term area as it was.
                if (hot != null && hot.getResult() != null) {
                    showHot(hot.getResult());
                }
                break;
            case RequestAdapter.INFORMATION_QUERY_INFORMATION_BY_LIKE_TITLE:
                InformationSearchResponse response = (InformationSearchResponse) msg.obj;
                // With a null response or result, the method returns without touching the lists,
                // so the previous view stays on screen.
                if (response == null || response.getResult() == null) {
                    return;
                }
                List<InformationSearch> result = response.getResult();
                // An empty list still falls through: the toast shows and the results view replaces
                // history, showing no rows.
                if (result.isEmpty()) {
                    ToastUtil.show(mFragmentContext, "没有找到相关资讯");
                }
                InformationSearchResultAdapter adapter = new InformationSearchResultAdapter(mFragmentContext, result,
                        delegate(InformationSearchResultViewHolder.class));
                // 结果中与搜索词相同的文字标红
                adapter.setTag(mEtSearch.getText().toString().trim());
                mListResult.setAdapter(adapter);
                // Once results are visible, onBackPressed returns to history.
                mListResult.setVisibility(View.VISIBLE);
                mListHistory.setVisibility(View.GONE);
                mLlHot.setVisibility(View.GONE);
                break;
        }
    }

    private void showHot(List<InformationSearchHot> hotList) {
        // Old terms are cleared first so that repeated responses do not stack duplicate views.
        mLlHot.removeAllViews();
        for (final InformationSearchHot hot : hotList) {
            // Each term inflates its own view from the item layout. The cast requires that
            // layout's root to be a TextView.
            TextView textView = (TextView) LayoutInflater.from(mFragmentContext)
                    .inflate(R.layout.item_information_hot_search, mLlHot, false);
            textView.setText(hot.getTitle());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener captures its own final hot reference, so every view searches
                    // its own term.
                    search(hot.getTitle());
                }
            });
            mLlHot.addView(textView);
        }
    }

    /**
     * Listens on the shared bus and handles events on the main thread. Only InformationSearchEvent
     * is acted on; every other event type passes through unused.
     */
    @Override
    protected Subscription subscribeEvents() {
        // 点击搜索历史
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof InformationSearchEvent) {
                            search(((InformationSearchEvent) event).getSearchContent());
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * 显示结果时返回键回到搜索历史
     */
    @Override
    public boolean onBackPressed() {
        // The visibility of the result list alone decides what back does. Back is consumed while
        // results show; otherwise false lets the host handle it.
        if (mListResult.getVisibility() == View.VISIBLE) {
            showHistory();
            return true;
        }
        return false;
    }

    /**
     * 历史和结果两个列表各用一种行
     */
    private static TAdapterDelegate delegate(final Class<? extends TViewHolder> viewHolder) {
        // Shared by both lists: one view type, with the given holder class used at every position.
        return new TAdapterDelegate() {
            @Override
            public int getViewTypeCount() {
                return 1;
            }

            @Override
            public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
                return viewHolder;
            }

            @Override
            public boolean enabled(int position) {
                return false;
            }
        };
    }
}
