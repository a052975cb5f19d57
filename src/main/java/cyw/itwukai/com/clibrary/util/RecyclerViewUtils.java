/*
 * Creates DividerItemDecoration instances for RecyclerView, vertical unless another orientation is
 * given, with an optional custom divider drawable.
 */
package cyw.itwukai.com.clibrary.util;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * recyclerview相关工具类
 */
public class RecyclerViewUtils {

    private static final String TAG = "RecyclerViewUtils";

    public static DividerItemDecoration createDivider(Context context) {
        return createDivider(context, -1);
    }

    public static DividerItemDecoration createDivider(Context context, int resId) {
        return createDivider(context, DividerItemDecoration.VERTICAL, resId);
    }

    public static DividerItemDecoration createDivider(Context context, int orientation, int resId) {
        DividerItemDecoration rd = new DividerItemDecoration(context, orientation);
        // -1 means no resource, and the decoration keeps its default divider drawable.
        if (resId != -1)
            rd.setDrawable(ResUtils.getDrawable2(context, resId));
        return rd;
    }

}
