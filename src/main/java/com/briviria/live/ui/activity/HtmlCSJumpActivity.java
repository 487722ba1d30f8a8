package com.briviria.live.ui.activity;


/**
 * 客服页面内点开的链接，另开一页显示；启动参数 url。
 */
public class HtmlCSJumpActivity extends HtmlActivity {
}
