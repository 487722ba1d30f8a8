/*
 * Builds media-related API requests and hands each one to the caller's OnSuccess. The requests
 * cover categories, labels, video and image uploads, contributions, creating a live session,
 * follow state, recommendations and collections. The upload methods wrap the user id and token
 * from SignOutUtil as multipart text parts and send files as typed RequestBody parts. getConfig is
 * the one method that also handles the reply: it registers an OnPersenterListener that parses a
 * config map into lists supplied by the caller. The class is used through a lazily created shared
 * instance.
 */
package com.briviria.live.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.example.jasonutil.util.UtilTool;
import com.briviria.live.R;
import com.briviria.live.listener.UploadProgressListener;
import com.briviria.live.modle.BaseMapInfo;
import com.briviria.live.newtwork.OnPersenterListener;
import com.briviria.live.newtwork.OnSuccess;
import com.briviria.live.utils.SignOutUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 媒体相关
 */

public class PersenterMedia {

    /**
     * The instance is created on the first getInstance call. The field is public and can be read
     * or replaced directly.
     */
    public static PersenterMedia instance = null;

    public static PersenterMedia getInstance() {
        if (instance == null) {
            instance = new PersenterMedia();
        }
        return instance;
    }


    public void getCategories(OnSuccess onSuccess) {
        onSuccess.setInfoType(1).sendHttp(onSuccess.getMyServer()
                .getCategories(), false);
    }

    public void getLabel(OnSuccess onSuccess) {
        onSuccess.setInfoType(1).sendHttp(onSuccess.getMyServer()
                .getLabel(), false);
    }


