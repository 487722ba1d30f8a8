/*
 * Holds a fan club's tasks and reward totals, split into four periods: daily, weekly, monthly and
 * other. Each period pairs a list of TaskInfo entries with a long reward total. The two index
 * accessors map 0, 1 and 2 to the first three periods and every other int to "other", so callers
 * can loop over the periods by number. Lists start as null and numbers start at 0 until a setter
 * assigns them.
 */
package com.briviria.live.modle;

import java.util.List;

public class FansClubTaskInfo {

    /**
     * Period index 0; getTaskListByIndex(0) returns this list, and dailyTaskReward is its matching
     * total.
     */
    private List<TaskInfo> dailyTaskList;
    private List<TaskInfo> weekTaskList;
    private List<TaskInfo> monthTaskList;
    private List<TaskInfo> otherTaskList;
    /**
     * Reward totals are long, but userGetSumReward and the per-task values in TaskInfo are int, so
     * adding them together widens to long.
     */
    private long dailyTaskReward;
    private long weekTaskReward;
    private long monthTaskReward;
    private long otherTaskReward;
    private int userGetSumReward;

    /**
     * The checks run in order 0, 1, 2, and anything else falls through to otherTaskReward, so 3,
     * -1 or 99 all return the "other" total with no exception. For example, index 1 returns
     * weekTaskReward and index 7 returns otherTaskReward. Keep this mapping in step with
     * getTaskListByIndex so that index i gives a matching list and total.
     */
    public long getTaskRewardByIndex(int index) {
        if (index == 0)
            return dailyTaskReward;
        if (index == 1)
            return weekTaskReward;
        if (index == 2)
            return monthTaskReward;
        return otherTaskReward;
    }

    /**
     * Uses the same index mapping as getTaskRewardByIndex, where any value outside 0 to 2 means
     * "other". Returns the stored reference itself, so the result is null if that list was never
     * set, and changes the caller makes show up in this object.
     */
    public List<TaskInfo> getTaskListByIndex(int index) {
        if (index == 0)
            return dailyTaskList;
        if (index == 1)
            return weekTaskList;
        if (index == 2)
            return monthTaskList;
        return otherTaskList;
    }

    public List<TaskInfo> getWeekTaskList() {
        return weekTaskList;
    }


    public void setWeekTaskList(List<TaskInfo> weekTaskList) {
        this.weekTaskList = weekTaskList;
    }


    public List<TaskInfo> getMonthTaskList() {
        return monthTaskList;
    }


    public void setMonthTaskList(List<TaskInfo> monthTaskList) {
        this.monthTaskList = monthTaskList;
    }


    public List<TaskInfo> getOtherTaskList() {
        return otherTaskList;
    }


    public void setOtherTaskList(List<TaskInfo> otherTaskList) {
        this.otherTaskList = otherTaskList;
    }


    public long getDailyTaskReward() {
        return dailyTaskReward;
    }


    public void setDailyTaskReward(long dailyTaskReward) {
        this.dailyTaskReward = dailyTaskReward;
    }


    public long getWeekTaskReward() {
        return weekTaskReward;
    }


    public void setWeekTaskReward(long weekTaskReward) {
        this.weekTaskReward = weekTaskReward;
    }

    public int getUserGetSumReward() {
        return userGetSumReward;
    }

    public void setUserGetSumReward(int userGetSumReward) {
        this.userGetSumReward = userGetSumReward;
    }

    public List<TaskInfo> getDailyTaskList() {
        return dailyTaskList;
    }

    public void setDailyTaskList(List<TaskInfo> dailyTaskList) {
        this.dailyTaskList = dailyTaskList;
    }

    public long getMonthTaskReward() {
        return monthTaskReward;
    }

    public void setMonthTaskReward(long monthTaskReward) {
        this.monthTaskReward = monthTaskReward;
    }

    public long getOtherTaskReward() {
        return otherTaskReward;
    }

    public void setOtherTaskReward(long otherTaskReward) {
        this.otherTaskReward = otherTaskReward;
    }

    /**
     * A plain record for one task; no setter validates or links its values, ints default to 0 and
     * strings to null.
     */
    public static class TaskInfo {
        private int taskId;
        private String taskTitle;
        private String resourceUrl;
        private String specialReward;
        private int taskFlag;
        private String taskName;
        private int taskReward;
        private int taskSumReward;
        /**
         * The class does not check userFinishQuota against taskDayQuota, so any comparison such as
         * "done" versus "left" must be made by the caller.
         */
        private int taskDayQuota;
        private int userFinishQuota;
        private int userReward;

        public String getSpecialReward() {
            return specialReward;
        }


        public void setSpecialReward(String specialReward) {
            this.specialReward = specialReward;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public void setTaskTitle(String taskTitle) {
            this.taskTitle = taskTitle;
        }


        public String getResourceUrl() {
            return resourceUrl;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public int getTaskFlag() {
            return taskFlag;
        }


        public void setTaskFlag(int taskFlag) {
            this.taskFlag = taskFlag;
        }


        public String getTaskName() {
            return taskName;
        }


        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public int getTaskSumReward() {
            return taskSumReward;
        }

        public void setTaskSumReward(int taskSumReward) {
            this.taskSumReward = taskSumReward;
        }

        public int getTaskDayQuota() {
            return taskDayQuota;
        }

        public void setTaskDayQuota(int taskDayQuota) {
            this.taskDayQuota = taskDayQuota;
        }

        public int getUserReward() {
            return userReward;
        }

        public void setUserReward(int userReward) {
            this.userReward = userReward;
        }

        public int getUserFinishQuota() {
            return userFinishQuota;
        }

        public void setUserFinishQuota(int userFinishQuota) {
            this.userFinishQuota = userFinishQuota;
        }

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public int getTaskReward() {
            return taskReward;
        }

        public void setTaskReward(int taskReward) {
            this.taskReward = taskReward;
        }
    }
}
