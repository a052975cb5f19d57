/*
 * Applies one fixed set of WebSettings to a WebView: JavaScript and DOM storage on, file access
 * allowed, the cache bypassed, multiple windows supported, and form data saved. Only the settings
 * are changed; clients are left to the caller.
 */
package cyw.itwukai.com.clibrary.util;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView工具类
 */
public class WebViewUtils {

    /**
     * 通用设置：JS、DOM 存储、文件访问、不使用缓存等。WebViewClient 由调用方设置
     */
    public static void setupWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        // LOAD_NO_CACHE loads every resource from the network and never from a cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // With multiple windows enabled, a page's window.open requests go to
        // WebChromeClient.onCreateWindow, so the caller's chrome client decides what happens to
        // them.
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
    }
}
