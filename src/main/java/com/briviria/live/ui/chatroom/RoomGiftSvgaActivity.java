/*
 * Builds a full-screen SVGA view in code and looks for a local file named after the gift id. If
 * the file exists, it parses the file and plays the animation. The activity finishes when the file
 * is missing, when opening or parsing fails, or when the first loop ends. onDestroy stops the
 * animation.
 */
package com.briviria.live.ui.chatroom;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.briviria.live.utils.PathConfig;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;

/**
 * 全屏透明页，播放一次礼物/红包的 SVGA 特效后关闭。特效文件是 MainActivity 预先下载到
 * "king" 目录的 "_<GIFT_ID>.svga"；文件不存在或解析失败时直接关闭。直播间在回到前台时清除
 * isRoomGift / isRoomLm 标记。
 */
public class RoomGiftSvgaActivity extends AppCompatActivity {

    private SVGAImageView svgaImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view tree is built in code, so there is no layout resource.
        FrameLayout root = new FrameLayout(this);
        svgaImageView = new SVGAImageView(this);
        root.addView(svgaImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        String giftId = getIntent().getStringExtra("GIFT_ID");
        // "_" is appended directly to the folder path string, with no separator added. A gift id
        // of "12" gives that path plus "_12.svga". A missing extra gives "_null.svga".
        File file = new File(PathConfig.getFilePath(this, "king") + "_" + giftId + ".svga");
        if (!file.exists()) {
            finish();
            return;
        }
        // onFinished and onRepeat both close the page, so at most one loop is shown.
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                finish();
            }

            @Override
            public void onRepeat() {
                finish();
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
        try {
            // The callback is set before parsing starts, so the first playback already reports to
            // it.
            new SVGAParser(this).parse(new FileInputStream(file), file.getAbsolutePath(), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    svgaImageView.setVideoItem(videoItem);
                    // Shows frame 0 and starts playback from it.
                    svgaImageView.stepToFrame(0, true);
                }

                @Override
                public void onError() {
                    finish();
                }
            }, true);
        } catch (Exception e) {
            // Opening the stream can fail after the exists() check, for example if the file is
            // removed in between. The page then closes instead of staying blank.
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (svgaImageView != null) {
            // Stops the animation when the activity is destroyed. The null check covers a destroy
            // that happens before the view was assigned.
            svgaImageView.stopAnimation(true);
        }
        super.onDestroy();
    }
}
