/*
 * Base for network requests that hand adapter results to a TRequestDelegate. getRequestAdapter
 * builds one RequestAdapter bound to this object on first use, callback forwards each answer's
 * payload and code to the delegate, and refreshView sends the user to App.otherUserLogin when the
 * error code is "1003". The static HELD set keeps a request reachable from holdUntilAnswered until
 * its callback arrives. The other adapter hooks are empty here so subclasses can fill them in.
 */
package com.ixrotra.request;

import android.content.Context;
import android.os.Message;

import com.synerel.fargao.project.wegit.bean.TCResponseBody;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.PageNumberUtil;
import com.ixrotra.utils.request.TRequestDelegate;

import java.util.HashSet;
import java.util.Set;

public abstract class TRequest implements
        RequestAdapter.DataRequest,
        RequestAdapter.DataResponse {
    /** Requests kept until they are answered: the request adapter holds its receiver only weakly. */
    private static final Set<TRequest> HELD = new HashSet<>();
    protected Context mContext;
    /**
     * Must be non-null, because callback calls it without a check.
     */
    private TRequestDelegate mTRequestDelegate;
    private RequestAdapter mRequestAdapter;

    public TRequest(Context mContext, TRequestDelegate mTRequestDelegate) {
        this.mContext = mContext;
        this.mTRequestDelegate = mTRequestDelegate;
    }

    public RequestAdapter getRequestAdapter() {
        if (mRequestAdapter == null) {
            // Created on first use and reused after that; the context is passed as both of the
            // adapter's first two arguments.
            mRequestAdapter = new RequestAdapter(mContext, mContext, this);
        }
        return mRequestAdapter;
    }

    /**
     * Keeps this request until its answer comes, for a caller that holds no reference to it
     * (otherwise the answer is dropped once the request is collected).
     */
    public void holdUntilAnswered() {
        // TRequest doesn't override equals, so membership goes by identity: calling this twice
        // still leaves one entry, and one callback removes it.
        HELD.add(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void loadMoreData() {

    }

    @Override
    public void submitData() {

    }

    @Override
    public void getData(int page) {

    }

    @Override
    public void callback(Message msg) {
        // The entry is removed before the delegate is notified, so it is released even if the
        // delegate throws.
        HELD.remove(this);
        // msg.obj carries the payload and msg.what the code; both reach the delegate unchanged.
        mTRequestDelegate.requestCallback(msg.obj, msg.what);
    }

    @Override
    public void refreshView(TCResponseBody response) {
        if ("1003".equals(response.getErrorCode())) {// 账号在其他设备上登录
            App.otherUserLogin(mContext);
        }
    }

    /**
     * A non-static inner class, so each instance needs an enclosing TRequest to be created.
     */
    public class DefaultPullToRefreshRequestPlate extends TRequest {
        public DefaultPullToRefreshRequestPlate(Context mContext,
                                                TRequestDelegate tRequestDelegate) {
            super(mContext, tRequestDelegate);
        }

        @Override
        public void loadMoreData() {
            // Page numbers come from PageNumberUtil: loadMoreData asks for the next page and
            // submitData for the first, and both pass it to getData.
            getData(PageNumberUtil.addPage());
        }

        @Override
        public void submitData() {
            getData(PageNumberUtil.addFirstPage());
        }

        @Override
        public void getData(int pageNumber) {
            // Only forwards to TRequest's empty getData, so a further subclass must override this
            // for the page number to be used.
            super.getData(pageNumber);
        }
    }
}
