/*
 * Lets the user write a titled post, attach up to maxImg pictures and publish it. mImgs holds
 * picture paths for the grid adapter plus a trailing placeholder entry that renders the add tile,
 * while selectImgList holds the matching LocalMedia objects for the picker and preview; removals
 * and swaps apply the same index to both. Pictures come back from the picker through
 * onActivityResult and can be dragged, swiped or deleted. The publish button runs release, which
 * either uploads the files first and sends the returned paths with the text, or sends the text
 * alone, with mDialog showing progress across those calls.
 */
package com.briviria.live.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.jasonutil.util.AnimatorTool;
import com.example.jasonutil.util.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.briviria.live.R;
import com.briviria.live.dialog.MProgressDialog;
import com.briviria.live.modle.BaseMapInfo2;
import com.briviria.live.modle.ImgBean;
import com.briviria.live.newtwork.OnSuccess;
import com.briviria.live.presenter.PersenterCommon;
import com.briviria.live.presenter.PersenterMedia;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.activity.person.itemhelper.DefaultItemTouchHelpCallback;
import com.briviria.live.ui.activity.person.itemhelper.DefaultItemTouchHelper;
import com.briviria.live.ui.activity.person.itemhelper.SpaceItemDecoration;
import com.briviria.live.ui.adapter.PublishDynamicAdapter;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.PictureSelectorUtil;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PublishDynamicFragment extends AbstractLazyFragment implements TextWatcher {
    @InjectView(R.id.et_content)
    EditText etContent;
    @InjectView(R.id.et_title)
    EditText etTitle;
    @InjectView(R.id.promptText)
    TextView promptText;
    @InjectView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.btn_publish)
    Button btn_publish;
    private Context mContext;
    /**
     * Request code handed to the picker and matched in onActivityResult to recognise its result.
     */
    public static final int REQUEST_PUBLISH_DYNAMIC = 802;
    private PublishDynamicAdapter adapter;
    /**
     * Paths shown in the grid, with the placeholder kept last while fewer than maxImg pictures are
     * present; release and uploadMultiImg test its size to tell whether any picture is attached.
     */
    private List<String> mImgs;
    private DefaultItemTouchHelper helper;
    /**
     * LocalMedia picks in the same order as mImgs; passed back to the picker as the current
     * selection and to the external preview.
     */
    private List<LocalMedia> selectImgList =new ArrayList<>();
    private List<ImgBean> imgBean = new ArrayList<>();
    private MProgressDialog mDialog;
    /**
     * Cap on pictures, used both as the picker limit and by isNeedShowAdd to decide when the add
     * tile disappears.
     */
    int maxImg =3;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, then ButterKnife.inject fills the @InjectView fields before
        // any of them is used.
        View view = View.inflate(getActivity(), R.layout.fragment_publishdynamic, null);
        ButterKnife.inject(this,view);
        return view;
    }

    @Override
    protected void lazyLoad() {
        // initView and initAdapter read the injected views, so they rely on onCreateView having
        // already bound them.
        mContext = getActivity();
        initView();
        initAdapter();

    }


    private void initView(){
        // Texts are reset before the watcher is attached, so these two setText calls do not reach
        // afterTextChanged.
        etTitle.setText("");
        etContent.setText("");
        etTitle.addTextChangedListener(this);
        etContent.addTextChangedListener(this);
    }

    private void initAdapter() {
        mImgs = new ArrayList<>();
        // The grid starts with only the placeholder, which the adapter shows as the add tile.
        mImgs.add("添加");
        adapter = new PublishDynamicAdapter(mContext, mImgs);
        // Drag and swipe events from the grid go to onItemTouchCallbackListener, which reorders or
        // removes entries in both lists.
        helper = new DefaultItemTouchHelper(new DefaultItemTouchHelpCallback(onItemTouchCallbackListener));
        helper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 3, 8, false));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter.addOnItemListener(new PublishDynamicAdapter.OnItemListener() {
            @Override
            public void onAddClick(int position) {
                // selectImgList is passed as the current selection, so the picker returns the
                // whole set, and onActivityResult rebuilds both lists from it.
                PictureSelectorUtil.selectImageFragment(PublishDynamicFragment.this,selectImgList,false,maxImg,REQUEST_PUBLISH_DYNAMIC);
            }

            @Override
            public void onImgClick(int position) {
                PictureSelector.create(PublishDynamicFragment.this)
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(position, selectImgList);
            }

            @Override
            public void onDelClick(int position) {
                // The same index is removed from both lists to keep them aligned, then
                // isNeedShowAdd restores the add tile: [a, b, c] minus index 1 gives [a, c], and
                // the placeholder is appended to make [a, c, placeholder].
                selectImgList.remove(position);
                mImgs.remove(position);
                isNeedShowAdd();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onlongPress(PublishDynamicAdapter.MyViewHolder viewHolder) {
                helper.startDrag(viewHolder);
            }
        });
    }

    /**
     * Inserts the path just before the last entry, the placeholder, then trims. Example: [a,
     * placeholder] becomes [a, b, placeholder]; adding c gives four entries, more than maxImg 3,
     * so the trailing placeholder is removed, leaving [a, b, c].
     */
    public void addImgs(String imgs){
        int i = mImgs.size()-1;
        mImgs.add(i,imgs);
        adapter.notifyDataSetChanged();
        isNeedShowAdd();
    }

    /**
     * Keeps the add tile only while there is room: above maxImg entries the last entry, the
     * placeholder, is dropped; otherwise the placeholder is appended if absent. It does not notify
     * the adapter itself.
     */
    void isNeedShowAdd() {
        if (mImgs.size() > maxImg) {
            mImgs.remove(mImgs.size() - 1);
        } else {
            if (!mImgs.contains("添加")) {
                mImgs.add("添加");
            }
        }
    }

    //ItemTouchHelper的回调
    private DefaultItemTouchHelpCallback.OnItemTouchCallbackListener onItemTouchCallbackListener
            = new DefaultItemTouchHelpCallback.OnItemTouchCallbackListener() {

        // Moves an item by adjacent swaps in both lists, so every entry in between shifts by one;
        // moving 0 to 2 swaps (0,1) then (1,2). A target holding the placeholder returns true
        // without moving anything, which keeps the add tile last.
        @Override
        public boolean onMove(int srcPosition, int targetPosition) {
            if (mImgs != null) {
                if(mImgs.get(targetPosition).equals("添加")){
                    return true;
                }
                if (srcPosition < targetPosition) {
                    for (int i = srcPosition; i < targetPosition; i++) {
                        Collections.swap(mImgs, i, i + 1);
                        Collections.swap(selectImgList, i, i + 1);
                    }
                } else {
                    for (int i = srcPosition; i > targetPosition; i--) {
                        Collections.swap(mImgs, i, i - 1);
                        Collections.swap(selectImgList, i, i - 1);
                    }
                }
                adapter.notifyItemMoved(srcPosition, targetPosition);
                return true;
            }
            return false;
        }

        @Override
        public void onSwiped(int position) {
            if (mImgs != null) {
                selectImgList.remove(position);
                mImgs.remove(position);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void complete() {
            adapter.notifyDataSetChanged();
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PUBLISH_DYNAMIC:
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                // The picker returns the complete selection, so both lists are cleared and rebuilt
                // rather than appended to; each path goes through addImgs, which drops the
                // placeholder once maxImg paths are in.
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                selectImgList.clear();
                mImgs.clear();
                mImgs.add("添加");
                selectImgList.addAll(result);
                if (selectImgList != null) {
                    for (LocalMedia media : selectImgList) {
                        addImgs(media.getPath());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks the title first, then the content, shaking the empty field and showing a message;
     * only when both are non-empty does it publish. More than one entry in mImgs means at least
     * one picture: the placeholder alone gives size 1, and a full grid of three has no
     * placeholder.
     */
    private void release(){
        if(StringUtils.isEmpty(etTitle.getText().toString())){
            AnimatorTool.getInstance().editTextAnimator(etTitle);
            ToastUtils.show(getContext(),getString(R.string.dynamics_title_cannot_empty));
        }else if(StringUtils.isEmpty(etContent.getText().toString())){
            AnimatorTool.getInstance().editTextAnimator(etContent);
            ToastUtils.show(getActivity(),getString(R.string.dynamics_content_cannot_empty));
        }else{
            if(mImgs.size()>1){
                uploadMultiImg();
            }else{
                // mDialog is cleared so that releaseDynamic creates a fresh dialog for the
                // text-only path.
                mDialog = null;
                releaseDynamic("");
            }
        }
    }
    private void releaseDynamic(String imgs){
        // On the upload path uploadMultiImg has already created and shown mDialog, so the same
        // dialog is reused and stays up across both requests.
        if(mDialog==null){
            mDialog = MProgressDialog.createDialog(getActivity());
            mDialog.setMessage("");
            mDialog.showDialog();
        }
        // imgs is a comma-separated list of uploaded paths, or an empty string when no picture is
        // attached.
        PersenterCommon.getInstance().release_dynamics(
                etContent.getText().toString(),
                etTitle.getText().toString(),
                SignOutUtil.getToken(),imgs,
        new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object o) {
                if(mDialog!=null){
                    mDialog.hideDialog();
                }
                // On success the form returns to its starting state, with empty texts and a grid
                // holding only the add tile, and a MessageEvent is posted on the default EventBus
                // for other subscribers.
                etTitle.setText("");
                etContent.setText("");
                selectImgList.clear();
                mImgs.clear();
                mImgs.add("添加");
                adapter.notifyDataSetChanged();
                ToastUtils.show(getContext(),getString(R.string.release));
                EventBus.getDefault().post(new MessageEvent(24));
            }

            @Override
            public void onFault(String msg) {
                if(mDialog!=null){
                    mDialog.hideDialog();
                }
                // Only this exact fault message opens LoginActivity; any other fault just closes
                // the dialog.
                if("登录失效，请重新登录".equals(msg)){
                    IntentStart.star(getActivity(),LoginActivity.class);
                }
            }
        })
        );
    }

    @OnClick({R.id.btn_publish})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_publish:
                release();
                break;
            default:break;
        }

    }

    private void uploadMultiImg(){
        mDialog = MProgressDialog.createDialog(getActivity());
        mDialog.setMessage("");
        mDialog.showDialog();
        List<File> files = new ArrayList<>();

        if(mImgs.size()>1){
            // The placeholder is skipped, so every other entry can be opened as a File path.
            for(int i=0;i<mImgs.size();i++){
                if ("添加".equals(mImgs.get(i))) {
                    continue;
                }
                File f = new File(mImgs.get(i));
                files.add(f);
            }
        }

        // Sends only real files, because the loop above skips the placeholder; nothing is
        // published until this upload succeeds.
        new PersenterMedia().uploadMultiImg(files, new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object o) {
                BaseMapInfo2 baseMapInfo = (BaseMapInfo2) o;
                imgBean.clear();
                // The response data is read as a JSON array of ImgBean, replacing any earlier
                // upload result.
                imgBean.addAll(JSON.parseArray(baseMapInfo.getData().toString(), ImgBean.class));
                // Joins the uploaded paths with commas and no leading comma: p1 and p2 give
                // "p1,p2".
                StringBuffer stringBuffer = new StringBuffer();
                for(int i =0;i<imgBean.size();i++){
                    if(i>0){
                        stringBuffer.append(",");
                    }
                    stringBuffer.append(imgBean.get(i).getPath());
                }
                releaseDynamic(stringBuffer.toString());
            }

            @Override
            public void onFault(String msg) {
                // A failed upload only closes the dialog; the post is not sent and the form keeps
                // its contents.
                if (mDialog != null){
                    mDialog.hideDialog();
                }
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void afterTextChanged(Editable s) {
        String mTitle = etTitle.getText().toString().trim();
        String mContent = etContent.getText().toString().trim();
        if (!TextUtils.isEmpty(mTitle) && !TextUtils.isEmpty(mContent)) {
            btn_publish.setEnabled(true);
        }else {
            btn_publish.setEnabled(false);
        }

        String weiZhi = etContent.getText().toString().trim();
        promptText.setText(weiZhi.length()+"/200");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
