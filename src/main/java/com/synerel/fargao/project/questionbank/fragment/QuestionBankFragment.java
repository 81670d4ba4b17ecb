/*
 * Loads the course subject list and shows it in a ListView, starting the work through the base
 * class's lazy-load setup rather than at view creation. onCreateView binds the views and calls
 * initLazyLoadCreate; lazyLoad, an override from the base class, calls initView, which calls
 * submitData to send the subject-list request through the request adapter. The reply arrives in
 * callback, and refreshData then installs a new adapter. That adapter asks this fragment for row
 * layout, so every row uses QuestionBankViewHolder and every row reports itself disabled.
 */
package com.synerel.fargao.project.questionbank.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.questionbank.bean.CourseSubjectResponse;
import com.synerel.fargao.project.questionbank.viewholder.QuestionBankViewHolder;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TFragmentUserVisibleHint;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;
import com.ixrotra.bean.CourseSubject;

import java.util.HashMap;
import java.util.List;

public class QuestionBankFragment extends TFragmentUserVisibleHint implements TAdapterDelegate {

    @BindView(R.id.list_view)
    ListView listView;
    Unbinder unbinder;

    /**
     * Builds the fragment with an empty argument bundle, so no parameters reach it.
     */
    public static QuestionBankFragment newInstance() {
        Bundle bundle = new Bundle();
        QuestionBankFragment questionBankFragment = new QuestionBankFragment();
        questionBankFragment.setArguments(bundle);
        return questionBankFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_bank_layout, container, false);
        // The Unbinder is kept so onDestroyView can release the bindings; listView may only be
        // used between these two points.
        unbinder = ButterKnife.bind(this, view);
        initLazyLoadCreate();
        return view;
    }

    @Override
    protected void lazyLoad() {
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // The request is sent after super.initView, so the base setup has run first.
        submitData();
    }

    @Override
    public String onPageName() {
        return getString(R.string.question_bank_fragment_title);
    }

    @Override
    public void callback(Message message) {
        super.callback(message);
        // Only the subject list response is handled here. Every other code reaches super
        // alone.
        if (RequestAdapter.SHOW_PACKAGE_QUERY_ALL_SUBJECT == message.what) {
            // The cast assumes the request adapter puts a CourseSubjectResponse in obj for this
            // code. A null obj is dropped silently, while a failed call or a null result shows the
            // server message as a toast.
            CourseSubjectResponse courseSubjectResponse = (CourseSubjectResponse) message.obj;
            if (courseSubjectResponse == null) {
                return;
            }
            if (!courseSubjectResponse.isSuccess() || courseSubjectResponse.getResult() == null) {
                ToastUtil.show(mFragmentContext, courseSubjectResponse.getMessage());
                return;
            }
            refreshData(courseSubjectResponse.getResult());
        }
    }

    /**
     * A new adapter is built on each call rather than updating the old one, so each response
     * replaces the whole list.
     */
    public void refreshData(List<CourseSubject> allSubject) {
        QuestionBankFragmentAdapter adapter = new QuestionBankFragmentAdapter(mFragmentContext, allSubject, this);
        listView.setAdapter(adapter);
    }

    @Override
    public void submitData() {
        super.submitData();
        // The request carries an empty parameter map; its result comes back later through callback
        // under SHOW_PACKAGE_QUERY_ALL_SUBJECT.
        getRequestAdapter().showPackageQueryAllSubject(new HashMap<String, String>());
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        // Every position uses the same holder, which matches the single view type reported below.
        return QuestionBankViewHolder.class;
    }

    @Override
    public boolean enabled(int position) {
        // Reports each row as disabled, whatever the position.
        return false;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Adds nothing to TAdapter; rows are built through the delegate passed in, which is this
     * fragment.
     */
    private class QuestionBankFragmentAdapter extends TAdapter<CourseSubject> {

        public QuestionBankFragmentAdapter(Context context, List<CourseSubject> items, TAdapterDelegate delegate) {
            super(context, items, delegate);
        }
    }
}
