/*
 * Shows one page of comment records at a time in a list, with pull-to-refresh for newer rows and
 * load-more for older rows. Requests go out through requestPlate with foreignId, maxId, minId,
 * likeCount and sortType, and each reply returns through requestCallback into refresh. The
 * onRefreshBegin flag must be set before every request, because refresh uses it to decide whether
 * rows are replaced, inserted at the top, or appended. RxBus events can also force a refresh, or
 * bump a row's like count in place.
 */
package com.synerel.fargao.project.appreciate.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.google.common.base.Objects;
import com.synerel.fargao.project.appreciate.adapter.MusicAppreciationCommentsTabNewFragmentAdapter;
import com.synerel.fargao.project.appreciate.bean.CommentRecordDto;
import com.synerel.fargao.project.appreciate.bean.CommentRecordDtoResponse;
import com.synerel.fargao.project.appreciate.event.MusicAppreciationCommentsPraiseEvent;
import com.synerel.fargao.project.appreciate.event.MusicAppreciationCommentsTabNewFragmentUpdateEvent;
import com.synerel.fargao.project.appreciate.request.MusicAppreciationCommentsTabNewFragmentRequestPlate;
import com.synerel.fargao.project.appreciate.viewholder.GoodCommentsViewHolder;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.ixrotra.R;
import com.ixrotra.request.enums.RequestCommonEnum;
import com.ixrotra.utils.request.TRequestDelegate;
import com.ixrotra.utils.rx.RxBus;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as its own request callback, adapter delegate, load-more handler and pull-to-refresh
 * handler, so all list traffic returns to this one object.
 */
