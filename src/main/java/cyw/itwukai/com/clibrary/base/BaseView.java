/*
 * Callbacks a screen supplies: its content layout, set-up, navigation clicks, first layout and
 * retry.
 */
package cyw.itwukai.com.clibrary.base;

import android.os.Bundle;
import android.view.View;

public interface BaseView {

    int getLayoutId();

    void initData(Bundle savedInstanceState);

    void setNavigationClickListener(View.OnClickListener listener);

    void onPageReady();

    void onRetry();

}
