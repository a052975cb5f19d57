/*
 * Converts between Unix-second timestamps and the server's text formats, and builds the year,
 * month and day labels used by pickers. Each formatter is created anew on every call, so no
 * SimpleDateFormat instance is shared between callers. Seconds are multiplied by 1000 to get the
 * milliseconds SimpleDateFormat expects, and parsed milliseconds are divided back down. The fill
 * methods only append to the caller's list and never clear it.
 */
package cyw.itwukai.com.clibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具类<br/>
 * 时间均为 Unix 秒，文本格式与服务器一致："yyyy-MM-dd HH:mm:ss"
 */
public class DateUtils {
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    /**
     * 年份选项从今年倒数到此年
     */
    private static final int FIRST_YEAR = 1900;

    /**
     * 秒 → "2017-05-23 13:13:13"
     */
    public static String formatDateTime(long seconds) {
        // The multiplication happens in long arithmetic, so large second values do not overflow
        // int. The output uses the device's default time zone.
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA).format(seconds * 1000);
    }

    /**
     * 秒 → 刚刚 / N分钟前 / N小时前 / N天前，30 天及以上显示日期；null 显示空串
     */
    public static String formatRelativeTime(Long seconds) {
        if (seconds == null) {
            return "";
        }
        // A timestamp in the future gives a negative diff, which lands in the first branch.
        // Integer division truncates, so 7300 seconds becomes 7300 / 3600 = 2, giving "2小时前".
        long diff = System.currentTimeMillis() / 1000 - seconds;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 30 * 86400) {
            return diff / 86400 + "天前";
        }
        // A diff of 2592000 seconds (30 days) or more drops the time and shows only the date.
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(seconds * 1000);
    }

    /**
     * "2017-05-23 13:13:13" → 秒；无法解析时为 0
     */
    public static long parseDateTime(String text) {
        try {
            // The text is read in the device's default time zone, so the same string can give
            // different seconds on devices in different zones.
            return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA).parse(text).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 追加年份选项，今年在前："2017年", "2016年" … "1900年"
     */
    public static void fillYears(List<String> years) {
        // The year is read once, when the loop starts, so the list holds currentYear - 1900 + 1
        // entries.
        for (int year = Calendar.getInstance().get(Calendar.YEAR); year >= FIRST_YEAR; year--) {
            years.add(year + "年");
        }
    }

    /**
     * 追加月份选项："1月" … "12月"
     */
    public static void fillMonths(List<String> months) {
        for (int month = 1; month <= 12; month++) {
            months.add(month + "月");
        }
    }

    /**
     * 追加日期选项："1日" … dayCount + "日"
     */
    public static void fillDays(List<String> days, int dayCount) {
        for (int day = 1; day <= dayCount; day++) {
            days.add(day + "日");
        }
    }

    /**
     * 补足两位：3 → "03"
     */
    public static String padTwoDigits(int value) {
        // Only 0 to 9 get a leading zero; 10 and above are returned unchanged.
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
