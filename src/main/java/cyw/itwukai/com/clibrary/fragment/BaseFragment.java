/*
 * Wraps each screen in a shared main_fragment frame that holds a title bar, a content container
 * and a no-network view. onCreateView inflates the frame and adds the subclass layout from
 * getLayoutId() into the container. It then calls initData with the arguments, sets up the error
 * view to retry, and calls onPageReady after the first layout pass. The remaining methods drive
 * the title bar's Toolbar and text and show or hide the error view. They read binding, so they
 * work only after onCreateView has run.
 */
package cyw.itwukai.com.clibrary.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.androidquery.AQuery;

import cyw.itwukai.com.clibrary.R;
import cyw.itwukai.com.clibrary.base.BaseView;
import cyw.itwukai.com.clibrary.databinding.MainFragmentBinding;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.clibrary.util.LayoutParamsUtils;

public abstract class BaseFragment extends Fragment implements BaseView {

    public ViewDataBinding contentBinding;
    public String tag = "BaseFragment";
    public View contentView;
    private View errorView;
    public MainFragmentBinding binding;
    public AQuery androidQuery;
    public Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context = getActivity();
        binding = DataBindingUtil.inflate(LayoutInflater.from( context), R.layout.main_fragment, null, false);
        // A layout id of 0 means there is no content layout, and contentBinding and androidQuery
        // then stay null.
        if(getLayoutId() != 0){
            contentBinding = DataBindingUtil.inflate(inflater, getLayoutId(), null, false);
            androidQuery = new AQuery(contentBinding.getRoot());
            // The content was inflated without a parent, so the layout params given here are the
            // ones it gets.
            binding.contentView.addView(contentBinding.getRoot(), LayoutParamsUtils.createLinearLayoutParams(LayoutParamsUtils.MATCH_MATCH));
        }
        errorView = binding.noNetwork.rootLayout;
        // initData runs before the view is returned and before any layout, so it cannot rely on
        // measured sizes; onPageReady is the hook for that.
        initData(getArguments());
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the error view calls onRetry and then hides the view; it stays hidden
                // until showErrorView is called again.
                onRetry();
                hideErrorView();
            }
        });
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onPageReady();
                // The listener removes itself, so onPageReady runs once, on the first global
                // layout, and not on every later layout pass.
                binding.getRoot().getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    public void showErrorView(){
        errorView.setVisibility(View.VISIBLE);
    }
    public void hideErrorView(){
        errorView.setVisibility(View.GONE);
    }
    public void hideToolbar(){
        binding.titleBar.toolbar.setVisibility(View.GONE);
    }
    public void showToolbar(){
        binding.titleBar.toolbar.setVisibility(View.VISIBLE);
    }
    public void setTitle(String title){
        binding.titleBar.titleBarTxt.setText(title);
    }
    public void setTitle(@StringRes int resid){
        binding.titleBar.titleBarTxt.setText(resid);
    }
    /**
     * 该方法用于设置导航点击事件关闭fragment
     */
    public void setDefaultBackListener(){
        setNavigationClickListener(null);
    }
    /**
     * @param listener to null时关闭界面
     */
    @Override
    public void setNavigationClickListener(View.OnClickListener listener) {
        // Passing -1 as the icon selects the default back icon in setupBackNavigation.
        setupBackNavigation(binding.titleBar.toolbar, -1,  listener);
    }
    /**
     * @param icRes   。默认设置成后退按钮
     * @param listener to null时关闭界面
     */
    public void setBackClickListener(int icRes, View.OnClickListener listener) {
        setupBackNavigation(binding.titleBar.toolbar, icRes,  listener);
    }

    /**
     * An iconRes of -1 picks R.mipmap.back; any other value is used as the icon resource. With a
     * null listener, the navigation click calls CommonUtils.finishWithAnimation(context);
     * otherwise the click goes only to the listener.
     */
    public void setupBackNavigation(Toolbar toolbar, int iconRes, final View.OnClickListener listener) {
        if(iconRes == -1){
            toolbar.setNavigationIcon(R.mipmap.back);
        }else{
            toolbar.setNavigationIcon(iconRes);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener == null){
                    CommonUtils.finishWithAnimation(context);
                }else{
                    listener.onClick(v);
                }
            }
        });
    }

    public void inflateMenu(@MenuRes int res){
        inflateMenu(binding.titleBar.toolbar, res);
    }
    /**
     * Inflates the menu and installs a listener that handles no item. Call
     * setOnMenuItemClickListener after this, because a later inflateMenu replaces any listener set
     * before it.
     */
    public void inflateMenu(Toolbar toolbar, @MenuRes int res){
        toolbar.inflateMenu(res);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return false;
            }
        });
    }
    public void setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener listener){
        binding.titleBar.toolbar.setOnMenuItemClickListener(listener);
    }

}
