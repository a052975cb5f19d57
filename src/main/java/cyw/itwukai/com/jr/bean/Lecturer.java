/*
 * A data-binding model for one lecturer or message row. Every property is an observable holder, so
 * bound layouts refresh when a value is changed with set. The holders are final, so values are
 * updated through them and the holders are never replaced. The ids are ObservableLong and all
 * other properties hold strings, times included.
 */
package cyw.itwukai.com.jr.bean;

import android.databinding.ObservableField;
import android.databinding.ObservableLong;

/**
 * 讲师/留言列表项
 */

public class Lecturer {
    public final ObservableLong id = new ObservableLong();
    public final ObservableLong talkId = new ObservableLong();
    public final ObservableField<String> nickname = new ObservableField<>();
    public final ObservableField<String> image = new ObservableField<>();
    public final ObservableField<String> label = new ObservableField<>();
    public final ObservableField<String> startTime = new ObservableField<>();
    public final ObservableField<String> endTime = new ObservableField<>();
    public final ObservableField<String> addTime = new ObservableField<>();
    public final ObservableField<String> content = new ObservableField<>();

    public Lecturer() {
    }
}
