/*
 * Shows question packages in two lists: the left ListView holds package groups and the right one
 * holds the packages of one group. initView reads the id and subjectClassifyId arguments, requests
 * the groups for that id and fetches the user's VIP flags. callback treats message 158 as a
 * NewPackageDtoResponse, fetches the flags again, then builds both adapters in refreshData.
 * Network replies are posted through one Handler, so fields and views change on its thread. A
 * WeChatPayEvent or PayTreasureEvent from the RxBus repeats the package request for the same id.
 */
package com.synerel.fargao.project.questionbank.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.mine.personcollect.bean.UserInformationBean;
import com.synerel.fargao.project.mine.user.event.PayTreasureEvent;
import com.synerel.fargao.project.mine.user.event.WeChatPayEvent;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.questionbank.adapter.QuestionChallengeListFragmentLeftAdapter;
import com.synerel.fargao.project.questionbank.adapter.QuestionChallengeListFragmentRightAdapter;
import com.synerel.fargao.project.questionbank.bean.NewPackageDto;
import com.synerel.fargao.project.questionbank.bean.NewPackageDtoResponse;
import com.synerel.fargao.project.questionbank.bean.PackageQueryDto;
import com.synerel.fargao.project.questionbank.viewholder.QuestionChallengeListRightViewHolder;
import com.synerel.fargao.project.questionbank.viewholder.QuestionChallengeListViewHolder;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.synerel.fargao.project.wegit.util.ViewUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.rx.RxBus;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 题库的列表页面
 */

public class QuestionChallengeListFragment extends TCFragment {
    /**
     * Set by ButterKnife in onCreateView and reset to null by unbind in onDestroyView, which is
     * why refreshData checks listViewLeft before touching the lists.
     */
    @BindView(R.id.list_view_left)
    ListView listViewLeft;
    @BindView(R.id.list_view_right)
    ListView listViewRight;
    /**
     * The flag fields are copied from the user-info reply whenever its error code is "0";
     * refreshData reads the two art flags, where a value of 1 counts as set.
     */
    private int isSpVip;
    /**
     * Group id from the arguments; it is sent as classifyId and sent again when a payment event
     * triggers a reload.
     */
    String id;
    //艺术vip，sp节点
    private int isArtExamVip;
    private int isArtExamSpVip;

    private QuestionChallengeListFragmentLeftAdapter leftAdapter;
    private QuestionChallengeListFragmentRightAdapter rightAdapter;
    private int isCommonVip;
    private int isMusicBaseVip;
    private int isMusicBaseSpVip;
    private int isMusicBaseTestVip;
    /**
     * Created with the looper of the thread that builds the fragment; OkHttp callbacks post their
     * work here instead of touching fields and views directly.
     */
    private Handler handler=new Handler();
    /**
     * Matched against each group's name in refreshData to choose which left row starts selected.
     */
    private String subjectClassifyId;
    Unbinder unbinder;

    /**
     * 对外提供类的调用
     */
    public static QuestionChallengeListFragment newInstance(String id,String subjectClassifyId) {
        // Values go into the arguments Bundle rather than fields, because a fragment the system
        // recreates through the empty constructor keeps its arguments.
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("subjectClassifyId",subjectClassifyId);
        QuestionChallengeListFragment listFragment = new QuestionChallengeListFragment();
        listFragment.setArguments(args);
        return listFragment;
    }