public class MusicAppreciationCommentsTabNewFragment extends TCFragment implements
        TRequestDelegate,
        TAdapterDelegate,
        LoadMoreHandler,
        PtrHandler
{
    //下拉刷新
    @BindView(R.id.listView_pull_refresh)
    ListView listViewPullRefresh;
    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @BindView(R.id.rotate_header_list_view_frame)
    PtrClassicFrameLayout rotateHeaderListViewFrame;



    //请求类
    private MusicAppreciationCommentsTabNewFragmentRequestPlate requestPlate;

    //请求参数
    private String foreignId = "";
    /**
     * An empty string means the parameter is unset; maxId bounds a refresh to rows newer than the
     * top row, and minId bounds load-more to rows older than the last row.
     */
    private String maxId = "";
    private String minId = "";
    private String likeCount = "";
    /**
     * From getFragmentTitle: "1" is newest, "2" is hot, anything else is the user's own comments.
     * It is read with equals() in several places, so it must not be null.
     */
    private String sortType = "";

    //请求后响应
    private CommentRecordDtoResponse commentRecordDtoResponse;

    //Adapter
    private MusicAppreciationCommentsTabNewFragmentAdapter adapter;

    //是否下拉刷新触发
    private boolean onRefreshBegin = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_music_appreciation_comments_tab_new,container,false);
        ButterKnife.bind(this,contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView does not read the arguments, so running it before initData is harmless.
        // foreignId and sortType are set before any user gesture can trigger a request.
        initView();
        initData();
    }

    private void initData() {
        foreignId = getArguments().getString("foreignId");
        sortType = getArguments().getString("sortType");
    }

    @Override
    public void initView() {
        super.initView();

        //请求类初始化
        requestPlate = new MusicAppreciationCommentsTabNewFragmentRequestPlate(getContext(),this);

        //下拉刷新控件初始化
        initUltraPullToRefreshDefaultParams(rotateHeaderListViewFrame,this,true);
        // Registers this fragment as the handler, so scrolling near the end calls onLoadMore.
        initLoadMoreListViewContainerDefaultParams(loadMoreListViewContainer,this);
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are delivered on the main thread because both handlers touch the adapter. Any
        // other event type is ignored.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof MusicAppreciationCommentsTabNewFragmentUpdateEvent){
                            callMusicAppreciationCommentsTabNewFragmentUpdateEvent(event);
                        }else if (event instanceof MusicAppreciationCommentsPraiseEvent){
                            callMusicAppreciationCommentsPraiseEvent((MusicAppreciationCommentsPraiseEvent) event);
                        }
                    }
                })
                .subscribe(RxBus.<Object>defaultSubscriber());
    }

    /**
     * Finds the first row whose id equals the event id, using a null-tolerant comparison. It adds
     * one to its like count, treating null as 0 (4 becomes 5), sets isClick from the ZERO enum
     * type parsed as an int, and redraws. It stops at the first match and does nothing before the
     * first reply.
     */
    private void callMusicAppreciationCommentsPraiseEvent(MusicAppreciationCommentsPraiseEvent event){
        if (commentRecordDtoResponse == null){
            return;
        }
        for(CommentRecordDto item:commentRecordDtoResponse.getResult()){
            if(Objects.equal(event.getId(),item.getId())){
                item.setLikeCount((item.getLikeCount() != null ? item.getLikeCount() : 0) + 1);
                item.setIsClick(Integer.parseInt(RequestCommonEnum.ZERO.getType()));
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * The response is treated as a refresh, so fresh rows are merged at the top.
     */
    private void callMusicAppreciationCommentsTabNewFragmentUpdateEvent(Object event){
        // Setting the flag first makes refresh treat the coming reply as a refresh rather than a
        // page.
        onRefreshBegin = true;
        //请求接口
        requestPtrData();
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return GoodCommentsViewHolder.class;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean enabled(int position) {
        // Returns false for every position; the list has a single row type.
        return false;
    }

    @Override
    public void requestCallback(Object object,int requestCode) {
        //数据处理
        if (object instanceof CommentRecordDtoResponse){
            commentRecordDtoResponse = (CommentRecordDtoResponse) object;

            //重置
            refresh(commentRecordDtoResponse.getResult());
        }
    }

    /**
     * A null list only stops the header. On refresh, an empty list stops the header and leaves the
     * load-more state alone. Hot order swaps in a new adapter. Other orders create the adapter
     * once and then insert new rows at index 0: [10,9,8] plus [12,11] gives [12,11,10,9,8]. On
     * load-more the adapter already exists, because onLoadMore returns early without one.
     */
    private void refresh(List<CommentRecordDto> list){
        if (list == null || commentRecordDtoResponse == null){
            rotateHeaderListViewFrame.refreshComplete();
            return;
        }

        if (onRefreshBegin){
            if (list.size() == 0){
                rotateHeaderListViewFrame.refreshComplete();
                return;
            }

            if (sortType.equals("2")){
                adapter = new MusicAppreciationCommentsTabNewFragmentAdapter(getContext(),list,MusicAppreciationCommentsTabNewFragment.this);
                listViewPullRefresh.setAdapter(adapter);
            }else {
                if (adapter == null){
                    adapter = new MusicAppreciationCommentsTabNewFragmentAdapter(getContext(),list,MusicAppreciationCommentsTabNewFragment.this);
                    listViewPullRefresh.setAdapter(adapter);
                }else {
                    adapter.getItems().addAll(0,list);
                    adapter.notifyDataSetChanged();
                }
            }
        }else {
            adapter.addItems(list);
        }

        //刷新完成
        rotateHeaderListViewFrame.refreshComplete();
        // The second argument is "has more": an empty page stops further load-more calls.
        loadMoreListViewContainer.loadMoreFinish(false,list.size()>0);
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // With no rows, this reports an empty list with nothing more to load, and sends no
        // request.
        if (adapter == null || adapter.getCount() == 0){
            loadMoreListViewContainer.loadMoreFinish(true,false);
            return;
        }

        //标志上拉加载更多
        onRefreshBegin = false;

        //请求参数赋值
        if (sortType.equals("2")){
            // Hot paging sends the last row's like count along with its id. For example, a last
            // row with id 57 and 12 likes sends minId "57" and likeCount "12". With no rows shown,
            // nothing is requested.
            likeCount = adapter.getItems().get(adapter.getCount()-1).getLikeCount().toString();
        }else {
            likeCount = "";
        }

        // 请求较早的一波数据
        maxId = "";
        minId = adapter.getItems().get(adapter.getCount()-1).getId().toString();

        requestPlate.getData(foreignId,maxId,minId,likeCount,sortType);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is accepted only when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, listViewPullRefresh, header);
    }

    /**
     * 下拉刷新
     * @param view
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout view) {
        //标志下拉刷新
        onRefreshBegin = true;

        //请求刷新数据
        requestPtrData();
    }

    /**
     * With no adapter, every bound is cleared and the first page is requested. Hot order also
     * leaves maxId empty, because refresh replaces the whole list in that order. Otherwise maxId
     * is the top row's id, so a top id of 57 sends maxId "57" and asks only for newer rows. In
     * every case minId and likeCount are cleared.
     */
    private void requestPtrData(){
        //判断是否为空
        if (adapter == null){
            clearRequestParams();
        }else {
            if (sortType.equals("2")){
                maxId = "";
            }else {
                if (adapter.getItems().isEmpty()){
                    maxId = "";
                }else {
                    maxId = adapter.getItems().get(0).getId().toString();
                }
            }

            minId = "";
            likeCount = "";
        }

        requestPlate.getData(foreignId,maxId,minId,likeCount,sortType);
    }

    @Override
    public String onPageName() {
        return getString(R.string.music_app_comment_new);
    }

    @Override
    public String getFragmentTitle() {
        if (sortType.equals("1")){
            return "最新";
        }else if (sortType.equals("2")){
            return "最热";
        }else {
            return "我的";
        }
    }

    /**
     * foreignId and sortType are kept, because they come from the arguments and define which list
     * this is.
     */
    private void clearRequestParams(){
        maxId = "";
        minId = "";
        likeCount = "";
    }
}
