/*
 * Drives the red-packet list from the caller's list of HongMode objects, mutating that list in
 * place. A single main-thread Runnable, started on the first bind, calls refreshTimes every
 * second. That method drops expired entries and rewrites each remaining entry's position, type and
 * remaining-time text, then rebinds the whole list. Outside callers change entries through the
 * position-based setters and superNotifyHongDataChange, and clearAllHongData empties the list and
 * stops the timer. Clicks report the item at its position at tap time, not the position it had
 * when it was bound.
 */
package com.briviria.live.modle.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.R;
import com.briviria.live.modle.HongMode;

import java.util.List;
import java.util.Locale;

/**
 * 直播间红包列表。每秒刷新一次每个红包的状态：未到开抢时间为 type 2（倒计时到开始），
 * 可抢时为 type 1（倒计时到结束），过了结束时间的红包移除。剩余时间格式为 "mm:ss" 加 "s"。
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    private final Context context;
    /**
     * The caller's own list is kept, not a copy, so the removals done here also shrink the
     * caller's list.
     */
    private final List<HongMode> hongList;
    private OnItemClickListener onItemClickListener;
    /**
     * Bound to the main looper, so the ticker and its notifyDataSetChanged run on the UI thread
     * that RecyclerView requires.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True while a tick is pending, so repeated binds don't queue extra tickers. It is cleared
     * when the list empties or clearAllHongData runs, so the next bind starts the timer again.
     */
    private boolean ticking;
    /**
     * Each run refreshes, rebinds and posts itself 1000 ms later for as long as entries remain. An
     * empty list ends the chain.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            refreshTimes();
            notifyDataSetChanged();
            if (!hongList.isEmpty()) {
                handler.postDelayed(this, 1000);
            } else {
                ticking = false;
            }
        }
    };

    public interface OnItemClickListener {
        void onItemClick(HongMode hongMode, int position);
    }

    public RecyclerViewAdapter(Context context, List<HongMode> hongList) {
        this.context = context;
        this.hongList = hongList;
        // 每秒刷新时红包项保持同一个视图，正在按下的「抢」不会因刷新被取消
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the object's identity hash, so an entry keeps its id when earlier entries
        // are removed and its position shifts.
        return System.identityHashCode(hongList.get(position));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 标记某个红包是否已抢过
     */
    public void setHongGotedStatus(boolean goted, int position) {
        // Out-of-range positions are ignored, with no exception and no notification.
        if (position >= 0 && position < hongList.size()) {
            hongList.get(position).setGoted(goted);
            notifyItemChanged(position);
        }
    }

    public void setHongNumber(int position, int number) {
        if (position >= 0 && position < hongList.size()) {
            hongList.get(position).setHongNumber(number);
            notifyItemChanged(position);
        }
    }

    /**
     * 刷新某个红包；remove 为 true 时（最后一个已被抢完）从列表移除
     */
    public void superNotifyHongDataChange(int position, boolean remove) {
        // Invalid positions return before any work, even when remove is false.
        if (position < 0 || position >= hongList.size()) return;
        if (remove) {
            hongList.remove(position);
        }
        // Runs after the removal so the stored positions are renumbered to the new indices, and a
        // full rebind follows instead of a single-item removal notice.
        refreshTimes();
        notifyDataSetChanged();
    }

    public void clearAllHongData() {
        hongList.clear();
        // Removing the pending tick and clearing the flag lets the next bind restart the timer
        // from scratch.
        handler.removeCallbacks(ticker);
        ticking = false;
        notifyDataSetChanged();
    }

    private void refreshTimes() {
        long now = System.currentTimeMillis();
        // Walks backwards so that remove(i) shifts only entries already checked. An endTime of 0
        // or less never expires here.
        for (int i = hongList.size() - 1; i >= 0; i--) {
            HongMode mode = hongList.get(i);
            if (mode.getEndTime() > 0 && now >= mode.getEndTime()) {
                hongList.remove(i);
            }
        }
        // A second pass after the removals, so each entry receives its final index.
        for (int i = 0; i < hongList.size(); i++) {
            setTime(hongList.get(i), i, now);
        }
    }

    private static void setTime(HongMode mode, int position, long now) {
        mode.setPosition(position);
        // Worked example: when startTime is 65,000 ms ahead of now, the entry becomes type 2 with
        // "01:05s". Once started it becomes type 1, and an endTime already passed or 0 is clamped
        // to "00:00s".
        if (now < mode.getStartTime()) {
            mode.setType(2);
            mode.setRemainingTime(format(mode.getStartTime() - now));
        } else {
            mode.setType(1);
            mode.setRemainingTime(format(Math.max(0, mode.getEndTime() - now)));
        }
    }

    private static String format(long millis) {
        // Integer division drops the leftover milliseconds, so 65,999 ms gives "01:05s". Minutes
        // are not capped, so 3,600,000 ms gives "60:00s". The fixed locale keeps the output
        // independent of the device default.
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02ds", seconds / 60, seconds % 60);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hong_recycler, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the first bind after a stop schedules the ticker, so one chain runs at a time.
        if (!ticking) {
            ticking = true;
            handler.postDelayed(ticker, 1000);
        }
        HongMode mode = hongList.get(position);
        // An entry that no refresh has reached yet gets its type and time computed here, so its
        // first draw is not blank.
        if (mode.getRemainingTime() == null) {
            setTime(mode, position, System.currentTimeMillis());
        }
        holder.tvNumber.setText(String.valueOf(mode.getHongNumber()));
        // Type 2 shows the countdown. Otherwise the button shows 已抢 once goted is set, or 抢 before
        // that.
        holder.tvTime.setText(mode.getType() == 2 ? mode.getRemainingTime() : mode.isGoted() ? "已抢" : "抢");
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at click time because entries may have been removed since
                // binding. The range check drops a stale or -1 position.
                int p = holder.getAdapterPosition();
                if (p >= 0 && p < hongList.size()) {
                    onItemClickListener.onItemClick(hongList.get(p), p);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return hongList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvNumber;
        final TextView tvTime;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNumber = itemView.findViewById(R.id.tv_hong_number);
            tvTime = itemView.findViewById(R.id.tv_hong_time);
        }
    }
}
