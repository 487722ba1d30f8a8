package com.briviria.live.ui.activity;


/**
 * 在线客服H5页面（小助手在线咨询），启动参数同 HtmlActivity：url、SHOW_TITLE、source_page。
 */
public class HtmlCSActivity extends HtmlActivity {
}
