/*
 * Builds the compose screen for a circle post: a title, body text with inline emoticons, either a
 * set of images or one video, topic tags and up to five votes, then uploads the media and submits
 * the post. Picker results arrive through onActivityResult or through an EventBus MessageEvent.
 * Both paths fill the shared lists mImgs, selectImgList and selectVideoList, which setSendState
 * and sendcircle read to decide whether posting is allowed and which upload chain to run. Images
 * go through uploadMultiImg, and a video goes through sendVideo, uploadVideo and then
 * uploadMultiImgOne for its cover frame; each chain ends in sendCirclePost, which adds topics and
 * votes and resets the form on success. Submit-button enablement is pushed to the host through
 * FragmentStateCallBack, and iniView must run before anything else because it binds the views,
 * builds the image grid and registers with EventBus.
 */
package com.briviria.live.ui.circle.publish;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.beltavo.voicebase.emoji.Emoticon;
import com.beltavo.voicebase.emoji.EmoticonUtil;
import com.example.jasonutil.permission.AuthorizationCheck;
import com.example.jasonutil.permission.PermissionCallback;
import com.example.jasonutil.permission.Rigger;
import com.example.jasonutil.util.FileUtil;
import com.example.jasonutil.util.LogUtil;
import com.example.jasonutil.util.StringUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.briviria.live.R;
import com.briviria.live.base.MyApp;
import com.briviria.live.dialog.ConfirmDialog;
import com.briviria.live.dialog.MProgressDialog;
import com.briviria.live.listener.UploadProgressListener;
import com.briviria.live.modle.BaseMapInfo2;
import com.briviria.live.modle.CircleInfoListBean;
import com.briviria.live.modle.FunAnchor;
import com.briviria.live.modle.ImgBean;
import com.briviria.live.modle.VideoInfo;
import com.briviria.live.newtwork.MyAccountInfoImpl;
import com.briviria.live.newtwork.OnSuccess;
import com.briviria.live.presenter.PersenterMedia;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.activity.person.itemhelper.SpaceItemDecoration;
import com.briviria.live.ui.adapter.AnchorUploadImgAdapter;
import com.briviria.live.ui.chatroom.MessageChatEmoticonGvAdapter;
import com.briviria.live.ui.chatroom.SystemUtil;
import com.briviria.live.ui.circle.CircleListActivity;
import com.briviria.live.ui.circle.newtopic.SelectTopicActivity;
import com.briviria.live.ui.circle.newtopic.TopicItem;
import com.briviria.live.ui.circle.newtopic.VoteItem;
import com.briviria.live.ui.widget.flowlayout.AbstractTagAdapter;
import com.briviria.live.ui.widget.flowlayout.FlowLayout;
import com.briviria.live.ui.widget.flowlayout.TagFlowLayout;
import com.briviria.live.utils.EmojiFilter;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.PictureSelectorUtil;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastUtils;
import com.briviria.live.utils.TopicUpdateEven;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunsta.bear.AnApplication;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Single-screen fragment whose only output is the submitted post; every reset path (clear button,
 * picker cancel, publish success) repeats the same steps: clear the three media lists, show the
 * placeholder cover, put back the add tile, show the grid and hide the video area.
 */
public class PublishingCircleFragment extends Fragment {
    /**
     * Success dialog used only when circleFrom is 1. It is built once and then reused, so its
     * message stays the text passed on the first call.
     */
    ConfirmDialog dialog;
    View view;
    /**
     * Used only by sendCirclePost to submit the finished post map.
     */
    private MyAccountInfoImpl mMyAccountInfoImpl = new MyAccountInfoImpl();
    private LinearLayout container;
    /**
     * Paths shown in the image grid, with the literal "添加" entry acting as the add tile. In the
     * normal flow the tile is the last entry whenever it is present, so mImgs.size() > 1 means at
     * least one real image has been chosen; choosing a video empties the list so that check fails.
     */
    private List<String> mImgs;
    private ImageView iv_emoticon;
    public GridView emoticonGv;
    /**
     * Path of the PNG that getImagePathBitmap writes the video's first frame into.
     */
    private String image_url;
    /**
     * Shows the body length against the 2000-character limit, updated by the content TextWatcher.
     */
    private TextView tv_content_input_no;
    private AnchorUploadImgAdapter adapter;
    RecyclerView mRecyclerView;
    /**
     * Created lazily on the first opening of the emoticon panel; a non-null value means the grid
     * is already wired.
     */
    private MessageChatEmoticonGvAdapter emoticonGvAdapter;
    /**
     * One progress dialog shared by every upload and submit step; each step replaces its message
     * instead of creating a new dialog.
     */
    private MProgressDialog mDialog;
    private EditText et_content_input, et_title_input;
    private TextView tv_selse_circle;
    private LinearLayout ll_selse_circle;
    private ImageView ivImg, iv_image, iv_video, ivVideoClear, ivVoteOne;
    private TextView tvTip;
    private ConstraintLayout ll_anchor_video;
    /**
     * LocalMedia entries from the image picker, in the same order as the real entries of mImgs, so
     * a deletion can remove the same index from both lists.
     */
    private List<LocalMedia> selectImgList = new ArrayList<>();
    /**
     * Read by setSendState and sendcircle as a further media source and cleared on every reset.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Result of the video picker; only element 0 is used for the path, cover frame and upload.
     */
    private List<LocalMedia> selectVideoList = new ArrayList<>();
    /**
     * Backing list for the emoticon grid, filled from EmoticonUtil the first time the panel opens.
     */
    private List<Emoticon> emoticonList = new ArrayList<>();
    /**
     * onMessageEvent matches the literal 1 for this same request.
     */
    private static final int img_choose_request = 1;//选择图片请求码
    /**
     * Local file path of the chosen video after any content URI has been resolved; read by the
     * permission callback in sendVideo.
     */
    private String videoPath;
    /**
     * Host listener told whenever the submit button should turn on or off; null means changes are
     * dropped.
     */
    FragmentStateCallBack fragmentStateCallBack;

    /**
     * Packs the launch options into the fragment arguments so that they survive recreation;
     * initArguments reads them back. A topicId of 0 or an empty topicName means no preset topic is
     * created.
     */
    public static PublishingCircleFragment newInstance(boolean isBgColor, int circleID, String circleName, int topicId, String topicName, int circleFrom) {
        PublishingCircleFragment publishingCircleFragment = new PublishingCircleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("circleID", circleID);
        bundle.putString("circleName", circleName);
        bundle.putBoolean("bgColor", isBgColor);
        bundle.putInt("circleFrom", circleFrom);
        bundle.putInt("topId", topicId);
        bundle.putString("topName", topicName);
        publishingCircleFragment.setArguments(bundle);
        return publishingCircleFragment;
    }

    /**
     * A positive id together with a non-empty circleName locks the circle choice to this circle.
     */
    private int circleID;
    private String circleName;
    /**
     * 1 keeps the screen open after a successful post and shows a dialog; any other value finishes
     * the activity.
     */
    private int circleFrom = 0;
    /**
     * Application context, used for the grid adapter and some toasts so that they do not depend on
     * the host activity.
     */
    private Context mContext = AnApplication.getApplication();
    /**
     * Reassigned in onCreateView and iniView, because the value read while the fragment is still
     * being constructed has no host yet.
     */
    private Activity mActivity = getActivity();
    private boolean bgColor = false;

