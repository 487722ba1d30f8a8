/*
 * Base for the menu pages: it inflates the layout from getLayoutId, keeps the root view, and stays
 * registered with the default EventBus from onCreate to onDestroy. Because of that, the
 * registration lasts across view recreation. updata and failure only toggle the root view's
 * visibility, and do nothing before onCreateView has run.
 */
package com.briviria.live.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 导航栏菜单页的基类：加载 getLayoutId() 布局，并在存活期间注册 EventBus。
 * 菜单数据更新（事件 2）时子类调用 updata()，加载失败（事件 3）时调用 failure()。
 */
public abstract class BaseMainFragment extends Fragment {

    /**
     * Set in onCreateView; null before then.
     */
    protected View rootView;

    protected abstract int getLayoutId();

    /**
     * 本页对应的菜单名称
     */
    protected abstract String type();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    /**
     * 菜单数据已更新：显示页面内容
     */
    protected void updata() {
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 菜单加载失败：隐藏页面内容
     */
    protected void failure() {
        if (rootView != null) {
            // INVISIBLE keeps the page's layout space while hiding it.
            rootView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
