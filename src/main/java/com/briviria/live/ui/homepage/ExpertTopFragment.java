/*
 * Shows a list of experts of one expert type in a RecyclerView. The type defaults to 1, can be
 * passed through newInstance, and is read back in initArguments. initViews registers the fragment
 * on EventBus, puts a HeadAdapter over the shared expertList, and starts the first load. initData
 * fetches through AnchorImpl, and its callback refills that same list in place, so the adapter
 * sees the new data on notifyDataSetChanged. Loads run again from the reload button and from bus
 * message 38. onDestroyView unregisters from the bus and disposes the pending request.
 */
package com.briviria.live.ui.homepage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.base.BaseRcvAdapter;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.ExpertPlanResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExpertTopFragment extends BaseFragment implements BaseFragment.ReloadInterface {

    /**
     * Filled in by the generated view injector from R.id.recyclerView, and set to null again by
     * its reset.
     */
    RecyclerView recyclerView;
    private HeadAdapter mHeadAdapter;
    /**
     * The adapter holds this exact list object, so the success callback clears and refills it and
     * never replaces it with a new list.
     */
    private List<ExpertPlanResp.Expert> expertList = new ArrayList<>();
    /**
     * Callback of the latest request. It is kept so that the next load and onDestroyView can
     * dispose it.
     */
    private OnSuccess onSuccess;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Sent as the expertType parameter on every load, including reloads and bus-triggered
     * refreshes.
     */
    private int expertType = 1;

    public static ExpertTopFragment newInstance(int expertType) {
        ExpertTopFragment fragment = new ExpertTopFragment();
        Bundle args = new Bundle();
        args.putInt("expertType", expertType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plan_expert;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if (bundle != null){
            // With a non-null bundle that lacks the key, getInt returns 0, so the default of 1 is
            // overwritten.
            expertType = bundle.getInt("expertType");
        }
    }

    @Override
    protected void initViews() {
        // EventBus throws if the same subscriber registers twice, so this guard matters when the
        // view is created again for the same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setReloadInterface(this);
        mHeadAdapter = new HeadAdapter(getContext(), expertList);
        recyclerView.setAdapter(mHeadAdapter);
        initData(expertType);
    }

    private void initData(int expertType) {
        Map<String, Object> params = new HashMap<>();
        params.put("expertType",expertType);
        // Each load disposes the previous request before replacing onSuccess, so onDestroyView
        // only has the most recent one left to dispose.
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        onSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonData) {
                // Parses the whole response with a TypeToken, so the generic ExpertPlanResp data
                // type survives Gson's type erasure.
                NetJsonBean<ExpertPlanResp> netJsonBean = (NetJsonBean<ExpertPlanResp>) GsonTool.json2Bean(jsonData, new TypeToken<NetJsonBean<ExpertPlanResp>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    closeDialog();
                    // NORMAL is set first, and the empty branch below may then switch it straight
                    // to EMPTY.
                    changePageState(PageState.NORMAL);
                    List<ExpertPlanResp.Expert> expert = netJsonBean.getData().getExpert();
                    // A null or empty expert list shows the EMPTY page and leaves expertList
                    // holding whatever the previous load put there.
                    if (expert == null || expert.size() == 0) {
                        changePageState(PageState.EMPTY);
                    } else {
                        expertList.clear();
                        expertList.addAll(expert);
                        mHeadAdapter.notifyDataSetChanged();
                    }
                } else {
                    closeDialog();
                    changePageState(PageState.ERROR);
                }

            }

            @Override
            public void onFault(String errorMsg) {
                closeDialog();
                changePageState(PageState.ERROR);
            }
        });
        mAnchorImpl.getStrengthExpertInfo(params, onSuccess);
    }

    /**
     * Delivered on the main thread, so initData and the adapter update run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMsgId()) {
            // Message id 38 reloads the same expert type. Other ids are ignored.
            case 38:
                initData(expertType);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (onSuccess != null) {
            onSuccess.dispose();
        }
    }

    @Override
    public void reloadClickListener() {
        // Every branch of the load callback calls closeDialog, so the dialog shown here is closed
        // whatever the result.
        showDialog();
        initData(expertType);
    }

    /**
     * A static nested class, so it keeps no reference to the fragment. It only reads the list and
     * context passed to its constructor.
     */
    public static class HeadAdapter extends BaseRcvAdapter {

        private Context context;
        private List<ExpertPlanResp.Expert> expertList;


        public HeadAdapter(Context context, List<ExpertPlanResp.Expert> expertList) {
            this.context = context;
            this.expertList = expertList;
        }

        @Override
        protected Context getContext() {
            return context;
        }

        @Override
        protected List getObjectList() {
            return expertList;
        }

        @Override
        protected RecyclerView.ViewHolder getItemViewHolder(int viewType) {
            // Inflates with a null parent, so the item layout's root layout params are not applied
            // against the RecyclerView.
            View view = View.inflate(context, R.layout.item_expert_plan, null);
            return new ItemViewHolder(view);
        }

        @Override
        protected void bindViewData(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // Skips binding if the shared list has been emptied since the item count was
                // taken.
                if (!expertList.isEmpty()) {
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    ExpertPlanResp.Expert expert = expertList.get(position);
                    itemViewHolder.avatar.setPhotoData(expert.getAvatar(), expert.getIsKing());
                    itemViewHolder.niceName_tv.setText(expert.getUserName());
                    itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Appending an empty string turns the uid into the String that
                            // toHomepage takes.
                            IntentStart.toHomepage(context, expert.getUid() + "");
                        }
                    });
                }
            }
        }

        /**
         * Caches the avatar and name views once, so binding an item does not search the view tree
         * again.
         */
        private static class ItemViewHolder extends RecyclerView.ViewHolder {
            private UserPhotoView avatar;
            private TextView niceName_tv;

            public ItemViewHolder(View itemView) {
                super(itemView);
                avatar = (UserPhotoView) itemView.findViewById(R.id.ivHead);
                niceName_tv = (TextView) itemView.findViewById(R.id.niceName_tv);
            }
        }
    }

}
