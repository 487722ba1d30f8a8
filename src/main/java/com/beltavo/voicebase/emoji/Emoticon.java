/*
 * Plain holder of four strings, id, name, tag and filePath, with getters and setters. EmojiView
 * uses id as a mipmap resource name and passes the whole object to its click listener.
 */
package com.beltavo.voicebase.emoji;

/**
 * 表情：tag 为消息中的文字（如 [微笑]），id 为图片资源名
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
