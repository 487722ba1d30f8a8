/*
 * Maps a numeric user level to the drawable resource that shows its badge image. Levels 1 through
 * 16 each map to their own drawable; any other value, including 0 and negatives, yields 0.
 */
package com.lk.superclub.utils;

import com.supperclub.lib_chatroom.R;

public class UserLevelUtils {
    /**
     * The returned value is an Android drawable resource ID from the chatroom library's R class,
     * meant for image views.
     */
    public static int getUserLv(int lv) {
        int gradeImg;
        switch (lv) {
            case 1:
                gradeImg = R.drawable.lv1;
                break;
            case 2:
                gradeImg = R.drawable.lv2;
                break;
            case 3:
                gradeImg = R.drawable.lv3;
                break;
            case 4:
                gradeImg = R.drawable.lv4;
                break;
            case 5:
                gradeImg = R.drawable.lv5;
                break;
            case 6:
                gradeImg = R.drawable.lv6;
                break;
            case 7:
                gradeImg = R.drawable.lv7;
                break;
            case 8:
                gradeImg = R.drawable.lv8;
                break;
            case 9:
                gradeImg = R.drawable.lv9;
                break;
            case 10:
                gradeImg = R.drawable.lv10;
                break;
            case 11:
                gradeImg = R.drawable.lv11;
                break;
            case 12:
                gradeImg = R.drawable.lv12;
                break;
            case 13:
                gradeImg = R.drawable.lv13;
                break;
            case 14:
                gradeImg = R.drawable.lv14;
                break;
            case 15:
                gradeImg = R.drawable.lv15;
                break;
            case 16:
                gradeImg = R.drawable.lv16;
                break;
            // A result of 0 is never a valid resource ID, so callers can check for 0 to mean the
            // level has no badge.
            default:
                gradeImg = 0;
        }
        return gradeImg;
    }
}
