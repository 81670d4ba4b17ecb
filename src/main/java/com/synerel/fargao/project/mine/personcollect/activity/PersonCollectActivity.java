/*
 * Loads the user's collected items once at creation and shows them in a RecyclerView, building a
 * new adapter on each successful response. Pulling to refresh or scrolling to the end only posts a
 * delayed Handler message that shows a toast three seconds later; the pull-down message also stops
 * the refresh spinner. A long press on an item opens SexDialog, and its button callbacks come back
 * to this activity.
 */
package com.synerel.fargao.project.mine.personcollect.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.fargao.project.information.bean.Information;
import com.synerel.fargao.project.mine.personcollect.SexDialog;
import com.synerel.fargao.project.mine.personcollect.adapter.PersonCollectAdapter;
import com.synerel.fargao.project.mine.personcollect.request.PersonCollectRequestPlate;
import com.synerel.fargao.project.mine.personcollect.response.PersonCollectDtoResponse;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.synerel.fargao.project.widget.MyRecyclerView;
import com.ixrotra.R;
import com.ixrotra.utils.request.TRequestDelegate;

import java.util.List;

public class PersonCollectActivity extends TCActivity implements TRequestDelegate,
        SwipeRefreshLayout.OnRefreshListener, SexDialog.OnButtonClickListener{

    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;

    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    private PersonCollectRequestPlate personCollectRequestPlate;
    private PersonCollectDtoResponse personCollectResponse;
    private PersonCollectAdapter personalCollectAdapter;
    private LinearLayoutManager linearLayoutManager;
    private SexDialog sexDialog;
    private Object mObjectEvent = new Object();
    /**
     * Set from the layout manager on every scroll and read when scrolling stops, to tell whether
     * the end of the list was reached.
     */
    private int lastVisibleItem;
    /**
     * Message 0 comes from onRefresh and message 1 from reaching the list end; both are posted
     * with a 3000 ms delay, and only message 0 clears the SwipeRefreshLayout spinner.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    Toast.makeText(PersonCollectActivity.this,"DOWN",Toast.LENGTH_LONG).show();
                    swipeRefreshWidget.setRefreshing(false);
                    break;
                case 1:
                    Toast.makeText(PersonCollectActivity.this,"UP",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_collect);
        setTitle("个人收藏");
        ButterKnife.bind(this);


        initData();
        linearLayoutManager = new LinearLayoutManager(this);
        // One dialog is created and reused for every long press, with this activity as its button
        // listener.
        sexDialog = new SexDialog(this);
        sexDialog.setOnButtonClickListener(this);

        swipeRefreshWidget.setColorSchemeResources(R.color.blue, R.color.green, R.color.red, R.color.gray);
        swipeRefreshWidget.setOnRefreshListener(this);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The end counts as reached when the last visible position is the final adapter
                // index: with 10 items, lastVisibleItem 9 gives 9 + 1 == 10 and posts message 1.
                if(newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == personalCollectAdapter
                .getItemCount()){
                    handler.sendEmptyMessageDelayed(1, 3000);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    private void initData() {
        personCollectRequestPlate = new PersonCollectRequestPlate(this, this);
        personCollectRequestPlate.getData();
    }

    @Override
    public void requestCallback(Object t, int requestType) {
        // A response that is not a PersonCollectDtoResponse is ignored, whatever requestType is.
        if(t instanceof PersonCollectDtoResponse){
            personCollectResponse = (PersonCollectDtoResponse)t;
            refresh(personCollectResponse, mObjectEvent);
        }
    }

    private void refresh(PersonCollectDtoResponse response, Object event) {
        // A null response or null result list leaves the current list as it is; an unsuccessful
        // response shows its message instead.
        if (response == null || response.getResult() == null) {
            return;
        }
        if (!response.isSuccess()) {
            ToastUtil.show(this, response.getMessage());
            return;
        }

        List<Information> list = response.getResult();

        // The layout manager, the animator and a new adapter are attached again on every
        // successful response, so the previous adapter and its listeners are replaced.
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        personalCollectAdapter = new PersonCollectAdapter(this, list);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(personalCollectAdapter);

        // Item clicks get an empty handler; only long presses act.
        personalCollectAdapter.setOnItemClickListener(new PersonCollectAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

            }
        });

        personalCollectAdapter.setOnItemLongClickListener(new PersonCollectAdapter.MyItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int postion) {
                sexDialog.show();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Only schedules message 0; no new request is sent, so the list content is not reloaded.
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    @Override
    public void share() {

    }

    /**
     * Here deleteSingle and deleteMore only show a toast and share does nothing; none of them
     * closes the dialog.
     */
    @Override
    public void deleteSingle() {
        Toast.makeText(this,"删除被点击了！！！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deleteMore() {
        Toast.makeText(this,"删除更多被点击了！！！", Toast.LENGTH_SHORT).show();
    }
}
