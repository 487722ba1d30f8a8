/*
 * Holds a lazily created shared instance whose methods each build one API call and give it to the
 * caller's OnSuccess. Each method first sets an info type of 0 or 1 on the OnSuccess and then
 * calls sendHttp. Several methods read the current user id and token from SignOutUtil at call
 * time. Where a second sendHttp argument appears, it is true for the setBlack, setAdmin and
 * setAttent actions and false for the other calls that pass it.
 */
package com.briviria.live.presenter;

import com.example.jasonutil.util.UtilTool;
import com.briviria.live.newtwork.OnSuccess;
import com.briviria.live.utils.SignOutUtil;

/**
 * 其它
 */
public class PersenterCommon {

    /**
     * The instance is created on the first getInstance call. Because the field is public, code can
     * also read or replace it directly.
     */
    public static PersenterCommon instance = null;

    public static PersenterCommon getInstance() {
        if (instance == null) {
            instance = new PersenterCommon();
        }
        return instance;
    }


    public void searchAll(String name, OnSuccess onSuccess) {

        // The stored user id is converted to an int with UtilTool.parseInt before it is sent. This
        // call uses the one-argument form of sendHttp.
        onSuccess.setInfoType(1)
                .sendHttp(onSuccess.getMyServer()
                        .searchAll(UtilTool.parseInt(SignOutUtil.getUserId()), SignOutUtil.getToken(), name));
    }

    public void searchType(String name, String searchType, int page, OnSuccess onSuccess) {

        // The page size is fixed at 10 results per page.
        onSuccess.setInfoType(1)
                .sendHttp(onSuccess.getMyServer()
                        .searchType(UtilTool.parseInt(SignOutUtil.getUserId()), SignOutUtil.getToken(), name, searchType, page, 10), false);
    }

    /**
     * 热门搜索
     */
    public void getHotKeywords(OnSuccess onSuccess) {
        // Asks the server for 10 hot keywords.
        onSuccess.setInfoType(1).sendHttp(onSuccess.getMyServer().getHotKeywords(10), false);
    }

    /**
     * 用户调查
     */
    public void userQuiz(String client, String type, String ws, OnSuccess onSuccess) {
        // The user id is sent here as the raw string, unlike the search calls, which parse it to
        // an int.
        onSuccess.setInfoType(0).sendHttp(onSuccess.getMyServer().userQuiz(SignOutUtil.getUserId(), client, type, ws));

    }

    public void getQqGroup(String id, String key, OnSuccess onSuccess) {
        onSuccess.setInfoType(0).sendHttp(onSuccess.getMyServer().getQqGroup(id, key));
    }

    public void release_dynamics(String content, String images, String talk_id, String location_data, OnSuccess onSuccess) {
        // Content, images, talk_id and location_data are forwarded as given, after the parsed user
        // id.
        onSuccess.setInfoType(1).sendHttp(onSuccess.getMyServer()
                .release_dynamics(UtilTool.parseInt(SignOutUtil.getUserId()), content,images, talk_id, location_data), false);
    }

    public void getFansList(String page, String showCounts, OnSuccess onSuccess) {

        // Page and page size are passed through as strings, unchanged.
        onSuccess.setInfoType(0).sendHttp(onSuccess.getMyServer()
                .getFansList(page, showCounts), false);
    }

    public void getAdminList(String showCounts, OnSuccess onSuccess) {
        onSuccess.setInfoType(0).sendHttp(onSuccess.getMyServer()
                .getAdminList(showCounts), false);
    }

    public void getBlackList(String page, String talk_id, OnSuccess onSuccess) {
        onSuccess.setInfoType(0).sendHttp(onSuccess.getMyServer()
                .getBlackList(page, talk_id), false);
    }

    public void getAttention(String page, String limit, OnSuccess onSuccess) {
        onSuccess.setInfoType(0).sendHttp(onSuccess.getMyServer()
                .getAttention(page, limit), false);
    }

    public void setBlack(String talk_id, String zhu_id, OnSuccess onSuccess) {
        // setBlack, setAdmin and setAttent pass true as the second sendHttp argument, where the
        // list fetches pass false.
        onSuccess.setInfoType(0).sendHttp(onSuccess.getMyServer()
                .setBlack(talk_id, zhu_id), true);
    }

    public void setAdmin(String talk_id, String data, String zhu_id, String operator, OnSuccess onSuccess) {
        onSuccess.setInfoType(0).sendHttp(onSuccess.getMyServer()
                .setAdmin(talk_id, data, zhu_id, operator), true);
    }

    public void setAttent(String talk_id, String zhu_id, OnSuccess onSuccess) {
        onSuccess.setInfoType(0).sendHttp(onSuccess.getMyServer()
                .setAttent(talk_id, zhu_id), true);
    }

    public void getStartBanner(OnSuccess onSuccess) {
        onSuccess.setInfoType(1).sendHttp(onSuccess.getMyServer()
                .getStartBanner(), false);
    }

    public void getCapitalRecord(String limit, String page, String consume, String type, OnSuccess onSuccess) {
        // The four filters are forwarded in the order limit, page, consume, type.
        onSuccess.setInfoType(1).sendHttp(onSuccess.getMyServer()
                .getCapitalRecord(limit, page, consume, type), false);
    }

    public void getRedEnvelope(OnSuccess onSuccess) {
        onSuccess.setInfoType(0).sendHttp(onSuccess.getMyServer()
                .getRedEnvelope(), false);
    }

    public void getHeadList(OnSuccess onSuccess) {
        // Sends the user id as a string and uses info type 1.
        onSuccess.setInfoType(1).sendHttp(onSuccess.getMyServer()
                .getHeadList(SignOutUtil.getUserId()), false);
    }
}
