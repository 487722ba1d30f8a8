/*
 * Plays SVGA animations on one image view one at a time, in queue order. putTask adds to a FIFO
 * queue and starts playback when idle. Finishing, a parse error or a load exception calls
 * taskFinish, which clears isRun and starts the next task. An empty queue hides the view. The
 * queue and isRun are guarded by a lock on the class object, which all instances share.
 */
package com.beltavo.voicesdk.task;

import android.view.View;

import com.beltavo.voicebase.helper.SvgGiftHelper;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.utils.StringUtils;
import com.beltavo.voicebase.utils.SvgaUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.LinkedList;

public class SvgQueueTask {

    private SVGAImageView svgaImageView;
    private LinkedList<SvgTask> taskQueue;
    /**
     * True while an animation is loading or playing; new tasks only queue up then.
     */
    private boolean isRun;


    public SvgQueueTask(SVGAImageView svgaImageView) {
        this.taskQueue = new LinkedList<>();
        this.svgaImageView = svgaImageView;
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                // Clears the finished animation from the view before the next task runs.
                SvgaUtils.clearByImageView(svgaImageView);
                taskFinish();
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int i, double v) {
            }
        });
    }


    /**
     * 添加任务
     */
    public void putTask(SvgTask task) {
        synchronized (SvgQueueTask.class) {
            // Null tasks and tasks with empty URLs are dropped.
            if (task == null || StringUtils.isEmpty(task.getUrl())) return;
            taskQueue.offer(task);
            if (!isRun) {
                runTask();
            }
        }
    }

    /**
     * 任务完成
     */
    public void taskFinish() {
        synchronized (SvgQueueTask.class) {
            isRun = false;
            runTask();
        }
    }

    /**
     * 运行svg动画
     */
    private void runTask() {
        SvgTask task = taskQueue.poll();
        if (task == null) {
            svgaImageView.setVisibility(View.GONE);
            return;
        }
        // When SVGA display is off, the polled task is discarded unplayed and isRun stays false,
        // so the next putTask tries again.
        if (!VoiceRoomManage.getInstance().isShowSvga()) {
            return;
        }
        isRun = true;
        playSvg(task);

    }

    /**
     * 播放SVG
     */
    private void playSvg(SvgTask task) {
        File svgFileByUrl = SvgGiftHelper.getSvgFileByUrl(task.getUrl());
        SVGAParser parser = new SVGAParser(svgaImageView.getContext());
        SVGAParser.ParseCompletion completion = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity item) {
                svgaImageView.setVideoItem(item);
                // Shows the first frame and starts playing; the end reaches onFinished, which
                // advances the queue.
                svgaImageView.stepToFrame(0, true);
            }

            @Override
            public void onError() {
                taskFinish();
            }
        };
        svgaImageView.setVisibility(View.VISIBLE);
        try {
            // A locally cached file is parsed first; otherwise the animation is fetched from the
            // URL.
            if (svgFileByUrl.exists()) {
                parser.parse(new FileInputStream(svgFileByUrl), svgFileByUrl.getAbsolutePath(), completion, true);
            } else {
                parser.parse(new URL(task.getUrl()), completion);
            }
        } catch (Exception e) {
            e.printStackTrace();
            taskFinish();
        }

    }


}
