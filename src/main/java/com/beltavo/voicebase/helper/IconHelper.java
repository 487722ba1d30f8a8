/*
 * Maps icon keys to image URLs supplied by the server. init restores the list cached under "icons"
 * so lookups work before the network replies, then fetches a fresh list, stores its JSON and
 * replaces the in-memory list. getIconUrlByKey finds the entry matching a probe IconInfo built
 * from the key and returns its src, or an empty string. The constants are the keys callers pass
 * in.
 */
package com.beltavo.voicebase.helper;

import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.model.IconInfo;
import com.beltavo.voicebase.network.GsonAdapter;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.SPUtils;
import com.beltavo.voicebase.utils.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class IconHelper {
    /**
     * This is null until the cache or the server fills it; lookups before that return an empty
     * string.
     */
    private static List<IconInfo> s_icon_info;
    //播放按钮
    public static final String PLAY="play";
    //暂停按钮
    public static final String PAUSE="pause";
    //房主图标
    public static final String HOMEOWNER="homeowner";
    //房间管理图标
    public static final String HOUSING_MANAGEMENT="housingManagement";
    //设置音乐图标
    public static final String SETMUSIC="setMusic";
    // 聊天默认图标
    public static final String CHAT_DEFAULT ="chat_default";
    // 观看默认图标
    public static final String LOOK_DEFAULT ="Look_default";
    // 收听默认图标
    public static final String HEAR_DEFAULT = "hear_default";
    // 推荐默认图标
    public static final String RECOMMEND_DEFAULT = "recommend_default";
    //更多button
    public static final String  MORE = "more";
    //静音图标
    public static final String  MUTEWITHMICROPHONE = "muteWithMicrophone";
    //红钻图标
    public static final String RED_DIAMOND = "redDiamond";
    //播放状态图标
    public static final String PLAY_STATUS="playStatus";
    public static final String CHAT="chat";
    public static final String TO_CHAT_WITH="toChatWith";
    // 观看
    public static final String LOOK="look";
    // 收听
    public static final String  HEAR="hear";
    // 推荐
    public static final String RECOMMEND="recommend";
    //表情
    public static final String EXPRESSION="expression";
    //送礼物
    public static final String GIFT="gift";
    //申请连麦
    public static final String APPLY_MIC="shengqinglianmai";
    //关闭麦克风
    public static final String CLOSED_WHEAT="closedWheat";
    //开启麦克风
    public static final String OPEN_WHEAT="openWheat";
    //连麦
    public static final String LIANMAI="lianmai";
    //邀请上麦
    public static final String INVITE="invite";



    /**
     * No subscription is kept, so each call starts another request, and whichever response arrives
     * last sets the list.
     */
    public static void init() {
        String info = SPUtils.getInstance().getString("icons");
        if (!StringUtils.isEmpty(info)) {
            s_icon_info = GsonAdapter.getGson().fromJson(info, new TypeToken<List<IconInfo>>() {
            }.getType());
        }

        HttpRequest.getApiImpl().getIconList()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<List<IconInfo>>() {
                    @Override
                    public void onNext(List<IconInfo> s) {
                        // The list is written to storage before the in-memory swap, so the next
                        // launch starts from this list.
                        SPUtils.getInstance().put("icons", GsonAdapter.getGson().toJson(s));
                        s_icon_info = s;
                    }

                    // On failure, any list restored from the cache stays in use.
                    @Override
                    protected void onError(ApiHttpException e) {

                    }
                });
    }

    /**
     * An empty string, rather than null, comes back both for an unknown key and when no list is
     * loaded yet.
     */
    public static String getIconUrlByKey(String key) {
        IconInfo obj = ListUtils.getObj(s_icon_info, new IconInfo(key));
        if (obj != null) {
            return obj.getSrc();
        }
        return "";
    }
}
