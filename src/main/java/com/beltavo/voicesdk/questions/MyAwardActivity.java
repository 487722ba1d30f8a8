/*
 * Shows the "my awards" list as a vertical RecyclerView with 10dp spacing, filled through
 * MyAwardAdapter with ten placeholder entries. initData and initListener are empty. The status and
 * refresh layouts are looked up but not used further.
 */
package com.beltavo.voicesdk.questions;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.widget.GridSpacingItemDecoration;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.adapter.MyAwardAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的奖励列表
 */

public class MyAwardActivity extends BaseActivity {
    private StatusViewLayout mAmaStatusLayout;
    private SmartRefreshLayout mAmaFreshLayout;
    private RecyclerView mAmaRlv;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_award_vs;
    }

    @Override
    protected void initViews(View view) {
        mAmaStatusLayout = findViewById(R.id.ama_status_layout);
        mAmaFreshLayout = findViewById(R.id.ama_fresh_layout);
        mAmaRlv = findViewById(R.id.ama_rlv);


        // Span count 1 fits the single-column LinearLayoutManager set on the next line.
        mAmaRlv.addItemDecoration(new GridSpacingItemDecoration(1, SizeUtils.dp2px(10F), true));
        mAmaRlv.setLayoutManager(new LinearLayoutManager(this));

        // Ten empty strings, so the list always shows ten rows, whatever MyAwardAdapter draws for
        // each one.
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            datas.add("");
        }
        MyAwardAdapter myAwardAdapter = new MyAwardAdapter(datas);
        mAmaRlv.setAdapter(myAwardAdapter);

    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initListener() {

    }


}
