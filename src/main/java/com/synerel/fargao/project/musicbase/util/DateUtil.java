/*
 * Date helpers built on SimpleDateFormat and Calendar. getDateList lays out a schedule of
 * yyyy-MM-dd strings in blocks of consecutive days. The other methods convert between strings and
 * Date, shift a date by whole days, and test whether a moment lies in a closed range. Every
 * ParseException is caught and printed rather than thrown.
 */
package com.synerel.fargao.project.musicbase.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtil {

    /**
     * One day in milliseconds, 86,400,000; the L on the last factor makes the final multiply long,
     * and the result is boxed into a Long.
     */
    public static final Long DAY = 1000 * 24 * 60 * 60L;

    /**
     * Builds up to dateCount dates from startDay, writing lessonCount consecutive days per block;
     * a lessonCount of zero or an unparsable startDay ends in the catch below and yields an empty
     * list.
     */
    public static List<String> getDateList(int dateCount, String startDay, int semesterWeek, int lessonCount, boolean isHoliday, String ignoreOffsetDay) {
        // Values other than 7 are raised by one here, so 3 becomes 4 while 7 stays 7; the holiday
        // jump below subtracts that one again, so it moves by the value passed in.
        if (semesterWeek != 7) {
            semesterWeek = semesterWeek + 1;
        }
        String[] offsetsDay = {};
        int offsetLength = 0;
        // Offsets are read only when isHoliday is set; ASCII commas become full-width ones first,
        // so either separator splits the list.
        if (ignoreOffsetDay != null && !"".equals(ignoreOffsetDay) && isHoliday) {
            String[] offsets = ignoreOffsetDay.replaceAll(",", "，").split("，");
            offsetLength = offsets.length;
            offsetsDay = offsets;
        }

        List<String> dateList = new ArrayList<String>();
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date currentDate = simpledateformat.parse(startDay);
            Calendar calendar = Calendar.getInstance();
            int baseCount = dateCount / lessonCount;
            int lastDay = dateCount % lessonCount;
            // The loop runs from 1 to totalWeek minus 1, giving one pass per block plus one per
            // offset entry: 7 dates at 3 per block gives baseCount 2, lastDay 1, totalWeek 4, so i
            // runs 1 to 3.
            int totalWeek = baseCount;
            if (lastDay != 0) {
                totalWeek = baseCount + 2 + offsetLength;
            } else {
                totalWeek = baseCount + 1 + offsetLength;
            }
            for (int i = 1; i < totalWeek; i++) {
                boolean isSkipThisWeek = true;
                if (isHoliday) {
                    for (String s : offsetsDay) {
                        if (s != null) {
                            // An entry equal to the pass number i moves the start on without
                            // writing dates. A duplicate entry moves it twice, and a non-numeric
                            // entry throws into the catch, returning the dates made so far.
                            if (Integer.parseInt(s) == i) {
                                calendar.setTime(currentDate);
                                calendar.add(calendar.DATE, semesterWeek == 7 ? semesterWeek : semesterWeek - 1);
                                currentDate = calendar.getTime();
                                isSkipThisWeek = false;
                            }
                        }
                    }
                }
                if (isSkipThisWeek) {
                    int car = Math.min(lessonCount, dateCount - dateList.size());
                    if (lastDay != 0) {
                        if (totalWeek - 1 == i) {
                            car = Math.min(car, lastDay);
                        }
                    }
                    for (int d = 0; d < car; d++) {
                        calendar.setTime(currentDate);
                        calendar.add(calendar.DATE, d);
                        dateList.add(simpledateformat.format(calendar.getTime()));
                    }
                    // The next block starts semesterWeek days after the last date written, not
                    // after the block's first date: with 3 per block and 7, blocks start on days
                    // 0, 9 and 18, and the last block holds one date.
                    calendar.setTime(calendar.getTime());
                    calendar.add(calendar.DATE, semesterWeek);
                    currentDate = calendar.getTime();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateList;
    }

    public static void main(String[] args) {
        int i = 0;
        // Prints five dates seven days apart from the start day, then the count 5; the 7 is not
        // raised, and with isHoliday false the "0" is ignored.
        for (String s : getDateList(5, "2014-07-14", 7, 1, false, "0")) {
            System.out.println(s);
            i++;
        }
        System.out.println(i);
    }

    /**
     * 将指定的字符串时间formatTime转换 成指定的时间格式，默认格式为: yyyy-MM-dd HH:mm:ss
     * 转换 成功则返回 格式化后的时间 ，转换失败则返回null
     *
     * @param formatTime : String 时间字符串 只有是被 parseDate认可的格式的字符串时间格式才可以被转换
     * @param formatStr  : String 时间格式
     * @return Date
     */
    public static Date formatTimeToDate(String formatTime, String formatStr) {
        String format = "yyyy-MM-dd HH:mm:ss";
        if (formatStr != null) {
            format = formatStr;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        if (formatTime == null) {
            return null;
        }

        try {
            Date date = sdf.parse(formatTime);
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将日期 转换为 String 字符串
     *
     * @param sDate      : 要转换的日期
     * @param formatStr: String 返回字符串的格式
     * @return String
     */
    public static String formatDateToString(Date sDate, String formatStr) {
        String format = "yyyy-MM-dd HH:mm:ss";
        if (formatStr != null) {
            format = formatStr;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(sDate);
    }

    public static String getDateByCalendar(Date d, Integer offset, String formatStr) {
        String timeFormat = "yyyy-MM-dd";
        if (formatStr != null) {
            timeFormat = formatStr;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(timeFormat);
        // Formatting and re-parsing drops whatever the pattern doesn't hold, so with the default
        // pattern the time of day becomes midnight before offset days are added; offset must not
        // be null, since it is unboxed.
        String noOffsetDate = dateFormat.format(d);

        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(dateFormat.parse(noOffsetDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DAY_OF_YEAR, offset);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * 时间Date date 是否在 String beginTime 与 String endTime 时间段内 ，包括边界时间
     *
     * @param date      :日期
     * @param beginTime: String 格式 HH:mm:ss 开始计时 格式
     * @param endTime   : String 格式 HH:mm:ss 结束计时 格式
     * @return boolean
     */
    public static boolean isInDateTime(Date date, String beginTime, String endTime) {
        Date beginTimeDate = formatTimeToDate(beginTime, "HH:mm:ss");
        Date endTimeDate = formatTimeToDate(endTime, "HH:mm:ss");
        String dateTime = formatDateToString(date, "HH:mm:ss");
        Date dateobj = formatTimeToDate(dateTime, "HH:mm:ss");
        // All three values are parsed from HH:mm:ss alone, so only time of day is compared. A null
        // or unparsable bound gives a null Date and a NullPointerException here, and a begin later
        // than end matches nothing.
        if (dateobj.getTime() >= beginTimeDate.getTime()
                && dateobj.getTime() <= endTimeDate.getTime()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 日期 srcDate 是否在 beginTime 与 endTime 之间（格式 yyyy-MM-dd HH:mm:ss），包括边界时间
     *
     * @return boolean
     */
    public static boolean isInDate(Date srcDate, String beginTime, String endTime) {
        boolean isInDate = true;
        Date beginTimeDate = formatTimeToDate(beginTime, "yyyy-MM-dd HH:mm:ss");
        Date endTimeDate = formatTimeToDate(endTime, "yyyy-MM-dd HH:mm:ss");
        String jdate = formatDateToString(srcDate, "yyyy-MM-dd HH:mm:ss");
        // The round trip through the pattern drops milliseconds, so a srcDate half a second past
        // endTime's whole second still counts as inside.
        Date srcDateTime = formatTimeToDate(jdate, "yyyy-MM-dd HH:mm:ss");
        // ---------------判断时间
        if (srcDateTime.getTime() >= beginTimeDate.getTime() && srcDateTime.getTime() <= endTimeDate.getTime())
            isInDate = true;
        else
            isInDate = false;
        return isInDate;
    }
}
