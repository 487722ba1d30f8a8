/*
 * Shows the gifts returned by the server as a swipeable set of four-per-page grids with a dot
 * indicator, and sends a tapped gift to one chat-room member. The constructor inflates the layout
 * and binds the dots to the pager. The caller then supplies the target through setRoomInfo and
 * calls getPresentList, whose result feeds update, which builds the pages. A tap runs givePresent,
 * and a successful server reply runs sendGift, which shares the fields set earlier: mData,
 * selectedGiftBean, roomId and the target ids.
 */
package com.lk.superclub.seduce;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lk.superclub.adapter.ViewPagerAdapter;
import com.lk.superclub.base.CustomObserver;
import com.lk.superclub.eventbus.CoinConvertEvent;
import com.lk.superclub.eventbus.SeduceEvent;
import com.lk.superclub.eventbus.UserEvent;
import com.lk.superclub.manager.ChatRoomManager;
import com.lk.superclub.meme.navigator.ScaleCircleNavigator;
import com.lk.superclub.model.GiftBean;
import com.lk.superclub.model.GiftModel;
import com.lk.superclub.model.GivePresentBean;
import com.lk.superclub.model.UserInfo;
import com.lk.superclub.utils.AlertUtil;
import com.lk.superclub.utils.RetrofitUtils;
import com.lk.superclub.utils.SPUtils;
import com.supperclub.lib_chatroom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be created with a FragmentActivity context, because the constructor casts the context it
 * receives.
 */
public class SeduceView extends LinearLayout {

    private final String TAG = "SeduceView";
    /**
     * Used by update to inflate one GridView per page.
     */
    private LayoutInflater mInflater;

    private MagicIndicator magicIndicator;
    /**
     * Draws one circle per gift page; its count is zero until update runs.
     */
    private ScaleCircleNavigator scaleCircleNavigator;

    private ViewPager mViewPager;
    private UserInfo mUserInfo;
    private FragmentActivity context;

    private List<List<GiftBean.DataBean.ResultsDataBean>> listData = new ArrayList<>();
    /**
     * The full gift list from the last successful fetch; every page adapter indexes into this one
     * list.
     */
    private List<GiftBean.DataBean.ResultsDataBean> mData;
    /**
     * Gifts per page; update and GridViewAdapter both use it, so their page math stays in step.
     */
    private int pageSize = 4;
    private CircleImageView ivHead;
    private TextView tvName;
    private RelativeLayout rlContent;
    private TextView tvEmpty;
    /**
     * roomId is read from ChatRoomManager when a gift is sent; the other four come only from
     * setRoomInfo.
     */
    private String roomId,roomName,userId,userName,rtcId;
    /**
     * Set on a tap before the request goes out and read by sendGift after the reply; a second tap
     * before the first reply replaces it.
     */
    private GiftBean.DataBean.ResultsDataBean selectedGiftBean;



    public SeduceView(Context context) {
        this(context, null);
    }

