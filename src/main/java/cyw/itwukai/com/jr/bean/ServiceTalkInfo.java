/*
 * Holds one consultation message as observable fields for service_talk_item rows. The constructor
 * sets startTime and endTime to -1 rather than 0, so readers can tell an unset time from the
 * epoch, and status starts at 0. avatarUrl is loaded by ServiceTalkAdapter only when its
 * layoutType is 30044.
 */
package cyw.itwukai.com.jr.bean;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableLong;

/**
 * 咨询信息
 */

public class ServiceTalkInfo {
    public ObservableLong id = new ObservableLong();
    public ObservableLong startTime = new ObservableLong();
    public ObservableLong endTime = new ObservableLong();
    public ObservableInt status = new ObservableInt();
    public ObservableField<String> title = new ObservableField<>();
    /**
     * Time text in the server format "yyyy-MM-dd HH:mm:ss", shown by service_talk_item.
     */
    public ObservableField<String> time = new ObservableField<>();

    //as other
    public ObservableField<String> avatarUrl = new ObservableField<>();
    public ObservableField<String> content = new ObservableField<>();
    public ObservableLong userId = new ObservableLong();
    public ObservableInt count = new ObservableInt();


    public ServiceTalkInfo() {
        status.set(0);
        startTime.set(-1L);
        endTime.set(-1L);
    }


}
