/*
 * Holds one address as observable fields for data binding and joins its parts into display text.
 */
package cyw.itwukai.com.jr.bean;

import android.databinding.ObservableField;
import android.databinding.ObservableLong;

public class AddressInfo {
    public ObservableField<String> province = new ObservableField<>();
    public ObservableField<String> city = new ObservableField<>();
    public ObservableField<String> district = new ObservableField<>();
    public ObservableLong createTime = new ObservableLong();
    public ObservableLong updateTime = new ObservableLong();
    public ObservableLong sortOrder = new ObservableLong();
    public ObservableField<String> detail = new ObservableField<>();
    public ObservableLong id = new ObservableLong();


    /**
     * Appends detail to the region text with no separator. For example, region "ABC" and detail
     * "D1" give "ABCD1", and a field that was never set is joined as the text null.
     */
    public String getFullAddress() {
        return getRegion() + detail.get();
    }

    /**
     * Joins province, city and district in that order with no separator.
     */
    public String getRegion() {
        return province.get() + city.get() + district.get();
    }

}
