package com.lk.superclub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmReceive extends BroadcastReceiver {
    public static final String ALARM_ACTION = "com.lk.superclub.alarm_action";
    public static final int ALARM_REQUEST_CODE = 8000;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (!ALARM_ACTION.equals(intent.getAction())) {
            return;
        }
        // The exit broadcast from AlarmService.cancelAlarm ends here, so tearing down does not
        // start the service again.
        if(intent.getBooleanExtra("exit",false)){
            Log.i("AlarmService","AlarmReceive停止Service");
            return;
        }

        // The session extras pass through unchanged, and each start this causes schedules the next
        // alarm.
        Intent serviceIntent = new Intent(context, AlarmService.class);
        serviceIntent.putExtra("channelId",intent.getStringExtra("channelId"));
        serviceIntent.putExtra("roomId",intent.getStringExtra("roomId"));//房间ID
        serviceIntent.putExtra("userId",intent.getStringExtra("userId"));//用户ID
        serviceIntent.putExtra("token",intent.getStringExtra("token"));
        serviceIntent.putExtra("isHouseOwner",intent.getIntExtra("isHouseOwner",-1));
        context.startService(serviceIntent);
    }
}
