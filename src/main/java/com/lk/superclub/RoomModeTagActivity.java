/*
 * Lets the user pick a room tag or a room mode from a list fetched from the server and shown as
 * generated radio buttons. The "type" extra selects the mode: MODE_TAG and MODE_CREATE load the
 * tag list filtered by the incoming "id", and MODE_MODE loads the pattern list. Each button's view
 * id equals its list index, so the checked-change listener copies the chosen id and name into id_2
 * and resultName. On save, MODE_CREATE returns the choice directly with result code 4. The other
 * modes first post an updateRoom request and then return code 4 for a tag or 3 for a mode. The
 * list is fetched again on every onResume.
 */
package com.lk.superclub;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lk.superclub.base.CustomActivity;
import com.lk.superclub.base.CustomObserver;
import com.lk.superclub.eventbus.UserEvent;
import com.lk.superclub.model.BaseBean;
import com.lk.superclub.model.RoomModeBean;
import com.lk.superclub.model.RoomTypeBean;
import com.lk.superclub.utils.AlertUtil;
import com.lk.superclub.utils.RetrofitUtils;
import com.lk.superclub.utils.ScreenUtils;
import com.lk.superclub.views.AutoWrapRadioGroup;
import com.supperclub.lib_chatroom.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description 房间主题和模式选择列表
 */
