/*
 * Static data-binding adapters that layouts reach through custom attributes, turning bound values
 * into images, label text and view visibility. The image adapters share one path. A null or empty
 * url shows a fallback drawable. Any other url is loaded by Picasso with placeholder and error
 * drawables, and gets App.getImagePrefix() prepended unless it contains "http". The count and
 * price adapters pass the value to BindingUtils first and write text only on the branches shown,
 * so a branch that writes nothing leaves the earlier text in place. The chat adapter switches
 * visibility by the status code of a ServiceTalkInfo.
 */
package cyw.itwukai.com.jr.manager;

import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import cyw.itwukai.com.clibrary.util.BindingUtils;
import cyw.itwukai.com.clibrary.util.DateUtils;
import cyw.itwukai.com.clibrary.util.ResUtils;
import cyw.itwukai.com.clibrary.widget.ninegrid.ImageInfo;
import cyw.itwukai.com.clibrary.widget.ninegrid.NineGridView;
import cyw.itwukai.com.clibrary.widget.ninegrid.preview.NineGridViewClickAdapter;
import cyw.itwukai.com.jr.App;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.bean.ServiceTalkInfo;

import java.util.ArrayList;

/**
 * 自定义的属性
 */
public class BindingAdapters {

    /**
     * 按是否已读设置动态信息的标题和内容颜色
     */
    @BindingAdapter("hasRead")
    public static void bindHasRead(RelativeLayout layout, Boolean hasRead) {
        // A null flag counts as unread: read items get gray for both title and content, unread
        // ones get tintBlack.
        if (null == hasRead) {
            hasRead = false;
        }
        ((TextView) layout.findViewById(R.id.dynamic_title)).setTextColor(hasRead ? ResUtils.getColor2(
                        layout.getContext(), R.color.gray) :
                ResUtils.getColor2(layout.getContext(), R.color.tintBlack));
        ((TextView) layout.findViewById(R.id.dynamic_content)).setTextColor(hasRead ? ResUtils
                        .getColor2(layout.getContext(), R.color.gray) :
                ResUtils.getColor2(layout.getContext(), R.color.tintBlack));

    }

    /**
     * 用户图标
     */
    @BindingAdapter("icon")
    public static void bindIcon(ImageView imageView, String url) {
        if (url == null || url.isEmpty()) {
            // Set directly on the view, so an empty url starts no Picasso load.
            imageView.setImageResource(R.mipmap.personal_offline);
        } else {
            // Every non-empty url is prefixed with App.getImagePrefix(), with no "http" check as in
            // iconSmallUrl, and is sized by iconWidth on both sides.
            Picasso.with(imageView.getContext())
                    .load(App.getImagePrefix() + url)
                    .resizeDimen(R.dimen.iconWidth, R.dimen.iconWidth)
                    .centerCrop()
                    .placeholder(R.mipmap.personal_offline)
                    .error(R.mipmap.personal_offline)
                    .into(imageView);
        }
    }

    /**
     * 小尺寸用户图标
     */
    @BindingAdapter("iconSmallUrl")
    public static void bindIconSmallUrl(ImageView imageView, String url) {
        if (url == null || url.isEmpty()) {
            imageView.setImageResource(R.mipmap.personal_offline);
        } else {
            // getDimension returns pixels as a float and the cast drops the fraction, e.g. 40.5
            // becomes 40; the same value is used for both width and height.
            int width = (int) imageView.getContext().getResources().getDimension(R.dimen.iconWidth);
            // contains matches "http" anywhere in the string, so https urls also load as given.
            // Any other string is prefixed with App.getImagePrefix().
            if (url.contains("http")) {
                // Both branches resize to width by width and centerCrop, so the view always
                // receives a square, cropped bitmap.
                Picasso.with(imageView.getContext()).load(url).placeholder(R.mipmap.personal_offline)
                        .error(R.mipmap.personal_offline).resize(width, width).centerCrop().into(imageView);
            } else {
                Picasso.with(imageView.getContext())
                        .load(App.getImagePrefix() + url)
                        .placeholder(R.mipmap.personal_offline)
                        .error(R.mipmap.personal_offline)
                        .resize(width, width)
                        .centerCrop()
                        .into(imageView);
            }
        }
    }

