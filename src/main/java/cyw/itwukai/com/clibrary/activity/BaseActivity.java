/*
 * Base screen that wraps a subclass layout inside a shared shell with a title bar, a tap-to-retry
 * no-network view and a full-screen loading dialog. onCreate inflates the shell, adds the content
 * inflated from getLayoutId, and wires the retry view and the toolbar. It then calls initData, and
 * calls onPageReady once after the first global layout. Subclasses reach the shell through binding
 * and their own layout through contentBinding and aQuery. They use the helpers here to change the
 * title, navigation icon, menu, empty view and loading dialog.
 */
package cyw.itwukai.com.clibrary.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.androidquery.AQuery;

import cyw.itwukai.com.clibrary.R;
import cyw.itwukai.com.clibrary.base.BaseView;
import cyw.itwukai.com.clibrary.databinding.MainLayoutBinding;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.clibrary.util.DialogUtils;
import cyw.itwukai.com.clibrary.util.LayoutParamsUtils;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    public static final String TAG = "BaseActivity";
    public AQuery aQuery;
    /**
     * Binding of the subclass layout. It stays null when getLayoutId returns 0, and it is already
     * set when initData runs.
     */
    public ViewDataBinding contentBinding;
    public MainLayoutBinding binding;
    public Context context;
    private Dialog loadingDialog;
    private View emptyView;
    /**
     * Reset to true in every onCreate, so setExitOnBack only sticks when called after
     * super.onCreate, for example inside initData.
     */
    private boolean exitOnBack;

    public void setExitOnBack(boolean exitOnBack) {
        this.exitOnBack = exitOnBack;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DialogUtils.release();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        exitOnBack = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        loadingDialog = DialogUtils.createDialogWithGravity(context, DialogUtils.createLoadingView(context), Gravity.CENTER,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Not cancelable, so the back key does not close it; only hideLoading dismisses it.
        loadingDialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.main_layout, null, false);
        // A layout id of 0 means no content layout: contentBinding and aQuery stay null and the
        // content area is left empty.
        if (getLayoutId() != 0) {
            contentBinding = DataBindingUtil.inflate(inflater, getLayoutId(), null, false);
            aQuery = new AQuery(contentBinding.getRoot());
            binding.mainFragment.contentView.addView(contentBinding.getRoot(), LayoutParamsUtils.createLinearLayoutParams(LayoutParamsUtils.MATCH_MATCH));
        }
        emptyView = binding.mainFragment.noNetwork.rootLayout;
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onRetry runs before the view is hidden, so a showEmptyView called synchronously
                // inside onRetry is hidden again at once; only a later call shows it.
                onRetry();
                hideEmptyView();
            }
        });
        setContentView(binding.getRoot());

        /* 设置标题默认导航 */
        setSupportActionBar(binding.mainFragment.titleBar.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The built-in title is off. Titles go to titleBar.titleBarTxt through
            // setToolbarTitle/setTitle instead.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // Runs after the shell, content and toolbar exist, so subclasses can set titles,
        // navigation and menus from initData.
        initData(savedInstanceState);
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onPageReady();
                // The listener removes itself after the first call, so onPageReady runs once per
                // onCreate rather than on every later layout pass.
                binding.getRoot().getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * Default set-up for pages written against the older API: initView, initListener, then initData.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // A subclass that overrides initData(Bundle) without calling super, as ActivityWeb does,
        // skips these three hooks.
        initView(savedInstanceState);
        initListener();
        initData();
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initListener() {
    }

    public void initData() {
    }

    @Override
    public void onPageReady() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void showEmptyView() {
        if (emptyView.getVisibility() != View.VISIBLE) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }


    @Override
    public void onBackPressed() {
        // When exitOnBack is true, this goes through CommonUtils.finishWithAnimation. When false,
        // it uses supportFinishAfterTransition, which runs a shared element return transition if
        // one was set and otherwise just finishes.
        if (exitOnBack)
            CommonUtils.finishWithAnimation(context);
        else
            supportFinishAfterTransition();
    }

    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * 设置toolbar标题
     */
    public void setToolbarTitle(String title) {
        binding.mainFragment.titleBar.titleBarTxt.setText(title);
    }

    @Override
    public void setTitle(@StringRes int resId) {
        // Overriding Activity.setTitle(int) makes titles set by resource id also land in
        // titleBarTxt.
        binding.mainFragment.titleBar.titleBarTxt.setText(resId);
    }

    public void hideToolbar() {
        binding.mainFragment.titleBar.toolbar.setVisibility(View.GONE);
    }

    public void showToolbar() {
        binding.mainFragment.titleBar.toolbar.setVisibility(View.VISIBLE);
    }

    public void resetNavigationClick() {
        setNavigationClickListener(null);
    }

    @Override
    public void setNavigationClickListener(View.OnClickListener listener) {
        bindNavigation(binding.mainFragment.titleBar.toolbar, -1, listener);
    }

    public void setNavigation(int drawableId, View.OnClickListener listener) {
        bindNavigation(binding.mainFragment.titleBar.toolbar, drawableId, listener);
    }

    /**
     * drawableId -1 selects R.mipmap.back, and any other value is used as a drawable resource id.
     * A null listener is checked at click time and falls back to finishWithAnimation. Example:
     * setNavigation(-1, null) behaves like resetNavigationClick.
     */
    public void bindNavigation(Toolbar toolbar, int drawableId, final View.OnClickListener listener) {
        if (drawableId == -1) {
            toolbar.setNavigationIcon(R.mipmap.back);
        } else {
            toolbar.setNavigationIcon(drawableId);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    CommonUtils.finishWithAnimation(context);
                } else {
                    listener.onClick(v);
                }
            }
        });
    }

    public void bindBackNavigation(Toolbar toolbar, final View.OnClickListener listener) {
        // Unlike bindNavigation, there is no null fallback here: listener is called directly, so
        // it must be non-null.
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public void inflateMenu(@MenuRes int menuId) {
        inflateToolbarMenu(binding.mainFragment.titleBar.toolbar, menuId);
    }

    public void inflateToolbarMenu(Toolbar toolbar, @MenuRes int menuId) {
        toolbar.inflateMenu(menuId);
    }

}
