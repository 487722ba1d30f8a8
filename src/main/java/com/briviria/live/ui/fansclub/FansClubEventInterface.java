/*
 * Callbacks that fan club child fragments use to switch pages or close their host dialog.
 */
package com.briviria.live.ui.fansclub;

public interface FansClubEventInterface {
    void changeTab(int pagePosition);
    void watchLive();
    void dismiss();
    void toFinish();
}
