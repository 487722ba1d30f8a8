/*
 * Shows the task center's beginner tasks in a vertical RecyclerView. onCreateView builds the list
 * and adapter and starts one request right away. The response refills the shared task list and
 * refreshes the adapter. The request subscription is held in a CompositeDisposable that is cleared
 * when the view is destroyed, so a late response does not reach a torn-down view.
 */
package com.briviria.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.R;
import com.briviria.live.modle.ReplyTaskListMode;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.adapter.TaskAdapter;
import com.sunsta.bear.faster.Convert;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 任务中心的新手任务（task_center/query_task_list，queryType 2）。
 */
public class TaskNewFragment extends Fragment {

    /**
     * Query type sent to the task endpoint to select the beginner task group.
     */
    private static final String QUERY_TYPE = "2";

    /**
     * Handed to the adapter when it is created, and later refilled in place with clear and addAll
     * rather than replaced.
     */
    private final List<ReplyTaskListMode> taskList = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private TaskAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // TaskAdapter 的行类型：5（新手任务：奖励、次数和去完成的按钮）
        adapter = new TaskAdapter(getContext(), taskList, 5);
        recyclerView.setAdapter(adapter);
        loadTasks();
        return view;
    }

    /**
     * The rows are replaced only when the response has both data and a task list; otherwise the
     * current rows stay, and errors are only printed.
     */
    private void loadTasks() {
        disposables.add(AnchorImpl.api().task(QUERY_TYPE).compose(Convert.io_main()).subscribe(result -> {
            if (result.getData() != null && result.getData().getTaskList() != null) {
                taskList.clear();
                taskList.addAll(result.getData().getTaskList());
                adapter.notifyDataSetChanged(taskList);
            }
        }, Throwable::printStackTrace));
    }

    @Override
    public void onDestroyView() {
        // clear disposes the pending request but, unlike dispose, leaves the container usable, so
        // a view recreated by onCreateView can add a new request.
        disposables.clear();
        super.onDestroyView();
    }
}
