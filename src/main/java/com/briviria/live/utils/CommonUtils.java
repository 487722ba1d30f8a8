/*
 * Static lookups that turn level, rank, status and count values into resource IDs or display text,
 * plus a tap throttle, an installed-package check and a server-host choice. The four lookups for
 * "LV"-style levels strip an "LV." or "LV" prefix before matching. Most switches fall back to a
 * fixed resource or text for input they do not list. Some methods hand off to others:
 * getLiveLevelBackground picks one of two background tables, getNextMilitaryIcon shifts the level
 * and reuses getMilitaryIcon, and the String getFamilyLevelIcon turns a name into an index for the
 * int overload. The only mutable state is lastClickTime, which isClickAllowed reads and overwrites
 * on every call.
 */
package com.briviria.live.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.Log;

import com.lk.games.sdk.network.ApiGamesServer;
import com.briviria.live.R;
import com.sunsta.bear.faster.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

public class CommonUtils {

    /**
     * Time in milliseconds of the most recent isClickAllowed call, whether or not that call was
     * allowed. It is static, so all callers share one throttle. It starts at 0, so the first call
     * always passes.
     */
    private static long lastClickTime;
    /**
     * Minimum gap in milliseconds between two calls, compared with the difference of
     * System.currentTimeMillis values.
     */
    private final static int MIN_CLICK_DELAY_TIME = 1000;


    /**
     * Tests the substrings in a fixed order, so a remark that holds both "anchorPlay" and
     * "livePlay" returns 1. Matching is case-sensitive, so "Replay" gives 4. remark must not be
     * null, or contains throws a NullPointerException.
     */
    public static int getVType(String remark) {
         // 1 anchorPlay  2 livePlay  3 replay  4:else
        if(remark.contains("anchorPlay")){
            return 1;
        }else if(remark.contains("livePlay")){
            return 2;
        }else if(remark.contains("replay")){
            return 3;
        }else{
            return 4;
        }
    }

