package os.imlive.main.ui.me.wallet.adapter;

import android.content.Context;
import android.graphics.Typeface;

import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.ChargeItemInfo;

/**
 * The recharge tiers of the P-coin page: the same selection as ChargeListAdapter in the P-coin
 * row layout. The page clears the selection (index -1) when a custom amount is typed.
 */
public class PcoinChargeListAdapter extends ChargeListAdapter {

    public PcoinChargeListAdapter(List<ChargeItemInfo> chargeItemInfoList, Context context, Typeface typeface, OnChargeItemClickListener listener) {
        super(chargeItemInfoList, context, typeface, listener);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_pcoin_charge_list;
    }
}
