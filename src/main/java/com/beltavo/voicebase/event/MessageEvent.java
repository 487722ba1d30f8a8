/*
 * Defines the integer codes for app-wide events and a small mutable carrier that pairs one code
 * with an optional payload. The codes cover login, room and seat changes, music and video
 * playback, chat message kinds, gifts, red-envelope rain and family features. Instances travel
 * through VoiceEventBus; for example, ConfigHelper posts one with CONFIG_UPDATE and no payload.
 * The payload is typed as Object, so a receiver must know from the code which type to cast it to,
 * and must handle null.
 */
package com.beltavo.voicebase.event;

/**
 * Receivers tell events apart only by the int value, so a new code must not reuse any number
 * already declared here.
 */
public class MessageEvent {
    /**
     * Codes 0 to 16 and 18 are the general app events; the room and feature codes below sit mostly
     * in the range 258 to 378.
     */
    public static final int LOGIN=0; //登录事件

    public static final int LOGOUT=1; //登出事件

    public static final int CALL_STATUS_UPDATE=2; //通话状态更新事件

    public static final int UPDATE_VOICE_ROOM_LIST=3; //更新语音房列表事件

    public static final int PLAY_MUSIC_ERROR=4; //播放音乐出错事件

    public static final  int PLAY_MUSIC_COMPLETED=5; //播放音乐完成事件

    public static final int UPDATE_SELECTED_MUSIC_LIST=6; //已选音乐列表更新事件

    public static final int UPDATE_MUSIC_LIST=7; //音乐列表更新事件

    public static final int FOLLOW_USER=8; //关注用户事件

    public static final int CONFIG_UPDATE=9; //更新配置事件

    public static final int VIDEO_ADD_OR_DEL_LOVE=10; //视频添加/取消喜欢事件

    public static final int SELECT_ROOM_BG=11; //选择房间背景事件

    public static final int SIGN_SUCCESS=12; //签到成功事件

    public static final int VIDEO_DETAILS_CLICK_ADD=13; //用户点击视频详情的 + 事件

    public static final int BUY_BG_SUCCESS=14; //购买背景成功

    public static final int ADD_QUESTIONS_SUCCESS=15; //添加问题成功

    public static final int GIVE_BG_SUCCESS=16; //赠送背景成功

    public static final int room_homeowner_exit_room=18; //房主退出房间

    /**
     * Room codes are not declared in numeric order; for example, 285 appears before 282 and 284.
     * Check the whole list for a free value before adding one.
     */
    public static final int room_join_voice_room=285; //加入房间

    public static final int room_join_room_tip=287; //加入房间提示
    public static final int room_join_room_tip_self=368; //自己进入房间

    // 房间最小化窗口
    public static final int room_minimized_window=282;
    // 关闭最小化窗口
    public static final int room_close_minimized_window=283;

    /**
     * Together with room_minimized_window (282) and room_close_minimized_window (283), this fills
     * the block 282 to 287.
     */
    public static final int room_close_voice_room=284;
    public static final int send_gift_warm=259;
    // 未关注主播
    public static final int without_attention_room_master=258;
    // 心跳异常关闭房间
    public static final int heartbeat_error_close_room=310;

    /*
    聊天消息类型
     */
    public static final int MESSAGE_TEXT=0x0100; // 文本消息
    /**
     * In decimal, 0x0100 and 0x0101 are 256 and 257, and 0x98 and 0x99 are 152 and 153. These chat
     * message types therefore share one number space with the event codes, e.g. 257 sits just
     * below without_attention_room_master (258).
     */
    public static final int MESSAGE_TEXT_GIFT=0x0101; // 文本消息
    public static final int MESSAGE_TEXT_ANSWER=0x98; // 竞猜答案消息
    public static final int MESSAGE_TEXT_GIT=0x99; // 普通礼物消息

    /**
     * The values 260 to 265 run in order, and 272 and 286 fill gaps between other blocks.
     */
    public static final int room_people_num=260; // 房间人数
    public static final int room_user_rank=261; // 用户排名列表
    public static final int offline_warn=262; // 离线警告
    public static final int seat_list=263; // 麦位列表
    public static final int room_bg=264; // 房间背景
    public static final int room_music=265; // 房间音乐
    public static final int room_add_message_to_list=286; // 添加消息展示到聊天
    public static final int room_announcement =272; // 房间公告
    public static final int room_set_manager =299; // 取消/设置管理员
    public static final int room_black_user =298; // 加入黑名单
    public static final int room_invite_up_seat =300; // 邀请上麦