    public SeduceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Throws ClassCastException if the view is inflated with a non-activity context.
        this.context = (FragmentActivity)context;
        initView();
        initData();
    }

    private void initView() {
        // Passing this as the root attaches the layout's children directly to this LinearLayout.
        View view = inflate(getContext(), R.layout.view_seduce, this);

        mInflater = LayoutInflater.from(getContext());
        mViewPager = view.findViewById(R.id.view_pager_s);
        magicIndicator = view.findViewById(R.id.magic_indicator_s);
        ivHead = view.findViewById(R.id.userHeadIV);
        tvName = view.findViewById(R.id.userNameTV);
        rlContent = view.findViewById(R.id.rl_content);
        tvEmpty = view.findViewById(R.id.tv_empty);
        // Must run after mViewPager is found, since the indicator is bound to it.
        initMagicIndicator();


    }

    private void initData() {
        mUserInfo = SPUtils.getInstance().getUserInfo();


    }

    private void initMagicIndicator() {
        scaleCircleNavigator = new ScaleCircleNavigator(getContext());
        scaleCircleNavigator.setCircleCount(0);
        scaleCircleNavigator.setNormalCircleColor(Color.DKGRAY);
        scaleCircleNavigator.setSelectedCircleColor(Color.LTGRAY);
        // Tapping a dot jumps the pager to that page.
        scaleCircleNavigator.setCircleClickListener(new ScaleCircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                mViewPager.setCurrentItem(index);
            }
        });
        magicIndicator.setNavigator(scaleCircleNavigator);
        // Keeps the selected dot in step with the pager while it scrolls.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }


    /**
     * Null or empty names are ignored, so the previous text stays.
     */
    public void setName(String nickName){
        if (tvName!=null&&!TextUtils.isEmpty(nickName)){
            tvName.setText(nickName);
        }
    }


    public void setHeadImg(String iconPath) {
        if (ivHead!=null&&!TextUtils.isEmpty(iconPath)){
            Glide.with(context).load(iconPath).into(ivHead);
        }
    }

    /**
     * Must be called before a gift is tapped; givePresent returns early while userId is empty.
     */
    public void setRoomInfo(String roomName,String userId,String userName,String rtcId) {
        this.roomName = roomName;
        this.userId = userId;
        this.userName = userName;
        this.rtcId = rtcId;

    }

    /**
     * Asks for page 1 with up to 100 gifts and tag 1, so any gifts beyond the first 100 are never
     * shown.
     */
    public void getPresentList(){
        JSONObject json = new JSONObject();
        try {
            json.put("pageSize", 100);
            json.put("page", 1);
            json.put("tag", 1);
        } catch (JSONException e) {
        }

        RetrofitUtils.getService().getPresentList(RetrofitUtils.getRequestBody(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<GiftBean>(getContext(),false) {
                    @Override
                    protected void onSuccess(GiftBean bean) {
                        // The content is shown again on each success; a reply with a code other
                        // than 1 leaves the earlier pages in place.
                        rlContent.setVisibility(VISIBLE);
                        tvEmpty.setVisibility(GONE);
                        if (bean.getCode() == 1) {
                            mData = bean.getData().getResultsData();
                            if (mData!=null&&mData.size()>0){
                                update();
                            }else {
                                // An empty or null list swaps the grid for the empty-state text.
                                rlContent.setVisibility(GONE);
                                tvEmpty.setVisibility(VISIBLE);
                            }


                        }
                    }
                });
    }

    /**
     * Rounds the page count up, so 10 gifts make 10 / 4 = 2 full pages plus one more, giving 3
     * pages of 4, 4 and 2.
     */
    private void update() {

        int pageSum = 0;
        if (mData.size() % pageSize == 0) {
            pageSum = mData.size() / pageSize;
        } else {
            pageSum = mData.size() / pageSize + 1;
        }

        List<View> lstView = new ArrayList<View>();

        for (int i = 0; i < pageSum; i++) {
            GridView gridView = (GridView) mInflater.inflate(R.layout.gridview, mViewPager, false);
            // Each adapter gets the whole list and its page index, and works out its own slice
            // from them.
            gridView.setAdapter(new GridViewAdapter(getContext(), mData, i));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // A gift is sent only while rtcId holds a seat and is online; otherwise the
                    // tap sends nothing.
                    if (ChatRoomManager.instance(getContext()).getChannelData().indexOfSeatArray(rtcId)!=-1
                            &&ChatRoomManager.instance(getContext()).getChannelData().isUserOnline(rtcId)){
                        // id is the absolute list index from getItemId, so page 2, position 1
                        // gives 2 * 4 + 1 = 9.
                        selectedGiftBean = mData.get((int) id);
                        String giftId = mData.get((int) id).getId() + "";
                        givePresent(giftId);
                    }

                    // Posted on every tap, whether or not a gift was sent.
                    EventBus.getDefault().post(new SeduceEvent());

                }
            });
            lstView.add(gridView);
        }
        // Matches the dots to the new page count.
        scaleCircleNavigator.setCircleCount(pageSum);
        scaleCircleNavigator.notifyDataSetChanged();
        // A new adapter replaces all earlier pages each time the list is fetched.
        ViewPagerAdapter adapter = new ViewPagerAdapter(lstView, getContext());

        mViewPager.setAdapter(adapter);
    }

    private void givePresent(String giftId) {

        // Requires a stored logged-in user and a target userId; otherwise it only logs the
        // problem.
        if (SPUtils.getInstance().getUserInfo()==null ||  TextUtils.isEmpty(userId)){
            Log.d(TAG, "UserInfo or userId is null");
            return;
        }

        JSONObject json = new JSONObject();
        // Read fresh on each send and kept in the field, so sendGift broadcasts to the same room
        // the server was told about.
        roomId = ChatRoomManager.instance(getContext()).getChannelData().getChannelId();
        try {
            json.put("num", 1);
            json.put("presentId", giftId);
            json.put("roomId", roomId);
            json.put("type", 1);
            JSONArray jsonArray = new JSONArray();
            // Exactly one recipient, the target set through setRoomInfo, with one gift.
            jsonArray.put(userId);
            json.put("beSentUserIds",jsonArray);
            json.put("roomName",roomName);
        } catch (JSONException e) {
        }

        RetrofitUtils.getService().givePresent(RetrofitUtils.getRequestBody(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<GivePresentBean>(getContext(),false) {
                    @Override
                    protected void onSuccess(GivePresentBean bean) {
                        // Code 1 broadcasts the gift, code 21 asks for the coin-conversion dialog,
                        // and any other code shows the server's message.
                        if (bean.getCode() == 1) {
                            sendGift();
                        } else if (bean.getCode() == 21) {
                            EventBus.getDefault().post(new CoinConvertEvent(CoinConvertEvent.COIN_DIALOG));
                        }else {
                            AlertUtil.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: " + e.getMessage());
                        AlertUtil.showToast("赠送礼物失败");
                    }
                });
    }

    /**
     * Runs only after the server accepts the gift; it builds the room broadcast from
     * selectedGiftBean and the stored receiver, then sends it to roomId.
     */
    private void sendGift() {
        GiftModel giftModel = new GiftModel();
        giftModel.setDoubleHitCount(1);
        giftModel.setGiftNum(1);
        giftModel.setGiftTotalNum(1);
        giftModel.setSendType(1);
        // A fixed single gift, single hit and display time.
        giftModel.setTime(10);

        GiftModel.ReceiverBean receiverBean = new GiftModel.ReceiverBean();
        receiverBean.setRtcUid(rtcId);
        receiverBean.setUserId(userId);
        receiverBean.setName(userName);
        giftModel.setReceiver(receiverBean);
        GiftModel.GiftItemBean giftItemBean = new GiftModel.GiftItemBean();
        giftItemBean.setId(selectedGiftBean.getId() + "");
        giftItemBean.setImage(selectedGiftBean.getImage());
        giftItemBean.setName(selectedGiftBean.getName());
        giftItemBean.setValue(selectedGiftBean.getValue() + "");
        giftItemBean.setEffectsName(selectedGiftBean.getEffectsName());
        giftItemBean.setEffects(selectedGiftBean.getEffects());
        giftItemBean.setTag("1");
        giftModel.setGiftItem(giftItemBean);
        ChatRoomManager.instance(getContext()).givingGift(giftModel, roomId);
        // The object from getInstance has its type set to 10 before it is posted.
        UserEvent userEvent = UserEvent.getInstance();
        userEvent.setType(10);
        EventBus.getDefault().post(userEvent);
    }

    /**
     * Shows the pageSize-long slice of the shared list that belongs to page curIndex.
     */
    private class GridViewAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<GiftBean.DataBean.ResultsDataBean> mDatas;
        private int curIndex;

        public GridViewAdapter(Context context, List<GiftBean.DataBean.ResultsDataBean> datas, int curIndex) {
            inflater = LayoutInflater.from(context);
            this.mDatas = datas;
            this.curIndex = curIndex;
        }

        @Override
        public int getCount() {
            // Full pages return pageSize, and the last page returns the remainder; with 10 gifts,
            // page 2 gets 10 > 12 false, so 10 - 8 = 2.
            return mDatas.size() > (curIndex + 1) * pageSize ? pageSize : (mDatas.size() - curIndex * pageSize);
        }

        @Override
        public GiftBean.DataBean.ResultsDataBean getItem(int position) {
            // Adds the page offset to turn a position in the grid into a list index.
            return mDatas.get(position + curIndex * pageSize);
        }

        @Override
        public long getItemId(int position) {
            // Returns the absolute list index, which the pager's click listener uses to pick the
            // gift.
            return position + curIndex * pageSize;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled views keep their holder in the tag, so the findViewById lookups run only
            // once per view.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_seduce, parent, false);
                holder = new ViewHolder();
                holder.gifText = (TextView) convertView.findViewById(R.id.gifText);
                holder.priceTv = (TextView) convertView.findViewById(R.id.priceTv);
                holder.gifImg = (ImageView) convertView.findViewById(R.id.gifImg);
                holder.itemView = (LinearLayout) convertView.findViewById(R.id.ll_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            GiftBean.DataBean.ResultsDataBean item = getItem(position);

            holder.gifText.setText(item.getName());
            // The price text comes from a string resource formatted with the gift's value.
            holder.priceTv.setText(context.getString(R.string.live_details_room_got_red,item.getValue()));
            Glide.with(getContext()).load(item.getImage()).into(holder.gifImg);

            return convertView;
        }

        class ViewHolder {
            public TextView gifText;
            public TextView priceTv;
            public ImageView gifImg;
            public LinearLayout itemView;

        }
    }

    /**
     * Splits the list into chunks of up to segment items, so 10 items with segment 4 give ranges
     * 0–4, 4–8 and 8–10. An empty list or a segment of zero or less gives one chunk holding the
     * list itself.
     */
    public List<List<GiftBean.DataBean.ResultsDataBean>> subListBySegment(List<GiftBean.DataBean.ResultsDataBean> list, final int segment){
        List<List<GiftBean.DataBean.ResultsDataBean>> ret=new ArrayList<List<GiftBean.DataBean.ResultsDataBean>>();
        int size=list.size();
        if(size==0||segment<=0){
            ret.add(list);
            return ret;
        }
        // number of segments, rounded up so a partial last segment is kept
        int count=size/segment;
        if(size%segment!=0){
            count++;
        }

        for(int i=0;i<count;i++){
            // The end is clamped to size, so the last chunk may be shorter; each chunk is a
            // subList view backed by the input list.
            List<GiftBean.DataBean.ResultsDataBean>  subList=list.subList(i*segment, ((i+1)*segment>size?size:segment*(i+1)));
            ret.add(subList);
        }

        return ret;
    }
}