    public QuestionChallengeListFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_challenge_list_layout, container, false);
        // The returned Unbinder is kept so onDestroyView can clear the bound list fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the view is bound, so initView can use the list fields and the arguments.
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // getArguments() is dereferenced directly, so the fragment must be built with newInstance.
        id = getArguments().getString("id");
        subjectClassifyId=getArguments().getString("subjectClassifyId");
        // The package request starts before the user-info request, and their replies are not
        // ordered; callback fetches the flags again for that reason.
        submitData(id);
        ViewUtil.screenAdaptation(listViewLeft, 72f, -1f);

        // The loading indicator stays up until callback receives any message.
        showLoading(true);
        OkHttpUtils.post().url(Constants.USING_LIBRARY + "usersInfo/getUserInfo/forMy" + RequestAdapter.getForMyParams()).build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response) throws Exception {

                return response.body().string();
            }

            @Override
            public void onResponse(Call call, final String resp) {
                // The response arrives on an OkHttp thread; posting moves the parsing and field
                // writes to the handler's thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        UserInformationBean userInformationBean = JsonUtil.jsonToBean(resp, UserInformationBean.class);
                        String errorCode = userInformationBean.getErrorCode();

                        // Code "0" copies the flags; "1003" goes to App.otherUserLogin, "1004" to
                        // App.notLogin, and any other code only shows a toast, leaving the flags
                        // as they were.
                        if (errorCode.equals("0")) {
                            UserInformationBean.ResultBean resultBean = userInformationBean.getResult();
                            isCommonVip = resultBean.getIsVip();
                            isSpVip = resultBean.getIsSpVip();
                            isMusicBaseVip = resultBean.getIsExamVip();
                            isMusicBaseSpVip = resultBean.getIsExamSpVip();
                            isArtExamVip = resultBean.getIsArtVip();
                            isArtExamSpVip = resultBean.getIsArtSpVip();
                            isMusicBaseTestVip = resultBean.getIsExamTestVip();
                        } else if("1003".equals(errorCode)){
                            App.otherUserLogin(mContext);
                        }else if("1004".equals(errorCode)){
                            App.notLogin(mContext);
                        }
                        else {
                            Toast.makeText(mContext, "解析错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }

            // A failed request is ignored here, so the flags keep their earlier values, 0 if
            // nothing was fetched yet.
            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    @Override
    public void callback(Message msg) {
        super.callback(msg);
        // Hidden before the switch, so any message, including an unknown what or a null reply,
        // ends the loading state.
        showLoading(false);

        switch (msg.what) {
            case 158:
                final NewPackageDtoResponse packageAllResponse = (NewPackageDtoResponse) msg.obj;
                // A null reply ends handling with no list update and no toast.
                if (packageAllResponse == null) {
                    return;
                }
                // The flags are fetched again so refreshData unlocks packages from current values;
                // the package reply waits in the final local until this request completes.
                OkHttpUtils.post().url(Constants.USING_LIBRARY + "usersInfo/getUserInfo/forMy" + RequestAdapter.getForMyParams()).build().execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {

                        return response.body().string();
                    }

                    @Override
                    public void onResponse(Call call, final String resp) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                UserInformationBean userInformationBean = JsonUtil.jsonToBean(resp, UserInformationBean.class);
                                String errorCode = userInformationBean.getErrorCode();

                                if (errorCode.equals("0")) {
                                    UserInformationBean.ResultBean resultBean = userInformationBean.getResult();
                                    isCommonVip = resultBean.getIsVip();
                                    isSpVip = resultBean.getIsSpVip();
                                    isMusicBaseVip = resultBean.getIsExamVip();
                                    isMusicBaseSpVip = resultBean.getIsExamSpVip();
                                    isArtExamVip = resultBean.getIsArtVip();
                                    isArtExamSpVip = resultBean.getIsArtSpVip();
                                    isMusicBaseTestVip = resultBean.getIsExamTestVip();

                                    // Packages are shown when the user-info code is "0" or the
                                    // request fails; any other code drops the package reply.
                                    if (packageAllResponse.isSuccess() && packageAllResponse.getResult() != null) {

                                        refreshData(packageAllResponse.getResult(),isArtExamVip,isArtExamSpVip);

                                    } else {

                                        ToastUtil.show(mFragmentContext, packageAllResponse.getMessage());
                                    }

                                } else if("1003".equals(errorCode)){
                                    App.otherUserLogin(mContext);
                                }else if("1004".equals(errorCode)){
                                    App.notLogin(mContext);
                                }
                                else {
                                    Toast.makeText(mContext, "解析错误", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // On failure the packages are still shown, using whatever art flags an
                        // earlier fetch left, 0 by default, so nothing is unlocked in that case.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (packageAllResponse.isSuccess() && packageAllResponse.getResult() != null) {
                                    refreshData(packageAllResponse.getResult(),isArtExamVip,isArtExamSpVip);
                                } else {
                                    ToastUtil.show(mFragmentContext, packageAllResponse.getMessage());
                                }
                            }
                        });
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * Builds both adapters from the group list: the left list gets every group and the right list
     * starts with the first group's packages. Needs at least one group, because result.get(0) is
     * read unconditionally.
     */
    private void refreshData(final List<NewPackageDto> result, int isArtExamVip, int isArtExamSpVip) {
        // The reply can arrive after onDestroyView has cleared the bound views; returning here
        // avoids setting adapters on a null list.
        if (listViewLeft == null) {
            return;
        }


        // addAll copies references, so defaultList holds the same PackageQueryDto objects as the
        // first group's list.
        List<PackageQueryDto> defaultList=new ArrayList<>();
        defaultList.addAll(result.get(0).getNewpackageList());

        //如果是艺术级用户，那么全部题包开放
        if(isArtExamVip==1||isArtExamSpVip==1){
            // Setting isVip to 0 marks a package as open; with either art flag at 1, every package
            // in every group is changed in place.
            for(int i=0;i<defaultList.size();i++){
                defaultList.get(i).setIsVip(0);
            }



            for (int i = 0; i < result.size(); i++) {


                List<PackageQueryDto> newpackageList = result.get(i).getNewpackageList();

                for (int j = 0; j < newpackageList.size(); j++) {
                    newpackageList.get(j).setIsVip(0);
                }
            }

        }



        // New adapters and a new click listener are created on each call, so a reload after a
        // payment event replaces the previous ones.
        leftAdapter = new QuestionChallengeListFragmentLeftAdapter(mFragmentContext, result, new ListLeftAdapterDelegate());

        rightAdapter=new QuestionChallengeListFragmentRightAdapter(mFragmentContext, defaultList,new ListRightAdapterDelegate());
        //设置默认被选中颜色
        if(subjectClassifyId!=null&&!"".equals(subjectClassifyId)){
            // Example: groups named ["A", "B"] with subjectClassifyId "B" give setTag(1); if
            // several names match, the last one wins, and if none matches no tag is set.
            for(int i=0;i<result.size();i++){
                if(subjectClassifyId.equals(result.get(i).getSubjectClassifyName())){
                    leftAdapter.setTag(i);
                }
            }
        }else{
            // With no subjectClassifyId the first group is marked, matching defaultList, which
            // holds the first group's packages.
            leftAdapter.setTag(0);
        }

        listViewLeft.setAdapter(leftAdapter);
        listViewRight.setAdapter(rightAdapter);

        // A tap on a left row replaces the right adapter's items with that group's packages, read
        // from the result list captured when the adapters were built.
        leftAdapter.setOnItemClickListener(new QuestionChallengeListFragmentLeftAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Adapter adapter, View view, int i) {

                rightAdapter.getItems().clear();

                rightAdapter.addItems(result.get(i).getNewpackageList());
            }
        });
    }

    /**
     * Sends id as classifyId through the request adapter; callback expects the reply as message
     * 158.
     */
    public void submitData(String id){
        HashMap<String, String> maps = new HashMap<>();
        maps.put("classifyId", id);
        getRequestAdapter().showPackageQueryNewPackageAll(maps);
    }
    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Releases the ButterKnife bindings, setting both list fields to null.
        unbinder.unbind();
    }
    /**
     * Uses a single view type: every left row is built by QuestionChallengeListViewHolder, and
     * enabled returns false for every view type.
     */
    private class ListLeftAdapterDelegate implements TAdapterDelegate{

        @Override
        public boolean enabled(int viewType) {
            return false;

        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
            return QuestionChallengeListViewHolder.class;
        }
    }
    /**
     * Same setup as the left delegate, with QuestionChallengeListRightViewHolder for every right
     * row.
     */
    private class ListRightAdapterDelegate implements TAdapterDelegate{

        @Override
        public boolean enabled(int viewType) {
            return false;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
            return QuestionChallengeListRightViewHolder.class;
        }
    }

    /**
     * 注册事件通知
     * @return
     */
    @Override
    protected Subscription subscribeEvents() {
        // Events are handled on the main thread; the two payment event types lead to a reload, and
        // all other events are ignored.
        return RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof WeChatPayEvent) {
                            onWeChatPayEvent((WeChatPayEvent) event);
                        } else if (event instanceof PayTreasureEvent) {
                            onPayTreasureEvent((PayTreasureEvent) event);
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }
    /**
     * Both payment events repeat the package request with the stored id, which runs callback and
     * refreshData again.
     */
    private void onPayTreasureEvent(PayTreasureEvent payTreasureEvent) {
        submitData(id);
    }

    private void onWeChatPayEvent(WeChatPayEvent weChatPayEvent) {
        submitData(id);
    }
}
