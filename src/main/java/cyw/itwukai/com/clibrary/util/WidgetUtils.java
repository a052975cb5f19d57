/*
 * Static helpers that build ImageView and TextView with LayoutParams of a chosen type, decode a
 * downsampled bitmap from an Intent's data URI, toggle the soft keyboard and set single margins.
 * The create and load methods share one switch: LAYOUT_PLAIN, LAYOUT_RELATIVE and LAYOUT_LINEAR
 * pick ViewGroup, RelativeLayout or LinearLayout params, and any other value throws
 * IllegalArgumentException after the view has been built. The margin setters cast the view's
 * existing LayoutParams, so the view must already carry LinearLayout params (or RelativeLayout
 * params for the Relative variants). Otherwise the cast throws ClassCastException, and a view with
 * no params fails with NullPointerException.
 */
package cyw.itwukai.com.clibrary.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.DimenRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;

import java.io.InputStream;

/**
 * Wdiget工具类<br/>
 * 用于创建 ImageView / TextView
 * 以及对 LayoutParams / RelativeLayoutParams / LinearLayoutParams
 * 的快捷创建
 */
public class WidgetUtils {
    /**
     * Callers must pass one of these three constants; the switches match only these exact values.
     */
    public static final int LAYOUT_PLAIN = 111;
    public static final int LAYOUT_RELATIVE = LAYOUT_PLAIN + 1;//112
    public static final int LAYOUT_LINEAR = LAYOUT_PLAIN + 2;//113
    private static final String TAG = "BaseWidgetUtils";

    //-----------------------------------------------------------Image

    public static ImageView newImageView(Context context) {
        // Sets no scale type and no layout params, unlike the create methods.
        return new ImageView(context);
    }

