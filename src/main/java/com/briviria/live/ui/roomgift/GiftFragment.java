/*
 * Shows a room's gifts in a four-column grid, lets the user build up one selected gift with a
 * count, and hands it to the chat room service over EventBus. onCreateView wires the adapter's
 * item click to selectGift and the send button to send, then calls loadGifts, whose callback
 * passes the parsed list to showGifts to refill mDataList. selectGift and send both change the
 * Gift objects inside mDataList and keep sendGift pointing at the selected item, or null after a
 * send. loadGifts must run after onCreateView has created mAdapter and tvEmpty, because showGifts
 * uses both.
 */
package com.briviria.live.ui.roomgift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.R;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.ChatRoomImpl;
import com.briviria.live.ui.chatroom.Gift;
import com.briviria.live.ui.chatroom.GiftChat;
import com.briviria.live.ui.livechatroom.GiftAdapter;
import com.briviria.live.utils.MessageEvent;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 送礼弹窗的「礼物」页：房间礼物列表（get_gift_list），点同一礼物数量加一、点别的礼物重新从 1
 * 开始，只有一个礼物被选中；「赠送」把选中的礼物交给聊天室服务送出（MessageEvent 54）。
 */
public class GiftFragment extends Fragment {

    /**
     * Read back from the arguments in onCreateView, so the value survives recreation through the
     * no-argument constructor.
     */
    protected String roomId;
    /**
     * Final, so it is cleared and refilled in place rather than replaced; the adapter is built
     * over this same list object.
     */
    protected final List<Gift> mDataList = new ArrayList<>();
    protected GiftAdapter mAdapter;
    /**
     * The item in mDataList that is currently selected, or null when nothing is; send checks it
     * before posting.
     */
    private Gift sendGift;
    private TextView tvSend;
    private TextView tvEmpty;

    public GiftFragment(String roomId) {
        this.roomId = roomId;
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        setArguments(args);
    }

    /**
     * Needed by the framework to recreate the fragment; roomId then comes back from the arguments.
     */
    public GiftFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // After recreation the no-argument constructor leaves roomId null, so the arguments are
        // the source here, not the constructor's assignment.
        roomId = requireArguments().getString("roomId");
        View view = inflater.inflate(R.layout.fragment_room_gift, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_room_gift);
        tvSend = view.findViewById(R.id.tv_room_gift_send);
        tvEmpty = view.findViewById(R.id.tv_room_gift_empty);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mAdapter = new GiftAdapter(getContext(), mDataList);
        mAdapter.setOnclick((v, position, gift) -> selectGift(gift));
        recyclerView.setAdapter(mAdapter);
        tvSend.setOnClickListener(v -> send());
        loadGifts();
        return view;
    }

    /**
     * 读取本页的礼物。
     */
    protected void loadGifts() {
        new ChatRoomImpl().getGiftList(roomId, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                // A null result, or missing data or gift list, leaves gifts empty, which shows the
                // empty text.
                GiftChat giftChat = new Gson().fromJson(result, GiftChat.class);
                List<Gift> gifts = new ArrayList<>();
                if (giftChat != null && giftChat.getData() != null && giftChat.getData().getGiftList() != null) {
                    for (int i = 0; i < giftChat.getData().getGiftList().size(); i++) {
                        GiftChat.GiftListBean bean = giftChat.getData().getGiftList().get(i);
                        Gift gift = new Gift();
                        gift.setType(bean.getType());
                        gift.setGiftName(bean.getGiftName());
                        gift.setGiftPrice(bean.getGiftValue() + "");
                        gift.setGiftID(bean.getGiftId() + "");
                        // Position keeps the server's order index: the third gift in the response
                        // gets 2.
                        gift.setGiftPosition(i);
                        gift.setGiftImg(bean.getGiftImgUrl());
                        gifts.add(gift);
                    }
                }
                showGifts(gifts);
            }

            @Override
            public void onFault(String errorMsg) {
                // A failed request clears the grid, so the empty text appears instead of the
                // previous gifts.
                showGifts(new ArrayList<>());
            }
        }));
    }

    protected void showGifts(List<Gift> gifts) {
        // The response can arrive after the fragment has left its activity; returning here keeps
        // it from touching views it no longer shows.
        if (!isAdded()) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(gifts);
        mAdapter.notifyDataSetChanged();
        tvEmpty.setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void selectGift(Gift gift) {
        for (Gift item : mDataList) {
            // Compared by reference, so only the exact object the adapter passed in matches.
            if (item == gift) {
                // Tapping the selected gift again raises its count: tapping gift A three times
                // gives 1, 2, 3; tapping B then gives B a count of 1 and resets A to 0 and
                // unselected.
                item.setGiftTotal(item.isGiftSelect() ? item.getGiftTotal() + 1 : 1);
                item.setGiftSelect(true);
                sendGift = item;
            } else {
                item.setGiftSelect(false);
                item.setGiftTotal(0);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void send() {
        // Nothing selected, or a count of zero, shows a prompt instead of sending.
        if (sendGift == null || sendGift.getGiftTotal() <= 0) {
            Toast.makeText(getContext(), "请选择礼物", Toast.LENGTH_SHORT).show();
            return;
        }
        MessageEvent messageEvent = new MessageEvent(54);
        // a copy: the chat service sends it again when the server's answer comes, after the list is reset below
        messageEvent.setGift(new Gson().fromJson(new Gson().toJson(sendGift), Gift.class));
        EventBus.getDefault().post(messageEvent);
        // Selection is cleared only after the post, so the next send needs a fresh tap while the
        // posted copy keeps its count.
        for (Gift item : mDataList) {
            item.setGiftSelect(false);
            item.setGiftTotal(0);
        }
        sendGift = null;
        mAdapter.notifyDataSetChanged();
    }
}
