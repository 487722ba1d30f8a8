/*
 * Wraps the PictureSelector builder in preset image and video pickers that open the gallery and
 * return the choice through the caller's request code. Image pickers share the images helper and
 * differ only in the host and the GIF flag; the video pickers build their own chains. A non-null
 * earlier selection list is handed to the picker through selectionData.
 */
package com.briviria.live.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.briviria.live.modle.GlideEngine;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 打开相册选择图片或视频，结果在 onActivityResult(requestCode) 中用 PictureSelector.obtainMultipleResult 取得
 */
public class PictureSelectorUtil {

    /**
     * Any maxNum of 1 or less picks single mode, e.g. 9 gives multiple mode with up to 9 items;
     * the model is returned unlaunched so callers add forResult.
     */
    private static PictureSelectionModel images(PictureSelector selector, List<LocalMedia> selectList, boolean isCamera, int maxNum, boolean gif) {
        PictureSelectionModel model = selector.openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxNum)
                .selectionMode(maxNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .isCamera(isCamera)
                .isGif(gif);
        if (selectList != null) {
            model.selectionData(selectList);
        }
        return model;
    }

    public static void selectImage(Activity activity, List<LocalMedia> selectList, boolean isCamera, int maxNum, int requestCode) {
        images(PictureSelector.create(activity), selectList, isCamera, maxNum, false).forResult(requestCode);
    }

    /**
     * Same as selectImage except GIF images are allowed.
     */
    public static void selectImageWithGif(Activity activity, List<LocalMedia> selectList, boolean isCamera, int maxNum, int requestCode) {
        images(PictureSelector.create(activity), selectList, isCamera, maxNum, true).forResult(requestCode);
    }

    /**
     * Created from the Fragment rather than its Activity, so the fragment starts the picker.
     */
    public static void selectImageFragment(Fragment fragment, List<LocalMedia> selectList, boolean isCamera, int maxNum, int requestCode) {
        images(PictureSelector.create(fragment), selectList, isCamera, maxNum, false).forResult(requestCode);
    }

    /**
     * 选择一个视频，maxSecond 为最长秒数
     */
    public static void selectVideoAnchor1(Activity activity, List<LocalMedia> selectList, int maxSecond, int requestCode) {
        // Single mode and a maximum of one are both fixed here, whatever the length of selectList.
        PictureSelectionModel model = PictureSelector.create(activity).openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .videoMaxSecond(maxSecond)
                .isPreviewVideo(true);
        if (selectList != null) {
            model.selectionData(selectList);
        }
        model.forResult(requestCode);
    }

    public static void selectVideo(Activity activity, List<LocalMedia> selectList, int maxNum, int requestCode) {
        // Unlike selectVideoAnchor1, no length limit is set, so the library's own default applies.
        PictureSelectionModel model = PictureSelector.create(activity).openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxNum)
                .selectionMode(maxNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .isPreviewVideo(true);
        if (selectList != null) {
            model.selectionData(selectList);
        }
        model.forResult(requestCode);
    }
}