    public static final int room_setting_room_name=301; // 设置房间名称
    public static final int room_out_room_user=302; // 驱逐出房间用户
    public static final int homeowner_down_seat=303; // 房主下麦
    public static final int send_seat_animation=304; // 播放座位动画
    public static final int rtm_remote_login=305; // 远端登录
    public static final int room_exit_success_callback=306; // 退出房间成功回调
    // 管理员下麦用户
    public static final int manager_down_user_seat=307;
    // 管理员关闭麦位
    public static final int manager_close_user_seat_wheat=308;
    public static final int manager_open_user_seat_wheat=309;
    // 播放器状态更新
    public static final int update_play_state=311;
    // 拖动播放条
    public static final int update_seekbar_press=312;
    // 切换 ViewPager 页面
    public static final int update_change_viewpage =313;

    // 选择视频完成
    public static final int select_video_complete=320;
    // 更新视频列表
    public static final int update_video_list=321;
    // 更新视频状态
    public static final int video_update_state=322;
    // 更新视频UI状态
    public static final int video_update_state_ui_playing=323;
    //  视频播放模式更新
    public static final int video_update_play_mode =324;

    // 显示用户信息弹窗
    public static final int show_user_info_dialog=325;
    /**
     * Codes 325 to 329 form one consecutive run, even though they cover unrelated features.
     */
    public static final int delete_user_chat_history=326;
    public static final int update_word_list=327;

    public static final int send_message_to_server=328;
    public static final int screen_orientation_change=329;
    // 全部静音
    public static final int all_mute_audio =336;
    // 申请上麦
    public static final int apply_up_seat_state=337;
    // lk 竞猜
    public static final int lk_guess=338;
    // lk 竞猜开关
    public static final int lk_guess_open_close=339;
    // 聊天消息提醒
    public static final int chat_message_count_hint=340;
    // 点击聊天消息提醒
    public static final int chat_message_count_hint_click=341;
    // 刷新地址列表
    public static final int refresh_address_list=342;
    // 使用道具
    public static final int use_prop=343;
    // 答案添加到消息列表
    public static final int  answer_add_message_list =344;
    // 打开中奖答案
    public static final int open_winning_answer =345;
    // 中奖
    public static final int winning_answers=352;

    // 从历史记录更新
    public static final int UPDATE_FROM_HISTORY=353;
    // 红包雨开启
    public static final int RED_ENVELOPE_RAIN_OPEN = 361;

    // 红包倒计时
    public static final int RED_ENVELOPE_RAIN_COUNT_DOWN = 369;
    /**
     * This is declared after the countdown code (369) but numbered lower, at 359 and 360, next to
     * RED_ENVELOPE_RAIN_OPEN at 361.
     */
    public static final int RED_ENVELOPE_RAIN_BARRAGE = 359;
    public static final int RED_ENVELOPE_RAIN_WIN = 360;

    // 开启房间任务
    public static final int ROOM_START_TASK=371;
    // 房间任务结束
    public static final int ROOM_START_TASK_FINISH=372;

    // 上麦任务倒计时结束
    public static final int START_MIC_TASK_COUNTDOWN_FINISH=358;

    // 中獎扭蛋機
    public static final int TWISTED_EGG_MACHINE_WIN=370;


    // 家族唱歌
    public static final int FAMILY_SING =373;
    // 家族送礼物
    public static final int FAMILY_SENG_GIFT=374;
    // 家族名称改变
    public static final int UPDATE_FAMILY_NAME=375;
    // 家族成员进入房间特效
    public static final int FAMILY_MEMBER_JOIN_ROOM_EFFECTS=376;
    // 已加入家族
    public static final int JOIN_FAMILY=377;
    // 家族聊天气泡
    public static final int FAMILY_CHAT_BUPPLE=378;


    /**
     * No range check is made, so any int is accepted, including values that match no declared
     * code.
     */
    private int eventType;
    /**
     * This is null whenever the single-argument constructor is used.
     */
    private Object data;

    /**
     * Both fields are stored as given, without any check or copy.
     */
    public MessageEvent(int eventType,Object data){
        this.eventType = eventType;
        this.data=data;
    }

    /**
     * This delegates with a null payload, for events such as CONFIG_UPDATE whose code alone
     * carries the meaning.
     */
    public MessageEvent(int eventType) {
        this(eventType,null);
    }

    public int getEventType() {
        return eventType;
    }

    /**
     * The setters make an event mutable after posting; because one posted object reaches every
     * subscriber, a change made by one subscriber is seen by those called after it.
     */
    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    /**
     * Callers cast this result themselves; a wrong cast for a given code fails only at run time.
     */
    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

}
