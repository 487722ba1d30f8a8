/*
 * Fan-club gift page that reuses GiftFragment's display and only replaces loadGifts with a request
 * for the current user and room. The response is read in either of two shapes. Each gift then gets
 * its list index as its position before showGifts receives the list.
 */
package com.briviria.live.ui.roomgift;

import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.ChatRoomImpl;
import com.briviria.live.ui.chatroom.Gift;
import com.briviria.live.utils.SignOutUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 送礼弹窗的「粉丝团」页：粉丝团礼物（Live.getGiftList），礼物上标出需要的用户等级与粉丝团等级；
 * 选择与赠送同「礼物」页。
 */
public class GiftFansFragment extends GiftFragment {

    public GiftFansFragment(String roomId) {
        super(roomId);
    }

    /**
     * Fragments need a public no-arg constructor so the system can recreate them; roomId is then
     * whatever the superclass leaves.
     */
    public GiftFansFragment() {
    }

    @Override
    protected void loadGifts() {
        new ChatRoomImpl().getGiftListPHP(SignOutUtil.getUserId(), roomId, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                List<Gift> gifts = new ArrayList<>();
                try {
                    JSONObject json = new JSONObject(result);
                    JSONArray array = json.optJSONArray("data");
                    // Falls back to data.info when data is an object instead of an array.
                    if (array == null && json.optJSONObject("data") != null) {
                        array = json.optJSONObject("data").optJSONArray("info");
                    }
                    if (array != null) {
                        gifts = new Gson().fromJson(array.toString(), new TypeToken<List<Gift>>() {
                        }.getType());
                        for (int i = 0; i < gifts.size(); i++) {
                            // Position equals the list index; for example, the third gift gets 2.
                            gifts.get(i).setGiftPosition(i);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A response that fails before the array is read still shows an empty list.
                showGifts(gifts);
            }

            @Override
            public void onFault(String errorMsg) {
                // A failed request shows an empty page rather than leaving the previous gifts.
                showGifts(new ArrayList<>());
            }
        }));
    }
}