    /**
     * 创建 ImageView
     * layoutType 可接收 普通 相对 线性 布局参数
     *
     * @param context        运行环境
     * @param layoutType     布局参数类型
     * @param widthAndHeight 宽高
     * @return ImageView
     * @see #LAYOUT_PLAIN
     * @see #LAYOUT_RELATIVE
     * @see #LAYOUT_LINEAR
     */
    public static ImageView createImageView(Context context, int layoutType, int widthAndHeight) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the bounds and crops the overflow while keeping the aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        switch (layoutType) {
            case LAYOUT_PLAIN:
                // The single widthAndHeight value is handed to LayoutParamsUtils for both
                // dimensions.
                imageView.setLayoutParams(LayoutParamsUtils.createLayoutParams(widthAndHeight));
                break;
            case LAYOUT_RELATIVE:
                imageView.setLayoutParams(LayoutParamsUtils.createRelativeLayoutParams(widthAndHeight));
                break;
            case LAYOUT_LINEAR:
                imageView.setLayoutParams(LayoutParamsUtils.createLinearLayoutParams(widthAndHeight));
                break;
            default:
                // Thrown only after the ImageView exists, so an unknown layoutType discards it.
                throw new IllegalArgumentException("没有此状态");
        }
        return imageView;
    }

    /**
     * 创建 ImageView
     * layoutType 可接收 普通 相对 线性 布局参数
     *
     * @param context 运行环境
     * @param width   宽
     * @param height  高
     * @return ImageView
     * @see #LAYOUT_PLAIN
     * @see #LAYOUT_RELATIVE
     * @see #LAYOUT_LINEAR
     */
    public static ImageView createSizedImageView(Context context, int layoutType, int width, int height) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        switch (layoutType) {
            case LAYOUT_PLAIN:
                // width and height go straight to the constructor, so pixel sizes as well as
                // MATCH_PARENT or WRAP_CONTENT are accepted.
                imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                break;
            case LAYOUT_RELATIVE:
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
                break;
            case LAYOUT_LINEAR:
                imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                break;
            default:
                throw new IllegalArgumentException("没有此状态");
        }
        return imageView;
    }

    /**
     * 创建 ImageView
     * layoutType 可接收 普通 相对 线性 布局参数
     *
     * @param context        运行环境
     * @param layoutType     布局参数类型
     * @param widthAndHeight 宽高
     * @param bitmap         位图
     * @return ImageView
     * @see #LAYOUT_PLAIN
     * @see #LAYOUT_RELATIVE
     * @see #LAYOUT_LINEAR
     */
    public static ImageView createImageViewWithBitmap(Context context, int layoutType, int widthAndHeight, Bitmap bitmap) {
        ImageView imageView = new ImageView(context);
        // A null bitmap leaves the view without an image but still sets its scale type and params.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        switch (layoutType) {
            case LAYOUT_PLAIN:
                imageView.setLayoutParams(LayoutParamsUtils.createLayoutParams(widthAndHeight));
                break;
            case LAYOUT_RELATIVE:
                imageView.setLayoutParams(LayoutParamsUtils.createRelativeLayoutParams(widthAndHeight));
                break;
            case LAYOUT_LINEAR:
                imageView.setLayoutParams(LayoutParamsUtils.createLinearLayoutParams(widthAndHeight));
                break;
            default:
                throw new IllegalArgumentException("没有此状态");
        }
        return imageView;
    }

    /**
     * 压缩图片
     *
     * @param context   运行环境
     * @param intent    携带的Data
     * @param maxWidth  压缩 最大宽
     * @param maxHeight 压缩 最大高
     * @return 压缩后的图片
     */
    public static Bitmap decodeSampledBitmap(Context context, Intent intent, float maxWidth, float maxHeight) {
        // Stays null when any step below throws, so callers must handle a null result.
        Bitmap bitmap = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            Uri uri = intent.getData();
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap originalBmp;
            // The first pass reads only the bounds into options; it allocates no pixels, and
            // decodeStream returns null here.
            options.inJustDecodeBounds = true;
            InputStream input = resolver.openInputStream(uri);
            originalBmp = BitmapFactory.decodeStream(input, null, options);
            // The stream was consumed by the bounds pass, so it is closed and a second one is
            // opened for the real decode.
            input.close();
            // The decoder keeps one pixel in inSampleSize per side, so a value of 4 turns a
            // 4000×3000 image into about 1000×750.
            options.inSampleSize = CommonUtils.calculateInSampleSize(options, maxWidth, maxHeight);
            // Must be reset to false, or the second pass would again return no bitmap.
            options.inJustDecodeBounds = false;
            input = resolver.openInputStream(uri);
            originalBmp = BitmapFactory.decodeStream(input, null, options);
            input.close();
            bitmap = originalBmp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 基于 aq 加载图库 创建 ImageView
     *
     * @param context           运行环境
     * @param layoutType        布局参数类型
     * @param widthAndHeight    宽高
     * @param aq                基于
     * @param url               图片地址
     * @param placeholderResId  缺省图片
     */
    public static ImageView loadImageView(Context context, int layoutType, int widthAndHeight, AQuery aq, String url, int placeholderResId) {
        ImageView imageView = new ImageView(context);
        // AQuery starts loading the URL into the new view, with placeholderResId as the resource
        // it falls back to; the scale type and params are set afterwards on the same view.
        aq.id(imageView).image(url, true, true, 0, placeholderResId);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        switch (layoutType) {
            case LAYOUT_PLAIN:
                imageView.setLayoutParams(LayoutParamsUtils.createLayoutParams(widthAndHeight));
                break;
            case LAYOUT_RELATIVE:
                imageView.setLayoutParams(LayoutParamsUtils.createRelativeLayoutParams(widthAndHeight));
                break;
            case LAYOUT_LINEAR:
                imageView.setLayoutParams(LayoutParamsUtils.createLinearLayoutParams(widthAndHeight));
                break;
            default:
                throw new IllegalArgumentException("没有此状态");
        }
        return imageView;
    }

    //-----------------------------------------------------------TextView

    /**
     * 创建 TextView
     * layoutType 可接收 普通 相对 线性 布局参数
     *
     * @param context        运行环境
     * @param layoutType     布局参数类型
     * @param widthAndHeight 宽高
     * @param textSize       字体大小
     * @param color          颜色
     * @param text           String
     * @return TextView
     * @see #LAYOUT_PLAIN
     * @see #LAYOUT_RELATIVE
     * @see #LAYOUT_LINEAR
     */
    public static TextView createTextView(Context context, int layoutType, int widthAndHeight, int textSize, int color, @Nullable String text) {
        TextView textView = new TextView(context);
        // The int is taken as scaled pixels (sp) by setTextSize.
        textView.setTextSize(textSize);
        // color must be a color resource id, because it is resolved through Resources.getColor
        // rather than used as an ARGB value.
        textView.setTextColor(context.getResources().getColor(color));
        // A null text leaves the view empty.
        if (text != null) {
            textView.setText(text);
        }
        switch (layoutType) {
            case LAYOUT_PLAIN:
                textView.setLayoutParams(LayoutParamsUtils.createLayoutParams(widthAndHeight));
                break;
            case LAYOUT_RELATIVE:
                textView.setLayoutParams(LayoutParamsUtils.createRelativeLayoutParams(widthAndHeight));
                break;
            case LAYOUT_LINEAR:
                textView.setLayoutParams(LayoutParamsUtils.createLinearLayoutParams(widthAndHeight));
                break;
            default:
                throw new IllegalArgumentException("没有此状态");
        }
        return textView;
    }

    //-----------------------------------------------------------Keyboard

    /**
     * 显示键盘
     *
     * @param context 运行环境
     */
    public static void showSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) (context.getSystemService(Context.INPUT_METHOD_SERVICE));
        // toggleSoftInput flips the keyboard state, so calling this while the keyboard is already
        // showing closes it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示键盘
     *
     * @param context   运行环境
     * @param mEditText 目标输入框
     */
    public static void showKeyboard(Context context, EditText mEditText) {
        // Focusability is restored first because hideKeyboard turns it off, and requestFocus does
        // nothing on a view that cannot take focus.
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.setCursorVisible(true);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        mEditText.requestFocus();
    }

    /**
     * 隐藏键盘
     *
     * @param context   运行环境
     * @param mEditText 目标输入框
     */
    public static void hideKeyboard(Context context, EditText mEditText) {
        // Turning focusability off stops the field from taking focus back on a tap, so
        // showKeyboard is needed to edit it again.
        mEditText.setCursorVisible(false);
        mEditText.setFocusable(false);
        mEditText.setFocusableInTouchMode(false);
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's window token, so the field must be attached to a window for the
        // keyboard to close.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        mEditText.clearFocus();
    }

    //----------------------------------------------------------Margin
    public static void setLeftMargin(View view, int left) {
        LinearLayout.LayoutParams lp;
        // The cast requires LinearLayout.LayoutParams; the Relative variants below need
        // RelativeLayout.LayoutParams instead.
        lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        lp.leftMargin = left;
        // Setting the params again is what makes the view request a new layout with the changed
        // margin.
        view.setLayoutParams(lp);
    }

    public static void setLeftMarginRes(Context context, View view, @DimenRes int Res) {
        LinearLayout.LayoutParams lp;
        lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        // The dimension is truncated by the int cast, so 12.7 px becomes 12.
        lp.leftMargin = (int) (ResUtils.getDimension2(context, Res));
        view.setLayoutParams(lp);
    }

    public static void setRightMargin(View view, int right) {
        LinearLayout.LayoutParams lp;
        lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        lp.rightMargin = right;
        view.setLayoutParams(lp);
    }

    public static void setRightMarginRes(Context context, View view, @DimenRes int Res) {
        LinearLayout.LayoutParams lp;
        lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        lp.rightMargin = (int) (ResUtils.getDimension2(context, Res));
        view.setLayoutParams(lp);
    }

    public static void setTopMargin(View view, int top) {
        LinearLayout.LayoutParams lp;
        lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        lp.topMargin = top;
        view.setLayoutParams(lp);
    }

    public static void setTopMarginRes(Context context, View view, @DimenRes int Res) {
        LinearLayout.LayoutParams lp;
        lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        lp.topMargin = (int) (ResUtils.getDimension2(context, Res));
        view.setLayoutParams(lp);
    }

    public static void setBottomMargin(View view, int bottom) {
        LinearLayout.LayoutParams lp;
        lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        lp.bottomMargin = bottom;
        view.setLayoutParams(lp);
    }

    public static void setBottomMarginRes(Context context, View view, @DimenRes int Res) {
        LinearLayout.LayoutParams lp;
        lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        lp.bottomMargin = (int) (ResUtils.getDimension2(context, Res));
        view.setLayoutParams(lp);
    }

    public static void setRelativeLeftMargin(View view, int left) {
        RelativeLayout.LayoutParams lp;
        // Same as setLeftMargin, but the view must carry RelativeLayout.LayoutParams.
        lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.leftMargin = left;
        view.setLayoutParams(lp);
    }

    public static void setRelativeLeftMarginRes(Context context, View view, @DimenRes int Res) {
        RelativeLayout.LayoutParams lp;
        lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Truncated to int as in the LinearLayout variants.
        lp.leftMargin = (int) (ResUtils.getDimension2(context, Res));
        view.setLayoutParams(lp);
    }

    public static void setRelativeRightMargin(View view, int right) {
        RelativeLayout.LayoutParams lp;
        lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.rightMargin = right;
        view.setLayoutParams(lp);
    }

    public static void setRelativeRightMarginRes(Context context, View view, @DimenRes int Res) {
        RelativeLayout.LayoutParams lp;
        lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.rightMargin = (int) (ResUtils.getDimension2(context, Res));
        view.setLayoutParams(lp);
    }

    public static void setRelativeTopMargin(View view, int top) {
        RelativeLayout.LayoutParams lp;
        lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.topMargin = top;
        view.setLayoutParams(lp);
    }

    public static void setRelativeTopMarginRes(Context context, View view, @DimenRes int Res) {
        RelativeLayout.LayoutParams lp;
        lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.topMargin = (int) (ResUtils.getDimension2(context, Res));
        view.setLayoutParams(lp);
    }

    public static void setRelativeBottomMargin(View view, int bottom) {
        RelativeLayout.LayoutParams lp;
        lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.bottomMargin = bottom;
        view.setLayoutParams(lp);
    }

    public static void setRelativeBottomMarginRes(Context context, View view, @DimenRes int Res) {
        RelativeLayout.LayoutParams lp;
        lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.bottomMargin = (int) (ResUtils.getDimension2(context, Res));
        view.setLayoutParams(lp);
    }
}
