// Stand-in for the Aliyun player SDK: ErrorCode.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN(0x20000000 - 1),
    ERROR_LOADING_TIMEOUT(0x20010001),
    ERROR_DATASOURCE_EMPTYURL(0x20020001);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