    /**
     * Returns true only when at least MIN_CLICK_DELAY_TIME ms have passed since the previous call,
     * refused or not.
     */
    public static boolean isClickAllowed() {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // The time is stored even when the call is refused, so a burst of taps keeps pushing the
        // window forward. With calls at 0, 600 and 1300 ms, the second is refused and so is the
        // third, because it is only 700 ms after 600.
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * Matches exact strings through TextUtils.equals, which accepts null. Any unlisted value, such
     * as "0" or null, returns the empty string, and "1" and "4" give the same text.
     */
    public static String getDeliverStatus(String status) {

        String data = "";
        if (TextUtils.equals("1", status)) {
            data = "未派发";
        } else if (TextUtils.equals("2", status)) {
            data = "派送中";
        } else if (TextUtils.equals("3", status)) {
            data = "已完成";
        } else if (TextUtils.equals("4", status)){
            data = "未派发";
        }
        return data;
    }

    /**
     * Returns the label of the level after userLevel, capped at "LV16". Null or empty input, or a
     * value that is only a prefix, gives "".
     */
    public static String getLevelString(String userLevel) {
        if (TextUtils.isEmpty(userLevel)) {
            return "";
        }
        // "LV." is removed before "LV", so "LV.5" becomes "5" and not ".5".
        String levelStr = userLevel.replace("LV.", "").replace("LV", "");
        if (TextUtils.isEmpty(levelStr)) {
            return "";
        }
        // For example, "LV.5" gives "LV6", "LV15" gives "LV16", and "LV20" gives 21, which is at
        // least 16, so also "LV16". A remainder that is not an integer makes Integer.parseInt
        // throw NumberFormatException.
        return Integer.parseInt(levelStr) + 1 >= 16 ? "LV16" : "LV" + (Integer.parseInt(levelStr) + 1);
    }

    /**
     * Maps levels "1" to "16", with or without a prefix, to the matching new_level icon. Null or
     * empty input returns the level 1 icon before replace could be called on null.
     */
    public static int getLevelIcon(String userLevel) {
        if (TextUtils.isEmpty(userLevel)) {
            return R.mipmap.new_level1;
        }
        int res = R.mipmap.new_level1;
        // The default label shares case "1", so any unlisted value, such as "0", "17" or "abc",
        // also gives new_level1.
        switch (userLevel.replace("LV.", "").replace("LV", "")) {
            case "1":
            default:
                res = R.mipmap.new_level1;
                break;
            case "2":
                res = R.mipmap.new_level2;
                break;
            case "3":
                res = R.mipmap.new_level3;
                break;
            case "4":
                res = R.mipmap.new_level4;
                break;
            case "5":
                res = R.mipmap.new_level5;
                break;
            case "6":
                res = R.mipmap.new_level6;
                break;
            case "7":
                res = R.mipmap.new_level7;
                break;
            case "8":
                res = R.mipmap.new_level8;
                break;
            case "9":
                res = R.mipmap.new_level9;
                break;
            case "10":
                res = R.mipmap.new_level10;
                break;
            case "11":
                res = R.mipmap.new_level11;
                break;
            case "12":
                res = R.mipmap.new_level12;
                break;
            case "13":
                res = R.mipmap.new_level13;
                break;
            case "14":
                res = R.mipmap.new_level14;
                break;
            case "15":
                res = R.mipmap.new_level15;
                break;
            case "16":
                res = R.mipmap.new_level16;
                break;
        }
        return res;
    }

    /**
     * 获取下一等级图标
     */
    public static int getNextLevelIcon(String userLevel) {
        // Missing input gets the level 2 icon, the same answer as level 1.
        if (TextUtils.isEmpty(userLevel)){
            return R.mipmap.new_level2;
        }
        // Level 16 is capped here, with or without a prefix. Every value the switch doesn't list goes
        // to the default, which shares level 1's branch and returns the level 2 icon.
        if ("16".equals(userLevel.replace("LV.", "").replace("LV", ""))){
            return R.mipmap.new_level16;
        }
        int res;
        switch (userLevel.replace("LV.", "").replace("LV", "")){
            default:
            case "1":
                res = R.mipmap.new_level2;
                break;
            case "2":
                res = R.mipmap.new_level3;
                break;
            case "3":
                res = R.mipmap.new_level4;
                break;
            case "4":
                res = R.mipmap.new_level5;
                break;
            case "5":
                res = R.mipmap.new_level6;
                break;
            case "6":
                res = R.mipmap.new_level7;
                break;
            case "7":
                res = R.mipmap.new_level8;
                break;
            case "8":
                res = R.mipmap.new_level9;
                break;
            case "9":
                res = R.mipmap.new_level10;
                break;
            case "10":
                res = R.mipmap.new_level11;
                break;
            case "11":
                res = R.mipmap.new_level12;
                break;
            case "12":
                res = R.mipmap.new_level13;
                break;
            case "13":
                res = R.mipmap.new_level14;
                break;
            case "14":
                res = R.mipmap.new_level15;
                break;
            case "15":
                res = R.mipmap.new_level16;
                break;


        }
        return res;
    }


    public static int getLevelColor(String userLevel) {
        // Logs on every call at error level, before the empty check, so a null level is logged as
        // the text "null".
        Log.e("getLevelColorget[", userLevel +"");
        if (TextUtils.isEmpty(userLevel)) {
            return R.color.level_color1;
        }
        int res;
        // Both the "LV." and "LV" prefixes are removed here. Anything that is not 1–16 after that gets
        // level_color1 through the default branch.
        switch (userLevel.replace("LV.", "").replace("LV", "")){
            default:
            case "1":
                res = R.color.level_color1;
                break;
            case "2":
                res = R.color.level_color2;
                break;
            case "3":
                res = R.color.level_color3;
                break;
            case "4":
                res = R.color.level_color4;
                break;
            case "5":
                res = R.color.level_color5;
                break;
            case "6":
                res = R.color.level_color6;
                break;
            case "7":
                res = R.color.level_color7;
                break;
            case "8":
                res = R.color.level_color8;
                break;
            case "9":
                res = R.color.level_color9;
                break;
            case "10":
                res = R.color.level_color10;
                break;
            case "11":
                res = R.color.level_color11;
                break;
            case "12":
                res = R.color.level_color12;
                break;
            case "13":
                res = R.color.level_color13;
                break;
            case "14":
                res = R.color.level_color14;
                break;
            case "15":
                res = R.color.level_color15;
                break;
            case "16":
                res = R.color.level_color16;
                break;
        }
        return res;

    }

    /**
     * 获取下一段位图标
     */
    public static int getNextMilitaryIcon(int userLevel) {
        // Shifts to the next rank before the lookup. For example, 14 becomes 15 and gives htlv15.
        // 15 becomes 16, which is over the cap, so it also returns htlv15. Values of 0 or below
        // fall to getMilitaryIcon's default, htlv1.
        userLevel++;
        if (userLevel > 15){
            return R.mipmap.htlv15;
        }
        return getMilitaryIcon(userLevel);
    }

    /**
     * 获取直播间等级背景
     */
    public static int getLiveLevelBackground( boolean isXiongDi, String userLevel, boolean find) {
        // find chooses the second table, which differs only in using the xdrawable_live set for
        // non-XiongDi levels. The XiongDi branch is the same in both.
        return find? getLiveLevelBackground2(isXiongDi, userLevel) : getLiveLevelBackground1(isXiongDi, userLevel);
    }
    /**
     * userLevel must not be null, because a switch on a null String throws NullPointerException.
     * Only bare numbers match, since no prefix is stripped here.
     */
    public static int getLiveLevelBackground1(boolean isXiongDi, String userLevel) {
        int gif;
        if (isXiongDi) {
            gif = R.drawable.drawable_live_fan1;
        } else {
            gif = R.drawable.drawable_live7;
        }

        // XiongDi levels are grouped in threes from 4 upward, e.g. "11" gives fan3 and "25" gives
        // fan8. "28" and "29" form a pair and "30" stands alone. Levels below 4, above 30 or not
        // numeric keep the initial fan1.
        if (isXiongDi) {
            switch (userLevel) {
                case "4":
                case "5":
                case "6":
                    gif = R.drawable.drawable_live_fan1;
                    break;
                case "7":
                case "8":
                case "9":
                    gif = R.drawable.drawable_live_fan2;
                    break;
                case "10":
                case "11":
                case "12":
                    gif = R.drawable.drawable_live_fan3;
                    break;
                case "13":
                case "14":
                case "15":
                    gif = R.drawable.drawable_live_fan4;
                    break;
                case "16":
                case "17":
                case "18":
                    gif = R.drawable.drawable_live_fan5;
                    break;
                case "19":
                case "20":
                case "21":
                    gif = R.drawable.drawable_live_fan6;
                    break;
                case "22":
                case "23":
                case "24":
                    gif = R.drawable.drawable_live_fan7;
                    break;
                case "25":
                case "26":
                case "27":
                    gif = R.drawable.drawable_live_fan8;
                    break;
                case "28":
                case "29":
                    gif = R.drawable.drawable_live_fan9;
                    break;
                case "30":
                    gif = R.drawable.drawable_live_fan10;
                    break;
            }
        } else {
            // Each level from 7 to 16 has its own drawable. Anything else keeps the initial
            // drawable_live7.
            switch (userLevel) {
                case "7":
                    gif = R.drawable.drawable_live7;
                    break;
                case "8":
                    gif = R.drawable.drawable_live8;
                    break;
                case "9":
                    gif = R.drawable.drawable_live9;
                    break;
                case "10":
                    gif = R.drawable.drawable_live10;
                    break;
                case "11":
                    gif = R.drawable.drawable_live11;
                    break;
                case "12":
                    gif = R.drawable.drawable_live12;
                    break;
                case "13":
                    gif = R.drawable.drawable_live13;
                    break;
                case "14":
                    gif= R.drawable.drawable_live14;
                    break;
                case "15":
                    gif = R.drawable.drawable_live15;
                    break;
                case "16":
                    gif = R.drawable.drawable_live16;
                    break;
            }
        }


        return gif;
    }

    /**
     * Same grouping and fallbacks as getLiveLevelBackground1. Non-XiongDi values outside 7–16 keep
     * xdrawable_live7. userLevel must not be null.
     */
    public static int getLiveLevelBackground2(boolean isXiongDi, String userLevel) {
        int gif;
        if (isXiongDi) {
            gif = R.drawable.drawable_live_fan1;
        } else {
            gif = R.drawable.xdrawable_live7;
        }

        if (isXiongDi) {
            switch (userLevel) {
                case "4":
                case "5":
                case "6":
                    gif = R.drawable.drawable_live_fan1;
                    break;
                case "7":
                case "8":
                case "9":
                    gif = R.drawable.drawable_live_fan2;
                    break;
                case "10":
                case "11":
                case "12":
                    gif = R.drawable.drawable_live_fan3;
                    break;
                case "13":
                case "14":
                case "15":
                    gif = R.drawable.drawable_live_fan4;
                    break;
                case "16":
                case "17":
                case "18":
                    gif = R.drawable.drawable_live_fan5;
                    break;
                case "19":
                case "20":
                case "21":
                    gif = R.drawable.drawable_live_fan6;
                    break;
                case "22":
                case "23":
                case "24":
                    gif = R.drawable.drawable_live_fan7;
                    break;
                case "25":
                case "26":
                case "27":
                    gif = R.drawable.drawable_live_fan8;
                    break;
                case "28":
                case "29":
                    gif = R.drawable.drawable_live_fan9;
                    break;
                case "30":
                    gif = R.drawable.drawable_live_fan10;
                    break;
            }
        } else {
            switch (userLevel) {
                case "7":
                    gif = R.drawable.xdrawable_live7;
                    break;
                case "8":
                    gif = R.drawable.xdrawable_live8;
                    break;
                case "9":
                    gif = R.drawable.xdrawable_live9;
                    break;
                case "10":
                    gif = R.drawable.xdrawable_live10;
                    break;
                case "11":
                    gif = R.drawable.xdrawable_live11;
                    break;
                case "12":
                    gif = R.drawable.xdrawable_live12;
                    break;
                case "13":
                    gif = R.drawable.xdrawable_live13;
                    break;
                case "14":
                    gif = R.drawable.xdrawable_live14;
                    break;
                case "15":
                    gif = R.drawable.xdrawable_live15;
                    break;
                case "16":
                    gif = R.drawable.xdrawable_live16;
                    break;
            }
        }


        return gif;
    }




    /**
     * 获取直播间等级Gif
     * level >= 7
     */
    public static int getLiveLevelGifIcon(String userLevel) {
        // Null or empty input returns the same animation as the default, anim14.
        if (TextUtils.isEmpty(userLevel)){
            return R.drawable.drawable_live_anim14;
        }
        int res;
        // The default shares case "14", so levels below 7, above 16, or written with an "LV"
        // prefix all give anim14.
        switch (userLevel) {
            case "7":
                res = R.drawable.drawable_live_anim7;
                break;
            case "8":
                res = R.drawable.drawable_live_anim8;
                break;
            case "9":
                res = R.drawable.drawable_live_anim9;
                break;
            case "10":
                res = R.drawable.drawable_live_anim10;
                break;
            case "11":
                res = R.drawable.drawable_live_anim11;
                break;
            case "12":
                res = R.drawable.drawable_live_anim12;
                break;
            case "13":
                res = R.drawable.drawable_live_anim13;
                break;
            default:
            case "14":
                res = R.drawable.drawable_live_anim14;
                break;
            case "15":
                res = R.drawable.drawable_live_anim15;
                break;
            case "16":
                res = R.drawable.drawable_live_anim16;
                break;
        }
        return res;
    }

    /**
     * 获取直播间等级称号
     */
    public static String getLiveLevelContent(String userLevel) {
        // Levels 7 to 16 read a string resource through StringUtils.getString. Empty input and
        // every unlisted value return the fixed literal, which does not come from resources.
        if (TextUtils.isEmpty(userLevel)){
            return "麒麟神兽";
        }
        String content = "麒麟神兽";
        switch (userLevel) {
            case "7":
                content = StringUtils.getString(R.string.an_live_level_mount7);
                break;
            case "8":
                content = StringUtils.getString(R.string.an_live_level_mount8);
                break;
            case "9":
                content = StringUtils.getString(R.string.an_live_level_mount9);
                break;
            case "10":
                content = StringUtils.getString(R.string.an_live_level_mount10);
                break;
            case "11":
                content = StringUtils.getString(R.string.an_live_level_mount11);
                break;
            case "12":
                content = StringUtils.getString(R.string.an_live_level_mount12);
                break;
            case "13":
                content = StringUtils.getString(R.string.an_live_level_mount13);
                break;
            case "14":
                content = StringUtils.getString(R.string.an_live_level_mount14);
                break;
            case "15":
                content = StringUtils.getString(R.string.an_live_level_mount15);
                break;
            case "16":
                content = StringUtils.getString(R.string.an_live_level_mount16);
                break;
        }
        return content;
    }




    // 获取手机安装列表
    public static boolean checkApkExist(Context context, String packageName) {
        // Null or empty names return false before the PackageManager is queried.
        if (TextUtils.isEmpty(packageName)){
            return false;
        }
        PackageManager pm = context.getPackageManager();
        // Flag 0 asks for basic package info only. The list is then scanned one entry at a time,
        // so the cost grows with the number of installed packages.
        List<PackageInfo> apps = pm.getInstalledPackages(0);
        for (int i = 0; i < apps.size(); i++) {
            PackageInfo pi = apps.get(i);
            // The comparison ignores case, so "Com.Example" matches "com.example".
            if (pi.packageName.equalsIgnoreCase(packageName))
                return true;
        }
        return false;
    }


    /**
     * 转万的格式
     */
    public static String toWanYi(long counts) {
        // Below 10000 the raw number is shown, including any negative value. Otherwise it is
        // divided by 10^4 or 10^8 and formatted with one decimal place.
        String countString = "";
        if (counts < 10000) {
            countString = String.valueOf(counts);
        } else if (counts < 100000000) {
            // "#.0" always prints one decimal and no grouping. For example, 12345 becomes 1.2345
            // and then "1.2万", 10000 gives "1.0万", and 150000000 takes the next branch as 1.5 and
            // gives "1.5亿".
            DecimalFormat df = new DecimalFormat("#.0");
            countString = df.format(counts / 10000.) + "万";
        } else {
            DecimalFormat df = new DecimalFormat("#.0");
            countString = df.format(counts / 100000000.) + "亿";
        }

        return countString;
    }


    //获取编译环境
    public static String getBuildEnvironmental() {
        // Only 2 selects PRE; a value above 1024 (this machine's server) is handed on as it is. Every other value uses HOST.
        if (Constants.SYSTEM_ENVIRONMENT > 1024) return String.valueOf(Constants.SYSTEM_ENVIRONMENT);
        // The default label is stacked on cases 0 and 1, so it returns HOST with no branch of its
        // own.
        switch (Constants.SYSTEM_ENVIRONMENT) {
            default:
            case 0:
            case 1:
                return ApiGamesServer.HOST;
            case 2:
                return ApiGamesServer.PRE;
        }
    }

    //根据等级获取房间内守护等级图标

    public static int getFamilyLevelIcon( Context context, int level) {
        // The int level is a zero-based index into the family_level_icon typed array.
        TypedArray ta =  context.getResources().obtainTypedArray(R.array.family_level_icon);
        int len = ta.length();
        if (level >= 0 && level < len) {
            // If the entry at level is not a resource reference, getResourceId returns new_fan1.
            int resId = ta.getResourceId(level, R.drawable.new_fan1);
            // The ID is read before recycle, and each branch recycles the array exactly once,
            // because a TypedArray must not be used after it is recycled.
            ta.recycle();
            return resId;
        } else {
            ta.recycle();
            return R.drawable.new_fan1;
        }
    }
    /**
     * Turns a prefixed name into a 1-based level by adding an offset for its prefix (0, 3, 7 or
     * 12), then subtracts 1 to get the array index.
     */
    public static int getFamilyLevelIcon(Context context, String levelName) {
        if(TextUtils.isEmpty(levelName)){
            return R.drawable.new_fan1;
        }
        // A name with none of the four prefixes keeps 0, becomes -1 below, and so falls out of
        // range to new_fan1.
        int level = 0;
        if (levelName.startsWith("新粉")){
            level = Integer.parseInt(levelName.replace("新粉",""));
        }else  if (levelName.startsWith("铁粉")){
            // For example, the second prefix followed by "2" gives 3 + 2 = 5, which becomes index
            // 4. A rest that is not an integer makes parseInt throw NumberFormatException.
            level = 3 + Integer.parseInt(levelName.replace("铁粉", ""));
        }else  if (levelName.startsWith("钻粉")){
            level = 7 + Integer.parseInt(levelName.replace("钻粉",""));
        }else  if (levelName.startsWith("挚爱")){
            // The check uses a two-character prefix but removes a three-character one, so the
            // input must look like "挚爱粉3", which gives 12 + 3 = 15 and then index 14.
            level = 12 + Integer.parseInt(levelName.replace("挚爱粉",""));
        }
        level = level -1;
        return getFamilyLevelIcon(context, level);
    }

    /**
     * Maps VIP levels "1" to "5" to vip_level mipmaps. Empty, null and any other value return the
     * bg_100 drawable. There is no prefix stripping.
     */
    public static int getVipLevelIcon(String vip_level) {
        if(TextUtils.isEmpty(vip_level)){
            return R.drawable.bg_100;
        }
        int res = R.drawable.bg_100;
        switch (vip_level){
            case "1":
                res = R.mipmap.vip_level1;
                break;
            case "2":
                res = R.mipmap.vip_level2;
                break;
            case "3":
                res = R.mipmap.vip_level3;
                break;
            case "4":
                res = R.mipmap.vip_level4;
                break;
            case "5":
                res = R.mipmap.vip_level5;
                break;
        }
        return res;
    }

    /**
     * Positions "1" to "9" map to ranking_level mipmaps. Empty, null and anything else, including
     * "10", fall back to bg_100.
     */
    public static int getRankingLevelIcon(String position) {
        if(TextUtils.isEmpty(position)){
            return R.drawable.bg_100;
        }
        int res = R.drawable.bg_100;
        switch (position){
            case "1":
                res = R.mipmap.ranking_level1;
                break;
            case "2":
                res = R.mipmap.ranking_level2;
                break;
            case "3":
                res = R.mipmap.ranking_level3;
                break;
            case "4":
                res = R.mipmap.ranking_level4;
                break;
            case "5":
                res = R.mipmap.ranking_level5;
                break;
            case "6":
                res = R.mipmap.ranking_level6;
                break;
            case "7":
                res = R.mipmap.ranking_level7;
                break;
            case "8":
                res = R.mipmap.ranking_level8;
                break;
            case "9":
                res = R.mipmap.ranking_level9;
                break;
        }
        return res;
    }

    public static String gemCountStyle(long gem) {
        // "#,###" groups by thousands with the default locale's separator, e.g. 1234567 becomes
        // "1,234,567" where the separator is a comma. 0 gives "0".
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(gem);
    }

    /**
     * Values 2 to 15 pick the matching fish_lv icon. 1, 0, negatives and anything above 15 keep
     * fish_lv1.
     */
    public static int getFishLevelIcon(int gemCondition) {
        int gif = R.mipmap.fish_lv1;
        switch (gemCondition) {
            case 2:
                gif = R.mipmap.fish_lv2;
                break;
            case 3:
                gif = R.mipmap.fish_lv3;
                break;
            case 4:
                gif = R.mipmap.fish_lv4;
                break;
            case 5:
                gif = R.mipmap.fish_lv5;
                break;
            case 6:
                gif = R.mipmap.fish_lv6;
                break;
            case 7:
                gif = R.mipmap.fish_lv7;
                break;
            case 8:
                gif = R.mipmap.fish_lv8;
                break;
            case 9:
                gif = R.mipmap.fish_lv9;
                break;
            case 10:
                gif = R.mipmap.fish_lv10;
                break;
            case 11:
                gif = R.mipmap.fish_lv11;
                break;
            case 12:
                gif = R.mipmap.fish_lv12;
                break;
            case 13:
                gif = R.mipmap.fish_lv13;
                break;
            case 14:
                gif = R.mipmap.fish_lv14;
                break;
            case 15:
                gif = R.mipmap.fish_lv15;
                break;

        }

        return gif;
    }

    /**
     * The default label shares case 1, so any level outside 1–15 returns htlv1. This is the table
     * getNextMilitaryIcon relies on.
     */
    public static int getMilitaryIcon(int level) {
        int res = R.mipmap.htlv1;
        switch (level){
            default:
            case 1:
                res = R.mipmap.htlv1;
                    break;
            case 2:
                res = R.mipmap.htlv2;
                break;
            case 3:
                res = R.mipmap.htlv3;
                break;
            case 4:
                res = R.mipmap.htlv4;
                break;
            case 5:
                res = R.mipmap.htlv5;
                break;
            case 6:
                res = R.mipmap.htlv6;
                break;
            case 7:
                res = R.mipmap.htlv7;
                break;
            case 8:
                res = R.mipmap.htlv8;
                break;
            case 9:
                res = R.mipmap.htlv9;
                break;
            case 10:
                res = R.mipmap.htlv10;
                break;
            case 11:
                res = R.mipmap.htlv11;
                break;
            case 12:
                res = R.mipmap.htlv12;
                break;
            case 13:
                res = R.mipmap.htlv13;
                break;
            case 14:
                res = R.mipmap.htlv14;
                break;
            case 15:
                res = R.mipmap.htlv15;
                break;
        }
        return res;
    }

    /**
     * 获取礼包码状态
     *
     * @param status 状态
     */
    public static String getPackageCardStatus(int status) {
        // Statuses 0–4 and 6 have text. 5 and every other value give the empty string.
        return status == 0 ? "未使用" : status == 1 ? "审核中"
                : status == 2 ? "已派发" : status == 3 ? "拒绝"
                : status == 4 ? "已过期" : status == 6 ? "派发中" : "";
    }

    /**
     * Types 1 to 7 map to a fixed label. Any other int keeps the initial fallback text.
     */
    public static String getPlayType(int playType) {
        String s ="其他";
        switch (playType){
            case 1:
                s = "独赢";
                break;
            case 2:
                s = "让球";
                break;
            case 3:
                s = "大小球";
                break;
            case 4:
                s = "角球";
                break;
            case 5:
                s = "单双";
                break;
            case 6:
                s = "波胆";
                break;
            case 7:
                s = "总进球";
                break;
        }
        return s;
    }

}
