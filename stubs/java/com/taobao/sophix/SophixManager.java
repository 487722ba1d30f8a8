// Stand-in for Aliyun's Sophix hot fix: SophixManager. There is no patch server here; queries find nothing.
package com.taobao.sophix;

public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    /** Asks for a new patch; none is ever found, so nothing is loaded. */
    public void queryAndLoadNewPatch() {
    }
}