    /**
     * Copies the arguments into fields before iniView reads them. The preset topic is built only
     * when both the id is non-zero and the title is non-empty.
     */
    public void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            circleID = bundle.getInt("circleID");
            circleName = bundle.getString("circleName");
            bgColor = bundle.getBoolean("bgColor", false);
            circleFrom = bundle.getInt("circleFrom");
            int topId = bundle.getInt("topId", 0);
            String topName = bundle.getString("topName");
            if (topId != 0 && !TextUtils.isEmpty(topName)) {
                initTopicItem = new TopicItem();
                initTopicItem.setId(topId);
                initTopicItem.setTitle(topName);
            }
        }
    }

    /**
     * Cover frame written by goDetails. uploadMultiImgOne does nothing while it is null, for
     * example when frame extraction threw before any cover was saved.
     */
    private File videoimageFile;
    private LinearLayout root_container;
    private TagFlowLayout tagViewContent;
    private LinearLayout llyVotesContainer;
    TopicItem initTopicItem;//话题，初始化传值带入的
    /**
     * Real topics only. handleTopicData appends the add chip to its display list after copying
     * into this list, so the ids sent come from chosen topics only.
     */
    private List<TopicItem> topicDatas = new ArrayList<>();
    /**
     * Votes built in VoteSheetDialogFragment, capped at five by the vote button, and sent
     * unchanged as voteList.
     */
    private List<VoteItem> votesDatas = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initArguments has to run before iniView, because iniView reads circleID, circleName,
        // bgColor and initTopicItem.
        view = inflater.inflate(R.layout.fragment_publishing_circle, container, false);
        mActivity = getActivity();
        initArguments();
        iniView(view);
        return view;
    }

    /**
     * Both pull-to-refresh and load-more are turned off in iniView, so this layout never triggers
     * loading.
     */
    private SmartRefreshLayout srl_refresh_layout;

    /**
     * Binds views and applies the launch options, then wires listeners, builds the image grid,
     * registers for events and draws the topic chips.
     */
    public void iniView(View view) {
        mActivity = getActivity();
        container = (LinearLayout) view.findViewById(R.id.container);
        emoticonGv = (GridView) view.findViewById(R.id.gv_conversation_chat_expression_container);
        iv_emoticon = view.findViewById(R.id.iv_emoticon);
        et_content_input = (EditText) view.findViewById(R.id.et_content_input);
        et_title_input = (EditText) view.findViewById(R.id.et_title_input);
        srl_refresh_layout = (SmartRefreshLayout) view.findViewById(R.id.srl_refresh_layout);
        tv_content_input_no = (TextView) view.findViewById(R.id.tv_content_input_no);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        tv_selse_circle = (TextView) view.findViewById(R.id.tv_selse_circle);
        ivImg = (ImageView) view.findViewById(R.id.ivImg);
        ll_selse_circle = (LinearLayout) view.findViewById(R.id.ll_selse_circle);
        root_container = (LinearLayout) view.findViewById(R.id.root_container);

        iv_image = (ImageView) view.findViewById(R.id.iv_image);
        iv_video = (ImageView) view.findViewById(R.id.iv_video);

        ll_anchor_video = (ConstraintLayout) view.findViewById(R.id.ll_anchor_video);
        ivVideoClear = (ImageView) view.findViewById(R.id.ivVideoClear);

        // Turns off the layout's two pull gestures so that dragging the form cannot start a
        // refresh or load-more.
        srl_refresh_layout.setEnableRefresh(false);
        srl_refresh_layout.setEnableLoadMore(false);


        // The tag holds the circle id that sendCirclePost sends, while setSendState only checks
        // that the text is non-empty, so both must be set together.
        if (circleID > 0 && !TextUtils.isEmpty(circleName)) {
            tv_selse_circle.setText(circleName);
            tv_selse_circle.setTag(circleID);
        }

        tagViewContent = view.findViewById(R.id.tagViewContent);
        llyVotesContainer = view.findViewById(R.id.llyVotesContainer);
        // bgColor also decides in showConfirmDialog whether confirming finishes the activity.
        if (bgColor) {
            root_container.setBackgroundResource(R.drawable.circle_fill_white_1);
        } else {
            root_container.setBackgroundResource(R.drawable.circle_fill_gray_1);
        }
        ivVoteOne = view.findViewById(R.id.ivVoteOne);
        tvTip = (TextView) view.findViewById(R.id.tvTip);

        iniOnClickListener();
        initAdapter();

        // Paired with the unregister in onDestroy; without this, picker results delivered as
        // MessageEvent and topic updates would not reach this fragment.
        EventBus.getDefault().register(this);
        // Always draws the chip row, even with no topics, so that the add chip is visible from the
        // start.
        if (initTopicItem != null) {
            List<TopicItem> list = new ArrayList<>();
            list.add(initTopicItem);
            handleTopicData(list);
        } else {
            handleTopicData(new ArrayList<>());
        }
    }

    /**
     * Wires every control on the form. The handlers touch mImgs and adapter, which initAdapter
     * creates right after, before any click can arrive.
     */
    private void iniOnClickListener() {
        // The empty handler still makes the container clickable, so taps on it are consumed there.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Removes the chosen video and returns to the empty state, with both media buttons usable
        // again.
        ivVideoClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectList.clear();
                selectImgList.clear();
                selectVideoList.clear();

                // Puts the placeholder back into the cover view so that an old frame does not stay
                // visible.
                Glide.with(getActivity()).load(R.drawable.bg_100).into(ivImg);
                // Choosing a video emptied mImgs, so the add tile has to be restored before the
                // grid is shown again.
                if (mImgs.size() < 1) {
                    mImgs.add("添加");
                }
                mRecyclerView.setVisibility(View.VISIBLE);
                ll_anchor_video.setVisibility(View.GONE);

                iv_video.setEnabled(true);
                iv_image.setEnabled(true);

                setSendState();
            }
        });

        // Switching to images drops any video and locks the video button until the images are gone
        // or the picker is cancelled with nothing chosen.
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goneEmoticonAndjp(v);

                selectVideoList.clear();
                Glide.with(getActivity()).load(R.drawable.bg_100).into(ivImg);

                mRecyclerView.setVisibility(View.VISIBLE);
                ll_anchor_video.setVisibility(View.GONE);

                iv_video.setEnabled(false);
                // Opens the picker preselected with selectImgList, allowing up to 9 items; the
                // result returns under img_choose_request.
                PictureSelectorUtil.selectImageWithGif(getActivity(), selectImgList, false, 9, img_choose_request);

            }
        });


        // Locks the image button while a video is being chosen; a cancel under CHOOSE_REQUEST
        // unlocks both buttons in onActivityResult.
        iv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goneEmoticonAndjp(v);

                iv_image.setEnabled(false);
                PictureSelectorUtil.selectVideoAnchor1(getActivity(), null, 1, PictureConfig.CHOOSE_REQUEST);
            }
        });

        // Does nothing when the circle was preset at launch. Otherwise it opens the circle list,
        // whose result comes back as request 20 with result code 10.
        ll_selse_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (circleID > 0 && !TextUtils.isEmpty(circleName)) {
                    return;
                }
                goneEmoticonAndjp(v);
                Intent intent = new Intent(mActivity, CircleListActivity.class);
                intent.putExtra("circleType", 3);
                startActivityForResult(intent, 20);
            }
        });

        // Tapping the cover reopens the video picker under the same request code, so a new choice
        // replaces the current video.
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goneEmoticonAndjp(v);

                PictureSelectorUtil.selectVideoAnchor1(getActivity(), null, 1, PictureConfig.CHOOSE_REQUEST);
            }
        });
        // Hides the emoticon panel when the finger lifts. Returning false lets the EditText still
        // handle the touch, placing the cursor and showing the keyboard.
        et_content_input.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                emoticonGv.setVisibility(View.GONE);
            }
            return false;
        });
        et_title_input.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                emoticonGv.setVisibility(View.GONE);
            }
            return false;
        });
        // The hint is hidden while the title has focus or once the trimmed title reaches 3
        // characters, the same minimum that sendcircle enforces. For example, leaving the field
        // with "ab" shows the hint again.
        et_title_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String inputContent = et_title_input.getText().toString().trim();
                if (hasFocus == true || (!TextUtils.isEmpty(inputContent) && inputContent.length() >= 3)) {
                    tvTip.setVisibility(View.GONE);
                } else {
                    tvTip.setVisibility(View.VISIBLE);
                }
            }
        });

        et_title_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Caps the title at 30 characters. Pasting 35 characters calls setText with the first
            // 30, which runs this watcher again at 30 characters and passes. The cursor is moved
            // to the end because setText resets the selection.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setSendState();
                String content = s.toString();
                int conLen = 30;
                if (content.length() > conLen) {
                    et_title_input.setText(content.substring(0, conLen));
                    et_title_input.requestFocus();
                    et_title_input.setSelection(et_title_input.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reruns the send check after the edit is committed, so the button reflects the
                // final text, including after a truncation.
                setSendState();
            }
        });

        // Only the title gets the emoji filter; the body takes emoticons from the panel as tag
        // text.
        et_title_input.setFilters(new InputFilter[]{new EmojiFilter(getActivity())});

        et_content_input.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The counter uses the raw text length, so each inserted emoticon counts as the full
            // length of its tag. Errors are caught so a failed update cannot break typing.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    setSendState();
                    Log.i("et_c", "" + et_content_input.getText().toString().length());
                    if (et_content_input.getText().toString().length() > 0) {
                        tv_content_input_no.setText(et_content_input.getText().toString().length() + "/2000");

                    } else {
                        tv_content_input_no.setText("0/2000");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The first tap slides the panel in over 100 ms, builds its grid if needed and hides the
        // keyboard so the two do not overlap. The second tap slides it out over 240 ms.
        iv_emoticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (View.GONE == emoticonGv.getVisibility()) {
                    Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.bottom_in);
                    animation.setDuration(100);
                    emoticonGv.startAnimation(animation);
                    emoticonGv.setVisibility(View.VISIBLE);
                    initEmoticonGridView();
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } else {
                    Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.bottom_out);
                    animation.setDuration(240);
                    emoticonGv.startAnimation(animation);
                    emoticonGv.setVisibility(View.GONE);
                }
            }
        });
        //添加投票
        ivVoteOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enforces the five-vote cap even if the button is still enabled.
                if (votesDatas != null && votesDatas.size() >= 5) {
                    ToastUtils.show(getContext(), "最多添加5个投票");
                    return;
                }
                // Index 0 only fills the parameter; with isUpdate false the callback appends the
                // new vote.
                addOrUpdateVote(0, false, null);
            }
        });
    }

    /**
     * Runs its body once per fragment, guarded by the adapter being null. Later openings reuse the
     * same grid, listener and list.
     */
    private void initEmoticonGridView() {
        if (emoticonGvAdapter == null) {
            emoticonGvAdapter = new MessageChatEmoticonGvAdapter(MyApp.getInstance(), emoticonList);
            emoticonGv.setAdapter(emoticonGvAdapter);
            emoticonGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Inserts the emoticon's tag at the cursor, shown as its image. The text keeps
                    // the tag characters, so the body that is sent still carries the tags.
                    Emoticon emoticon = emoticonList.get(position);
                    int textCursor = et_content_input.getSelectionStart();
                    String tag = emoticon.getTag();
                    Log.e("SPAN_", tag + "-" + et_content_input.getText().length() + "--" + tag.length());
                    // Rejects an insertion that would pass 2000 characters. For example, 1995
                    // characters plus a 6-character tag gives 2001 and is refused with a toast.
                    if ((et_content_input.getText().length() + tag.length()) > 2000) {
                        Toast.makeText(mActivity, "消息字数过多，请分条发送", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    SpannableString spannableString = new SpannableString(tag);
                    // Finds the image by the emoticon id as a mipmap resource name. A result of 0
                    // means no such resource, and then nothing is inserted.
                    int uid = getResources().getIdentifier(emoticon.getId(), "mipmap", mActivity.getPackageName());
                    if (uid != 0) {
                        Drawable drawable = getResources().getDrawable(uid);
                        // Sized to a 20dp square so the emoticon sits at roughly text height.
                        drawable.setBounds(0, 0, SystemUtil.dp2px(MyApp.getInstance(), 20), SystemUtil.dp2px(MyApp.getInstance(), 20));
                        ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
                        spannableString.setSpan(imageSpan, 0, tag.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        et_content_input.getText().insert(textCursor, spannableString);
                    }
                }
            });
            // The list is loaded after the adapter is attached, and notifyDataSetChanged makes the
            // grid show it.
            emoticonList.clear();
            emoticonList.addAll(EmoticonUtil.getEmoticonList());
            emoticonGvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts the grid with only the add tile, three columns, 11-unit spacing. Nested scrolling is
     * off so the grid scrolls with the surrounding form.
     */
    private void initAdapter() {
        mImgs = new ArrayList<>();
        mImgs.add("添加");
        adapter = new AnchorUploadImgAdapter(mContext, mImgs);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(getActivity(), 3, 11, false));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Positions given to these callbacks index mImgs, and for real images they also index
        // selectImgList.
        adapter.addOnItemListener(new AnchorUploadImgAdapter.OnItemListener() {
            @Override
            public void onAddClick(int position) {
                // Reopens the picker preselected with the current images; the full new selection
                // replaces the old one in onActivityResult.
                goneEmoticonAndjp(view);

                PictureSelectorUtil.selectImageWithGif(getActivity(), selectImgList, false, 9, img_choose_request);

            }

            @Override
            public void onDelClick(int position) {
                // Removes the same index from both parallel lists. isNeedShowAdd then restores the
                // tile, for example 9 images with no tile, delete one, and 8 plus tile remain. The
                // video button unlocks once no images are left.
                goneEmoticonAndjp(view);
                selectImgList.remove(position);
                mImgs.remove(position);
                isNeedShowAdd();
                adapter.notifyDataSetChanged();
                if (selectImgList.size() < 1) {
                    iv_video.setEnabled(true);
                }
                setSendState();
            }

            @Override
            public void onlongPress(AnchorUploadImgAdapter.MyViewHolder viewHolder) {

            }

            // Previews a shallow copy of the selection. Because the copy shares its LocalMedia
            // objects, clearing the compressed flag also changes the entries in selectImgList.
            @Override
            public void onImgClick(int position) {
                goneEmoticonAndjp(view);

                List<LocalMedia> mediaList = new ArrayList<>();
                mediaList.addAll(selectImgList);
                for (LocalMedia localMedia : mediaList) {
                    localMedia.setCompressed(false);
                }
                PictureSelector.create(getActivity())
                        .themeStyle(R.style.picture_white_style1)
                        .openExternalPreview(position, mediaList);
            }
        });
    }

    /**
     * Inserts just before the last entry, which is the add tile. For example, [tile] becomes [url,
     * tile]. mImgs must not be empty, or the insert index would be -1.
     */
    public void addImgs(String url) {
        int pos = mImgs.size() - 1;
        mImgs.add(pos, url);
        adapter.notifyDataSetChanged();

        isNeedShowAdd();
    }

    /**
     * Grid capacity for real images; the add tile is shown only below this count.
     */
    int maxImg = 9;

    /**
     * When the list grows past 9, the last entry, assumed to be the tile, is dropped. At 9 or
     * fewer the tile is appended if missing. With 9 images plus tile (10 entries) the tile goes,
     * and after a deletion to 8 it comes back.
     */
    void isNeedShowAdd() {
        if (mImgs.size() > maxImg) {
            mImgs.remove(mImgs.size() - 1);
        } else {
            if (!mImgs.contains("添加"))
                mImgs.add("添加");
        }
    }

    /**
     * Handles four cases: the circle list result, a cancelled image picker, a cancelled video
     * picker, and a successful pick of either kind.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("1111111111", requestCode + "----" + resultCode + "====");

        // Result code 10 carries the chosen circle as the "circle" extra. Its name goes into the
        // label and its id into the tag that sendCirclePost sends. A missing extra is caught and
        // the label stays unchanged.
        if (20 == requestCode && resultCode == 10) {
            try {
                CircleInfoListBean circleInfoListBean = data.getParcelableExtra("circle");
                Log.e("1111111111", requestCode + "----" + resultCode + "====" + circleInfoListBean.getCircleName());
                tv_selse_circle.setText(circleInfoListBean.getCircleName());
                tv_selse_circle.setTag(circleInfoListBean.getCircleId());
                setSendState();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cancelling the image picker resets the media mode only when
        // no images were chosen before, so an existing selection survives the cancel.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == img_choose_request && selectImgList.size() < 1) {
            Log.e("1111111111", requestCode + "----" + resultCode + "==1==");
            iv_image.setEnabled(true);
            iv_video.setEnabled(true);
            selectList.clear();
            selectImgList.clear();
            selectVideoList.clear();

            Glide.with(getActivity()).load(R.drawable.bg_100).into(ivImg);
            if (mImgs.size() < 1) {
                mImgs.add("添加");
            }
            mRecyclerView.setVisibility(View.VISIBLE);
            ll_anchor_video.setVisibility(View.GONE);
        }

        // Cancelling the video picker always resets the whole form to the empty state, including a
        // video chosen earlier.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == PictureConfig.CHOOSE_REQUEST) {
            iv_image.setEnabled(true);
            iv_video.setEnabled(true);
            selectList.clear();
            selectImgList.clear();
            selectVideoList.clear();
            Glide.with(getActivity()).load(R.drawable.bg_100).into(ivImg);
            if (mImgs.size() < 1) {
                mImgs.add("添加");
            }
            mRecyclerView.setVisibility(View.VISIBLE);
            ll_anchor_video.setVisibility(View.GONE);
        }

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode != img_choose_request) {
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    // A video replaces any images: mImgs is emptied so the image checks in
                    // setSendState and sendcircle fail, and the cover area replaces the grid.
                    selectVideoList = PictureSelector.obtainMultipleResult(data);
                    mImgs.clear();
                    adapter.notifyDataSetChanged();
                    mRecyclerView.setVisibility(View.GONE);
                    ll_anchor_video.setVisibility(View.VISIBLE);

                    if (selectVideoList != null && selectVideoList.size() > 1) {
                        Log.e("selectVideoList", "selectVideoList");
                        ivVideoClear.setVisibility(View.VISIBLE);
                    } else {
                        Log.e("selectVideoList", "selectVid111eoList");
                    }

                    // The cover frame and duration are extracted before the send check, so
                    // setLongTime is ready for submission.
                    goDetails();
                    setSendState();
                }
            } else {
                // The picker returns the full selection, preselected items included, so the grid
                // is rebuilt from the tile alone rather than appended to. A compressed path is
                // preferred when the picker produced one.
                iv_video.setEnabled(false);

                selectImgList.clear();
                mImgs.clear();
                mImgs.add("添加");
                selectImgList = PictureSelector.obtainMultipleResult(data);
                if (selectImgList != null) {
                    for (LocalMedia img : selectImgList) {
                        addImgs(img.isCompressed() ? img.getCompressPath() : img.getPath());
                    }
                }
                setSendState();
            }
        }

        Log.e("onActivityResult", "onActivityResult");
    }

    /*
     **需要视频第一帧和总的时长
     */
    private void goDetails() {
        // Extraction errors are swallowed. videoimageFile then keeps its earlier value and the
        // cover view is not updated.
        try {
            videoimageFile = getImagePathBitmap();
            GlideUtil.setRoundedCornersImg(mActivity, videoimageFile, ivImg, R.mipmap.album);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a content URI into a file path, reads the first frame and duration, stores the
     * formatted duration in setLongTime and writes the frame as a PNG. An empty path makes
     * getVideoFirstAndLongTime return null, and the exception from using it reaches goDetails.
     */
    private File getImagePathBitmap() {
        String path = selectVideoList.get(0).getPath();
        Log.e("getImagePathBitmap", "" + path);
        if (path.startsWith("content")) {
            path = getRealFilePath(mActivity, Uri.parse(path));
        }

        VideoInfo videoInfo = getVideoFirstAndLongTime(path);
        Bitmap bitmap = videoInfo.getFirst();
        setLongTime = videoInfo.getLongTime();
        Log.e("getImagePathBitmap", "---" + path + "----" + setLongTime);
        try {
            // A duration of "125000" ms becomes "00:02:05". If parsing fails, setLongTime keeps
            // the raw string, or null when the metadata had none.
            setLongTime = formatDuring(Long.parseLong(setLongTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("getImagePathBitmap", "---" + path + "----" + setLongTime);

        image_url = FileUtil.getImageDirString(mActivity) + FileUtil.createFileName(".png");
        return FileUtil.saveBitmapFile(bitmap, image_url);
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, each padded to two digits. For example,
     * 3725000 ms is 1 h 2 min 5 s, giving "01:02:05". The hours come from the remainder after
     * whole days, so they stay below 24.
     */
    public static String formatDuring(long mss) {
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24))
                / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        String hoursStr = String.valueOf(hours);
        if (hoursStr.length() < 2) hoursStr = "0" + hoursStr;

        String minutesStr = String.valueOf(minutes);
        if (minutesStr.length() < 2) minutesStr = "0" + minutesStr;

        String secondsStr = String.valueOf(seconds);
        if (secondsStr.length() < 2) secondsStr = "0" + secondsStr;


        return hoursStr + ":" + minutesStr + ":" + secondsStr;
    }

    /**
     * Returns null for an empty path. Otherwise it takes the sync frame nearest to 1 microsecond
     * as the cover and the duration metadata in milliseconds as a string, which can be null if the
     * file has no such entry.
     */
    public static VideoInfo getVideoFirstAndLongTime(String path) {
        VideoInfo videoInfo = new VideoInfo();

        if (StringUtils.isEmpty(path)) {
            return null;
        }

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(path);
        Bitmap bitmap = mmr.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        videoInfo.setFirst(bitmap);

        String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//时长(毫秒)
        videoInfo.setLongTime(duration);
        return videoInfo;
    }

    /**
     * Returns null for a null URI. With no scheme or a file scheme it returns the URI path, and
     * with a content scheme it returns the MediaStore data column of the first row. Any other
     * scheme, or a query with no row or column, gives null. The cursor is closed whenever one is
     * returned.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {

        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Turns the button on only when the title and circle label are non-empty and there is body
     * text, a real image (mImgs above 1), a selectList entry or a video. The title is not trimmed
     * here, so "  " enables the button, and sendcircle then turns it off.
     */
    private void setSendState() {
        try {
            if (!TextUtils.isEmpty(et_title_input.getText().toString())
                    && !TextUtils.isEmpty(tv_selse_circle.getText().toString())){
                if (!TextUtils.isEmpty(et_content_input.getText().toString())
                ) {
                    setSubmitBtnState(true);
                } else {
                    if (mImgs.size() > 1) {
                        setSubmitBtnState(true);
                    } else {
                        if (selectList.size() > 0) {
                            setSubmitBtnState(true);
                        } else if (selectVideoList.size() > 0) {
                            setSubmitBtnState(true);
                        } else {
                            setSubmitBtnState(false);
                        }
                    }
                }
            }else {
                setSubmitBtnState(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Step one of an image post: uploads every real grid path as a File, then submits with the
     * comma-joined server paths.
     */
    private void uploadMultiImg() {
        List<File> list = new ArrayList<>();
        if (mImgs.size() > 1) {
            // Strips the add tile so that only real file paths become upload Files. The tile is
            // put back after, so a failed upload leaves the grid and the send checks as they were.
            boolean hasAddTile = mImgs.contains("添加");
            if (hasAddTile) {
                mImgs.remove("添加");
            }
            for (int i = 0; i < mImgs.size(); i++) {
                list.add(new File(mImgs.get(i)));
            }
            if (hasAddTile) {
                mImgs.add("添加");
            }
        }

        // Reuses the shared dialog if one exists, only changing its message.
        if (mDialog == null) {
            mDialog = MProgressDialog.createDialog(getActivity());
            mDialog.setMessage("上传图片中");
            mDialog.showDialog();
        } else {
            mDialog.setMessage("上传图片中");
            mDialog.showDialog();
        }
        PersenterMedia mPersenterMedia = new PersenterMedia();
        // The response data is parsed as an ImgBean array and its paths are joined with commas,
        // for example "a" and "b" become "a,b". Parsing errors are caught and nothing is
        // submitted.
        mPersenterMedia.uploadMultiImg(list, new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object obj) {
                BaseMapInfo2 baseMapInfo = (BaseMapInfo2) obj;
                Log.e("uploadMultiImg", baseMapInfo.getData().toString());
                if (mDialog != null) {
                    mDialog.hideDialog();
                }
                try {
                    String resposeString = baseMapInfo.getData().toString();
                    List<ImgBean> imgBeanList = JSON.parseArray(resposeString, ImgBean.class);
                    String photosUrl = "";
                    for (int i = 0; i < imgBeanList.size(); i++) {
                        if (TextUtils.isEmpty(photosUrl)) {
                            photosUrl = imgBeanList.get(i).getPath();
                        } else {
                            photosUrl += "," + imgBeanList.get(i).getPath();
                        }
                    }
                    sendCirclePost(photosUrl, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String msg) {
                if (mDialog != null) {
                    mDialog.hideDialog();
                }
            }
        }));
    }

    /**
     * Step one of a video post: resolves the path, asks for storage permission, then checks the
     * size and starts the upload.
     */
    private void sendVideo() {
        videoPath = selectVideoList.get(0).getPath();
        Log.e("getImagePathBitmap", "" + videoPath);
        if (videoPath.startsWith("content")) {
            videoPath = getRealFilePath(mActivity, Uri.parse(videoPath));
        }
        Rigger.on(getActivity())
                .isShowDialog(true)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .start(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (selectVideoList.size() > 0) {
                            File video_url = new File(videoPath);
                            // Limit is 1024 × 1024 × 70 = 73400320 bytes. A file that does not
                            // exist skips this check and is passed to uploadVideo anyway.
                            if (video_url.exists() && video_url.length() > 1024 * 1024 * 70 * 1) {
                                ToastUtils.show(mActivity, "文件大于70M，不能上传");
                                return;
                            }
                            uploadVideo(video_url);
                        }
                    }

                    @Override
                    public void onDenied(HashMap<String, Boolean> permissionDeniedMap) {
                        AuthorizationCheck.authorizationPrompt(getActivity(), AuthorizationCheck.WRITE_EXTERNAL_STORAGE, true, true);
                    }
                });
    }


    /**
     * Step three of a video post: uploads the saved cover frame, then submits once for each path
     * the server returns, using the video URL from step two. With a single cover file one
     * submission is expected.
     */
    private void uploadMultiImgOne(String video_url) {
        if (videoimageFile == null) {
            return;
        }
        List<File> list = new ArrayList<>();
        list.add(videoimageFile);
        Log.e("uploadMultiImg", "" + videoimageFile.getPath() + "视频上传成功" + video_url);
        // On first creation the message is empty; an existing dialog gets the cover-upload message
        // instead.
        if (mDialog == null) {
            mDialog = MProgressDialog.createDialog(getActivity());
            mDialog.setMessage("");
            mDialog.showDialog();
        } else {
            mDialog.setMessage("图片上传视频封面图...");
            mDialog.showDialog();
        }
        PersenterMedia mPersenterMedia = new PersenterMedia();
        mPersenterMedia.uploadMultiImg(list, new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object obj) {
                if (mDialog != null) {
                    mDialog.hideDialog();
                }
                BaseMapInfo2 baseMapInfo = (BaseMapInfo2) obj;
                Log.e("uploadMultiImg", baseMapInfo.getData().toString());

                try {
                    String resposeString = baseMapInfo.getData().toString();
                    List<ImgBean> imgBeanList = JSON.parseArray(resposeString, ImgBean.class);
                    for (int i = 0; i < imgBeanList.size(); i++) {
                        Log.e("uploadMultiImg", "" + imgBeanList.get(i).getPath() + "图片上传成功" + video_url);
                        sendCirclePost(null, imgBeanList.get(i).getPath(), video_url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String msg) {
                if (mDialog != null) {
                    mDialog.hideDialog();
                }
            }
        }));
    }

    /**
     * Step two of a video post: uploads the file with a progress readout, and on success passes
     * the returned data, as text, to uploadMultiImgOne.
     */
    private void uploadVideo(File video_url) {
        if (mDialog == null) {
            mDialog = MProgressDialog.createDialog(getActivity());
        }
        mDialog.setMessage("正在处理中...");
        if (!mDialog.isShowing()) {
            mDialog.showDialog();
        }

        Log.e("video_url", "" + video_url.getPath());
        PersenterMedia mPersenterMedia = new PersenterMedia();
        mPersenterMedia.uploadVideo(video_url, new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object obj) {
                BaseMapInfo2 baseMapInfo = (BaseMapInfo2) obj;
                Log.e("video_url", "" + baseMapInfo.getData().toString());
                // The data's toString result is only chained when the dialog exists; the null
                // comparison applies to the string that toString already produced.
                if (mDialog != null && baseMapInfo.getData().toString() != null) {
                    mDialog.hideDialog();
                    uploadMultiImgOne(baseMapInfo.getData().toString());
                }
            }

            @Override
            public void onFault(String msg) {
                if (mDialog != null) {
                    mDialog.hideDialog();
                }
            }
        }), new UploadProgressListener() {
            @Override
            public void onUploadProgress(long currentBytes, final long totalBytes) {
                LogUtil.log("当前：" + currentBytes + "   总长度：" + totalBytes);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mDialog != null && mDialog.isShowing()) {
                            String progress = (int) (currentBytes * 100.0 / totalBytes) + "%";
                            if (TextUtils.equals(progress, "100%")) {
                                mDialog.setMessage("正在上传视频...99%");
                            } else {
                                mDialog.setMessage("正在上传视频..." + progress);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Formatted duration from getImagePathBitmap, sent as videoTime and reset after a successful
     * post.
     */
    private String setLongTime = "";

    /**
     * Public entry that picks the upload path. With a trimmed body: images go to uploadMultiImg,
     * otherwise a video goes to sendVideo, otherwise text is posted directly. Without a body,
     * images are uploaded, a selectList entry or a video is sent, or the button is turned off.
     */
    public void sendcircle() {
        try {
            if (!TextUtils.isEmpty(et_title_input.getText().toString().trim())
                    && !TextUtils.isEmpty(tv_selse_circle.getText().toString())) {
                // Enforces the 3-character minimum on the trimmed title that the focus hint refers
                // to.
                if (et_title_input.getText().toString().trim().length() < 3) {
                    ToastUtils.show(mContext, "标题不得少于3个字");
                    return;
                }
                if (!TextUtils.isEmpty(et_content_input.getText().toString().trim())) {
                    //文字 + 图片
                    if (mImgs.size() > 1) {
                        Log.e("sendcircle", " //文字 + 图片");
                        uploadMultiImg();
                    } else {
                        //文字 + 视频
                        if (selectVideoList.size() > 0) {
                            Log.e("sendcircle", " /文字 + 视频");
                            sendVideo();
                        } else {
                            Log.e("sendcircle", " 纯文字");
                            sendCirclePost(null, null, null);
                        }
                    }
                } else {
                    if (mImgs.size() > 1) {
                        Log.e("sendcircle", "纯图片");
                        uploadMultiImg();
                    } else {
                        if (selectList.size() > 0 || selectVideoList.size() > 0) {
                            Log.e("sendcircle", "//纯视频");
                            sendVideo();
                        } else {
                            setSubmitBtnState(false);
                        }
                    }
                }
            }else {
                setSubmitBtnState(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Final step shared by every path. imgs is set for image posts, videoCoverUrl and videoUrl for
     * video posts, and all three are null for text posts. A user who is not logged in is sent to
     * login and nothing is submitted.
     */
    private void sendCirclePost(String imgs, String videoCoverUrl, String videoUrl) {
        if (!SignOutUtil.getIsLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        Log.e("sendcircle", "sendCirclePost");
        // The tag holds the circle id set from the launch options or the circle list; it is read
        // as text to go into the map.
        String circleId = tv_selse_circle.getTag().toString();

        if (TextUtils.isEmpty(et_title_input.getText().toString())
                || TextUtils.isEmpty(tv_selse_circle.getText().toString())
                || TextUtils.isEmpty(circleId)) {
            ToastUtils.show(getActivity(), "提交数据错误，请检查后重新提交！");
            return;
        }
        Log.e("sendcircle", "sendCirclePost1111");
        // Uses the untrimmed body, so this check only stops a post with no media and completely
        // empty text.
        if (TextUtils.isEmpty(imgs) && TextUtils.isEmpty(videoUrl) && TextUtils.isEmpty(et_content_input.getText().toString())) {
            ToastUtils.show(getActivity(), "提交数据错误，请检查后重新提交！");
            return;
        }
        Log.e("sendcircle", "sendCirclePost2222");
        map.put("title", et_title_input.getText().toString());
        map.put("circleId", "" + circleId);

        // resourceType is 1 for images, 2 when both video URLs are present and 0 otherwise, so a
        // text post sends 0.
        if (!TextUtils.isEmpty(imgs)) {//发送图片
            map.put("resourceType", "1");
        } else {//发送视频
            if (!TextUtils.isEmpty(videoCoverUrl) && !TextUtils.isEmpty(videoUrl)) {
                map.put("resourceType", "2");
            } else {
                map.put("resourceType", "0");
            }
        }

        if (!TextUtils.isEmpty(et_content_input.getText().toString())) {//发送文字帖子
            map.put("content", et_content_input.getText().toString());

        }
        if (!TextUtils.isEmpty(imgs)) {//发送图片
            map.put("resource", imgs);
        }
        Log.e("sendcircle", "sendCirclePost3333");
        // Video fields are added only when both the cover and the video URL are present; the video
        // URL goes under the same "resource" key that image posts use.
        if (!TextUtils.isEmpty(videoCoverUrl) && !TextUtils.isEmpty(videoUrl)) {//发送视频
            map.put("videoCoverImg", videoCoverUrl);
            map.put("resource", videoUrl);
            map.put("videoTime", setLongTime);
        }

        Log.e("sendcircle", map.toString());
        if (mDialog == null) {
            mDialog = MProgressDialog.createDialog(getActivity());
            mDialog.setMessage("发布圈子中");
            mDialog.showDialog();
        } else {
            mDialog.setMessage("上传图片中");
            mDialog.showDialog();
        }

        String topicIds = "";
        // Topic ids are joined with commas and no trailing comma, for example ids 3 and 7 give
        // "3,7". An empty string is sent when there are none.
        if (topicDatas != null && topicDatas.size() > 0) {
            for (int i = 0; i < topicDatas.size(); i++) {
                if (i == topicDatas.size() - 1) {
                    topicIds = topicIds + topicDatas.get(i).getId();
                } else {
                    topicIds = topicIds + topicDatas.get(i).getId() + ",";
                }
            }
            map.put("topicIds", topicIds);
        } else {
            map.put("topicIds", "");
        }

        if (votesDatas != null && votesDatas.size() > 0) {
            // An empty list is sent rather than leaving the key out when there are no votes.
            map.put("voteList", votesDatas);
        } else {
            map.put("voteList", new ArrayList<>());
        }

        mMyAccountInfoImpl.sendCirclePost(map, new com.briviria.live.modle.OnSuccess(getActivity(), new com.briviria.live.modle.OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String msg) {
                if (mDialog != null) {
                    mDialog.hideDialog();
                }
                Log.e("sendcircle", "" + msg);
                // The response string is parsed with Gson, and only the code "success" counts as
                // published. Any other code, a missing code or a null parse shows the server
                // message or a generic failure toast.
                FunAnchor queryUserInfoBean = new Gson().fromJson(msg, FunAnchor.class);
                if (queryUserInfoBean != null) {
                    if (!TextUtils.isEmpty(queryUserInfoBean.getCode())) {
                        if ("success".equals(queryUserInfoBean.getCode())) {


                            // On success the form returns to its empty state: votes and topics are
                            // redrawn empty, media lists and grid reset, text cleared and both
                            // media buttons unlocked.
                            votesDatas.clear();
                            topicDatas.clear();
                            handleVotesData();
                            handleTopicData(new ArrayList<>());

                            selectImgList.clear();
                            selectList.clear();
                            selectImgList.clear();
                            selectVideoList.clear();
                            Glide.with(getActivity()).load(R.drawable.bg_100).into(ivImg);

                            mImgs.clear();
                            if (mImgs.size() < 1) {
                                mImgs.add("添加");
                            }

                            adapter.notifyDataSetChanged();
                            et_title_input.setText("");
                            et_content_input.setText("");

                            mRecyclerView.setVisibility(View.VISIBLE);
                            ll_anchor_video.setVisibility(View.GONE);
                            iv_video.setEnabled(true);
                            iv_image.setEnabled(true);
                            if (circleID > 0 && !TextUtils.isEmpty(circleName)) {
                            }
                            setLongTime = "";
                            Log.e("circleFrom", "" + circleFrom);
                            // With circleFrom 1 the screen stays open for another post and the
                            // circle choice is cleared. Otherwise the circle detail screen opens
                            // only when no topic was preset, and the activity is finished.
                            if (circleFrom == 1) {
                                showConfirmDialog("圈子发布成功!");
                                ToastUtils.show(getActivity(), "圈子发布成功!");
                                tv_selse_circle.setText("");
                                tv_selse_circle.setTag(0);
                            } else {
                                if (getActivity() != null) {
                                    try {
                                        if (initTopicItem == null) {
                                            IntentStart.toCircleDetail(getActivity(), Integer.parseInt(circleId));
                                        }
                                        getActivity().finish();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // Posted on every successful publish, whichever branch ran above.
                            EventBus.getDefault().post(new MessageEvent(-1));
                        } else {
                            if (!TextUtils.isEmpty(queryUserInfoBean.getMsg())) {
                                ToastUtils.show(getActivity(), "" + queryUserInfoBean.getMsg());
                            } else {
                                ToastUtils.show(getActivity(), "圈子发布失败");
                            }
                            Log.e("sendcircle", "失败3");
                        }
                    } else {
                        if (!TextUtils.isEmpty(queryUserInfoBean.getMsg())) {
                            ToastUtils.show(getActivity(), "" + queryUserInfoBean.getMsg());
                        } else {
                            ToastUtils.show(getActivity(), "圈子发布失败");
                        }
                        Log.e("sendcircle", "失败2");
                    }
                } else {
                    ToastUtils.show(getActivity(), "圈子发布失败");
                    Log.e("sendcircle", "失败1");
                }
            }

            @Override
            public void onFault(String msg) {
                if (mDialog != null) {
                    mDialog.hideDialog();
                }
                ToastUtils.show(getActivity(), "圈子发布失败");
                Log.e("sendcircle", "sendCirclePosterror");
            }
        }));
    }

    /**
     * Built once and reused. The listener is set again on each call so it captures this call's
     * message. Confirming finishes the activity unless bgColor is set, in which case it only shows
     * the message; cancelling just closes the dialog so editing can go on.
     */
    private void showConfirmDialog(String mYcontent) {
        if (dialog == null) {
            dialog = new ConfirmDialog(getActivity(), "温馨提示", mYcontent);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelStr("继续发布");
        dialog.setConfirmStr("退出发布");
        dialog.showDialog();
        dialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                if (bgColor) {
                    ToastUtils.show(getActivity(), mYcontent);
                    dialog.dismiss();
                } else {
                    getActivity().finish();
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Hides the emoticon panel and the keyboard; the window token comes from the view passed in,
     * and the grid callbacks pass the fragment's root view.
     */
    private void goneEmoticonAndjp(View v) {
        goneEmoticon();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public void goneEmoticon() {
        emoticonGv.setVisibility(View.GONE);
    }


    /**
     * Mirrors onActivityResult for picker results delivered over EventBus. Cancel events reset the
     * form as in onActivityResult, and only msgId 43 with data fills the video or image selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int msgId = event.getMsgId();
        Intent data = event.getData();
        if (event.getResultCode() == Activity.RESULT_CANCELED && event.getRequestCode() == img_choose_request && selectImgList.size() < 1) {
            Log.e("1111111111", event.getRequestCode() + "----" + event.getResultCode() + "==1==");
            iv_image.setEnabled(true);
            iv_video.setEnabled(true);
            selectList.clear();
            selectImgList.clear();
            selectVideoList.clear();

            Glide.with(getActivity()).load(R.drawable.bg_100).into(ivImg);
            if (mImgs.size() < 1) {
                mImgs.add("添加");
            }
            mRecyclerView.setVisibility(View.VISIBLE);
            ll_anchor_video.setVisibility(View.GONE);
        }

        if (event.getResultCode() == Activity.RESULT_CANCELED && event.getRequestCode() == PictureConfig.CHOOSE_REQUEST) {
            iv_image.setEnabled(true);
            iv_video.setEnabled(true);
            selectList.clear();
            selectImgList.clear();
            selectVideoList.clear();

            Glide.with(getActivity()).load(R.drawable.bg_100).into(ivImg);
            if (mImgs.size() < 1) {
                mImgs.add("添加");
            }
            mRecyclerView.setVisibility(View.VISIBLE);
            ll_anchor_video.setVisibility(View.GONE);
        }

        if (msgId == 43) {
            if (data != null) {
                if (event.getRequestCode() == PictureConfig.CHOOSE_REQUEST) {
                    // Same handling as a successful video pick in onActivityResult: the grid is
                    // emptied and the cover is extracted.
                    selectVideoList = PictureSelector.obtainMultipleResult(data);
                    mImgs.clear();
                    adapter.notifyDataSetChanged();

                    mRecyclerView.setVisibility(View.GONE);
                    ll_anchor_video.setVisibility(View.VISIBLE);

                    if (selectVideoList != null && selectVideoList.size() > 1) {
                        Log.e("selectVideoList", "selectVideoList");
                        ivVideoClear.setVisibility(View.VISIBLE);
                    } else {
                        Log.e("selectVideoList", "selectVid111eoList");
                    }

                    goDetails();
                    setSendState();
                } else if (event.getRequestCode() == 1) {
                    // Rebuilds the grid from the tile alone, because the picker returns the full
                    // selection.
                    selectImgList.clear();
                    mImgs.clear();
                    mImgs.add("添加");
                    selectImgList = PictureSelector.obtainMultipleResult(data);
                    if (selectImgList != null) {
                        for (LocalMedia img : selectImgList) {
                            addImgs(img.isCompressed() ? img.getCompressPath() : img.getPath());
                        }
                    }
                    setSendState();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removes the registration made in iniView so the fragment stops receiving events after it
        // is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //话题更新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TopicUpdateEven event) {
        // Replaces the chosen topics with the event's list; a null list is treated as empty.
        handleTopicData(event.getTopicList());
    }

    /**
     * topicDatas is copied before the add chip (id -1) is appended, and the chip is added only
     * when fewer than two topics are chosen. For example, one topic shows [topic, add] and two
     * show no add chip. The list passed in is itself changed by the append.
     */
    private void handleTopicData(List<TopicItem> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        topicDatas.clear();
        topicDatas.addAll(list);
        tagViewContent.setVisibility(View.VISIBLE);
        if (list.size() < 2) {
            TopicItem addItem = new TopicItem();
            addItem.setId(-1);
            list.add(addItem);
        }
        final LayoutInflater mInflater = LayoutInflater.from(getActivity());
        AbstractTagAdapter adapter = new AbstractTagAdapter<TopicItem>(list) {

            @Override
            public View getView(FlowLayout parent, int position, TopicItem proTagItem) {
                View itemView;
                // The id -1 marks the add chip, which uses its own layout and has no title.
                if (proTagItem.getId() == -1) {
                    itemView = mInflater.inflate(R.layout.view_circle_topic_addbtn, tagViewContent, false);
                } else {
                    itemView = mInflater.inflate(R.layout.view_circle_topic, tagViewContent, false);
                    TextView tvTags = (TextView) itemView.findViewById(R.id.tvTags);
                    tvTags.setText(proTagItem.getTitle());
                }
                return itemView;

            }
        };

        tagViewContent.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A position inside topicDatas is a real topic: it is removed and the chips are
                // redrawn from a copy. A position past the end is the add chip, which opens the
                // topic picker with the current selection.
                if (topicDatas.size() > position) {
                    topicDatas.remove(position);
                    List<TopicItem> newDatas = new ArrayList<>();
                    newDatas.addAll(topicDatas);
                    handleTopicData(newDatas);
                } else {
                    Intent intent = new Intent(getActivity(), SelectTopicActivity.class);
                    intent.putExtra("data", (Serializable) topicDatas);
                    startActivity(intent);
                }
                // Returning false reports the click as not consumed by this listener.
                return false;
            }
        });
        tagViewContent.setAdapter(adapter);
    }

    /**
     * Rebuilds every vote row from votesDatas. Each row captures its index, and any edit or delete
     * triggers a full rebuild so the captured indexes match the list again.
     */
    private void handleVotesData() {
        llyVotesContainer.removeAllViews();
        if (votesDatas != null && votesDatas.size() > 0) {
            llyVotesContainer.setVisibility(View.VISIBLE);
            llyVotesContainer.removeAllViews();
            for (int i = 0; i < votesDatas.size(); i++) {
                final int finalI = i;
                final VoteItem voteItem = votesDatas.get(i);
                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.view_circle_vote_item, llyVotesContainer, false);
                ImageView ivVoteThem = itemView.findViewById(R.id.ivVoteThem);
                // voteType 1 picks the first icon and any other value the second; voteOptionType 1
                // is shown as single choice and any other value as multiple choice.
                ivVoteThem.setImageResource(voteItem.getVoteType() == 1 ? R.mipmap.ico_vote_1 : R.mipmap.ico_vote_2);
                TextView tvTitile = itemView.findViewById(R.id.tvTitile);
                tvTitile.setText(voteItem.getVoteTitle());
                TextView tvType = itemView.findViewById(R.id.tvType);
                String type = voteItem.getVoteOptionType() == 1 ? "单选" : "多选";
                // An empty end time is shown as no time limit. Otherwise the vote's timestamp, not
                // the end-time string, is formatted as the end date.
                String voteEndTimeStr = TextUtils.isEmpty(voteItem.getVoteEndTime()) ? "不限时" : new SimpleDateFormat("yyyy年MM月dd日结束").format(voteItem.getTimestamp());
                tvType.setText(voteItem.getVoteOptionsList().size() + "个选项 · " + type + " · " + voteEndTimeStr);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addOrUpdateVote(finalI, true, voteItem);
                    }
                });
                ImageView ivDelete = itemView.findViewById(R.id.ivDelete);
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes by the index captured when the row was built, which is still
                        // correct because every change rebuilds all rows.
                        votesDatas.remove(finalI);
                        handleVotesData();
                    }
                });
                llyVotesContainer.addView(itemView);
            }
            // At five votes the add button switches to its inactive icon and is disabled; below
            // five it is restored.
            if (votesDatas.size() < 5) {
                ivVoteOne.setImageResource(R.mipmap.topic_vote);
                ivVoteOne.setEnabled(true);
            } else {
                ivVoteOne.setImageResource(R.mipmap.topic_vote2);
                ivVoteOne.setEnabled(false);
            }
        } else {
            llyVotesContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the vote sheet for a new vote or an existing one. The callback either replaces the
     * vote at voteIndex or appends a new one, then redraws the rows.
     */
    private void addOrUpdateVote(int voteIndex, boolean isUpdate, VoteItem voteItem) {
        VoteSheetDialogFragment dialog = VoteSheetDialogFragment.newInstance(voteIndex, isUpdate, voteItem);
        dialog.show(getChildFragmentManager(), "VoteSheetDialogFragment");
        dialog.setCallBack(new VoteSheetDialogFragment.VoteDialogCallBack() {
            @Override
            public void updateVoteData(int voteIndex, Boolean isUpdate, VoteItem voteItem) {
                if (isUpdate) {
                    votesDatas.set(voteIndex, voteItem);
                } else {
                    votesDatas.add(voteItem);
                }
                handleVotesData();
            }
        });
    }

    /**
     * Forwards the state to the host; nothing happens when no callback is set.
     */
    private void setSubmitBtnState(boolean isEnable) {
        if (fragmentStateCallBack != null) {
            fragmentStateCallBack.submitBtnStateChange(isEnable);
        }
    }

    public void setFragmentStateCallBack(FragmentStateCallBack fragmentStateCallBack) {
        this.fragmentStateCallBack = fragmentStateCallBack;
    }

    /**
     * Implemented by the host, which owns the submit button and calls sendcircle.
     */
    public interface FragmentStateCallBack {
        void submitBtnStateChange(boolean isEnable);
    }
}
