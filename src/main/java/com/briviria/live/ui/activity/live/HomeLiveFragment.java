/*
 * Hosts the live home screen: a five-title tab strip bound to a ViewPager of child fragments, a
 * short-video shortcut and a service button. onCreateView inflates the layout, injects the views
 * and then runs initView. onActivityCreated registers for EventBus, and onDestroyView resets the
 * bindings and unregisters. Page selection and sticky jump events drive setViewPagerItem and
 * showAdvert. Selecting the fifth tab starts a server check that either shows a message or opens
 * the voice room list, and the pager is then pushed back to index 3.
 */
package com.briviria.live.ui.activity.live;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.CreateRoomResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.event.EventCalendarFragment;
import com.briviria.live.ui.homepage.ShowAdvert;
import com.briviria.live.ui.liveplayer.CallCenterActivity;
import com.briviria.live.ui.liveplayer.FloatPlayerManager;
import com.briviria.live.ui.liveplayer.TabNavigatorAdapter;
import com.briviria.live.ui.shortvideo.ShortVideoMainActivity1;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.ToastUtils;
import com.sunsta.bear.engine.gif.GifImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeLiveFragment extends Fragment {
    GifImageView mShortVideo;
    private ShowAdvert showAdvert;
    MagicIndicator toolbarTab;
    ViewPager vpContent;
    /**
     * The array order fixes the page indices and the page count; index 4, the voice tab, has no
     * page of its own.
     */
    private final String[] titles = {"主播", "赛程", "清流", "原创", "语音"};
    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_live, container, false);
        ButterKnife.inject(this, view);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated onActivityCreated from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initView() {

        // With this behavior only the visible page's fragment reaches the resumed state; the
        // neighbors are kept but paused.
        vpContent.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new NewLiveSprotsFragment();

                }
                if (position == 1) {
                    return new EventCalendarFragment();
                }
                if (position == 2) {
                    return NewLiveQLRootFragment.newInstance();
                }
                if (position == 3) {
                    return LiveCollectFragment.newInstance();
                }


                // Position 4 falls through to an empty Fragment, because the voice tab opens a
                // separate screen instead.
                return new Fragment();

            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            // Position 3 is never passed to the superclass, so its fragment is not removed when it
            // leaves the offscreen window.
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                //第4页不销毁
                if (position == 3) {
                } else {
                    super.destroyItem(container, position, object);
                }
            }
        });

        // One page is kept on each side; for example, on page 1 both pages 0 and 2 stay created.
        vpContent.setOffscreenPageLimit(1);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());

        TabNavigatorAdapter adapter = new TabNavigatorAdapter(Arrays.asList(titles), vpContent);
        // The unselected color is the selected color with 0x80 alpha, making inactive titles about
        // half transparent.
        adapter.setNormalColor(Color.parseColor("#80171717"));
        adapter.setSelectedColor(Color.parseColor("#171717"));
        adapter.setTabSelectedColor(Color.parseColor("#171717"));
        adapter.setShowIndicator(false);
        adapter.setBold(true);
        commonNavigator.setAdapter(adapter);
        commonNavigator.setAdjustMode(false);

        toolbarTab.setNavigator(commonNavigator);
        ViewPagerHelper.bind(toolbarTab, vpContent);

        //viewpager切换监听
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // createVerify runs asynchronously, and whatever it returns, the pager returns to
                // index 3 after 1000 ms, so the voice tab never stays selected. vpContent is
                // checked because ButterKnife.reset may have nulled it during that second.
                if (position == 4) {//如果点到语音
                    //先判断是否可以开启语音房
                    if (getActivity() != null) {
                        createVerify();
                        new Handler().postDelayed(() -> {
                            if (vpContent != null) {
                                vpContent.setCurrentItem(3);
                            }
                        }, 1000);
                    }
                }
                // Runs for every selection, but only indices 0 to 2 map to an advert mark.
                showAdvert(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        vpContent.setCurrentItem(0);
        showAdvert(0);


        mShortVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "anchor_shortVideo");
                startActivity(new Intent(getActivity(), ShortVideoMainActivity1.class));
            }
        });
    }

    /**
     * The ShowAdvert instance is created lazily and reused afterwards. Pages 0, 1 and 2 check
     * marks 17, 18 and 19, while pages 3 and 4 check nothing.
     */
    private void showAdvert(int position) {
        if (showAdvert == null) {
            showAdvert = new ShowAdvert(getActivity());
        }
        switch (position) {
            case 0:
                showAdvert.checkShowAdvertMark(17);
                break;
            case 1:
                showAdvert.checkShowAdvertMark(18);
                break;
            case 2:
                showAdvert.checkShowAdvertMark(19);
                break;
        }

    }

    /**
     * Reached only through the debounced listener set up by the view injector; only tvService is
     * handled.
     */
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvService:
                startActivity(new Intent(getActivity(), CallCenterActivity.class));

                break;
        }
    }


    /**
     * Because the subscription is sticky, the latest event posted before registration is still
     * delivered on the main thread. The position has the form "section-page". For example, "3-2"
     * gives section 3, 3 - 1 equals 2, and setViewPagerItem(2) selects index 1. A string without a
     * dash or with non-numeric parts throws, and the exception is only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onJumpAppEvent(MessageEvent.JumpAppPositionEvent event) {
        String position = event.getPosition();
        if (!TextUtils.isEmpty(position)) {
            try {
                String arr[] = position.split("-");
                String section = arr[0];
                String page = arr[1];
                if (Integer.parseInt(section) - 1 == 2) {
                    setViewPagerItem(Integer.parseInt(page));
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps menu numbers to pager indices: 1 to 0, 2 to 1, 3 to 3 and 5 to 4. The number 4 and any
     * other value are ignored, and choosing 5 triggers the voice flow through onPageSelected.
     */
    public void setViewPagerItem(int pager) {
        if (vpContent == null) {
            return;
        }
        switch (pager) {
            case 1://主播
                vpContent.setCurrentItem(0);
                break;
            case 2://赛程
                vpContent.setCurrentItem(1);

                break;
            case 3://原创
                vpContent.setCurrentItem(3);
                break;
            case 5://语音
                vpContent.setCurrentItem(4);
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the injected fields are null, which is why the delayed pager callback checks
        // vpContent.
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Asks the server, with argument 1, whether a voice room may be opened, and parses the reply
     * as NetJsonBean of CreateRoomResp. A boxStatus of 0 shows msg1; any other value closes the
     * floating player and launches the voice room list. A failed request, an unsuccessful reply or
     * missing data each shows the corresponding message as a toast.
     */
    private void createVerify() {
        OnSuccess onSuccess = new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean netJsonBean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<CreateRoomResp>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    CreateRoomResp createRoom = (CreateRoomResp) netJsonBean.getData();
                    if (createRoom != null) {
                        //接着进入语音房
                        if (createRoom.getBoxStatus() == 0) {
                            ToastUtils.show(getActivity(), createRoom.getMsg1());
                        } else {
                            FloatPlayerManager.getIntance().closeFloatView();
                            VoiceRoomManage.getInstance().LaunchVoiceRoomList(getActivity());
                        }
                    } else {
                        ToastUtils.show(getActivity(), netJsonBean.getMsg());
                    }
                } else {
                    ToastUtils.show(getActivity(), netJsonBean.getMsg());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(getActivity(), errorMsg);
            }
        });
        mAnchorImpl.createVerify(onSuccess, 1);
    }
}
