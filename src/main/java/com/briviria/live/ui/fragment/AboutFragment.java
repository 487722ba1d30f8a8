/*
 * Fragment built on BaseMainFragment that supplies the fragment_about layout and a fixed type
 * string.
 */
package com.briviria.live.ui.fragment;

import com.briviria.live.R;
import com.briviria.live.base.BaseMainFragment;
import com.briviria.live.utils.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutFragment extends BaseMainFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }


    /**
     * EventBus delivers this on the main thread; message id 2 runs the inherited updata, 3 runs
     * the inherited failure, and any other id is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getMsgId()) {
            case 2:
                updata();
                break;
            case 3:
                failure();
                break;
        }
    }

    @Override
    protected String type() {
        return "关注";
    }
}