public class RoomModeTagActivity extends CustomActivity {
    private String TAG = "RoomTagActivity";
    /**
     * id_2 is the id of the current selection and is what save sends or returns; tagId is the tag
     * to preselect when buttons are rebuilt.
     */
    private String id_2, roomId, tagId, rtcId;
    /**
     * Display name of the current selection, sent and returned on save alongside id_2.
     */
    private String resultName;
    public static final int MODE_TAG = 1;//房间主题（标签）
    public static final int MODE_MODE = 2;//房间模式
    public static final int MODE_CREATE = 3;//创建房间选择标签
    AutoWrapRadioGroup rgTag;
    TextView tvTip;
    /**
     * Stays -1 when the extra is missing, in which case onResume loads neither list.
     */
    private int type;
    private List<RoomTypeBean.RoomType> roomTagLists;
    private List<RoomModeBean.DataBean> roomModeLists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_tag);
        rgTag = (AutoWrapRadioGroup) findViewById(R.id.rg_tag);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        findViewById(R.id.backTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No network call here: the caller receives the picked name and, under "tagId",
                // the value of id_2.
                if (type == MODE_CREATE) {
                    Intent intent = new Intent();
                    intent.putExtra("name", resultName);
                    intent.putExtra("tagId", id_2);
                    setResult(4, intent);
                    finish();
                } else
                    updateRoomName();
            }
        });

        EventBus.getDefault().register(this);

        rgTag.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Buttons are created with setId(i), so checkedId is used directly as an index
                // into the loaded list; the null and size checks cover a callback before any list
                // has arrived.
                if (type == MODE_TAG || type == MODE_CREATE) {
                    if(roomTagLists!=null&&roomTagLists.size()>0){
                        id_2 = roomTagLists.get(checkedId).getId();
                        // tagId follows the selection so that the rebuild on the next onResume
                        // preselects the same tag.
                        tagId = roomTagLists.get(checkedId).getId();
                        resultName = roomTagLists.get(checkedId).getTypeName();
                    }
                } else if (type == MODE_MODE) {
                    if(roomModeLists!=null&&roomModeLists.size()>0){
                        // Concatenation with "" turns the mode id into the String held by id_2.
                        id_2 = roomModeLists.get(checkedId).getId()+"";
                        resultName = roomModeLists.get(checkedId).getName();
                    }
                }
            }
        });
        if (getIntent() != null) {
            // id_2 starts as the incoming "id". In tag modes the incoming "id" is sent as patternId
            // to filter the tag list. In MODE_MODE it is the mode to preselect. Any later selection
            // overwrites id_2.
            id_2 = getIntent().getStringExtra("id");
            type = getIntent().getIntExtra("type", -1);
            roomId = getIntent().getStringExtra("roomId");
            rtcId = getIntent().getStringExtra("rtcId");
            tagId = getIntent().getStringExtra("tagId");
        }

        // MODE_CREATE has no branch and keeps the tip text from the layout.
        if (type == MODE_TAG) {
            tvTip.setText(getString(R.string.room_tag_tip));
        } else if (type == MODE_MODE) {
            tvTip.setText(getString(R.string.room_mode_selelct_tip));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (type == MODE_TAG || type == MODE_CREATE) {
            // Reads "id" from the intent again instead of id_2, so the filter stays the original
            // incoming value even after the user picks something.
            requestRoomTagData(getIntent().getStringExtra("id"));
        } else if (type == MODE_MODE) {
            requestRoomModeData();
        }
    }

    private void requestRoomTagData(String patternId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json's put with a null value removes the key, so a missing "id" extra sends an
            // empty object.
            jsonObject.put("patternId", patternId);
        } catch (JSONException e) {
        }
        RetrofitUtils.getService().getRoomTypeList(RetrofitUtils.getRequestBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<RoomTypeBean>(this, false) {
                    @Override
                    protected void onSuccess(RoomTypeBean roomTypeBean) {
                        // Only a code 1 response with a non-empty list rebuilds the buttons;
                        // otherwise the earlier buttons stay as they are.
                        if (roomTypeBean.getCode() == 1 && roomTypeBean.getData() != null && roomTypeBean.getData().size() > 0) {
                            roomTagLists = roomTypeBean.getData();
                            rgTag.removeAllViews();
                            // Fits three buttons per row after margins: on a 1080 px screen at
                            // density 3, dp2px(63) is 189, so each width is (1080 - 189) / 3 = 297
                            // px.
                            int squearWith = (ScreenUtils.getScreenWidth(RoomModeTagActivity.this) - ScreenUtils.dp2px(RoomModeTagActivity.this, 63)) / 3;
                            for (int i = 0; i < roomTagLists.size(); i++) {
                                RadioButton rb = new RadioButton(RoomModeTagActivity.this);
                                // The view id doubles as the list index that the checked-change
                                // listener relies on.
                                rb.setId(i);
                                rb.setBackground(LibManager.instance.getResources().getDrawable(R.drawable.radiobutton_bg1));
                                rb.setTextColor(getResources().getColorStateList(R.color.checked_rank_text_3));
                                rb.setText(roomTagLists.get(i).getTypeName());
                                rb.setGravity(Gravity.CENTER);
                                rb.setWidth(squearWith);
                                // Removes the radio circle, so the background drawable alone shows
                                // the checked state.
                                rb.setButtonDrawable(null);
                                rb.setPadding(0, ScreenUtils.dp2px(RoomModeTagActivity.this, 15), 0, ScreenUtils.dp2px(RoomModeTagActivity.this, 15));
                                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.setMargins(ScreenUtils.dp2px(RoomModeTagActivity.this, 10), ScreenUtils.dp2px(RoomModeTagActivity.this, 5), ScreenUtils.dp2px(RoomModeTagActivity.this, 10), ScreenUtils.dp2px(RoomModeTagActivity.this, 5));
                                rb.setLayoutParams(params);
                                // TextUtils.equals treats two nulls as equal and does not throw on
                                // null, so a missing tagId just leaves nothing preselected unless
                                // a tag id is also null.
                                if (TextUtils.equals(tagId, roomTagLists.get(i).getId()))
                                    rb.setChecked(true);
                                rgTag.addView(rb, params);
                            }
                        }
                    }
                });
    }

    private void requestRoomModeData() {
        RetrofitUtils.getService().getPatternList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<RoomModeBean>(this, false) {
                    @Override
                    protected void onSuccess(RoomModeBean roomModeBean) {
                        // Unlike the tag request, only the code is checked before the list is
                        // used.
                        if (roomModeBean.getCode() == 1) {
                            roomModeLists = roomModeBean.getData();
                            rgTag.removeAllViews();
                            // A different sizing from the tag list: on a 1080 px screen at density
                            // 3 this gives 1080 / 3 - 60 = 300 px.
                            int squearWith = (ScreenUtils.getScreenWidth(RoomModeTagActivity.this) / 3) - ScreenUtils.dp2px(RoomModeTagActivity.this, 20);
                            for (int i = 0; i < roomModeLists.size(); i++) {
                                RadioButton rb = new RadioButton(RoomModeTagActivity.this);
                                rb.setId(i);
                                rb.setBackground(LibManager.instance.getResources().getDrawable(R.drawable.radiobutton_bg1));
                                rb.setTextColor(getResources().getColorStateList(R.color.checked_rank_text_3));
                                rb.setText(roomModeLists.get(i).getName());
                                rb.setGravity(Gravity.CENTER);
                                rb.setWidth(squearWith);
                                rb.setButtonDrawable(null);
                                rb.setPadding(0, ScreenUtils.dp2px(RoomModeTagActivity.this, 15), 0, ScreenUtils.dp2px(RoomModeTagActivity.this, 15));
                                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.setMargins(ScreenUtils.dp2px(RoomModeTagActivity.this, 10), ScreenUtils.dp2px(RoomModeTagActivity.this, 5), ScreenUtils.dp2px(RoomModeTagActivity.this, 10), ScreenUtils.dp2px(RoomModeTagActivity.this, 5));
                                rb.setLayoutParams(params);
                                if (id_2.equals(roomModeLists.get(i).getId()))
                                    rb.setChecked(true);
                                rgTag.addView(rb, params);
                            }
                        }
                    }
                });
    }

    /**
     * Sends the roomId plus typeId and typeName for a tag or patternId and patternName for a mode,
     * both taken from the current selection.
     */
    private void updateRoomName() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("roomId", roomId);
            if (type == MODE_TAG) {
                jsonObject.put("typeId", id_2);
                jsonObject.put("typeName", resultName);
            } else if (type == MODE_MODE) {
                jsonObject.put("patternId", id_2);
                jsonObject.put("patternName", resultName);
            }
        } catch (JSONException e) {
        }
        RetrofitUtils.getService().updateRoom(RetrofitUtils.getRequestBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<BaseBean>(this, true) {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        if (baseBean.code == 1) {
                            AlertUtil.showToast("修改成功");
                            Intent intent = new Intent();
                            intent.putExtra("name", resultName);
                            intent.putExtra("id", id_2);
                            // The result code tells the caller what changed: 4 for a tag, which
                            // also carries tagId, and 3 for a mode; both carry "name" and "id".
                            if (type == MODE_TAG) {
                                intent.putExtra("tagId", tagId);
                                setResult(4, intent);
                            } else
                                setResult(3, intent);
                            finish();
                        } else
                            AlertUtil.showToast(baseBean.msg);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent event) {
        // Any UserEvent of type 404 closes this screen too, whatever step the user is on.
        if (event.getType() == 404) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
