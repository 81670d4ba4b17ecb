/*
 * Calls lazyLoad once per view creation, at the moment both the view is prepared and the fragment
 * is visible, whichever comes last. initLazyLoadCreate sets the ready flag and setUserVisibleHint
 * tracks visibility; both go through onVisible, which clears the ready flag after loading so later
 * visibility changes do not reload.
 */
package com.synerel.fargao.project.wegit.ui;

/**
 * 重写lazyLoad()方法做网络请求
 * 仅限在onCreateView 方法末尾执行 initLazyLoadCreate（），不能重复调用！！！
 */
public abstract class TFragmentUserVisibleHint extends TCFragment {
    /**
     * 是否对用户可见
     */
    private boolean isVisible;
    
    /**
     * 标志位，标志已经初始化完成。
     * 是否已被加载过一次，第二次就不再去请求数据了
     */
    private boolean isPrepared;
    
    /**
     * 懒加载核心方法：判断是否显示并且加载完毕
     */
    private void onVisible() {
        if (isPrepared && isVisible) {
            lazyLoad();
            isPrepared = false;
        }
    }
    
    /**
     * 懒加载,只加载一次
     */
    protected abstract void lazyLoad();
    
    /**
     * 不可见时显示,比如界面切换了，则调用此方法
     */
    protected void onInvisible() {
    }
    
    /**
     * 该方法在oncreateView 最后一行调用  每次创建都会调用一次
     */
    protected void initLazyLoadCreate() {
        isPrepared = true;
        onVisible();
    }
    
    /**
     * 可见状态变化时记录并触发懒加载或不可见回调
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            // Called on every hide, whether or not lazyLoad has run.
            onInvisible();
        }
    }
}
