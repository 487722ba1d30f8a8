/*
 * Builds the share panel's option list by pairing each label resource with the icon at the same
 * index.
 */
package com.briviria.live.thirdparty;

import com.briviria.live.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分享面板的选项：name 为文字资源 id，avatar 为图标资源 id
 */
public class ShareUtil {

    /**
     * 微信好友、朋友圈、QQ、QQ 空间、微博、复制链接
     */
    public static final int[] content = {
            R.string.share_wechat,
            R.string.share_moments,
            R.string.share_qq,
            R.string.share_qzone,
            R.string.share_weibo,
            R.string.share_link
    };

    /**
     * Must match content in length and order, because getShareList indexes both arrays with the
     * same i; a shorter array would throw ArrayIndexOutOfBoundsException.
     */
    private static final int[] icons = {
            R.mipmap.icon_share_wechat,
            R.mipmap.icon_share_moments,
            R.mipmap.icon_share_qq,
            R.mipmap.icon_share_qzone,
            R.mipmap.icon_share_weibo,
            R.mipmap.icon_share_link
    };

    /**
     * Returns a new list on every call, with one map per option whose "name" and "avatar" keys
     * hold resource ids; index 2, for example, pairs the QQ label with the QQ icon.
     */
    public static List<HashMap> getShareList() {
        List<HashMap> list = new ArrayList<>();
        for (int i = 0; i < content.length; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("name", content[i]);
            map.put("avatar", icons[i]);
            list.add(map);
        }
        return list;
    }
}
