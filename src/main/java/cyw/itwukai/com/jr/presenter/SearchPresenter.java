/*
 * Switches a search screen between a history fragment and a result fragment in R.id.search_layout,
 * with searchState recording which one is showing (30000 history, 30001 results). showHistory and
 * performSearch swap the fragment and show or hide the keyboard, while the cancel button finishes
 * the screen. Both fragment instances are created once and reused on every switch.
 */
package cyw.itwukai.com.jr.presenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cyw.itwukai.com.clibrary.base.BaseModel;
import cyw.itwukai.com.clibrary.listener.ResponseListener;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.clibrary.util.FragmentUtils;
import cyw.itwukai.com.clibrary.util.WidgetUtils;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.binding.ActivitySearchBinding;
import cyw.itwukai.com.jr.view.fragment.ResultFragment;
import cyw.itwukai.com.jr.view.fragment.SearchFragment;

public class SearchPresenter extends BaseModel<ActivitySearchBinding> {
    private SearchFragment historyFragment = new SearchFragment();
    private ResultFragment resultFragment = new ResultFragment();
    // 30000：显示搜索历史，30001：显示搜索结果
    private int searchState;

    public int getSearchState() {
        return searchState;
    }

    public void setSearchState(int searchState) {
        this.searchState = searchState;
    }

    public SearchPresenter(android.databinding.ViewDataBinding databinding, ResponseListener responseListener) {
        super(databinding, responseListener);
        getBinding().searchTitle.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.finishWithAnimation(context);
            }
        });
        getBinding().searchTitle.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter on the keyboard searches only while history is showing; returning false
                // leaves the event to the editor's default handling.
                if(searchState == 30000){
                    performSearch(getBinding().searchTitle.searchInput.getText().toString());
                }
                return false;
            }
        });
        getBinding().searchTitle.searchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before any state is set searchState is 0, so Enter does nothing yet and the
                // first tap on the box shows history; later taps return to history only from the
                // results view.
                if(searchState!=30000){
                    showHistory();
                }
            }
        });
    }

    public void showHistory(){
        searchState = 30000;
        FragmentUtils.replaceFragment(context,R.id.search_layout,historyFragment);
        WidgetUtils.showKeyboard(context,getBinding().searchTitle.searchInput);
    }

    public void performSearch(String search){
        searchState = 30001;
        Bundle bundle = new Bundle();
        bundle.putString("search",search);
        // The query, which may be empty, goes in a new Bundle on the same ResultFragment each
        // time, so its arguments always hold the latest search text.
        resultFragment.setArguments(bundle);
        FragmentUtils.replaceFragment(context,R.id.search_layout,resultFragment);
        WidgetUtils.hideKeyboard(context,getBinding().searchTitle.searchInput);
    }
}
