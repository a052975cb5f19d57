/*
 * Orders WebBean objects by the natural order of the value returned from their link field's get().
 * The raw Comparator accepts any objects, but anything that is not a WebBean fails the cast with a
 * ClassCastException.
 */
package cyw.itwukai.com.clibrary.util;

import java.util.Comparator;

import cyw.itwukai.com.clibrary.bean.WebBean;

/**
 * 按link字段比较WebBean.
 *
 */
public class BeanComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        WebBean p1 = (WebBean) o1;
        WebBean p2 = (WebBean) o2;
        return compareBeans(p1, p2);
    }

    public int compareBeans(WebBean p1, WebBean p2) {

        return p1.link.get().compareTo(p2.link.get());
    }
}
