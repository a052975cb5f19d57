/*
 * Holds a course's details as observable fields, so bound views update whenever a field is set.
 * The constructor sets these defaults: not free, no students, price 0, not enrolled and no
 * lessons. The string fields stay null and tags starts empty.
 */
package cyw.itwukai.com.jr.bean;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableLong;

/**
 * 课程详情
 */

public class CourseDetail {
    public ObservableLong id = new ObservableLong();
    public ObservableLong endTime = new ObservableLong();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> cover = new ObservableField<>();
    public ObservableField<String> teacher = new ObservableField<>();
    public ObservableField<String> content = new ObservableField<>();
    public ObservableField<String> address = new ObservableField<>();
    public ObservableInt price = new ObservableInt();
    public ObservableInt studentCount = new ObservableInt();
    public ObservableBoolean enrolled = new ObservableBoolean();
    public ObservableBoolean free = new ObservableBoolean();
    /**
     * Has-read flag of a dynamic_item row. No parser sets it, so rows start unread.
     */
    public ObservableBoolean checked = new ObservableBoolean();
    /**
     * An observable list, so bound views update when items are added or removed, not only when the
     * list is replaced.
     */
    public ObservableArrayList<String> tags = new ObservableArrayList<String>();
    public ObservableInt lessonCount = new ObservableInt();

    public CourseDetail() {
        free.set(false);       //默认收费
        studentCount.set(0);   //默认0个人参加
        price.set(0);          //默认价格0
        enrolled.set(false);   //默认未报名
        lessonCount.set(0);    //默认0课时
    }
}
