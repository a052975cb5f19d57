/*
 * Switches the main screen between four tab fragments inside main_layout. Each show method creates
 * and adds its fragment only on first use, then shows it, hides the other three and checks the
 * matching tab button. Fragments are kept after creation, so switching tabs never rebuilds them. A
 * tab that has never been opened is passed to the hide call as a null entry.
 */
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

public class MainNavPresenter extends BaseModel<ActivityMainBinding> {

    /**
     * Public and null until that tab is first shown; each field is set once and reused afterwards.
     */
    public HomeFragment homeFragment;
    public FocusFragment focusFragment;
    public HelpFragment helpFragment;
    public MineFragment mineFragment;

    public MainNavPresenter(ViewDataBinding mainBinding, ResponseListener listener) {
        // The listener goes only to the base class; no method shown here sends a request.
        super(mainBinding, listener);
    }

    /**
     * Example: on the first call homeFragment is null, so it is created and added; later calls go
     * straight to showing it and hiding the rest.
     */
    public void showHome() {
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            FragmentUtils.addFragment(context, R.id.main_layout, homeFragment);
        }
        FragmentUtils.showFragmentHideOthers(context, homeFragment, new Fragment[] {
                focusFragment, helpFragment, mineFragment
        });
        getBinding().mHome.setChecked(true);
    }

    public void showFocus() {
        if (focusFragment == null) {
            focusFragment = new FocusFragment();
            FragmentUtils.addFragment(context, R.id.main_layout, focusFragment);
        }
        FragmentUtils.showFragmentHideOthers(context, focusFragment, new Fragment[] {
                homeFragment, helpFragment, mineFragment
        });
        getBinding().mFocus.setChecked(true);
    }

    public void showHelp() {
        if (helpFragment == null) {
            helpFragment = new HelpFragment();
            FragmentUtils.addFragment(context, R.id.main_layout, helpFragment);
        }
        FragmentUtils.showFragmentHideOthers(context, helpFragment, new Fragment[] {
                focusFragment, homeFragment, mineFragment
        });
        getBinding().mHelp.setChecked(true);
    }

    public void showMine() {
        if (mineFragment == null) {
            mineFragment = new MineFragment();
            FragmentUtils.addFragment(context, R.id.main_layout, mineFragment);
        }
        FragmentUtils.showFragmentHideOthers(context, mineFragment, new Fragment[] {
                focusFragment, helpFragment, homeFragment
        });
        getBinding().mPersonal.setChecked(true);
    }
}
