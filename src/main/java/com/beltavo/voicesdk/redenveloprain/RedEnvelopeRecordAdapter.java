/*
 * Binds each red envelope record row with its type name, envelope count, total money with prize
 * name, and creation time.
 */
package com.beltavo.voicesdk.redenveloprain;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.voicebase.model.RedEnvelopeRecordInfo;
import com.beltavo.voicesdk.R;

import java.util.List;

public class RedEnvelopeRecordAdapter extends BaseQuickAdapter<RedEnvelopeRecordInfo, BaseViewHolder> {

    public RedEnvelopeRecordAdapter(List<RedEnvelopeRecordInfo> data) {
        super(R.layout.item_red_envelope_record_vs, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedEnvelopeRecordInfo item) {
        helper.setText(R.id.irer_tv_red_type_name, item.getTypeName());
        // The count is followed by the 个 suffix, so 10 gives 10个.
        helper.setText(R.id.irer_tv_count, String.format("%s个", item.getRedPacketNum()));
        // Money and prize name are joined with no separator.
        helper.setText(R.id.irer_tv_amount, String.format("%s%s", item.getRedPacketMoney(), item.getPrizeName()));
        helper.setText(R.id.irer_tv_date, item.getCreateTime());
    }
}
