/*
 * Converts a watch's emergency contacts between WatchPhoneBook lists and a flat comma-separated
 * text of id, phone and name triples, and picks a free id for a new contact. getPhoneBook builds
 * the text that is sent to the watch and uploaded, and getWatchPhoneBook reads such text back. The
 * parser splits on every comma, so it assumes that no field holds a comma.
 */
package com.zendenor.mall.model.fht.watch.phonebook.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.model.fht.watch.phonebook.vo.WatchPhoneBook;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 紧急号码的助手类
 */

public class PhoneBookUtils {

    /**
     * Returns the smallest id from 1 to 4 that no contact uses, found by sorting the ids and
     * binary-searching each candidate in turn. For ids 1, 2 and 4 it finds 1 and 2, misses 3 and
     * returns 3. A null or empty list gives 1.
     */
    public static int getId(List<WatchPhoneBook> watchPhoneBooks) {
        if (watchPhoneBooks == null || watchPhoneBooks.size() == 0) {
            return 1;
        }
        int size = watchPhoneBooks.size();
        int[] ids = new int[size];
        for (int j = 0; j < size; j++) {
            WatchPhoneBook contact = watchPhoneBooks.get(j);
            int id = contact.getId();
            ids[j] = id;
        }
        Arrays.sort(ids);
        int keyWord = 1;
        for (int i = keyWord; i < 5; i++) {
            int index = Arrays.binarySearch(ids, keyWord);
            if (index < 0) {
                return keyWord;
            } else {
                keyWord++;
            }
        }
        // all of 1..4 taken: fall back to the first id
        return 1;
    }

    public static String getPhoneBook(List<WatchPhoneBook> watchPhoneBooks) {
        if (watchPhoneBooks == null || watchPhoneBooks.size() == 0) {

            // A single space, not an empty string, stands for an empty book.
            return " ";
        }
        // Sorts the caller's list in place by id, so the caller sees the new order too. For
        // example, ids 3 and 1 with phones 333 and 111 give "1,111,A,3,333,C".
        Collections.sort(watchPhoneBooks, new Comparator<WatchPhoneBook>() {
            @Override
            public int compare(WatchPhoneBook lhs, WatchPhoneBook rhs) {
                return Integer.valueOf(lhs.getId()).compareTo(Integer.valueOf(rhs.getId()));
            }
        });
        StringBuilder builder = new StringBuilder();
        int size = watchPhoneBooks.size();
        int index = size - 1;
        for (int i = 0; i < size; i++) {
            WatchPhoneBook contact = watchPhoneBooks.get(i);
            int id = contact.getId();
            String phone = contact.getPhone();
            String name = contact.getName();
            builder.append(id).append(",").append(phone).append(",").append(name);
            // The comma is left off only after the last triple, so triples are joined by the same
            // separator used inside them.
            if (i < index) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * 返回手表的紧急号码 */

    public static List<WatchPhoneBook> getWatchPhoneBook(String phoneBook) {

        if (TextUtils.isEmpty(phoneBook)) {
            return null;
        }
        // String.split drops trailing empty fields, so a final triple with an empty name comes
        // back short and is skipped: "1,111," splits into two fields.
        String[] split = phoneBook.split(",");
        if (split.length == 0) {
            return null;
        }
        List<String> strings = new ArrayList<>(Arrays.asList(split));
        List<WatchPhoneBook> watchTelephones = new ArrayList<>();
        int size = strings.size();
        // Triple i starts at index 3i. The loop runs over every field, but only whole triples pass
        // the bound check. For "1,111,A,2,222,B" it reads i = 0 and 1 and ignores anything after
        // them. The single space from getPhoneBook parses to an empty list.
        for (int i = 0; i < size; i++) {
            int idIndex = i * 3;
            int phoneIndex = idIndex + 1;
            int nameIndex = phoneIndex + 1;
            if (nameIndex < size) {
                try {
                    int id = 0;
                    try {
                        id = Integer.valueOf(strings.get(idIndex).toString());
                    } catch (NumberFormatException e) {
                        // A non-numeric id skips only that triple. Any other failure discards the
                        // whole result and returns null.
                        continue;
                    }
                    String phone = strings.get(phoneIndex).toString();
                    String name = strings.get(nameIndex).toString();
                    WatchPhoneBook contact = new WatchPhoneBook();
                    contact.setId(id);
                    contact.setAvatar(null);
                    contact.setPhone(phone);
                    contact.setName(name);
                    watchTelephones.add(contact);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.v("getWatchTelephone Json解析出错" + e.toString());
                    CrashReport.postCatchedException(e);
                    return null;
                }
            }

        }
        return watchTelephones;
    }
}
