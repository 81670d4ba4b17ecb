/*
 * Shows the user's collected items in a paged pull-to-refresh list and lets the user open, share
 * or delete them. Every list and delete response comes into requestCallback, which branches on
 * requestType; page holds the last page asked for and is rolled back when a page fails. A long
 * press stores the item and its index, then opens SexDialog, whose buttons call share,
 * deleteSingle or deleteMore. Batch deletion adds a title-bar button, turns on checkboxes and,
 * once confirmed, sends the joined ids while stringBuffer is set.
 */
package com.synerel.fargao.project.mine.personcollect.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.media.UMImage;
import com.synerel.fargao.project.information.activity.InformationDetailsActivity;
import com.synerel.fargao.project.information.bean.Information;
import com.synerel.fargao.project.mine.personcollect.CartAlertDialog;
import com.synerel.fargao.project.mine.personcollect.SexDialog;
import com.synerel.fargao.project.mine.personcollect.adapter.PersonalCollectAdapter;
import com.synerel.fargao.project.mine.personcollect.bean.PersonCollectBean;
import com.synerel.fargao.project.mine.personcollect.request.DeletePersonCollectRequestPlate;
import com.synerel.fargao.project.mine.personcollect.request.PersonCollectRequestPlate;
import com.synerel.fargao.project.mine.personcollect.response.PersonCollectDtoResponse;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.request.TRequestDelegate;
import com.ixrotra.utils.share.UMShare;

import java.util.List;

/**
 * 用途：个人收藏
 */
public class PersonalCollectActivity extends TCActivity implements TRequestDelegate, SexDialog.OnButtonClickListener {


    @BindView(R.id.listView)
    PullToRefreshListView listView;

    @BindView(R.id.activity_personal_collect)
    LinearLayout activityPersonalCollect;

