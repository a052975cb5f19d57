/*
 * Pairs an observable id with a name for data binding; id starts at 0 and name at null.
 */
package cyw.itwukai.com.jr.bean;

import android.databinding.ObservableField;
import android.databinding.ObservableLong;

/**
 * ID和名字的数据结构
 */

public class IdNameInfo {
    public ObservableLong id = new ObservableLong();
    public ObservableField<String> name = new ObservableField<>();

}
