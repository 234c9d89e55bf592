/*
 * Shows a fixed-size dialog that summarizes an Account's obtained currency and, when present, its
 * award integral. initView picks one of two layouts from getAwardIntegral(). When it is zero, the
 * dialog shows only the currency amount and a single button that closes it. Otherwise it shows
 * both amounts and two buttons: abandon closes the dialog, and confirm runs resp and then closes
 * it. Callers open the dialog through the static showDialog, which delegates to Companion.
 */
package os.imlive.main.ui.me.income.dialog;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import os.imlive.main.R;
import os.imlive.main.data.model.Account;
import os.imlive.main.databinding.DialogCharmExchangeBinding;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.widget.dialog.BaseDialog2;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.vm.BaseVM;

public final class ExchangeDialog extends BaseDialog2<BaseVM, DialogCharmExchangeBinding> {

    public final Account account;
    /**
     * Callback run only by the confirm button, and only when award integral is nonzero; it runs
     * before dismiss().
     */
    public final Function0<Unit> resp;

    public ExchangeDialog(Account account, Function0<Unit> resp) {
        this.account = account;
        this.resp = resp;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_charm_exchange;
    }

    @Override
    public int getWidth() {
        // Width and height are given in dp, converted to pixels by ExtKt, and truncated to int.
        return (int) ExtKt.getDp2px(296f);
    }

    @Override
    public int getHeight() {
        return (int) ExtKt.getDp2px(308f);
    }

    @Override
    public void initView() {
        // Formatted once because both branches put this amount into their text.
        String obtainCurrency = NumberFormater.countFormat(account.getObtainCurrency(), false, true);
        // The zero-award case hides abandonTv, so confirmTv is the only way out besides dismissing
        // the dialog by other means.
        if (account.getAwardIntegral() == 0) {
            getMViewBind().exchangeAmountTv.setText(String.format(ExtKt.getString(R.string.str_charm_exchange_amount_2), obtainCurrency));
            getMViewBind().iconIv.setImageResource(R.mipmap.ic_charm_exchange_diamond);
            getMViewBind().abandonTv.setVisibility(View.GONE);
            getMViewBind().confirmTv.setText(ExtKt.getString(R.string.str_charm_know));
        } else {
            String awardIntegral = NumberFormater.countFormat(account.getAwardIntegral(), false, true);
            getMViewBind().exchangeAmountTv.setText(String.format(ExtKt.getString(R.string.str_charm_exchange_amount), obtainCurrency, awardIntegral));
            getMViewBind().iconIv.setImageResource(R.mipmap.ic_charm_exchange_mony);
            getMViewBind().abandonTv.setVisibility(View.VISIBLE);
            getMViewBind().abandonTv.setText(ExtKt.getString(R.string.str_charm_abandon_rewards));
            getMViewBind().confirmTv.setText(ExtKt.getString(R.string.str_charm_exchange_rewards));
        }
        getMViewBind().abandonTv.setOnClickListener(view -> dismiss());
        // The award integral is checked again at click time, so confirm only calls resp in the
        // same case that showed both buttons.
        getMViewBind().confirmTv.setOnClickListener(view -> {
            if (account.getAwardIntegral() == 0) {
                dismiss();
            } else {
                resp.invoke();
                dismiss();
            }
        });
    }

    public static final class Companion {
        public Companion() {
        }

        public final void showDialog(Context context, Account account, Function0<Unit> resp) {
            ExchangeDialog dialog = new ExchangeDialog(account, resp);
            // The simple class name is used as the show tag.
            dialog.show(context, ExchangeDialog.class.getSimpleName());

        }
    }

    public static final Companion Companion = new Companion();

    public static void showDialog(Context context, Account account, Function0<Unit> resp) {
        Companion.showDialog(context, account, resp);
    }

}
