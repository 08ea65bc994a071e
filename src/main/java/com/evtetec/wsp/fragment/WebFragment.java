/*
 * Displays one page in a WebView with a toolbar, a progress bar and an error view. newInstance
 * stores the url and title on the instance, and initUI then applies the settings, installs clients
 * for progress, title, fullscreen video and load events, and loads the url. isError is reset when
 * a page starts, set by the legacy error callback, and checked when the page finishes, which swaps
 * the WebView for vError while isShowError is true.
 */
package com.evtetec.wsp.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;

import com.evtetec.wsp.R;

public class WebFragment extends BaseFragment {
    ProgressBar progressBar;
    WebView webView;
    Toolbar toolbar;
    LinearLayout vError;
    /**
     * True from a legacy load error until the next onPageStarted; hideReceiveError reads it.
     */
    protected boolean isError;//该页面资源是否报错
    /**
     * Holds addErrorView's result and gates whether a failed load hides the WebView and shows
     * vError.
     */
    private boolean isShowError;//是否显示了自定义无网络视图
    private String url;
    private String title;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_webwiew;
    }

    /**
     * The url and title are kept in fields; the Bundle passed to setArguments is empty.
     */
    public static WebFragment newInstance(String url, String title) {
        Bundle bundle = new Bundle();
        WebFragment fragment = new WebFragment();

        fragment.url = url;
        fragment.title = title;

        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initUI() {

        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        toolbar = findViewById(R.id.toolbar);
        vError = findViewById(R.id.vError);

        getSupportActivity().setSupportActionBar(toolbar);
        getSupportActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A null or empty title keeps the layout's toolbar title; onReceivedTitle replaces it once
        // the page reports one.
        if (!TextUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        }

        // Progress comes in percent, so 100 means a fully loaded page.
        progressBar.setMax(100);
        // Set before loading starts, since showReceiveError reads it.
        isShowError = addErrorView(vError);

        setWeb();
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        webView.setWebChromeClient(new WebChromeClient() {                   //点击全屏调用
            // The custom view currently shown fullscreen, or null while the WebView is in place.
            private View myView = null;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                updateProgressBar(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                toolbar.setTitle(title);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // Replaces the WebView in its parent with the player view on a black background,
                // then sets the window fullscreen.
                ViewGroup parent = (ViewGroup) webView.getParent();
                parent.removeView(webView);
                view.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
                parent.addView(view);
                myView = view;
                setFullScreen();
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // With no custom view showing, a hide call does nothing.
                if (myView != null) {
                    ViewGroup parent = (ViewGroup) (myView.getParent());
                    parent.removeView(myView);
                    // The parent of the custom view is the one the WebView was removed from, so
                    // this restores the original layout.
                    parent.addView(webView);
                    myView = null;
                    quitFullScreen();
                }
            }
        });

        webView.setWebViewClient(getWebViewClient());       //设置加载监听
        load(webView, url);                                 //加载url
    }

    private void setFullScreen() {
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    //退出全屏
    private void quitFullScreen() {
        final WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        // Clears only the fullscreen bit and keeps the other flags, then also clears
        // FLAG_LAYOUT_NO_LIMITS.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    public void initData() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    //基本配置
    private void setWeb() {
        // Turns on JavaScript with window opening, DOM storage and the database, turns off the app
        // cache, and uses the default cache mode.
        WebSettings mWebSettings = webView.getSettings();

        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持JavaScript打开新窗口

        mWebSettings.setBlockNetworkImage(false);//设置不阻塞网络图片，即加载网络图片

        mWebSettings.setDomStorageEnabled(true);//设置DOM存储
        mWebSettings.setAppCacheEnabled(false); //设置App缓存:默认不开启
        mWebSettings.setDatabaseEnabled(true);  //设置数据库
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setAppCacheMaxSize(8 * 1024 * 1024L);
        // Database files go under the app's private "cache" directory from getDir.
        mWebSettings.setDatabasePath(getContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        mWebSettings.setPluginState(WebSettings.PluginState.ON);//支持插件


    }

    //添加自定义无网络视图
    public boolean addErrorView(ViewGroup viewGroup) {
        return true;
    }

    public WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {                   //页面的开始加载
                super.onPageStarted(view, url, favicon);
                // Clears the previous page's error so that a successful reload shows the WebView
                // again.
                isError = false;
                if (webView != null) {
                    webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs starting with "http" stay in the WebView. Other schemes go to an external
                // app via ACTION_VIEW and are consumed, whether or not an app could start.
                if (!url.startsWith("http")) {                                       //特殊scheme调起三方应用
                    try {
                        Intent thirdApp = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        thirdApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        getContext().startActivity(thirdApp);
                        return true;
                    } catch (Exception e) {
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            // The API 23+ error callback only ends the progress bar, passing 100 so that
            // updateProgressBar hides it; the legacy callback below drives the error view.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                updateProgressBar(100);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);         //显示自定义错误视图
                showReceiveError();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);                         //处理网页的证书错误
                // Cancels the load on any certificate error rather than proceeding.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {                  //页面加载结束
                super.onPageFinished(view, url);
                // Runs for failed loads too; hideReceiveError decides what to show from isError.
                hideReceiveError();
            }
        };
    }

    private void showReceiveError() {
        isError = true;
        if (isShowError) {
            webView.setVisibility(View.GONE);
            vError.setVisibility(View.VISIBLE);
        }
    }

    private void hideReceiveError() {
        // An error recorded during this load wins over the finished page.
        if (isError) {
            showReceiveError();
        } else {
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hands a download URL to whichever app handles ACTION_VIEW for it, instead of downloading
     * inside the WebView.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }


    private void load(WebView view, String s) {
        // A null or empty url loads nothing and leaves the WebView blank.
        if (!TextUtils.isEmpty(s)) {
            view.loadUrl(s);
        }
    }

    /**
     * True only when the WebView exists and has history to go back to.
     */
    private boolean isGoBack() {
        return webView != null && webView.canGoBack();
    }

    private void updateProgressBar(int newProgress) {
        updateProgressBar(true, newProgress);
    }

    private void updateProgressBar(boolean isVisible, int progress) {
        if (progressBar != null) {
            // The bar shows only while progress is under 100: 42 shows it at 42, and 100 hides it.
            // With isVisible false it is hidden at any value.
            progressBar.setVisibility(isVisible ? (progress < 100 ? View.VISIBLE : View.GONE) : View.GONE);
            progressBar.setProgress(progress);
        }
    }
}
