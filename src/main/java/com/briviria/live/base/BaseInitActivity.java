package com.briviria.live.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 直播播放页的基类：页面自己管理布局、状态栏与生命周期
 */
public class BaseInitActivity extends AppCompatActivity {
}
