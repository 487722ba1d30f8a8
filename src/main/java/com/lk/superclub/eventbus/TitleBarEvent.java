package com.lk.superclub.eventbus;

/**
 * 标题栏事件：4353 更新角色，4354 悬浮并关闭房间页，4355 更新标题，4356 只悬浮
 */
public class TitleBarEvent {
    private final int type;
    private String title;

    /**
     * Each call builds a new event; the title stays null until setTitle.
     */
    public static TitleBarEvent getInstance(int type) {
        return new TitleBarEvent(type);
    }

    private TitleBarEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
