/*
 * Bottom sheet for creating or editing a vote. It has a title field, a type toggle between a
 * normal options container and a scored one, a single/multiple choice mode picker and an end-date
 * picker. Only the visible container, found by getRealContainer, is used for validation, adding
 * and removing options, and submission. Each title or option edit, add or delete recomputes
 * whether confirm is enabled. On confirm the options are checked for duplicates, packed into a
 * VoteItem and passed to VoteDialogCallBack with the position and update flag from newInstance,
 * then the sheet is dismissed.
 */
package com.briviria.live.ui.circle.publish;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.beltavo.voicebase.utils.KeyboardUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.briviria.live.R;
import com.briviria.live.ui.circle.newtopic.VoteItem;
import com.briviria.live.ui.circle.newtopic.VoteItemView;
import com.briviria.live.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VoteSheetDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener,
        VoteItemView.VoteItemViewCallBack

{
    /**
     * Read from the arguments and returned unchanged to the callback; when not editing, 0 also
     * selects the normal vote type at start.
     */
    private int position;

    private View rootView;
    private LinearLayout llyNormalVoteContainer;
    private LinearLayout llyScountVoteContainer;
    private LinearLayout llyAdd;
    private LinearLayout llyVoteMode;
    private LinearLayout llyVoteEndTime;
    private TextView tvMode;
    private TextView tvEndTime;
    private TextView tvCancel;
    private TextView tvSure;
    private TextView tvTitle;
    private TextView tvTypeOne;
    private TextView tvTypeTwo;
    private EditText etTitle;
    /**
     * Ordinal labels for up to ten options; its length matches the ten-option cap in addVoteItem.
     */
    public static String[] positionText = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    /**
     * When editing, the item whose values prefill the form; otherwise initOptions replaces it with
     * an empty VoteItem.
     */
    private VoteItem initItem;
    private boolean isUpdateItem;
    /**
     * Milliseconds of the chosen end date, or 0 once unlimited is picked; copied into the
     * submitted item next to the formatted end time.
     */
    private long endVoteTimestamp;

    /**
     * Values go into the arguments bundle so they survive fragment recreation; initData reads them
     * back in onViewCreated.
     */
    public static VoteSheetDialogFragment newInstance(int position, boolean isUpdateItem, VoteItem initItem) {
        VoteSheetDialogFragment fragment = new VoteSheetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putBoolean("isUpdateItem", isUpdateItem);
        bundle.putSerializable("voteItem", initItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initData() {
        Bundle bundle = getArguments();
        position = bundle.getInt("position", 0);
        isUpdateItem = bundle.getBoolean("isUpdateItem", false);
        // The serialized item is read only when editing, so an item passed for a new vote is
        // ignored.
        if (isUpdateItem) {
            initItem = (VoteItem) bundle.getSerializable("voteItem");
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // On API 29 and above the app-wide default night mode is forced off before the dialog is
        // created.
        if (Build.VERSION.SDK_INT >= 29) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetEditForTopic);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sheet_dialog_fragment_vote, container, false);
        // Both the dialog window and the host activity window resize, rather than pan, when the
        // keyboard opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();//设置黑色字体
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: arguments must be read before views are bound, and views must be bound
        // before initOptions fills them or switchVoteType checks container visibility.
        initData();
        initView();
        initOptions();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    /**
     * Assigned in setLayout during onStart; both pickers toggle its draggability, so they expect
     * onStart to have run.
     */
    BottomSheetBehavior behavior;

    @Override
    public void onStart() {
        super.onStart();
        setLayout();

    }


    /**
     * Makes the sheet's parent transparent, sets the peek height to the full screen height,
     * stretches the sheet to match its parent and opens it expanded.
     */
    private void setLayout() {
        View parent = (View) rootView.getParent();
        parent.setBackgroundColor(Color.TRANSPARENT);

        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        FrameLayout bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            int screenHeight = (int) (metrics.heightPixels * 1.0);
            BottomSheetBehavior.from(bottomSheet).setPeekHeight(screenHeight);
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // Any collapse snaps back to expanded whether or not a picker is showing, so the sheet
            // never rests in the collapsed state.
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        if (mHobbyPickerView != null && mHobbyPickerView.isShowing() || pvCustomTime != null && pvCustomTime.isShowing()) {
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            return;
                        }
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        }
    }


    private void initView() {
        llyNormalVoteContainer = (LinearLayout) rootView.findViewById(R.id.llyNormalVoteContainer);
        llyScountVoteContainer = (LinearLayout) rootView.findViewById(R.id.llyScountVoteContainer);
        llyVoteEndTime = (LinearLayout) rootView.findViewById(R.id.llyVoteEndTime);
        llyVoteEndTime.setOnClickListener(this);
        tvEndTime = (TextView) rootView.findViewById(R.id.tvEndTime);
        tvEndTime.setOnClickListener(this);
        tvMode = (TextView) rootView.findViewById(R.id.tvMode);
        tvMode.setOnClickListener(this);
        tvCancel = (TextView) rootView.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        tvSure = (TextView) rootView.findViewById(R.id.tvSure);
        tvSure.setOnClickListener(this);
        tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        tvTypeOne = (TextView) rootView.findViewById(R.id.tvTypeOne);
        tvTypeOne.setOnClickListener(this);

        tvTypeTwo = (TextView) rootView.findViewById(R.id.tvTypeTwo);
        tvTypeTwo.setOnClickListener(this);

        etTitle = (EditText) rootView.findViewById(R.id.etTitle);
        llyAdd = (LinearLayout) rootView.findViewById(R.id.llyAdd);
        llyAdd.setOnClickListener(this);
        llyVoteMode = (LinearLayout) rootView.findViewById(R.id.llyVoteMode);
        llyVoteMode.setOnClickListener(this);


        // Title edits go through the same whenTextChange validation as option edits.
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                whenTextChange(s);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click except adding an option.
        if (v.getId() != R.id.llyAdd) {
            KeyboardUtils.hideSoftInput(etTitle);
        }
        switch (v.getId()) {
            case R.id.llyVoteEndTime:
            case R.id.tvEndTime:
                setVoteEndTime();
                break;

            case R.id.llyVoteMode:
            case R.id.tvMode:
                selectVoteMode();
                break;

            case R.id.tvCancel:
                dismissAllowingStateLoss();
                break;
            case R.id.tvSure:
                submitVoteDatas();
                break;

            case R.id.tvTypeOne:
                switchVoteType(true);
                break;
            case R.id.tvTypeTwo:
                switchVoteType(false);
                break;
            case R.id.llyAdd:
                // The current child count becomes the new option's index, so once ten options
                // exist addVoteItem refuses the eleventh.
                addVoteItem(true, null, getRealContainer().getChildCount());
                break;

        }
    }


    public void initOptions() {
        // Editing restores title, mode, end date and type from initItem, then rebuilds the option
        // rows; the first two rows get no delete icon, matching the two fixed rows of a new normal
        // vote.
        if (initItem != null && isUpdateItem) {
            etTitle.setText(initItem.getVoteTitle());
            // Option type 1 shows the single-choice label; any other value shows multiple choice.
            tvMode.setText(initItem.getVoteOptionType() == 1 ? "单选" : "多选");
            if (TextUtils.isEmpty(initItem.getVoteEndTime())) {
                tvEndTime.setText("不限");
            } else {
                // Both the label and endVoteTimestamp come from the stored timestamp, not the
                // end-time string, so submitting again without changes keeps the same value.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                endVoteTimestamp = initItem.getTimestamp();
                tvEndTime.setText(dateFormat.format(endVoteTimestamp));
            }

            // Type 1 shows the normal container and any other value shows the scored one.
            // Visibility is set directly instead of through switchVoteType, which would seed
            // default rows into the empty container.
            if (initItem.getVoteType() == 1) {
                tvTypeOne.setTextColor(getResources().getColor(R.color.c_00BD7E));
                tvTypeTwo.setTextColor(getResources().getColor(R.color.gray_7b7d85));
                llyNormalVoteContainer.setVisibility(View.VISIBLE);
                llyScountVoteContainer.setVisibility(View.GONE);
            } else {
                tvTypeOne.setTextColor(getResources().getColor(R.color.gray_7b7d85));
                tvTypeTwo.setTextColor(getResources().getColor(R.color.c_00BD7E));
                llyNormalVoteContainer.setVisibility(View.GONE);
                llyScountVoteContainer.setVisibility(View.VISIBLE);
            }
            // Rows land in whichever container was just made visible, because addVoteItem writes
            // to getRealContainer.
            for (int i = 0; i < initItem.getVoteOptionsList().size(); i++) {
                addVoteItem(i >= 2, initItem.getVoteOptionsList().get(i), i);
            }
            // Passing true still re-runs checkShouldenableBtn, so confirm is enabled only if the
            // restored title and options are all non-empty.
            setSubmitBtnState(true);

        } else {
            initItem = new VoteItem();
            // switchVoteType seeds the default rows for the chosen type; position 0 picks the
            // normal type and any other value the scored type.
            switchVoteType(position == 0);
        }


    }


    private void addVoteItem(boolean showDeleteIcon, String defaultText, int position) {
        // position is the index the new row would take, so 10 means ten rows already exist. For
        // example, clicking add with rows 0 to 9 present shows the limit toast and adds nothing.
        if (position == 10) {
            ToastUtils.show(getContext(), "最多可设置10个选项");
            return;
        }
        VoteItemView voteItemView = new VoteItemView(getContext());
        voteItemView.showDeleteBtn(showDeleteIcon);
        voteItemView.setTextChangeCallBack(this);
        voteItemView.setVoteContent(defaultText, position);
        // An empty row makes the form incomplete, so confirm is disabled at once instead of
        // waiting for a text change.
        if (TextUtils.isEmpty(defaultText)) {
            setSubmitBtnState(false);
        }
        getRealContainer().addView(voteItemView);
    }


    @Override
    public void whenTextChange(Editable edt) {
        if (TextUtils.isEmpty(edt)) {
            setSubmitBtnState(false);
        } else {
            setSubmitBtnState(checkShouldenableBtn());
        }
    }

    /**
     * Styling and enabled state can differ: true styles the text as active but enables it only
     * when the form is complete.
     */
    private void setSubmitBtnState(boolean enable) {
        if (enable) {
            tvSure.setEnabled(checkShouldenableBtn());
            tvSure.setTextColor(getResources().getColor(R.color.c_00BD7E));
            tvSure.setTypeface(null, Typeface.BOLD);//Typeface.NORMAL:常规,Typeface.ITALIC:斜体,Typeface.BOLD:加粗,Typeface.BOLD_ITALIC:又粗又斜
        } else {
            tvSure.setEnabled(false);
            tvSure.setTextColor(getResources().getColor(R.color.gray_7b7d85));
            tvSure.setTypeface(null, Typeface.NORMAL);//Typeface.NORMAL:常规,Typeface.ITALIC:斜体,Typeface.BOLD:加粗,Typeface.BOLD_ITALIC:又粗又斜
        }
    }

    @Override
    public void whenDeleteIcoClick(VoteItemView voteItemView) {
        //1:移除该children view
        getRealContainer().removeView(voteItemView);
        //2:刷新各个children view 的 提示序号
        for (int i = 0; i < getRealContainer().getChildCount(); i++) {
            // Hints are renumbered from 0 so they stay contiguous; deleting the second of four
            // rows turns the old third and fourth rows into indices 1 and 2.
            VoteItemView childView = (VoteItemView) getRealContainer().getChildAt(i);
            childView.refreshPositionHint(i);
        }
        //3: 处理确认按钮 显示或者隐藏 状态
        setSubmitBtnState(checkShouldenableBtn());
    }


    //编辑的内容不空，且children view 里面的内容也不能为空
    private boolean checkShouldenableBtn() {
        // The title is trimmed, so a title of only whitespace counts as empty; options are checked
        // only with TextUtils.isEmpty on getVoteContent.
        boolean enable = true;
        String title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            enable = false;
        } else {
            LinearLayout realContainer = getRealContainer();
            int childCount = realContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                VoteItemView childAt = (VoteItemView) realContainer.getChildAt(i);
                if (TextUtils.isEmpty(childAt.getVoteContent())) {
                    enable = false;
                    break;
                }
            }
        }
        return enable;
    }

    /**
     * Optional; when it is unset, confirm only dismisses the sheet.
     */
    VoteDialogCallBack callBack;

    //保存数据
    public interface VoteDialogCallBack {
        void updateVoteData(int position, Boolean isUpdateItem, VoteItem data);
    }

    public void setCallBack(VoteDialogCallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * One container is shown at a time, and it is the one every option read and write targets.
     * Both keep their rows while hidden, so switching back to a type brings back its earlier
     * input.
     */
    private LinearLayout getRealContainer() {
        LinearLayout realContainer = null;
        if (llyNormalVoteContainer.getVisibility() == View.VISIBLE) {
            realContainer = llyNormalVoteContainer;
        } else {
            realContainer = llyScountVoteContainer;
        }
        return realContainer;
    }


    private void switchVoteType(boolean isNormalType) {
        // Acts only when the requested container is hidden, so tapping the type that is already
        // active does nothing.
        if (isNormalType && llyNormalVoteContainer.getVisibility() == View.GONE) {
            tvTypeOne.setTextColor(getResources().getColor(R.color.c_00BD7E));
            tvTypeTwo.setTextColor(getResources().getColor(R.color.gray_7b7d85));
            llyNormalVoteContainer.setVisibility(View.VISIBLE);
            llyScountVoteContainer.setVisibility(View.GONE);
            int childCount = llyNormalVoteContainer.getChildCount();
            // Rows are seeded only the first time the container is shown: two empty rows without
            // delete icons for the normal type.
            if (childCount == 0) {
                addVoteItem(false, null, 0);
                addVoteItem(false, null, 1);
            }
            setSubmitBtnState(checkShouldenableBtn());


        } else if (!isNormalType && llyScountVoteContainer.getVisibility() == View.GONE) {
            tvTypeOne.setTextColor(getResources().getColor(R.color.gray_7b7d85));
            tvTypeTwo.setTextColor(getResources().getColor(R.color.c_00BD7E));
            llyNormalVoteContainer.setVisibility(View.GONE);
            llyScountVoteContainer.setVisibility(View.VISIBLE);
            int childCount = llyScountVoteContainer.getChildCount();
            if (childCount == 0) {
                // Seeds ten rows labelled 10 down to 1 with the score suffix: i = 10 goes to index
                // 0 and i = 1 to index 9. Only the 10 and 9 rows lack a delete icon.
                for (int i = 10; i >= 1; i--) {
                    addVoteItem(i < 9, i + "分", 10 - i);
                }
            }
            setSubmitBtnState(checkShouldenableBtn());

        }
    }


    ArrayList<String> modeData = new ArrayList<>();
    OptionsPickerView mHobbyPickerView;

    private void selectVoteMode() {

        // The list is rebuilt on each call, but the picker is built only once and receives the
        // data on that first build.
        modeData.clear();
        modeData.add("单选");
        modeData.add("多选");
        if (mHobbyPickerView == null) {
            mHobbyPickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // The chosen label is itself the mode state; submitVoteDatas reads it back
                    // from tvMode.
                    tvMode.setText(modeData.get(options1));
                }
            })
                    .setDecorView((ViewGroup) rootView.getParent())
                    .setTitleText("")
                    .isDialog(false)
                    .setTitleSize(17)
                    .setCancelText("取消")
                    .setCancelColor(Color.parseColor("#999999"))
                    .setSubmitText("确定")
                    .setSubmitColor(Color.parseColor("#00BD7E"))
                    .setContentTextSize(17)
                    .setLineSpacingMultiplier(1.8f)
                    .setSelectOptions(0)
                    .setSubCalSize(17)
                    .setTitleBgColor(Color.parseColor("#F5F5F5"))
                    .build()
                    .setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(Object o) {
                            behavior.setDraggable(true);
                        }
                    });

            mHobbyPickerView.setPicker(modeData);
        }
        mHobbyPickerView.show();
        // Dragging is turned off while the picker is open and turned back on by its dismiss
        // listener.
        behavior.setDraggable(false);

    }


    TimePickerView pvCustomTime;

    private void setVoteEndTime() {

        // The range runs from now to the fixed bound set on endCalendar. It is applied only when
        // the picker is first built; later calls reuse that picker unchanged.
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        endCalendar.set(2030, 1, 1);
        if (pvCustomTime == null) {
            pvCustomTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    // The full millisecond value is stored, while the label shows only
                    // year-month-day.
                    endVoteTimestamp = date.getTime();
                    tvEndTime.setText(dateFormat.format(date));
                }
            })
                    .setLayoutRes(R.layout.pickerview_time, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            TextView btnSubmit = (TextView) v.findViewById(R.id.btnSubmit);
                            TextView btnCancel = (TextView) v.findViewById(R.id.btnCancel);
                            v.findViewById(R.id.rv_topbar).setBackgroundColor(Color.WHITE);
                            btnSubmit.setText("完成");
                            btnCancel.setText("不限");

                            btnSubmit.setTextColor(Color.parseColor("#00BD7E"));
                            btnCancel.setTextColor(Color.parseColor("#999999"));

                            btnSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // returnData passes the current wheel selection to
                                    // onTimeSelect before the picker closes.
                                    pvCustomTime.returnData();
                                    pvCustomTime.dismiss();
                                }
                            });
                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // In this layout the cancel button means unlimited: it clears
                                    // the timestamp and resets the label without calling
                                    // onTimeSelect.
                                    endVoteTimestamp = 0;
                                    tvEndTime.setText("不限");
                                    pvCustomTime.dismiss();
                                }
                            });
                        }
                    })
                    .setRangDate(startCalendar, endCalendar)
                    .setDate(selectedDate)
                    .setDecorView((ViewGroup) rootView.getParent())
                    .setTitleText("")
                    .setCancelText("不限")
                    .setContentTextSize(20)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .setLineSpacingMultiplier(1.8f)
                    .setTextXOffset(0, 0, 0, 0, 0, 0)
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .setDividerColor(Color.parseColor("#FAFAFA"))
                    .setCancelColor(Color.parseColor("#999999"))
                    .setSubmitColor(Color.parseColor("#00BD7E"))
                    .setTitleBgColor(Color.parseColor("#F5F5F5"))
                    .build()
                    .setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(Object o) {
                            behavior.setDraggable(true);
                        }
                    });
        }
        pvCustomTime.show();
        behavior.setDraggable(false);
    }


    private void submitVoteDatas() {
        if (callBack != null) {
            VoteItem voteItem;
            List<String> voteOptionsList = new ArrayList<>();
            LinearLayout realContainer = getRealContainer();
            int childCount = realContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                VoteItemView childAt = (VoteItemView) realContainer.getChildAt(i);
                // Duplicates are matched by exact text; options A, B, A stop at the third row with
                // a toast, and the sheet stays open.
                if (voteOptionsList.contains(childAt.getVoteContent())) {
                    ToastUtils.show(getContext(), "投票不能包含相同选项");
                    return;
                } else {
                    voteOptionsList.add(childAt.getVoteContent());
                }
            }
            voteItem = new VoteItem();
            voteItem.setVoteTitle(etTitle.getText().toString().trim());
            // The mode comes from the label text: the single-choice label maps to 1 and anything
            // else to 2.
            if ("单选".equals(tvMode.getText().toString())) {
                voteItem.setVoteOptionType(1);
            } else {
                voteItem.setVoteOptionType(2);
            }
            // 1 for the normal container and 2 for the scored one, the same codes initOptions
            // reads back.
            voteItem.setVoteType(llyNormalVoteContainer.getVisibility() == View.VISIBLE ? 1 : 2);
            voteItem.setTimestamp(endVoteTimestamp);
            voteItem.setVoteOptionsList(voteOptionsList);
            // The unlimited label becomes an empty end time; otherwise the chosen day is extended
            // to its last second.
            if ("不限".equals(tvEndTime.getText())) {
                voteItem.setVoteEndTime("");
            } else {
                voteItem.setVoteEndTime(tvEndTime.getText().toString() + " 23:59:59");
            }
            callBack.updateVoteData(position, isUpdateItem, voteItem);
        }
        // Dismissal happens even with no callback set; on duplicates the early return skips it.
        dismissAllowingStateLoss();
    }
}
