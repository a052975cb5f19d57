/*
 * Holds a search fragment binding and a listener that it passes to its base class, but does no
 * work of its own: reload and onSuccess are empty, so it neither loads nor shows anything.
 */
package cyw.itwukai.com.jr.presenter2;

import android.databinding.ViewDataBinding;

import cyw.itwukai.com.clibrary.base.BaseModel;
import cyw.itwukai.com.clibrary.bean.ResultBean;
import cyw.itwukai.com.clibrary.listener.ResponseListener;
import cyw.itwukai.com.jr.binding.FragmentSearchBinding;

public class BlankPresenter extends BaseModel<FragmentSearchBinding> {

    public BlankPresenter(ViewDataBinding binding, ResponseListener listener) {
        super(binding, listener);
    }

    public void reload() {

    }

    public void onSuccess(ResultBean result, int requestCode) {

    }
}
