/*
 * Drives money screens reached from the MainActivity tab at index 4, except ChargeActivity, which
 * is started with hand-built extras. The private steps at the bottom do the repeated work:
 * myBalance opens the balance list, and charge builds the recharge Intent. sheet finds a pay-sheet
 * fragment with a live dialog, choose and row scroll a RecyclerView position by position so that
 * off-screen rows get bound view holders, and pickTime confirms a date picker and then a time
 * picker. Payment attempts are expected to end with the pay sheet still up and no success toast or
 * dialog.
 */
package com.pelterio.pay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.pelterio.pay.activity.AddBankActivity;
import com.pelterio.pay.activity.BalanceInfoActivity;
import com.pelterio.pay.activity.ChargeActivity;
import com.pelterio.pay.activity.CunLiangActivity;
import com.pelterio.pay.activity.CunLiangDetailsActivity;
import com.pelterio.pay.activity.MyBalanceActivity;
import com.pelterio.pay.activity.MyBankCardActivity;
import com.pelterio.pay.activity.OpenVipActivity;
import com.pelterio.pay.activity.SupportBankActivity;
import com.pelterio.pay.fragment.MyFragment;
import com.pelterio.pay.widget.PaySuccessDialog;
import com.pelterio.pay.widget.dialogfragment.PayZJDialogFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs: the pay sheet, recharging a yard, balances per yard and their transactions, stock and bank
 * cards, each reached from the My tab after an SMS login. Every payment answers unpaid.
 * `mvn -B test -Dtest=MoneyJobsTest`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoneyJobsTest extends JobTest {

    @Test
    public void balancesListEachYardAndAYardOffTheNetworkIsRefused() throws Exception {
        Activity balances = myBalance("13963000011");
        RecyclerView rv = balances.findViewById(R.id.rclView);
        row(rv, "青石料场");
        row(rv, "东湖料场");
        // 红岩砂场 is listed like the others, but its pay button only toasts a yard network error, and
        // the null check below shows that no screen was started.
        AppDriver.expectToast("厂区网络异常,请稍后重试", () -> row(rv, "红岩砂场").findViewById(R.id.tv_pay).performClick());
        assertNull(shadowOf(balances).getNextStartedActivity());
    }

    @Test
    public void balanceTransactionsAreForMembersAndCheckTheDates() throws Exception {
        Activity balances = myBalance("13963000012");
        // The tap opens the transactions screen together with a dialog holding btnGoon. Going on
        // starts OpenVipActivity, and the dialog is then dismissed by hand to get back to the log.
        row(balances.findViewById(R.id.rclView), "青石料场").findViewById(R.id.tv_pay).performClick();
        Activity log = AppDriver.open(BalanceInfoActivity.class).get();
        Dialog vip = AppDriver.dialogWith(R.id.btnGoon);
        vip.findViewById(R.id.btnGoon).performClick();
        AppDriver.open(OpenVipActivity.class);
        vip.dismiss();

        // The date checks run in order: a missing start, then a missing end, then an end not after
        // the start.
        AppDriver.expectToast("请选择开始时间", () -> log.findViewById(R.id.selectTimeSureTv).performClick());
        // Passing null keeps the picker's preset date for the start.
        pickTime(log, R.id.startTimeTv, null);
        AppDriver.expectToast("请选择结束时间", () -> log.findViewById(R.id.selectTimeSureTv).performClick());
        // Month 0 is January, because DatePickerDialog counts months from zero; the toast shows
        // this end falls before the chosen start.
        pickTime(log, R.id.endTimeTv, new int[] {2024, 0, 1});
        AppDriver.expectToast("结束时间需大于开始时间", () -> log.findViewById(R.id.selectTimeSureTv).performClick());
    }

    @Test
    public void stockYardShowsWhatIsLeftPerStone() throws Exception {
        Activity balances = myBalance("13963000013");
        View yard = row(balances.findViewById(R.id.rclView), "东湖料场");
        // tv_charge on this yard opens the stock screen, not a recharge.
        yard.findViewById(R.id.tv_charge).performClick();
        Activity stock = AppDriver.open(CunLiangActivity.class).get();
        RecyclerView rv = stock.findViewById(R.id.rclView);
        View stone = row(rv, "碎石");
        assertTrue(AppDriver.texts(stone).contains("剩余吨数：19.6048"));
        row(rv, "机制砂");
        // the stone's stock records, which its totals add up
        stone.performClick();
        RecyclerView lots = AppDriver.open(CunLiangDetailsActivity.class).get().findViewById(R.id.rclView);
        // The lots add up to the stone's row: 0 left of the 200 lot plus 19.6048 left of the 44
        // lot gives the 19.6048 shown there.
        assertTrue(AppDriver.texts(row(lots, "充值吨数：200")).contains("剩余吨数：0"));
        assertTrue(AppDriver.texts(row(lots, "充值吨数：44")).contains("剩余吨数：19.6048"));
    }

    @Test
    public void rechargeChecksAmountAndYardBeforeThePaySheet() throws Exception {
        AppDriver.signIn("13963000014");
        Activity charge = charge("青石料场", 101, "301").get();
        // An empty amount is refused first.
        AppDriver.expectToast("请输入充值金额", () -> AppDriver.click(charge, R.id.tv_sure));
        AppDriver.type(charge.findViewById(R.id.et_money), "100");
        // 100 itself is refused, so the amount must be strictly above 100.0.
        AppDriver.expectToast("输入金额需大于100.0", () -> AppDriver.click(charge, R.id.tv_sure));
        // The wait confirms that no pay sheet with a live dialog is left after the refusal.
        AppDriver.await("the refused pay sheet to close", 5_000, () -> sheet(charge) == null);

        // The no-yard case passes an empty name, id -1 and no offline_id at all.
        Activity noYard = charge("", -1, null).get();
        AppDriver.type(noYard.findViewById(R.id.et_money), "1000");
        AppDriver.expectToast("请选择厂区", () -> AppDriver.click(noYard, R.id.tv_sure));
        // Here the yard check stops submission before any sheet exists, so no wait is needed.
        assertNull(sheet(noYard));
    }

    @Test
    public void everyWayToPayAnswersUnpaid() throws Exception {
        AppDriver.signIn("13963000015");
        Activity charge = charge("青石料场", 101, "301").get();
        AppDriver.type(charge.findViewById(R.id.et_money), "1000");
        AppDriver.click(charge, R.id.tv_sure);
        // The sheet appears only after the click, so the test waits until sheet returns it.
        PayZJDialogFragment pay = AppDriver.await("the pay sheet", 5_000, () -> sheet(charge));
        View root = pay.getDialog().getWindow().getDecorView();
        // The sheet shows the typed 1000 as its amount.
        assertTrue(AppDriver.texts(root).contains("¥1000"));

        choose(root, "账户支付");
        // Each way is chosen by tapping its row and then pay_ll; every way except the bank card
        // ends in the unpaid toast.
        AppDriver.expectToast(AppDriver.UNPAID, () -> root.findViewById(R.id.pay_ll).performClick());
        // WeChat and Alipay go through the fixed pay-trade address (https://api.example, the stand-in here)
        for (String way : new String[] {"微信支付", "支付宝支付"}) {
            choose(root, way);
            AppDriver.expectToast(AppDriver.UNPAID, () -> root.findViewById(R.id.pay_ll).performClick());
        }
        choose(root, "银行卡支付");
        // The bank-card way first asks for a card, since none is chosen.
        AppDriver.expectToast("请先选择银行卡", () -> root.findViewById(R.id.pay_ll).performClick());

        // After another half second of looper time, the sheet is still up, and neither success
        // toast nor a PaySuccessDialog has appeared.
        AppDriver.pump(500);
        assertTrue(pay.getDialog().isShowing());
        assertFalse(ShadowToast.showedToast("支付成功") || ShadowToast.showedToast("支付成功，预计最多20分钟到账，请注意查收"));
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof PaySuccessDialog);
    }

    @Test
    public void bankCardsListTheFormChecksTheNumberAndNamesSupportedBanks() throws Exception {
        AppDriver.tab(AppDriver.signIn("13963000016").get(), 4, MyFragment.class).findViewById(R.id.bank_card_lv).performClick();
        ActivityController<? extends Activity> cards = AppDriver.open(MyBankCardActivity.class);
        // right_tv on the card list opens the add form.
        AppDriver.click(cards.get(), R.id.right_tv);
        Activity form = AppDriver.open(AddBankActivity.class).get();
        AppDriver.expectToast("请输入银行卡号", () -> AppDriver.click(form, R.id.submitTv));
        // the lookup (ccdcapi.alipay.com, the stand-in here) knows no bank for a number with a wrong check digit
        AppDriver.type(form.findViewById(R.id.bankNumEt), "6222020200112345678");
        // A number the lookup knows no bank for is refused as soon as the bank-name field is
        // tapped, before any submission.
        AppDriver.expectToast("请输入正确的银行卡号", () -> AppDriver.click(form, R.id.bankNameTv));
        // iv_ask opens the list of supported banks.
        AppDriver.click(form, R.id.iv_ask);
        Activity banks = AppDriver.open(SupportBankActivity.class).get();
        row(banks.findViewById(R.id.rv_bank), "中国工商银行");
        row(banks.findViewById(R.id.rv_bank), "招商银行");
    }

    @Test
    public void aCardIsLookedUpConfirmedBySmsAndListed() throws Exception {
        // This card number differs from the refused one above only in its last digit.
        Activity cards = AppDriver.addCard(AppDriver.signIn("13963000017").get(), "6222020200112345679", "13963000018");
        // mStackView shows the bank that the number was looked up as.
        assertTrue(AppDriver.texts(cards.findViewById(R.id.mStackView)).contains("中国工商银行"));
    }

    // ---- steps ----

    private static Activity myBalance(String phone) throws Exception {
        // Tab index 4 holds MyFragment, whose balanceLv row opens the balance list.
        AppDriver.tab(AppDriver.signIn(phone).get(), 4, MyFragment.class).findViewById(R.id.balanceLv).performClick();
        return AppDriver.open(MyBalanceActivity.class).get();
    }

    /**
     * ChargeActivity with the extras its callers pass: MyBalanceActivity's yard row, or CustomNavigation's 充值 entry
     * (no yard: factory_id -1). Neither is reachable in this version (the row's button shows only for yard 421, which
     * opens the stock screen, and no menu lists 充值), so the screen is started directly.
     */
    private static ActivityController<? extends Activity> charge(String yard, int yardId, String offlineId) throws Exception {
        // factory_id is an int extra, so -1 marks the no-yard case.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChargeActivity.class)
                .putExtra("factory_name", yard).putExtra("factory_id", yardId);
        // offline_id is left out entirely, rather than put as null, when the caller has none.
        if (offlineId != null) i.putExtra("offline_id", offlineId);
        return AppDriver.start(i);
    }

    /**
     * Only a PayZJDialogFragment whose dialog exists counts; a sheet fragment without a dialog, or
     * no sheet fragment, gives null.
     */
    private static PayZJDialogFragment sheet(Activity a) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof PayZJDialogFragment && ((DialogFragment) f).getDialog() != null) return (PayZJDialogFragment) f;
        }
        return null;
    }

    /** Taps the pay sheet's row for this way of paying. */
    private static void choose(View sheet, String way) {
        // Positions are scrolled to one at a time, with 100 ms of looper time each so the row is
        // bound before its holder is fetched. An unbound holder is skipped, and a way with no
        // matching row throws an AssertionError naming it.
        RecyclerView rv = sheet.findViewById(R.id.recycler_view);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            AppDriver.pump(100);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null && AppDriver.texts(h.itemView).contains(way)) {
                h.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no pay row " + way);
    }

    /** Opens the date (then time) picker of the field and confirms it, on the given {year, month, day} if any. */
    private static void pickTime(Activity a, int field, int[] date) {
        // With no date, the picker's preset date is kept. Either way the following time picker is
        // confirmed too, and 100 ms of looper time lets the field show the result.
        AppDriver.click(a, field);
        DatePickerDialog d = AppDriver.dialogOf(DatePickerDialog.class);
        if (date != null) d.updateDate(date[0], date[1], date[2]);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.dialogOf(TimePickerDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.pump(100);
    }

    /** The row of the list with a TextView that shows this text, scrolled into view. */
    private static View row(RecyclerView rv, String text) {
        // The whole scan is retried for up to 10 seconds, and a list with no adapter yet gives
        // null for that pass.
        return AppDriver.await("a row \"" + text + "\"", 10_000, () -> {
            for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
                rv.scrollToPosition(i);
                // Measuring at the list's current size and laying out straight away binds the row
                // just scrolled to, so findViewHolderForAdapterPosition can return it without
                // waiting for a frame.
                rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
                rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom()); // lays out the scrolled row now
                RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
                if (h == null) continue;
                // Matching is by substring and the first matching position wins, so asking for
                // "充值吨数：44" would also match a row reading "充值吨数：440".
                for (String t : AppDriver.texts(h.itemView)) if (t.contains(text)) return h.itemView;
            }
            return null;
        });
    }
}
