/*
 * Full-screen WebView page whose content is chosen by a WebTypeEnum passed in the intent extra
 * "from": the user agreement, the privacy policy, work statistics, or the web host's default page
 * when no type is given. initView must run before initWebView, because it reads webType, which
 * getWebUrl then uses to pick the URL. It also shows a title bar with a back arrow only for the
 * known types. The back key steps through the web history before it closes the activity.
 */
package com.selbetor.luckymomfordr.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.selbetor.luckymomfordr.R;
import com.selbetor.luckymomfordr.base.BaseActivity;
import com.selbetor.luckymomfordr.http.HostUtil;
import com.selbetor.luckymomfordr.utils.SPUtils;

/**
 * 加载h5页面
 */
public class WebviewActivity extends BaseActivity {
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.topRl)
    RelativeLayout topRl;
    /**
     * Null when the intent carries no "from" extra, which selects the default page.
     */
    private WebTypeEnum webType;
    /**
     * Starts as the web host; the work-statistics case extends it with a route and a query.
     */
    private String url;
    private String title;

    /**
     * The annotation sits alongside a runtime SDK check inside initWebView that still guards the
     * Lollipop-only setting.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_webview);
        ButterKnife.bind(this);
        initView();
        initWebView();
    }

    /**
     * 返回键优先回退网页历史
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back press with history is consumed: after navigating from page A to page B, back
        // returns to A; on A it falls through to super and the activity closes.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // JavaScript and script-opened windows are enabled for the pages loaded here.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setSupportMultipleWindows(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        // Base URL, which getWebUrl replaces or extends depending on webType.
        url =  HostUtil.getWebHost();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebView.loadUrl(getWebUrl());
    }

    private String getWebUrl() {
        // 未指定类型时加载默认页面
        if (webType == null) {
            return url;
        }
        switch (webType) {
            case WEB_USER_AGREEMENT:
                url = "https://protocol.provider.example/user-protocol.html";
                break;
            case WEB_PRIVACY_POLICY:
                url = "https://protocol.provider.example/privacyPolicy.html";
                break;
            case WEB_WORK_STATISTICS:
                //工作统计
                url += "#/workStatistics?url=" + HostUtil.getHost() + "&token=" + SPUtils.get("token") + "&time=" + System.currentTimeMillis();
                break;
        }
        return url;
    }

    private void initView() {
        // The cast yields null when the extra is absent, and every title check below then fails.
        webType = (WebTypeEnum) getIntent().getSerializableExtra("from");
        title = null;
        if (webType == WebTypeEnum.WEB_USER_AGREEMENT) {
            title = "示例医疗用户协议";
        } else if (webType == WebTypeEnum.WEB_PRIVACY_POLICY) {
            title = "示例医疗隐私政策";
        } else if (webType == WebTypeEnum.WEB_WORK_STATISTICS) {
            title = "工作统计";
        }
        // A null or unmatched type leaves title null, so the bar is hidden and the status bar
        // switches to light mode.
        if (!TextUtils.isEmpty(title)) {
            topRl.setVisibility(View.VISIBLE);
            ImageView backIv = findViewById(R.id.backIv);
            backIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            TextView titleTv = findViewById(R.id.titleTv);
            titleTv.setText(title);
            // Dark status-bar mode is used when the title bar is visible.
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        } else {
            topRl.setVisibility(View.GONE);
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores dark status-bar mode when the page closes, undoing the light mode set for
        // untitled pages.
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        mWebView.destroy();
    }

    public enum WebTypeEnum {
        WEB_USER_AGREEMENT,
        WEB_PRIVACY_POLICY,
        WEB_WORK_STATISTICS
    }
}
