/*
 * Pairs a reminder text with a related link string; both are null until set, and neither is
 * checked.
 */
package com.briviria.live.modle;

public class FlowReminder {
    private String flowReminder;
    private String flowReminderLink;

    public String getFlowReminder() {
        return flowReminder;
    }

    public void setFlowReminder(String flowReminder) {
        this.flowReminder = flowReminder;
    }

    public String getFlowReminderLink() {
        return flowReminderLink;
    }

    public void setFlowReminderLink(String flowReminderLink) {
        this.flowReminderLink = flowReminderLink;
    }
}