    /**
     * 上传视频
     */
    public void uploadVideo(File file, OnSuccess onSuccess, UploadProgressListener listener) {

        // The user id and token are sent as plain text parts with the multipart/form-data media
        // type.
        RequestBody uid = RequestBody.create(MediaType.parse("multipart/form-data"), SignOutUtil.getUserId());
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), SignOutUtil.getToken());
        RequestBody vfile = RequestBody.create(MediaType.parse("video/mp4"), file);
        String fileName = file.getName();
        // The extension found here is only logged. For "clip.mov" it is "mov", and a name with no
        // dot gives the whole name, because lastIndexOf returns -1.
        String type = fileName.substring(fileName.lastIndexOf(".") + 1);
        Log.e("filePart", type + "---" + fileName);

        // Whatever the local file name, the part is named "video.mp4", uses the video/mp4 type and
        // goes under the "video" field.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("video", "video.mp4", vfile);
        Log.e("filePart", filePart + "");

        onSuccess.setInfoType(1)
                .sendHttp(onSuccess.getMyServer()
                        .uploadVideo(uid, token, filePart), false);
    }

    /**
     * 投稿
     */
    public void contribute(int type, String title, String description, int contribute_id, File img, OnSuccess onSuccess) {

        RequestBody user_id = RequestBody.create(MediaType.parse("multipart/form-data"), SignOutUtil.getUserId());
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), SignOutUtil.getToken());
        RequestBody type_id = RequestBody.create(MediaType.parse("multipart/form-data"), "" + type);
        RequestBody m_title = RequestBody.create(MediaType.parse("multipart/form-data"), title);
        RequestBody m_description = RequestBody.create(MediaType.parse("multipart/form-data"), description);
        RequestBody m_contribute_id = RequestBody.create(MediaType.parse("multipart/form-data"), "" + contribute_id);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), img);
        // The cover is always labelled image/png but keeps its own file name.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("cover", img.getName(), requestBody);
        Log.e("cover", "image/png");

        onSuccess.setInfoType(1)
                .sendHttp(onSuccess.getMyServer()
                        .contribute(user_id, token, type_id, m_title, m_description, m_contribute_id, filePart));
    }

    /**
     * 投稿
     */
    public void contributeApi(int type, String title, String description, int contribute_id, String cover, OnSuccess onSuccess) {

        // This variant sends the cover as a string instead of a file. The type and contribute_id
        // are turned into strings by concatenation.
        onSuccess.setInfoType(1)
                .sendHttp(onSuccess.getMyServer()
                        .contributeApi(SignOutUtil.getUserId(), SignOutUtil.getToken(),
                                "" + type, title, description, "" + contribute_id, cover), false);
    }

    /**
     * The five lists are outputs. They are cleared and refilled inside the success callback, after
     * the response arrives.
     */
    public void getConfig(List<Map> roomMapList, List<Map> liveMapList, List<Map> coinMapList, List<ArrayList<String>> coinList, List<Map> timeCoinMapList, String key, OnSuccess onSuccess) {
        // setInfoType is not called here, so the info type already held by this OnSuccess is used.
        onSuccess.sendHttp(onSuccess.getMyServer().getConfig(key))
                .setOnPersenterListener(new OnPersenterListener() {
                    @Override
                    public void onSuccess(Object data) {
                        // Existing contents are cleared before refilling.
                        roomMapList.clear();
                        timeCoinMapList.clear();
                        liveMapList.clear();
                        coinMapList.clear();
                        coinList.clear();
                        BaseMapInfo baseMapInfo = (BaseMapInfo) data;

                        List<Map> baseMapInfoList = BaseMapInfo.getInfo(baseMapInfo);

                        // Only the first map of the reply is read. If the list is empty, get(0)
                        // throws IndexOutOfBoundsException.
                        Map map = baseMapInfoList.get(0);

                        //直播类型
                        List<ArrayList> typeList = JSONArray.parseArray(map.get("live_type") + "", ArrayList.class);
                        // Each live_type entry is an inner array of id then content. For example,
                        // [[1,"Game"]] becomes the map {content: "Game", id: 1}.
                        for (int i = 0; i < typeList.size(); i++) {
                            ArrayList arrayList = typeList.get(i);
                            Map typeMap = new HashMap();
                            typeMap.put("content", arrayList.get(1));
                            typeMap.put("id", arrayList.get(0));
                            roomMapList.add(typeMap);
                        }

                        //直播分类及其子分类
                        List<Map> liveTypeList = JSONArray.parseArray(map.get("zhibo_type") + "", Map.class);
                        // Each zhibo_type map is reused in place, with its category copied to
                        // "content". Its subCategories are added to coinList at the same index, so
                        // coinList.get(i) belongs to liveMapList.get(i).
                        for (int i = 0; i < liveTypeList.size(); i++) {
                            Map zhibo_typeMap = liveTypeList.get(i);
                            zhibo_typeMap.put("content", zhibo_typeMap.get("category"));
                            zhibo_typeMap.put("id", zhibo_typeMap.get("id"));
                            liveMapList.add(zhibo_typeMap);
                            List<String> zhiboTypeList = JSONArray.parseArray(zhibo_typeMap.get("subCategories") + "", String.class);
                            coinList.add((ArrayList<String>) zhiboTypeList);
                        }

                        //时间币
                        List<String> timecoinList = JSONArray.parseArray(map.get("live_time_coin") + "", String.class);
                        // Each time-coin value becomes both the id and the start of the label. For
                        // example, "30" gives the id "30" and the content "30" followed by the
                        // time_coin string.
                        for (int i = 0; i < timecoinList.size(); i++) {
                            Map timeCoinMap = new HashMap(16);
                            // The unit label is read from the OnSuccess's context, so that context
                            // must be available when the response arrives.
                            timeCoinMap.put("content", timecoinList.get(i) + onSuccess.getContext().getString(R.string.time_coin));
                            timeCoinMap.put("id", timecoinList.get(i));
                            timeCoinMapList.add(timeCoinMap);
                        }
                    }

                    // Faults are ignored. Since clearing happens only on success, the lists keep
                    // whatever they held before the call.
                    @Override
                    public void onFault(String errorMsg) {

                    }
                });
    }

    /**
     * A single image is sent under the "file" field with the image/png type, together with the
     * user id and token parts.
     */
    public void upLoadVideoImage(File file, OnSuccess onSuccess) {
        RequestBody uid = RequestBody.create(MediaType.parse("multipart/form-data"), SignOutUtil.getUserId());
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), SignOutUtil.getToken());
        // 创造一个 RequestBody  Create an RequestBody
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        // 以文件名作为上传的文件名  Use the file name as the uploaded file name
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        onSuccess.setInfoType(1).sendHttp(onSuccess.getMyServer().uploadVideo_img(uid, token, filePart), false);
    }

    /**
     * 上传多张图片
     * 这里传递的是list＜MultipartBody.Part＞
     */
    public void uploadMultiImg(List<File> files, OnSuccess onSuccess) {

        RequestBody uid = RequestBody.create(MediaType.parse("multipart/form-data"), SignOutUtil.getUserId());
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), SignOutUtil.getToken());

        // Parts are named file0, file1 and so on, in list order. An empty list sends only the user
        // id and token.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());//MultipartBody.Part为协助发送表单数据的类，此处为发送文件(数组)
        //上传图片
        for (int i = 0; i < files.size(); i++) {
            //file为本地文件，media的type类型为“image/png”
            parts.add(MultipartBody.Part.createFormData("file" + i, files.get(i).getName(), RequestBody.create(MediaType.parse("image/png"), files.get(i))));
        }

        onSuccess.setInfoType(1).sendHttp(onSuccess.getMyServer()
                .uploadMultiImg(uid, token, parts), false);
    }

    /**
     * The uid and token go into a part map keyed "uid" and "token", and the file goes under "file"
     * with the image/jpg type.
     */
    private void uploadSingleImage(File file, OnSuccess onSuccess) {
        RequestBody requestBody1 = RequestBody.create(MediaType.parse("image/jpg"), file);
        // 以文件名作为上传的文件名  Use the file name as the uploaded file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody1);
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "hello, 这是文件描述");
        RequestBody uid = RequestBody.create(MediaType.parse("multipart/form-data"), SignOutUtil.getUserId());
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), SignOutUtil.getToken());

        Map<String, RequestBody> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);

        onSuccess.setInfoType(1).sendHttp(onSuccess.getMyServer()
                .uploadMultiImg2(params, body), false);
    }

    public void createLive(Map map, OnSuccess onSuccess) {

        // A null map returns with no request sent and no callback made.
        if (map == null) return;

        // Each value is turned into text by concatenation, so a missing key becomes the string
        // "null" before it is sent or parsed.
        onSuccess.sendHttp(onSuccess.getMyServer().createLive(
                UtilTool.parseInt(SignOutUtil.getUserId()),
                SignOutUtil.getToken(),
                map.get("title") + "",
                UtilTool.parseInt(map.get("type") + ""),
                map.get("type_val") + "",
                UtilTool.parseInt(map.get("zbtype") + ""),
                map.get("zbtype_detail") + ""));
    }

    /**
     * 是否关注
     */
    public void isAttent(String zhubo, OnSuccess onSuccess) {

        // No info type is set, and false is passed as the second sendHttp argument.
        onSuccess.sendHttp(onSuccess.getMyServer()
                .isAttent(UtilTool.parseInt(SignOutUtil.getUserId()),
                        SignOutUtil.getToken(), zhubo), false);
    }

    /**
     * 关注
     */
    public void setAttent(String m_id, OnSuccess onSuccess) {

        // Uses the one-argument sendHttp, with the user id parsed to an int.
        onSuccess.sendHttp(onSuccess.getMyServer()
                .setAttent(UtilTool.parseInt(SignOutUtil.getUserId()),
                        SignOutUtil.getToken(), m_id));
    }


    /**
     * 推荐
     */
    public void recommend(OnSuccess onSuccess) {

        // Sends the raw user id string and token with info type 1.
        onSuccess.setInfoType(1).sendHttp(onSuccess.getMyServer()
                .recommend(SignOutUtil.getUserId(), SignOutUtil.getToken()), false);
    }

    /**
     * 取合集标签
     */
    public void getCollectionLabels(OnSuccess onSuccess) {

        // Unlike the other fetches in this class, this call passes true to sendHttp.
        onSuccess.setInfoType(1).sendHttp(onSuccess.getMyServer()
                .getCollectionLabels(), true);
    }

    /**
     * 合集创建
     */
    public void submitVideos(String title, String description, String labels, String uploadId, long totalSlice, long uploadedSlice, OnSuccess onSuccess) {

        // A fixed "2" is sent between uploadId and the slice counts. The total and uploaded slice
        // counts are forwarded as longs.
        onSuccess.setInfoType(1).sendHttp(onSuccess.getMyServer()
                        .submitVideos(SignOutUtil.getUserId(), SignOutUtil.getToken(), title,
                                description, labels, uploadId, "2", totalSlice, uploadedSlice),
                false);

    }
}
