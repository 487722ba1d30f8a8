package com.lk.superclub.eventbus;

/**
 * 勾引礼物已送出，关闭勾引面板
 */
public class SeduceEvent {
}