    /**
     * 缩放裁剪后的图片
     */
    @BindingAdapter("imgUrl")
    public static void bindImgUrl(ImageView imageView, String url) {
        if (url == null || url.isEmpty()) {
            imageView.setImageResource(R.mipmap.default_img);
        } else {
            // The side length comes from circle_btn_radius rather than iconWidth. bg_loading_image
            // shows while loading, and default_img shows on error as well as for an empty url.
            int width = (int) imageView.getContext().getResources().getDimension(R.dimen.circle_btn_radius);
            if (url.contains("http")) {
                Picasso.with(imageView.getContext()).load(url).placeholder(R.mipmap.bg_loading_image)
                        .error(R.mipmap.default_img).resize(width, width).centerCrop().into(imageView);
            } else {
                Picasso.with(imageView.getContext())
                        .load(App.getImagePrefix() + url)
                        .placeholder(R.mipmap.bg_loading_image)
                        .error(R.mipmap.default_img)
                        .resize(width, width)
                        .centerCrop()
                        .into(imageView);
            }
        }
    }

    /**
     * 原尺寸图片
     */
    @BindingAdapter("imgOrigin")
    public static void bindImgOrigin(ImageView imageView, String url) {
        if (url == null || url.isEmpty()) {
            imageView.setImageResource(R.mipmap.default_img);
        } else {
            // There is no resize or crop here, so Picasso decodes the image at its source size.
            if (url.contains("http")) {
                Picasso.with(imageView.getContext()).load(url).placeholder(R.mipmap.bg_loading_image)
                        .error(R.mipmap.default_img).into(imageView);
            } else {
                Picasso.with(imageView.getContext())
                        .load(App.getImagePrefix() + url)
                        .placeholder(R.mipmap.bg_loading_image)
                        .error(R.mipmap.default_img)
                        .into(imageView);
            }
        }
    }

    /**
     * 显示讲师的时间
     */
    @BindingAdapter("lecturerTime")
    public static void bindLecturerTime(TextView textView, String time) {
        // The time is parsed and shown only when the BindingUtils check returns true; otherwise
        // this adapter sets no text.
        if (BindingUtils.setVisibleIfAllNotNull(textView, false, time)) {
            BindingUtils.setRecentTime(textView, DateUtils.parseDateTime(time));
        }

    }

    /**
     * 显示字符串数组
     */
    @BindingAdapter("nineGrid")
    public static void bindNineGrid(NineGridView nineGrid, ObservableArrayList<String> imageUrls) {
        // A null list leaves the grid's previous adapter in place, and an empty list installs an
        // adapter with no items.
        if (imageUrls != null) {
            ArrayList<ImageInfo> infos = new ArrayList<>();
            ImageInfo info;
            for (int i = 0; i < imageUrls.size(); i++) {
                info = new ImageInfo();
                // The same url feeds both the big image and the thumbnail, so the grid and the
                // preview load the same file.
                info.setBigImageUrl(imageUrls.get(i));
                info.setThumbnailUrl(imageUrls.get(i));
                infos.add(info);
            }
            // A new adapter is built on every binding pass and replaces whatever the grid showed
            // before.
            nineGrid.setAdapter(new NineGridViewClickAdapter(nineGrid.getContext(), infos));
        }
    }

    /**
     * 显示浏览次数
     */
    @BindingAdapter("watch")
    public static void bindWatch(TextView textView, Integer watchNum) {
        // When the check returns true, 15 gives "浏览次数：15". When it returns false, the label is
        // reset to "浏览次数：0" rather than left with old text.
        if (BindingUtils.setVisibleIfAllNotNull(textView, false, watchNum)) {
            textView.setText("浏览次数：" + watchNum);
        } else {
            textView.setText("浏览次数：0");
        }
    }

    /**
     * 赞的数量
     */
    @BindingAdapter("homePraise")
    public static void bindHomePraise(CheckBox checkBox, Integer praiseNum) {
        // Same pattern for the checkbox: 3 becomes "赞 3", and a false check resets it to "赞 0".
        if (BindingUtils.setVisibleIfAllNotNull(checkBox, false, praiseNum)) {
            checkBox.setText("赞 " + praiseNum);
        } else {
            checkBox.setText("赞 0");
        }
    }

    /**
     * 关注数量
     */
    @BindingAdapter("focusNum")
    public static void bindFocusNum(TextView textView, Integer focusNum) {
        // This adapter passes true where the count adapters above pass false, and it writes
        // nothing when the check fails; 12 becomes "关注：12人".
        if (BindingUtils.setVisibleIfAllNotNull(textView, true, focusNum)) {
            textView.setText("关注：" + focusNum + "人");
        }
    }

