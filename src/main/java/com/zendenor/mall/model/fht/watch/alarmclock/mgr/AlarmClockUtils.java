/*
 * Converts between the watch's alarm-clock string and a list of WatchAlarmClock objects. It also
 * turns a day code into display text or checkbox states. The string holds comma-separated entries,
 * each of the form time-open-repeat or time-open-3-weekmask. getWatchAlarmClock parses that string
 * and pads the result with default alarms whose id equals their position. getUpdateAlarmClockValue
 * writes the string back after swapping in one edited alarm. getClockDayDesc and
 * getWeekCheckedItems read the same day code: "1" means once, "2" means every day, and anything
 * else is one digit per weekday starting with Sunday.
 */
package com.zendenor.mall.model.fht.watch.alarmclock.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.model.fht.device.vo.DeviceWatchInfo;
import com.zendenor.mall.model.fht.watch.alarmclock.vo.WatchAlarmClock;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 闹钟 utils
 */

public class AlarmClockUtils {

    /**
     * 获取闹钟数据
     *
     * @param watchAlarmClock
     * @return
     */
    public static List<WatchAlarmClock> getWatchAlarmClock(String watchAlarmClock) {
        String alarmClocks = watchAlarmClock;
        if (TextUtils.isEmpty(alarmClocks)) {
            // A null or empty string yields three default alarms with ids 0 to 2.
            return initWatchAlarmClockList(3);
        }

        String[] clockList = alarmClocks.split(",");
        // String.split drops trailing empty strings, so an input made only of commas, such as
        // ",,,", gives a zero-length array and falls back to the defaults.
        if (clockList.length == 0) {
            return initWatchAlarmClockList(3);
        }

        List<Object> clocks = new ArrayList<Object>(Arrays.asList(clockList));

        List<WatchAlarmClock> watchAlarmClocks = new ArrayList<>();
        int size = clocks.size();
        WatchAlarmClock watchAlarmClockObject = null;
        // Each entry's id is its position in the string, so "a,b" gives ids 0 and 1. A broken
        // entry is replaced in place by a default alarm with the same id, which keeps ids aligned
        // with positions.
        for (int i = 0; i < size; i++) {
            try {
                String alarmClock = clocks.get(i).toString();
                String[] clock = alarmClock.split("-");
                // Only an entry made solely of dashes splits into nothing. An empty entry splits
                // into one empty part and fails on clock[1] in the inner try instead.
                if (clock.length == 0) {
                    watchAlarmClockObject = initWatchAlarmClock(i);
                    watchAlarmClocks.add(watchAlarmClockObject);
                } else {
                    try {
                        // A missing part (ArrayIndexOutOfBoundsException), a non-numeric open
                        // flag, or a non-digit in the week mask (NumberFormatException thrown from
                        // getClockDayDesc) all land in the catch below, which substitutes a
                        // default for this entry only.
                        watchAlarmClockObject = new WatchAlarmClock();
                        watchAlarmClockObject.setId(i);// 闹铃Id
                        // 时间hh:mm
                        watchAlarmClockObject.setTime(clock[0]);
                        // 是否开启闹钟:1开启,0不开启
                        watchAlarmClockObject.setHasOpenClock(Integer.valueOf(clock[1]));
                        // 一次提醒 1,天天提醒 2,自定义提醒 3
                        String customizeDay = clock[2];
                        // Repeat code 3 means the fourth part is the week mask. So
                        // "07:30-1-3-0111110" stores day "0111110", described as 周一至周五, while
                        // "07:30-1-2" stores day "2", described as 每天.
                        if (!TextUtils.isEmpty(customizeDay) && "3".equals(customizeDay)) {
                            watchAlarmClockObject.setDay(clock[3]);
                            watchAlarmClockObject.setDayDesc(getClockDayDesc(clock[3]));
                        } else {
                            watchAlarmClockObject.setDay(clock[2]);
                            watchAlarmClockObject.setDayDesc(getClockDayDesc(clock[2]));
                        }

                        watchAlarmClocks.add(watchAlarmClockObject);
                    } catch (Exception e) {
                        LogUtils.v("getWatchAlarmClock new WatchAlarmClock()解析出错" + e.toString());
                        watchAlarmClockObject = initWatchAlarmClock(i);
                        watchAlarmClocks.add(watchAlarmClockObject);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.v("getWatchAlarmClock Json解析出错" + e.toString());
                CrashReport.postCatchedException(e);
                // Unlike the inner catch, this one discards every alarm parsed so far and returns
                // three defaults.
                return initWatchAlarmClockList(3);
            }
        }

        // With more than three entries this count is negative, so the padding loop below does not
        // run and all parsed alarms are returned. With one entry it is 2, and alarms with ids 1
        // and 2 are added.
        int lastCount = 3 - watchAlarmClocks.size();
        if (lastCount == 0) {
            return watchAlarmClocks;
        }

        // 补足剩余闹钟，Id 与列表位置一致
        for (int i = 0; i < lastCount; i++) {
            watchAlarmClocks.add(initWatchAlarmClock(watchAlarmClocks.size()));
        }

        return watchAlarmClocks;
    }

    /**
     * 初始化闹钟
     */
    static List<WatchAlarmClock> initWatchAlarmClockList(int maxCount) {
        // Ids run from 0 to maxCount - 1, matching list positions, which getUpdateAlarmClockValue
        // relies on when it replaces an alarm by id.
        List<WatchAlarmClock> watchAlarmClocks = new ArrayList<>();
        for (int i = 0; i < maxCount; i++) {
            watchAlarmClocks.add(initWatchAlarmClock(i));
        }
        return watchAlarmClocks;
    }

    /**
     * 初始化闹钟
     */
    static WatchAlarmClock initWatchAlarmClock(int index) {
        WatchAlarmClock watchAlarmClockObject = new WatchAlarmClock();
        watchAlarmClockObject.setId(index);
        watchAlarmClockObject.setHasOpenClock(0);
        watchAlarmClockObject.setDay("1");// 默认一次提醒
        watchAlarmClockObject.setDayDesc("一次");
        watchAlarmClockObject.setTime("00:00");
        return watchAlarmClockObject;
    }

    /**
     * 获得闹钟天天描述
     *
     * @param day
     * @return
     */
    public static String getClockDayDesc(String day) {
        if (TextUtils.isEmpty(day)) {
            return "一次";
        }
        int length = day.length();
        // Codes "1" and "2" are checked before the mask branch. Any other string is read as one
        // digit per weekday, with index 0 being Sunday.
        if (length == 0 || "1".equals(day)) {
            return "一次";
        } else if ("2".equals(day)) {
            return "每天";
        } else {
            Integer[] weeks = new Integer[length];
            for (int i = 0; i < length; i++) {
                // Each character must be a decimal digit, otherwise Integer.parseInt throws
                // NumberFormatException to the caller.
                weeks[i] = Integer.parseInt(Character.valueOf(day.charAt(i)).toString());
            }
            int count = weeks.length;
            // Only an exact seven-digit mask can match the two named patterns: "0111110" is Monday
            // to Friday and "1000001" is the weekend.
            if (count == 7 && weeks[0] == 0 && weeks[1] == 1 && weeks[2] == 1 && weeks[3] == 1 && weeks[4] == 1
                    && weeks[5] == 1 && weeks[6] == 0) {
                return "周一至周五";
            } else if (count == 7 && weeks[0] == 1 && weeks[1] == 0 && weeks[2] == 0 && weeks[3] == 0 && weeks[4] == 0
                    && weeks[5] == 0 && weeks[6] == 1) {
                return "周末";
            } else {
                // Any other mask lists the set days, so "0101000" gives "星期  一  三 ". Digits other
                // than 1 count as unset.
                StringBuilder sbDayDesc = new StringBuilder();
                sbDayDesc.append("星期 ");
                for (int i = 0; i < count; i++) {
                    switch (i) {
                        case 0:
                            if (1 == weeks[i]) {
                                sbDayDesc.append(" 日 ");
                            }
                            break;
                        case 1:
                            if (1 == weeks[i]) {
                                sbDayDesc.append(" 一 ");
                            }
                            break;
                        case 2:
                            if (1 == weeks[i]) {
                                sbDayDesc.append(" 二 ");
                            }
                            break;
                        case 3:
                            if (1 == weeks[i]) {
                                sbDayDesc.append(" 三 ");
                            }
                            break;
                        case 4:
                            if (1 == weeks[i]) {
                                sbDayDesc.append(" 四 ");
                            }
                            break;
                        case 5:
                            if (1 == weeks[i]) {
                                sbDayDesc.append(" 五 ");
                            }
                            break;
                        case 6:
                            if (1 == weeks[i]) {
                                sbDayDesc.append(" 六 ");
                            }
                            break;
                        default:
                            // A mask longer than seven digits reaches index 7, and the whole
                            // description falls back to 一次.
                            return "一次";
                    }
                }
                return sbDayDesc.toString();
            }
        }
    }

    /**
     * 获得周选中项
     *
     * @param day
     * @return
     */
    public static boolean[] getWeekCheckedItems(String day) {
        // Each call builds new arrays, so a caller may modify the returned one freely. Index 0 is
        // Sunday, as in getClockDayDesc.
        boolean[] checkedItems = {false, false, false, false, false, false, false};// 星期日 一 二 三 四 五 六
        boolean[] checkedEveryDayItems = {true, true, true, true, true, true, true};// 每天
        boolean[] defaultCheckedItems = {false, false, false, false, false, false, false};// 一次

        if (TextUtils.isEmpty(day)) {
            return checkedItems;
        }
        int length = day.length();
        if (length == 0 || "1".equals(day)) {
            return checkedItems;
        } else if ("2".equals(day)) {
            return checkedEveryDayItems;
        } else {
            Integer[] weeks = new Integer[length];
            for (int i = 0; i < length; i++) {
                weeks[i] = Integer.parseInt(Character.valueOf(day.charAt(i)).toString());
            }
            // Any nonzero digit checks its day, and positions past the mask's length stay false. A
            // mask longer than seven digits throws ArrayIndexOutOfBoundsException at index 7.
            for (int i = 0; i < weeks.length; i++) {
                boolean checkedItem = weeks[i] == 0 ? false : true;
                defaultCheckedItems[i] = checkedItem;//选中项
            }
            return defaultCheckedItems;
        }
    }

    /**
     * 获得更新后闹钟
     *
     * @param watchAlarmClockParm
     * @return
     */
    public static String getUpdateAlarmClockValue(WatchAlarmClock watchAlarmClockParm) {
        String newAlarmClock = "";

        // The current alarms come from the device info held by DeviceHelper. They fall back to
        // three defaults when there is no device info or its list is null or empty.
        DeviceWatchInfo deviceWatchInfo = DeviceHelper.INSTANCE.getDeviceWatchInfo();
        List<WatchAlarmClock> watchAlarmClocks;
        if (deviceWatchInfo == null) {
            watchAlarmClocks = initWatchAlarmClockList(3);
        } else {
            watchAlarmClocks = deviceWatchInfo.getAlarmClockList();
        }
        if (watchAlarmClocks == null || watchAlarmClocks.size() == 0) {
            watchAlarmClocks = initWatchAlarmClockList(3);
        }
        // The edited alarm's id is used as its list index, so it must lie between 0 and size - 1,
        // or set throws IndexOutOfBoundsException.
        watchAlarmClocks.set(watchAlarmClockParm.getId(), watchAlarmClockParm);

        StringBuilder sb = new StringBuilder();
        int size = watchAlarmClocks.size();
        int lastIndex = size - 1;
        for (int i = 0; i < size; i++) {
            WatchAlarmClock watchAlarmClock = watchAlarmClocks.get(i);
            sb.append(watchAlarmClock.getTime());
            sb.append("-");
            sb.append(watchAlarmClock.getHasOpenClock());
            sb.append("-");
            String day = watchAlarmClock.getDay();
            // A day code of two or more characters is a week mask and gets repeat code 3 in front,
            // mirroring the parser. Time 07:30, open 1 and day "0111110" become
            // "07:30-1-3-0111110", while day "2" gives "07:30-1-2".
            if (!TextUtils.isEmpty(day) && day.length() >= 2) {
                sb.append("3-");
            }
            sb.append(watchAlarmClock.getDay());
            // Entries are joined with commas and no trailing comma, the form getWatchAlarmClock
            // splits.
            if (i < lastIndex) {
                sb.append(",");
            }
        }

        newAlarmClock = sb.toString();
        return newAlarmClock;
    }

}
