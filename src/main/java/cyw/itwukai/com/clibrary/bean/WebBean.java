/*
 * Two observable string fields, title and link, that data-bound layouts can watch.
 */
package cyw.itwukai.com.clibrary.bean;

import android.databinding.ObservableField;

public class WebBean {

    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> link = new ObservableField<>();

}
