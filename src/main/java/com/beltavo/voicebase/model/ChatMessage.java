/*
 * Message envelope with an int type code, a sender id and JSON content, plus the type codes as
 * constants. setContent turns any object into a Gson JsonElement tree, and getContent hands that
 * tree back typed as Object.
 */
package com.beltavo.voicebase.model;

import com.beltavo.voicebase.network.GsonAdapter;
import com.google.gson.JsonElement;

public class ChatMessage {

    /**
     * Several codes share a value: 1, 2, 3, 4, 5, 6 and 7 each have two names. messageType alone
     * cannot tell such a pair apart, and a switch may use only one name per value.
     */
    public static final int without_attention_room_master = 1;//未关注房主
    public static final int send_guess_text = 200;
    public static final int send_answer_text = 201;
    public static final int send_gift_warm = 2;
    public static final int send_text_item = 1;
    public static final int room_welcome = 32;
    public static final int join_family = 41;
    public static final int family_member_join_room_effects = 40;
    public static final int family_chat_bupple_up = 42;
    public static final int family_chat_bupple_down = 43;
    public static final int send_gift_text = 101;
    public static final int send_text = 100;
    public static final int send_seat_animation = 99;
    public static final int send_gif_text = 102;
    public static final int send_gif_item = 3;
    public static final int room_people_num = 3;
    public static final int room_user_rank = 4;
    public static final int receive_gif_item = 4;
    public static final int room_music = 8;
    public static final int room_bg = 7;
    public static final int offline_warn = 5;
    public static final int msg_announcement = 5;
    /**
     * Codes 34 to 37 form the red envelope rain group, and 38 to 43 follow for the egg machine and
     * family messages.
     */
    public static final int red_envelope_rain_count_down = 34;
    public static final int red_envelope_rain_barrage = 35;
    public static final int red_envelope_rain_win = 36;
    public static final int red_envelope_rain_start = 37;
    public static final int twisted_egg_machine_win = 38;
    public static final int update_family_name = 39;
    public static final int seat_list = 6;
    public static final int send_answer_text_item = 6;
    public static final int receive_text_item = 2;
    public static final int receive_answer_text_item = 7;
    public static final int room_announcement = 9;//房间公告
    public static final int room_invite_up_seat = 10;
    public static final int room_open_seat = 11;//开麦
    public static final int room_join_room_tip = 12;//进入房间信息
    public static final int room_homeowner_exit_room = 13;//房主和管理员退出房间
    public static final int room_black_user = 14;//拉黑
    public static final int room_invite_join = 16;//邀请加入
    public static final int room_set_manager = 15;//设置管理员
    public static final int room_setting_room_name = 17;//修改房间名称
    public static final int room_out_room_user = 18;//踢出房间
    public static final int manager_down_user_seat = 19;//管理员和房主让用户下麦
    public static final int manager_close_user_seat_wheat = 20;//管理员和房主把用户禁麦
    public static final int manager_open_user_seat_wheat = 21;//管理员和房主解禁用户禁麦
    public static final int video_update_state = 22;//更新视频状态
    public static final int winning_answers = 31;//中奖
    public static final int video_update_play_mode = 25;//更新视频播放模式
    public static final int delete_user_chat_history = 24;//删除用户公屏的信息
    public static final int update_word_list = 26;// 更新聊天过滤词
    public static final int update_config = 27;//获取配置
    public static final int apply_up_seat_state = 28;//申请上麦状态更新

    public static final int add_winning_answer = 29;//获取中奖
    public static final int use_prop = 30;//使用道具

    private int messageType;
    private String sendId;
    /**
     * Held as a JsonElement rather than the caller's object, so the stored value is detached from
     * later changes to that object.
     */
    private JsonElement content;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    /**
     * Returns the stored JsonElement, which callers must cast or convert with Gson into a model
     * class.
     */
    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        // Serializes the argument with the shared Gson and parses the result back as a
        // JsonElement, so an object with a field a = 1 is stored as the tree {"a":1}.
        this.content = GsonAdapter.getGson().fromJson(GsonAdapter.getGson().toJson(content), JsonElement.class);
    }
}
