/*
 * Holds an id, a title and a creation time as observable fields; id and createTime start at 0 and
 * title at null.
 */
package cyw.itwukai.com.jr.bean;

import android.databinding.ObservableField;
import android.databinding.ObservableLong;

/**
 * 简单的数据结构:ID，title，time
 */

public class SimpleInfo {
    public ObservableLong id = new ObservableLong();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableLong createTime = new ObservableLong();


}
