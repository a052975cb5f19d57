package cyw.itwukai.com.jr.presenter;

import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;

import cyw.itwukai.com.clibrary.base.BaseModel;
import cyw.itwukai.com.clibrary.listener.ResponseListener;
import cyw.itwukai.com.clibrary.util.FragmentUtils;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.binding.ActivityMainBinding;
import cyw.itwukai.com.jr.view.fragment.FocusFragment;
import cyw.itwukai.com.jr.view.fragment.HelpFragment;
import cyw.itwukai.com.jr.view.fragment.HomeFragment;
import cyw.itwukai.com.jr.view.fragment.MineFragment;

/**
 * Switches between the four main tabs in R.id.main_layout. Each fragment is created lazily on
 * first show and then kept for reuse.
 */
public class MainNavPresenter extends BaseModel<ActivityMainBinding> {

    public HomeFragment homeFragment;
    public FocusFragment discoverFragment;
    public HelpFragment messageFragment;
    public MineFragment profileFragment;

    public MainNavPresenter(ViewDataBinding mainBinding, ResponseListener listener) {
        super(mainBinding, listener);
    }

    public void showHome() {
        // Each fragment is added to the container once. Later calls only show it, so its state is
        // kept.
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            FragmentUtils.addFragment(context, R.id.main_layout, homeFragment);
        }
        // The array can hold null for any tab not yet opened.
        FragmentUtils.showFragmentHideOthers(context, homeFragment, new Fragment[] {
                discoverFragment, messageFragment, profileFragment
        });
        // Checks the matching nav button so the bar follows switches made from code.
        getBinding().mHome.setChecked(true);
    }

    public void showDiscover() {
        if (discoverFragment == null) {
            discoverFragment = new FocusFragment();
            FragmentUtils.addFragment(context, R.id.main_layout, discoverFragment);
        }
        FragmentUtils.showFragmentHideOthers(context, discoverFragment, new Fragment[] {
                homeFragment, messageFragment, profileFragment
        });
        getBinding().mFocus.setChecked(true);
    }

    public void showMessage() {
        if (messageFragment == null) {
            messageFragment = new HelpFragment();
            FragmentUtils.addFragment(context, R.id.main_layout, messageFragment);
        }
        FragmentUtils.showFragmentHideOthers(context, messageFragment, new Fragment[] {
                discoverFragment, homeFragment, profileFragment
        });
        getBinding().mHelp.setChecked(true);
    }

    public void showProfile() {
        if (profileFragment == null) {
            profileFragment = new MineFragment();
            FragmentUtils.addFragment(context, R.id.main_layout, profileFragment);
        }
        FragmentUtils.showFragmentHideOthers(context, profileFragment, new Fragment[] {
                discoverFragment, messageFragment, homeFragment
        });
        getBinding().mPersonal.setChecked(true);
    }
}