    private PersonCollectRequestPlate personCollectRequestPlate;
    private PersonCollectDtoResponse personCollectResponse;
    private PersonalCollectAdapter personalCollectAdapter;
    private Information information;     //单个item实体类
    private SexDialog sexDialog;
    /**
     * Adapter index for a single delete, set by a long press to the list position minus one.
     */
    private int deleteTag;
    private Object mObjectEvent = new Object();
    /**
     * The title-bar delete button; null until deleteMore runs for the first time.
     */
    private TextView tvEnsure;
    /**
     * Zero-based page of the latest list request; page 0 replaces the whole list.
     */
    private int page = 0;
    private List<Information> result;
    private boolean isClickType = true;
    private DeletePersonCollectRequestPlate deletePersonCollectRequestPlate;
    /**
     * Non-null only from sending a batch delete until its response, which lets the delete result
     * branch tell a batch from a single deletion.
     */
    private StringBuilder stringBuffer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_collect);
        setTitle("个人收藏");
        ButterKnife.bind(this);
        initView();
        requestData();
    }

    @Override
    public void initView() {
        sexDialog = new SexDialog(this);
        sexDialog.setOnButtonClickListener(this);

        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down resets page to 0, so the response replaces the adapter, and hides
                // the batch delete button.
                page = 0;
                personCollectRequestPlate.getData(page);
                if (tvEnsure != null){
                    tvEnsure.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page is raised before the request so the response branch treats it as a
                // follow-on page; a failed reply lowers it again.
                page++;
                personCollectRequestPlate.getData(page);
            }
        });

        // getLoadingLayoutProxy(false, true) addresses the pull-up footer, and (true, false) the
        // pull-down header.
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");

        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新...");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新...");
        listView.setShowIndicator(false);
    }

    private void requestData() {
        personCollectRequestPlate = new PersonCollectRequestPlate(this, this);
        personCollectRequestPlate.getData();
    }

    @Override
    public void requestCallback(Object t, int requestType) {
        switch (requestType) {
            case RequestAdapter.SHOW_PERSON_COLLECT_LIST_ALL:         //查询个人收藏
                // The refresh indicator stops on every list response, before its content is
                // checked.
                listView.onRefreshComplete();
                if (t instanceof PersonCollectDtoResponse) {
                    personCollectResponse = (PersonCollectDtoResponse) t;
                    String errorCode = personCollectResponse.getErrorCode();
                    // Any error code other than "0" on a follow-on page rolls page back: if page 2
                    // fails, page returns to 1 and the next pull-up asks for 2 again.
                    if (!"0".equals(errorCode) && page > 0) {
                        page--;
                    }
                    if ("0".equals(errorCode)) {
                        // Page 0 goes through refresh, which replaces the adapter; later pages are
                        // appended to the current adapter with setMoreData.
                        if (page == 0) {
                            refresh(personCollectResponse, mObjectEvent);
                        } else {
                            // The error code here was already "0", so a null result or an
                            // unsuccessful flag rolls page back in this branch instead of above.
                            if (personCollectResponse == null || personCollectResponse.getResult() == null) {
                                page--;
                                return;
                            }
                            if (!personCollectResponse.isSuccess()) {
                                page--;
                                ToastUtil.show(this, personCollectResponse.getMessage());
                                return;
                            }
                            result = personCollectResponse.getResult();
                            // An empty page leaves page where it is and only shows the all-loaded
                            // toast.
                            if (personCollectResponse != null && personCollectResponse.getResult().size() > 0) {
                                personalCollectAdapter.setMoreData(personCollectResponse.getResult());
                            } else {
                                ToastUtil.show(this, "全部加载完毕");
                            }
                        }
                        // Both item listeners are set again after every successful page, each
                        // replacing the previous one.
                        // The pull-to-refresh wrapper passes only item clicks on, so the long
                        // press goes to the list inside it.
                        listView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                            @Override
                            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                                information = (Information) parent.getItemAtPosition(position);     //item的实体类
                                // The position is moved down by one for use as an adapter index: a
                                // long press at position 3 sets deleteTag to 2.
                                deleteTag = position - 1;
                                sexDialog.show();
                                return true;
                            }
                        });
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                information = (Information) parent.getItemAtPosition(position);     //item的实体类
                                Intent intent = new Intent(PersonalCollectActivity.this, InformationDetailsActivity.class);
                                // The details screen gets the item's id as a string extra named
                                // "id".
                                intent.putExtra("id", information.getId().toString());
                                startActivity(intent);
                            }
                        });
                    } else if ("1003".equals(errorCode)) {
                        // For 1003 and 1004 the response goes to App.otherUserLogin or
                        // App.notLogin, and the item listeners are not set.
                        App.otherUserLogin(this);
                    } else if ("1004".equals(errorCode)) {
                        App.notLogin(this);
                    }
                }
                break;
            case RequestAdapter.DELETE_PERSON_COLLECT_LIST_SINGLE:      //删除收藏的item
                if (t instanceof PersonCollectBean) {
                    PersonCollectBean personCollectBean = (PersonCollectBean) t;
                    if (personCollectBean.isSuccess()) {
                        // Only deleteMoreData sets stringBuffer, and it runs only from the
                        // tvEnsure button, so tvEnsure is non-null in this branch.
                        if (stringBuffer != null) {
                            tvEnsure.setVisibility(View.GONE);
                            personalCollectAdapter.removeMoreData();
                            stringBuffer = null;
                            ToastUtil.show(this, "删除成功");
                        } else {
                            // A single deletion removes the adapter row at deleteTag from the last
                            // long press.
                            personalCollectAdapter.removeSingleData(deleteTag);
                            ToastUtil.show(this, "删除成功");
                        }
                    } else {
                        // Clearing stringBuffer on failure makes the next delete result count as a
                        // single deletion.
                        stringBuffer = null;
                        ToastUtil.show(this, "删除失败");
                    }
                }
                break;
        }
    }

    //没作用的方法
    private void updateListView() {
        personalCollectAdapter.removeSingleData(deleteTag);
    }

    /**
     * When the result is empty, the new empty adapter is attached to the list and a toast is shown.
     */
    private void refresh(PersonCollectDtoResponse response, Object event) {
        // Null data returns without touching the adapter; this path runs only for page 0, so page
        // stays 0.
        if (response == null || response.getResult() == null) {
            return;
        }
        if (!response.isSuccess()) {
            ToastUtil.show(this, response.getMessage());
            return;
        }
        result = response.getResult();
        // A new adapter is built from the page-0 result each time, replacing any pages appended
        // before.
        personalCollectAdapter = new PersonalCollectAdapter(this, result);
        listView.setAdapter(personalCollectAdapter);
        //判断是否显示listview
        if (result.size() == 0) {
            ToastUtil.show(this, "您暂时没有收藏记录");
        }
    }

    @Override
    public void share() {
        // The dialog closes first; information is the item from the last long press, and its
        // introduction, title, share address and small picture fill the share options.
        sexDialog.cancel();
        if(information !=null) {
        UMShare.ShareOption option = new UMShare.ShareOption();
        option.text = information.getIntroduction();
        option.title = information.getListTitle();
        option.url = information.getShareAddress();
        option.image = new UMImage(this, information.getSmallPicture());
	        UMShare.openShare(this, option, null);
        }
        else{
        	ToastUtil.show(this, "分享地址有误");
        }
    }

    @Override
    public void deleteSingle() {
        // information must already be set by a long press, since its id is read with no null
        // check; the dialog closes after the request is sent.
        String id = information.getId().toString();
        deletePersonCollectRequestPlate = new DeletePersonCollectRequestPlate(this, this);
        deletePersonCollectRequestPlate.getData(id);
        sexDialog.cancel();
    }

    @Override
    public void deleteMore() {
        sexDialog.cancel();
        // setRightText adds a delete button to the title bar; its click asks for confirmation
        // before deleteMoreData runs.
        tvEnsure = setRightText("删除   ", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除更多时出现对话框
                showDialog();
            }
        });

        tvEnsure.setTextSize(16);
        tvEnsure.setTextColor(Color.BLACK);

        //加载复选框
        personalCollectAdapter.setTagSelectDelete(true);    //普通情况下不加载复选框
        listView.setShowIndicator(false);
    }

    private void showDialog() {
        CartAlertDialog dialog = new CartAlertDialog(this);
        dialog.builder().setMsg("确认删除所选的收藏项？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteMoreData();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        dialog.show();
    }

    //批量删除item
    private void deleteMoreData() {
        // getArray holds the checked items; its values are joined in index order, so values 12, 7
        // and 30 give the id string "12,7,30".
        SparseArray<Long> array = personalCollectAdapter.getArray();
        // With nothing checked, no request is sent and stringBuffer stays as it was.
        if (array.size() == 0) {
            ToastUtil.show(this, "请选择");
            return;
        }
        stringBuffer = new StringBuilder();

        for (int i = 0; i < array.size(); i++) {
            Long aLong = array.valueAt(i);
            stringBuffer.append(aLong.toString());
            if (i < array.size() - 1)
                stringBuffer.append(",");
        }

        // The joined ids go through the same delete request as a single id; the result handler
        // sees stringBuffer set and calls removeMoreData.
        deletePersonCollectRequestPlate = new DeletePersonCollectRequestPlate(this, this);
        deletePersonCollectRequestPlate.getData(stringBuffer.toString());
    }
}
