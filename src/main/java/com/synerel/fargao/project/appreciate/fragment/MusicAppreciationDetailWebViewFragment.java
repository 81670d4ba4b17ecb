/*
 * Loads a web page into a CustomWebView placed inside a container of a TCActivity. initFragment
 * stores the address under "url" in the arguments, records the container id and asks the activity
 * to switch to the new fragment. onCreateView then reads that argument back and loads it. The
 * resume, pause and destroy callbacks pass the fragment's lifecycle on to the WebView.
 */
package com.synerel.fargao.project.appreciate.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.widget.CustomWebView;
import com.ixrotra.R;

/**
 * 音乐欣赏 - 详情页 Web 视频：在网页中播放 "url" 指向的视频
 */
public class MusicAppreciationDetailWebViewFragment extends TCFragment {

    private CustomWebView mWebView;

    /**
     * containerId must be a view in activity's current layout, since the fragment is placed there
     * by switchFragmentContent.
     */
    public static void initFragment(TCActivity activity, int containerId, String url) {
        MusicAppreciationDetailWebViewFragment fragment = new MusicAppreciationDetailWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        fragment.setContainerId(containerId);
        activity.switchFragmentContent(fragment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_appreciation_detail_web_view, container, false);
        mWebView = (CustomWebView) view.findViewById(R.id.web_view);
        // 网页里的视频需要 WebChromeClient 才能播放
        mWebView.setWebChromeClient(new WebChromeClient());
        // Needs the arguments that initFragment sets; a fragment built any other way has none, and
        // this line would fail.
        mWebView.loadUrl(getArguments().getString("url"));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The WebView does not follow the fragment's lifecycle by itself, so resume and pause are
        // forwarded by hand.
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before super.onDestroyView and must not be used afterwards; the
        // next onCreateView finds and loads a new one.
        mWebView.destroy();
        super.onDestroyView();
    }
}
