/*
 * Shows one room-creation dialog over an otherwise empty activity and closes the activity once its
 * fragment manager holds no fragments. show starts it with an int type, and onCreate registers a
 * fragment lifecycle callback before choosing CreateRoomDialog for type 2 and AllVideoSetDialog
 * for any other value.
 */
package com.beltavo.videosdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.beltavo.videosdk.dialog.AllVideoSetDialog;
import com.beltavo.voicesdk.dialog.CreateRoomDialog;

/**
 * 透明页面，只用来弹出创建房间的弹窗（在房间内切换房间类型时使用）。
 * type 2 语音房，1 一起看，3 一起听；弹窗都关闭后页面结束。
 */
public class CreateDialogActivity extends AppCompatActivity {

    public static void show(Context context, int type) {
        Intent intent = new Intent(context, CreateDialogActivity.class);
        intent.putExtra("type", type);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        // This is registered before the saved-state return, so dialogs restored after recreation
        // still end the activity. Passing false reports only fragments of this manager, not nested
        // ones.
        fm.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager manager, @NonNull Fragment f) {
                // The check is posted, so it runs after this callback returns rather than while
                // the destruction is still being dispatched.
                getWindow().getDecorView().post(() -> {
                    if (!isFinishing() && getSupportFragmentManager().getFragments().isEmpty()) {
                        finish();
                    }
                });
            }
        }, false);
        // After recreation the fragment manager restores the dialog itself, and showing it again
        // would add a second one.
        if (savedInstanceState != null) return;
        int type = getIntent().getIntExtra("type", 2);
        if (type == 2) {
            CreateRoomDialog.show(fm, 0);
        } else {
            AllVideoSetDialog.show(fm, type, 1, null);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations make the page close with no exit transition.
        overridePendingTransition(0, 0);
    }
}
