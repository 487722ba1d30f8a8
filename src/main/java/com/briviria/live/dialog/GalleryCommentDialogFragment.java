/*
 * Shows the comment list for one item in a bottom sheet that opens expanded at 70% of the screen
 * height. newInstance stores newsId, and optionally businessType, in the arguments. initData reads
 * them back with defaults of 0 and 1, and initView builds a CommentView below the divider that
 * loads comments for that id and type. While the view exists, both the sheet window and the host
 * activity window use SOFT_INPUT_ADJUST_NOTHING. Comment totals update the header, and a
 * successful send is reported to the registered CommentsListener.
 */
package com.briviria.live.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briviria.live.R;
import com.briviria.live.ui.comment.CommentView;

public class GalleryCommentDialogFragment extends BottomSheetDialogFragment {
    private View view;
    private int newsId;
    private int businessType;
    private CommentView commentView;
    private TextView commentTotal;
    private CommentsListener mListener;
    /**
     * Holds the activity's soft input mode as it was before this sheet changed it, so
     * onDestroyView can restore it.
     */
    private int hostSoftInputMode;

    /**
     * Omits businessType, so initData falls back to 1.
     */
    public static GalleryCommentDialogFragment newInstance(int newsId) {
        GalleryCommentDialogFragment fragment = new GalleryCommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("newsId", newsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static GalleryCommentDialogFragment newInstance(int newsId, int businessType) {
        GalleryCommentDialogFragment fragment = new GalleryCommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("newsId", newsId);
        bundle.putInt("businessType",businessType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetEdit);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.sheet_dialog_fragment_comment, container, false);
        // ADJUST_NOTHING stops the sheet from resizing or panning when the keyboard opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // This also changes the host activity's window; its previous mode is restored in
        // onDestroyView.
        hostSoftInputMode = getActivity().getWindow().getAttributes().softInputMode;
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return view;
    }

    @Override
    public void onDestroyView() {
        // If the fragment is already detached, the host's mode is not restored.
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(hostSoftInputMode);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Arguments must be present, as both newInstance overloads ensure; a fragment created
        // without them has a null bundle here.
        newsId = bundle.getInt("newsId", 0);
        businessType = bundle.getInt("businessType", 1);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The layout is applied in onStart because the sheet container can be looked up only once
        // the dialog's content is in place.
        setLayout();
    }

    private void setLayout() {
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        View view = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (view != null) {
            // Uses 70% of the screen height: a 2000 px screen gives a 1400 px peek height and
            // sheet height.
            int height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.7);
            BottomSheetBehavior.from(view).setPeekHeight(height);
            CoordinatorLayout.LayoutParams cl = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
            cl.height = height;
            // Peek height and sheet height are equal, so the sheet opens fully expanded at that
            // size.
            BottomSheetBehavior.from(view).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void initView() {
        RelativeLayout rlContent = view.findViewById(R.id.rlContent);
        view.findViewById(R.id.closeBtn).setOnClickListener(view -> dismiss());

        commentView = new CommentView(getContext());
        commentView.updateRecommnedBtnState(false);
        rlContent.addView(commentView);
        // Layout params exist only after addView. The BELOW rule places the comment list under the
        // R.id.line view.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commentView.getLayoutParams();
        params.addRule(RelativeLayout.BELOW, R.id.line);
        commentTotal = view.findViewById(R.id.commentTotal);

        commentView.setNestedEnabled(false);
        commentView.setStatusLayoutEnabled(true);
        commentView.setEnableFreshLayout(true);
        commentView.setCommentViewListener(new CommentView.CommentViewListener() {
            @Override
            public void commentTotalCount(int count) {
                // A count of 12, for example, shows as "评论(12)" in the header.
                commentTotal.setText(String.format("评论(%s)", count));
                commentView.setCount(count);
                // With no comments, the view switches to function 0 and stops loading more pages.
                if (count == 0) {
                    commentView.switchFunction(0);
                    commentView.finishNoMoreData();
                }
            }

            @Override
            public void sendCommentSuccess() {
                if (mListener != null) {
                    mListener.onComments();
                }
            }
        });

        // newsId is passed as a string together with businessType before the first load is
        // requested.
        commentView.setCommentType(newsId + "", businessType).getCommentsList(true);
    }

    /**
     * Optional: without a listener, a successful send is simply not reported.
     */
    public void setCommentsListener(CommentsListener commentsListener) {
        this.mListener = commentsListener;
    }

    public interface CommentsListener {
        void onComments();
    }
}
