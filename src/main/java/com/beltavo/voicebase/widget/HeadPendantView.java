/*
 * Shows an avatar with an optional decoration that is either a static image or an SVGA animation,
 * chosen by the showSvga attribute. setHeadPendant loads the avatar through setHeadImg, which
 * hides both decoration views, then reveals one of them and sets the avatar margin, dropping it to
 * 0 when there is no decoration. Parsed animations are kept in SvgaVideoEntityCache by URL, and
 * currentSvgaUrl lets a late parse result be cached without being shown.
 */
package com.beltavo.voicebase.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.beltavo.voicebase.R;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.helper.SvgaVideoEntityCache;
import com.beltavo.voicebase.utils.SizeUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;

public class HeadPendantView extends LinearLayout {
    private CircleImageView headImg;
    private CircleImageView headPendantImg;
    private SVGAImageView headPendantSvga;
    /**
     * Avatar inset in dp, read from profilePictureMargin with 5 as the default; with the
     * one-argument constructor initAttrs is skipped, so this stays 0 and showSvga stays false.
     */
    private int headMargin;
    private boolean showSvga;
    private String currentSvgaUrl;

    public HeadPendantView(Context context) {
        super(context);
        initView();
    }

    public HeadPendantView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initAttrs(context, attrs);
    }

    public HeadPendantView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initAttrs(context, attrs);
    }

    private void initView() {
        View.inflate(getContext(), R.layout.view_head_pendant, this);
        headImg = findViewById(R.id.headIcon);
        headPendantImg = findViewById(R.id.headPendantImg);
        headPendantSvga = findViewById(R.id.headPendantSvga);
    }
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProfilePicturePendantView);
        headMargin = typedArray.getInt(R.styleable.ProfilePicturePendantView_profilePictureMargin, 5);
        showSvga = typedArray.getBoolean(R.styleable.ProfilePicturePendantView_showSvga, false);
        typedArray.recycle();
    }

    public void setIconMargin(int margin) {
        // The cast requires headImg to sit inside a FrameLayout in the inflated layout; the dp
        // value is converted to pixels and applied to all four sides.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) headImg.getLayoutParams();
        int magin = SizeUtils.dp2px(margin);
        params.setMargins(magin, magin, magin, magin);
        headImg.setLayoutParams(params);
    }

    private void showSvga() {
        if (showSvga) {
            headPendantSvga.setVisibility(View.VISIBLE);
            headPendantImg.setVisibility(View.GONE);
        } else {
            headPendantImg.setVisibility(View.VISIBLE);
            headPendantSvga.setVisibility(View.GONE);
        }
    }

    /**
     * The margin is set before the branches and reset to 0 only when the chosen kind of decoration
     * is empty, so an avatar without decoration fills the frame.
     */
    public void setHeadPendant(String headImg,String headPendant,String pendantSvga){
        setHeadImg(headImg,R.mipmap.voice_sdk_def_icon);
        showSvga();
        setIconMargin(headMargin);
        if (showSvga) {
            // Runs even for an empty value; new URL fails on it and the exception is caught, and
            // the SVGA view is hidden just below.
            showPendantSvga(pendantSvga);
            if(TextUtils.isEmpty(pendantSvga)){
                setIconMargin(0);
                headPendantSvga.setVisibility(GONE);
            }
        } else {
            if(TextUtils.isEmpty(headPendant)){
                headPendantImg.setVisibility(GONE);
                setIconMargin(0);
            }else{
                headPendantImg.setVisibility(VISIBLE);
                VoiceConfig.getInstance().getImageLoadEngine().load(getContext(), headPendant, headPendantImg, R.mipmap.head_pendant_3);
            }
        }
    }

    public void setHeadImg(Object image, int defImg) {
        // Hides both decoration views so each call starts bare; setHeadPendant shows the right one
        // again afterwards.
        headPendantImg.setVisibility(GONE);
        headPendantSvga.setVisibility(GONE);
        VoiceConfig.getInstance().getImageLoadEngine().load(getContext(), image, headImg, defImg);
    }

    private void showPendantSvga(String url) {
        // Recorded before any loading starts, so a slower parse for an earlier URL can tell that
        // it has been replaced.
        currentSvgaUrl = url;
        // A cached entity is shown at once, and no network parse is started.
        final SVGAVideoEntity videoEntity = SvgaVideoEntityCache.getInstance().getEntity(url);
        if (videoEntity != null) {
            SVGADrawable drawable = new SVGADrawable(videoEntity);
            headPendantSvga.setImageDrawable(drawable);
            headPendantSvga.startAnimation();
            return;
        }
        try {
            SVGAParser parser = new SVGAParser(getContext());
            parser.parse(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    // If another URL was requested in the meantime, the result is cached for later
                    // and the current drawable is left alone.
                    if (!TextUtils.equals(url, currentSvgaUrl)) {
                        SvgaVideoEntityCache.getInstance().putEntity(url,svgaVideoEntity);
                        return;
                    }
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    headPendantSvga.setImageDrawable(drawable);
                    headPendantSvga.startAnimation();
                    SvgaVideoEntityCache.getInstance().putEntity(url,svgaVideoEntity);
                }

                @Override
                public void onError() {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