    /**
     * 直播信息
     */
    @BindingAdapter("liveNum")
    public static void bindLiveNum(TextView textView, String liveTime) {
        // Both the view and the string are checked, and the string is shown as given, e.g. "8"
        // gives "直播：8".
        if (BindingUtils.isAllNotNull(textView, liveTime)) {
            textView.setText("直播：" + liveTime);
        }
    }

    /**
     * 讲师标准价格
     */

    @BindingAdapter("lecturerMoney")
    public static void bindLecturerMoney(TextView textView, Double price) {
        // The Double is concatenated with Java's default formatting, so 30 shows as "30.0" and the
        // label reads "收费标准：30.0元/月…".
        if (BindingUtils.isAllNotNull(textView, price)) {
            textView.setText("收费标准：" + price + "元/月（付费即可查看讲师后续VIP内容");
        }
    }

    /**
     * 开通VIP价格的显示
     */

    @BindingAdapter("openMoney")
    public static void bindOpenMoney(TextView textView, double price) {
        // The parameter is a primitive double, so there is no null case; 68 renders as "68.0元/月".
        textView.setText(price + "元/月");
    }

    /**
     * 显示VIP的开通日期
     */

    @BindingAdapter("vipTime")
    public static void bindVipTime(TextView textView, String time) {
        if (time != null) {
            // The string is parsed with DateUtils.parseDateTime and shown as relative time
            // followed by "开通VIP". A null time leaves the text unchanged.
            textView.setText(DateUtils.formatRelativeTime(DateUtils.parseDateTime(time)) + "开通VIP");
        }
    }

    /**
     * 显示VIP的到期时间
     */
    @BindingAdapter("overVipTime")
    public static void bindOverVipTime(TextView textView, String time) {
        if (time != null) {
            // Unlike vipTime, the string is inserted as received, without parsing, between "VIP于"
            // and "到期".
            textView.setText("VIP于" + time + "到期");
        }
    }

    /**
     * 大赞的数量
     */
    @BindingAdapter("bigPraise")
    public static void bindBigPraise(TextView textView, Integer bigPraise) {
        if (bigPraise == null) {
            // Null is shown as zero, so the label reads "0个赞" instead of being skipped.
            bigPraise = 0;
        }
        textView.setText(bigPraise + "个赞");
    }

    /**
     * 客户聊天类型
     */
    @BindingAdapter("talkType")
    public static void bindTalkType(LinearLayout linearLayout, ServiceTalkInfo serviceTalkInfo) {
        // Status 0 hides the whole row. Status 1 shows the service_talk_opposite views and hides
        // the service_talk_mine views, and status 2 does the reverse. Any other value changes
        // nothing.
        switch (serviceTalkInfo.status.get()) {
            case 0:
                linearLayout.setVisibility(View.GONE);
                break;
            case 1:
                linearLayout.findViewById(R.id.service_talk_opposite).setVisibility(View.VISIBLE);
                linearLayout.findViewById(R.id.service_talk_opposite_content).setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the hidden side's space, so the row's layout
                // keeps the same spacing whichever side is shown.
                linearLayout.findViewById(R.id.service_talk_mine).setVisibility(View.INVISIBLE);
                linearLayout.findViewById(R.id.service_talk_mine_content).setVisibility(View.INVISIBLE);
                // The row is made visible again here because an earlier binding with status 0 may
                // have set it to GONE.
                linearLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                linearLayout.findViewById(R.id.service_talk_opposite).setVisibility(View.INVISIBLE);
                linearLayout.findViewById(R.id.service_talk_opposite_content).setVisibility(View.INVISIBLE);
                linearLayout.findViewById(R.id.service_talk_mine).setVisibility(View.VISIBLE);
                linearLayout.findViewById(R.id.service_talk_mine_content).setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 显示性别
     */

    @BindingAdapter("sex")
    public static void bindSex(TextView textView, int sex) {
        // 0 shows the literal "保密", while 1 and 2 use string resources; any other value leaves the
        // previous text.
        switch (sex) {
            case 0:
                textView.setText("保密");
                break;
            case 1:
                textView.setText(R.string.man);
                break;
            case 2:
                textView.setText(R.string.woman);
                break;
        }
    }

}
