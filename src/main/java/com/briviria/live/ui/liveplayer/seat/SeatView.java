/*
 * Hosts a two-column grid of mic seats backed by SeatGridAdapter. getConnectedUser fetches a
 * room's connected users, pads the list to six seats with empty entries and hands it to the
 * adapter; clearData empties the grid. Item taps are throttled through ClickUtil and forwarded to
 * an optional OnItemViewListener. showSpeaking passes through to the adapter.
 */
package com.briviria.live.ui.liveplayer.seat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beltavo.voicebase.utils.ClickUtil;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.MicConnectedResp;
import com.briviria.live.modle.MicUserResp;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.liveplayer.seat.mic.MicroItemDecoration;
import com.briviria.live.utils.GsonTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeatView extends FrameLayout {
    /**
     * Backing list; a successful fetch replaces it with the server's list.
     */
    private List<MicUserResp> seatList = new ArrayList<>();
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    private SeatGridAdapter mSeatAdapter;
    private Context mContext;

    public SeatView(Context context) {
        super(context);
        init(context);
    }


    public SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public SeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors call this, so inflation and adapter wiring happen once per instance.
     */
    private void init(Context context) {
        mContext = context;
        View.inflate(context, R.layout.view_gridview, this);
        RecyclerView recyclerView = findViewById(R.id.rv_grid);
        // Two columns, so the six padded seats form three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.addItemDecoration(new MicroItemDecoration());
        mSeatAdapter = new SeatGridAdapter(seatList);
        recyclerView.setAdapter(mSeatAdapter);
        mSeatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Forwarded only when ClickUtil.hasExecute() returns true, which gates rapid
                // repeated taps; the tapped position is not passed on.
                if (ClickUtil.hasExecute()) {
                    if (mListener != null) {
                        mListener.itemClick();
                    }
                }
            }
        });
    }


    /**
     * Callback for a tap on any seat; it receives no seat data.
     */
    public interface OnItemViewListener {
        void itemClick();
    }

    private OnItemViewListener mListener;


    /**
     * On success the grid is replaced; onFault does nothing, so on failure the grid keeps its
     * previous contents.
     */
    public void getConnectedUser(String roomId) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        mAnchorImpl.getMicConnectedList(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonData) {
                NetJsonBean<MicConnectedResp> bean = (NetJsonBean<MicConnectedResp>) GsonTool.json2Bean(jsonData, new TypeToken<NetJsonBean<MicConnectedResp>>() {
                }.getType());
                // A response that is not marked successful leaves the grid unchanged.
                if (bean.isSuccess()) {
                    seatList.clear();
                    if (bean.getData() != null && bean.getData().getMicConnectUserVoList() != null)
                        seatList = bean.getData().getMicConnectUserVoList();
                    // pad the grid up to six seats with empty placeholders
                    int size = seatList.size();
                    // Example: with two users, size is 2 and four empty MicUserResp entries are
                    // appended, giving six; with six or more users nothing is appended. Empty
                    // entries have no user name, so they render as join placeholders.
                    for (int i = size; i < 6; i++) {
                        MicUserResp micUserResp=new MicUserResp();
                        seatList.add(micUserResp);
                    }
                    // setNewData also clears the adapter's uid-to-view map before rebinding.
                    mSeatAdapter.setNewData(seatList);
                }
            }

            @Override
            public void onFault(String errText) {

            }
        }));
    }



    /**
     * Empties the grid completely, without the six placeholders, and resets the speaking map
     * through setNewData.
     */
    public void clearData(){
        seatList.clear();
        mSeatAdapter.setNewData(seatList);
    }

    /**
     * Guards against the adapter not yet being created.
     */
    public void showSpeaking(String uId) {
        if (mSeatAdapter != null) {
            mSeatAdapter.showSpeaking(uId);
        }
    }

    public void setOnItemViewListener(OnItemViewListener listener) {
        mListener = listener;
    }

}
