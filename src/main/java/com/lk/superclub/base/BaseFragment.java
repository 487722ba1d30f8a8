/*
 * Works out whether a fragment is really visible by combining the host's start/stop state, hidden
 * state, the user-visible hint, view attach/detach and the parent fragment's own visibility. Every
 * lifecycle hook feeds into checkVisibility, which recomputes the combined flag. When the flag
 * changes, it notifies the listener and every registered child, so visibility cascades down a tree
 * of nested BaseFragments. Separately, prepareFetchData calls loadData once the view is ready and
 * the hint is true. Subclasses supply the layout id and can show or hide a room-joining loading
 * dialog.
 */
package com.lk.superclub.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lk.superclub.dialog.LoadingDialog;
import com.lk.superclub.model.UserInfo;
import com.lk.superclub.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment
        extends Fragment
        implements View.OnAttachStateChangeListener, OnFragmentVisibilityChangedListener {

    private OnFragmentVisibilityChangedListener mListener;
    /**
     * Children add themselves here in onAttach and remove themselves in onDetach;
     * onVisibilityChanged walks this list to push state downward.
     */
    private final List<BaseFragment> mChildFragments = new ArrayList<>();
    /**
     * 父容器
     */
    private BaseFragment mParentFragment;
    /**
     * Set from onStart/onStop, and used as the parent's visibility only when there is no parent
     * BaseFragment.
     */
    private boolean mParentActivityVisible = false;

    /**
     * Last combined visibility reported; callbacks fire only when this value flips.
     */
    private boolean mVisible = false;
    protected boolean isVisibleToUser; // is last user visible hint
    protected boolean isViewInitiated;

    protected boolean isDataInitiated;

    protected UserInfo mUserInfo;

    private LoadingDialog joinChannalDialog;

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUserInfo = SPUtils.getInstance().getUserInfo();
        view.addOnAttachStateChangeListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        initJoinChannalDialog();
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    public void prepareFetchData() {
        prepareFetchData(false);
    }

    public void prepareFetchData(boolean forceUpdate) {
        // Loads only after onActivityCreated has run and while the hint is true; isDataInitiated
        // then blocks repeat loads unless forceUpdate is true. For example, if the hint turns true
        // before the view exists, nothing loads until onActivityCreated calls this again.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            loadData();
            isDataInitiated = true;
        }
    }

    public void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        mUserInfo = SPUtils.getInstance().getUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setOnVisibilityChangedListener(OnFragmentVisibilityChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        info("onAttach");
        super.onAttach(context);
        Fragment parent = getParentFragment();
        // Each nested child registers with its parent, so every attached child follows the
        // parent's visibility.
        if (parent != null && parent instanceof BaseFragment) {
            mParentFragment = (BaseFragment) parent;
            mParentFragment.mChildFragments.add(this);
        }
        checkVisibility(true);
    }

    @Override
    public void onDetach() {
        info("onDetach");
        if (mParentFragment != null) {
            mParentFragment.mChildFragments.remove(this);
        }
        super.onDetach();
        // Runs while mParentFragment is still set, so the parent's visibility is still read; the
        // link is cleared only afterwards.
        checkVisibility(false);
        mParentFragment = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        onActivityVisibilityChanged(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        onActivityVisibilityChanged(false);
    }

    protected void onActivityVisibilityChanged(boolean visible) {
        mParentActivityVisible = visible;
        checkVisibility(visible);
    }

    @Override
    public void onFragmentVisibilityChanged(boolean visible) {
        checkVisibility(visible);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisibility(!hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        info("setUserVisibleHint = " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        checkVisibility(isVisibleToUser);
        // The field is set before prepareFetchData runs below, because prepareFetchData reads it.
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            prepareFetchData();
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        info("onViewAttachedToWindow");
        checkVisibility(true);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        info("onViewDetachedFromWindow");
        // The listener is removed on the first detach, so a view that is attached again no longer
        // triggers onViewAttachedToWindow.
        v.removeOnAttachStateChangeListener(this);
        checkVisibility(false);
    }

    private void checkVisibility(boolean wannaVisible) {
        // The argument only decides whether to recompute; the new state comes from the three
        // conditions below. For example, wannaVisible=false while mVisible=true still recomputes,
        // and if parent, isVisible() and hint are all true, nothing changes.
        if (wannaVisible == mVisible) {
            return;
        }
        // Nested fragments take the parent BaseFragment's visibility, and top-level ones take the
        // host's started state.
        boolean fragmentParentVisible = mParentFragment == null ? mParentActivityVisible
                : mParentFragment.isFragmentVisible();
        boolean fragmentVisible = super.isVisible();
        boolean userVisibleHint = getUserVisibleHint();
        boolean visible = fragmentParentVisible && fragmentVisible && userVisibleHint;
        info(String.format("==> checkVisibility = %s  ( parent = %s, super = %s, hint = %s )",
                visible, fragmentParentVisible, fragmentVisible, userVisibleHint));
        if (visible == mVisible) {
            return;
        }
        mVisible = visible;
        onVisibilityChanged(mVisible);
    }

    protected void onVisibilityChanged(boolean visible) {
        info("==> onFragmentVisibilityChanged = " + visible);
        if (mListener != null) {
            mListener.onFragmentVisibilityChanged(visible);
        }
        // Iterates over a copy, so children that attach or detach during a callback do not change
        // the list being looped.
        for (BaseFragment child : new ArrayList<>(mChildFragments)) {
            child.onFragmentVisibilityChanged(visible);
        }
    }

    public boolean isFragmentVisible() {
        return mVisible;
    }

    private void info(String message) {
    }

    /**
     * Runs from onCreateView using getActivity() as the context, and is built cancelable with a
     * fixed joining-room message.
     */
    private void initJoinChannalDialog() {
            joinChannalDialog = new LoadingDialog.Builder(getActivity())
                    .setMessage("正在进入房间")
                    .setCancelable(true)
                    .create();

    }

    protected void showJoinChannalDialog() {
        if (joinChannalDialog != null) {
            joinChannalDialog.show();
        }
    }

    protected void hideJoinChannalDialog() {
        if (joinChannalDialog != null) {
            joinChannalDialog.dismiss();
        }
    }
}
