/*
 * Holds a lecturer's profile as observable fields for data binding. The constructor sets the flags
 * to false and rank to 0, which are also the Observable defaults. name, intro and avatarUrl stay
 * null, fansCount is 0 and tags starts empty.
 */
package cyw.itwukai.com.jr.bean;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableLong;

/**
 * 老师详情界面的讲师信息
 */

public class LecturerInfo {
    public ObservableLong id = new ObservableLong();
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> intro = new ObservableField<>();
    public ObservableField<String> avatarUrl = new ObservableField<>();
    public ObservableBoolean online = new ObservableBoolean();
    public ObservableBoolean followed = new ObservableBoolean();
    public ObservableArrayList<String> tags = new ObservableArrayList<>();
    public ObservableInt rank = new ObservableInt();
    /**
     * Stored as a long, unlike rank, which is an int.
     */
    public ObservableLong fansCount = new ObservableLong();
    public ObservableBoolean verified = new ObservableBoolean();

    public LecturerInfo() {
        followed.set(false);
        online.set(false);
        rank.set(0);
        verified.set(false);
    }
}
