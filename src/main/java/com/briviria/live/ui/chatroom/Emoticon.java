package com.briviria.live.ui.chatroom;

/**
 * assets/emoticon_chat.xml 中的一个表情：id 为 mipmap 资源名，tag 为消息里的 [文字]，
 * filePath 为 assets 中图片的路径。
 */
public class Emoticon {

    private String id;
    private String name;
    private String tag;
    private String filePath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
