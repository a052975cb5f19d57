/*
 * Wraps support-library fragment transactions that add, replace, show, hide and remove fragments,
 * either in an activity's fragment manager or in a parent fragment's child manager. The activity
 * variants require the Context to be a FragmentActivity, since they cast it to reach
 * getSupportFragmentManager. Each method builds its own transaction and calls commit(), which runs
 * asynchronously and throws IllegalStateException if the activity's state has already been saved.
 */
package cyw.itwukai.com.clibrary.util;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * fragment工具类
 */
public class FragmentUtils {

    /**
     * 添加fragment
     */
    public static void addFragment(Context context, @IdRes int containerViewId, Fragment fragment) {
        // A null fragment is skipped and no transaction is started.
        if (fragment != null) {
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // add keeps any fragments already in the container; replaceFragment is the variant
            // that swaps them out.
            transaction.add(containerViewId, fragment);
            transaction.commit();
        }
    }

    /**
     * 显示fragment，隐藏其他fragment
     */
    public static void showFragmentHideOthers(Context context, Fragment fragment, Fragment... hidden) {
        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment to show must be non-null, while null entries among those to hide are
        // skipped.
        transaction.show(fragment);
        for (Fragment hide : hidden) {
            if (hide != null) {
                transaction.hide(hide);
            }
        }
        transaction.commit();
    }

    /**
     * 隐藏Fragment
     */
    public static void hideFragments(Context context, Fragment... hidden) {
        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment hide : hidden) {
            if (hide != null) {
                // Hiding keeps the fragment added and its state intact; only its view is hidden.
                transaction.hide(hide);
            }
        }
        transaction.commit();
    }

    /**
     * 删除fragment
     */
    public static void removeFragments(Context context, Fragment... remove) {
        //传入0个fragment的情况
        if (remove.length > 0) {
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment r : remove) {
                if (r != null) {
                    // Removal destroys the fragment's view and detaches it from the manager,
                    // unlike hide.
                    transaction.remove(r);
                }
            }
            transaction.commit();
        }
    }

    /**
     * 替换fragment
     */
    public static void replaceFragment(Context context, @IdRes int containerViewId, Fragment fragment) {
        if (fragment != null) {
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace removes every fragment currently added to this container before adding the
            // new one, so afterwards only the new fragment remains there.
            transaction.replace(containerViewId, fragment);
            transaction.commit();
        }
    }

    /**
     * 添加childFragment.
     */
    public static void addChildFragment(Fragment parent, @IdRes int containerViewId, Fragment fragment) {
        if (fragment != null) {
            // The child manager ties the fragment's lifecycle to parent, so the container id must
            // name a view inside parent's layout.
            FragmentManager fragmentManager = parent.getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(containerViewId, fragment);
            transaction.commit();
        }
    }

    public static void showChildFragmentHideOthers(Fragment parent, Fragment fragment, Fragment... hidden) {
        FragmentManager fragmentManager = parent.getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(fragment);
        hideChildFragments(parent, hidden);
        transaction.commit();
    }

    /**
     * 隐藏Fragment.
     */
    public static void hideChildFragments(Fragment parent, Fragment... hidden) {
        FragmentManager fragmentManager = parent.getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment hide : hidden) {
            if (hide != null) {
                // Null entries are skipped, so callers may pass fragments that were never created.
                transaction.hide(hide);
            }
        }
        transaction.commit();
    }


}
