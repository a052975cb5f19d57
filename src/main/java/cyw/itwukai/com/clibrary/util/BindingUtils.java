/*
 * Binding adapters and helpers that put possibly-null values into TextView, CheckBox and WebView,
 * plus a threaded HTML loader. setVisibleIfAllNotNull is the shared null gate: the textNotNull,
 * textGone and time adapters call it through isAllNotNull, so a null value hides the view with
 * GONE instead of setting text. loadHtmlWithBackground restyles the HTML with Jsoup on a new
 * thread and stores the wrapped page as a Bundle in the WebView's tag. It then sends a message to
 * the static webHandler, which reads that tag back and loads the page, so the tag must still hold
 * the Bundle when the message is handled.
 */
package cyw.itwukai.com.clibrary.util;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import cyw.itwukai.com.clibrary.R;

import java.text.DecimalFormat;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class BindingUtils {

    private static final String TAG = "CBindingUtils";

    /**
     * The "#" pattern keeps no fraction digits, so setMoneyNoDot shows 99.99 as "￥100".
     */
    private static DecimalFormat MONEY_FORMAT = new DecimalFormat("#");

    /**
     * 所有参数 均不为空 该View 才可以显示
     *
     * @param view View
     * @param args 参数
     * @return true 显示
     */
    public static boolean isAllNotNull(View view, Object... args) {
        // Always passes changeVisible = true, so calling this also shows or hides the view.
        return setVisibleIfAllNotNull(view, true, args);
    }

    /**
     * 所有参数 均不为空 该View 才可以显示
     *
     * @param view          View
     * @param changeVisible 是否 改变
     * @param args          参数
     * @return true 显示
     */
    public static boolean setVisibleIfAllNotNull(View view, boolean changeVisible, Object... args) {
        // Starts true, so an empty args array counts as all non-null and, with changeVisible,
        // makes the view VISIBLE.
        boolean result = true;
        for (Object o : args) {
            if (o == null) {
                result = false;
                if (changeVisible) {
                    view.setVisibility(View.GONE);
                }
                // Stops at the first null; the view is already GONE and later arguments are not
                // checked.
                break;
            }
        }
        // The view is made VISIBLE only when no argument was null; with changeVisible false the
        // method only reports and leaves visibility alone.
        if (changeVisible && result) {
            view.setVisibility(View.VISIBLE);
        }
        return result;
    }

    /**
     * CheckBox checked勾选
     *
     * @param view     CheckBox
     * @param checkBox boolean
     */
    @BindingAdapter(value = "checked")
    public static void setChecked(final CheckBox view, final Boolean checkBox) {
        // A null Boolean unchecks the box instead of failing on unboxing.
        view.setChecked(checkBox == null ? false : checkBox);
    }

    /**
     * WebView
     *
     * @param context 应用环境
     * @param webview content view
     * @param htmlStr html content
     */
    public static void loadHtml(final Context context, final WebView webview, final String htmlStr) {
        // Uses a white background.
        loadHtmlWithBackground(context,webview,htmlStr,"#ffffff");
    }

    // 在子线程中调整 html 样式，再交给主线程的 Handler 加载到 WebView
    public static void loadHtmlWithBackground(final Context context, final WebView webview, final String htmlContent, final String
            background) {
        // Parsing runs off the calling thread; any exception inside is only printed, and the
        // WebView then gets no new content.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String realContent = htmlContent;
                String pageHead = "<html ><head><meta http-equiv='content-type' content='text/html; charset=utf-8'><meta charset='utf" +
                        "-8'  content='1'></head><body style='color: black'>";
                String backgroundBody = "<body style='color: black;background-color:" + background + ";'>";
                String pageEnd = "</body></html>";

                String docHtml;

                String msgContent;
                try {
                    //根据屏幕宽度算出iframe的高度
                    float pageWidth = CommonUtils.getScreenSize(context).x * 12 / context.getResources().getDimension(R.dimen.suitableTextSize);
                    // Example: a 1080 px screen with suitableTextSize of 36 px gives pageWidth = 360
                    // and an iframe height of 202.5, which is the 16:9 ratio.
                    float iframeHeight = 9.0f / 16.0f * pageWidth;
                    // Jsoup.parse turns a fragment into a full html/head/body document, and
                    // realContent becomes that whole document nested inside the page wrapper.
                    Document doc = Jsoup.parse(realContent);
                    // Every iframe and video gets full width and the height computed above,
                    // replacing any style attribute it already had.
                    for (Element element : doc.select("iframe")) {
                        element.attr("style", "width:100%;height:" + iframeHeight + "px");
                    }
                    // Images stretch to the full width and keep their aspect ratio through
                    // height:auto.
                    for (Element element : doc.select("img")) {
                        element.attr("style", "width:100%;height:auto");
                    }
                    for (Element element : doc.select("p")) {
                        element.attr("style", "width:100%");
                    }
                    for (Element element : doc.select("video")) {
                        element.attr("style", "width:100%;height:" + iframeHeight + "px");
                    }
                    realContent = doc.toString();
                    docHtml = doc.html();

                    Message msg = webHandler.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putString("doc", docHtml);
                    msgContent = pageHead + backgroundBody + realContent + pageEnd;
                    bundle.putString("data", msgContent);
                    // The tag is set before the message is sent so the handler can read the Bundle
                    // back from the same view; this replaces any tag the view already held.
                    webview.setTag(bundle);

                    msg.what = 1;
                    // The view travels as msg.obj, and the handler reads both the view and its tag
                    // from it; the handler does not read msg.what.
                    msg.obj = webview;
                    webHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Created with the no-argument constructor when the class initializes, so it handles messages
     * on that thread's looper.
     */
    private static Handler webHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WebView webView = (WebView) msg.obj;
            Bundle bundle = (Bundle) webView.getTag();
            String data = bundle.getString("data");
            // Loads the wrapped page with an empty base URL as text/html in UTF-8.
            webView.loadDataWithBaseURL("", data, "text/html", "UTF-8", null);
            webView.getSettings().setDefaultTextEncodingName("utf-8");
        }

    };

    @BindingAdapter(value = "url")
    public static void loadUrl(final WebView view, final String url) {
        // A null or empty URL leaves the current page loaded.
        if (url != null && url.length() != 0) {
            view.loadUrl(url);
        }
    }

    @BindingAdapter(value = "money")
    public static void setMoney(TextView view, Double money) {
        // A null amount shows as "$0.0"; otherwise Double's own string is used, so 12.5 shows
        // "$12.5".
        money = money == null ? 0d : money;
        view.setText("$" + money);
    }


    @BindingAdapter(value = "moneyNoDot")
    public static void setMoneyNoDot(TextView view, Double money) {
        money = money == null ? 0d : money;
        // A null amount shows "￥0".
        view.setText("￥" + MONEY_FORMAT.format(money));
    }

    @BindingAdapter(value = "text")
    public static void setText(TextView view, String string) {
        // A null string leaves the previous text and visibility unchanged.
        if (string != null) {
            view.setText(string);
        }
    }

    @BindingAdapter(value = "textNotNull")
    public static void setTextNotNull(TextView view, String string) {
        // A null string hides the view and keeps its old text; a non-null one makes it visible and
        // sets the text.
        if (isAllNotNull(view, string)) {
            view.setText(string);
        }
    }

    @BindingAdapter(value = "textGone")
    public static void setTextGone(TextView view, String string) {
        // Behaves the same as setTextNotNull.
        if (isAllNotNull(view, string)) {
            view.setText(string);
        }
    }

    @BindingAdapter(value = "num")
    public static void setNum(TextView view, Integer num) {
        // A null count shows "0".
        num = num == null ? 0 : num;
        view.setText(String.valueOf(num));
    }

    @BindingAdapter(value = "time")
    public static void setTime(TextView view, Long time) {
        // A null time hides the view; otherwise the view is made visible and shows the formatted
        // date.
        if (isAllNotNull(view, time)) {
            view.setText(DateUtils.formatDateTime(time));
        }
    }

    @BindingAdapter(value = "recentTime")
    public static void setRecentTime(TextView view, Long time) {
        // Unlike setTime, this never changes visibility and passes a null time straight to
        // DateUtils.formatRelativeTime.
        view.setText(DateUtils.formatRelativeTime(time));
    }

}
