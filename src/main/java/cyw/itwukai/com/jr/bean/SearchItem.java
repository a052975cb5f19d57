/*
 * Holds one search result as observable fields that search_item rows bind to through
 * SearchAdapter. One type carries descriptive text, a cover, contact details and a price, and type
 * is a plain int that nothing here checks. The constructor sets selected, checked and vip to
 * false, which are also their defaults.
 */
package cyw.itwukai.com.jr.bean;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableDouble;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableLong;

/**
 * 搜索列表项
 */

public class SearchItem {

    public ObservableLong id = new ObservableLong();
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> cover = new ObservableField<>();
    public ObservableInt type = new ObservableInt();
    public ObservableField<String> intro = new ObservableField<>();
    public ObservableField<String> teacher = new ObservableField<>();
    public ObservableField<String> city = new ObservableField<>();
    /**
     * selected and checked are separate flags, and nothing here links one to the other.
     */
    public ObservableBoolean selected = new ObservableBoolean();
    public ObservableBoolean checked = new ObservableBoolean();

    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> email = new ObservableField<>();
    public ObservableBoolean vip = new ObservableBoolean();
    public ObservableDouble price = new ObservableDouble();

    public SearchItem() {
        selected.set(false);
        checked.set(false);
        vip.set(false);
    }
}
