/*
 * Builds layout parameters for one of four width and height combinations, selected by the int
 * codes WRAP_WRAP through MATCH_MATCH. The same codes feed three factories that return the generic
 * ViewGroup type, the RelativeLayout subtype or the LinearLayout subtype, so a caller picks the
 * one that matches the parent the view is added to. Any code outside 1 to 4 throws
 * IllegalArgumentException rather than returning null.
 */
package cyw.itwukai.com.clibrary.util;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 布局参数选择器
 *
 */
public class LayoutParamsUtils {
    private final String TAG = "LayoutParamsUtils";
    /**
     * Codes name width first, then height: WRAP_MATCH means wrap_content width and match_parent
     * height.
     */
    public static final int WRAP_WRAP = 1;
    public static final int WRAP_MATCH = 2;
    public static final int MATCH_WRAP = 3;
    public static final int MATCH_MATCH = 4;


    //选择参数
    public static ViewGroup.LayoutParams createLayoutParams(int type) {
        ViewGroup.LayoutParams params = null;
        switch (type) {
            case WRAP_WRAP://宽高都是包裹内容
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            case WRAP_MATCH://宽包裹，高充满
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                break;
            case MATCH_WRAP://宽充满，高包裹
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            case MATCH_MATCH://宽高都充满
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                break;
            // The default branch throws, so params is never returned as null.
            default:
                throw new IllegalArgumentException("没有这个状态");
        }
        return params;
    }

    //选择参数
    public static RelativeLayout.LayoutParams createRelativeLayoutParams(int type) {
        RelativeLayout.LayoutParams params = null;
        switch (type) {
            case WRAP_WRAP://宽高都是包裹内容
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                break;
            case WRAP_MATCH://宽包裹，高充满
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                break;
            case MATCH_WRAP://宽充满，高包裹
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                break;
            case MATCH_MATCH://宽高都充满
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                break;
            default:
                throw new IllegalArgumentException("没有这个状态");
        }
        return params;
    }

    /**
     * The LinearLayout subtype starts with weight 0, and gravity and margins can be set on it
     * afterwards. For example, MATCH_WRAP gives a row that spans the parent's width and is as tall
     * as its content.
     */
    public static LinearLayout.LayoutParams createLinearLayoutParams(int type) {
        LinearLayout.LayoutParams params = null;
        switch (type) {
            case WRAP_WRAP://宽高都是包裹内容
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                break;
            case WRAP_MATCH://宽包裹，高充满
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                break;
            case MATCH_WRAP://宽充满，高包裹
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                break;
            case MATCH_MATCH://宽高都充满
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                break;
            default:
                throw new IllegalArgumentException("没有这个状态");
        }
        return params;
    }


}
