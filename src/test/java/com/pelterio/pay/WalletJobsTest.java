/*
 * Robolectric tests that drive the app's wallet and loan screens through AppDriver helpers. Each
 * test signs in by SMS with its own phone number, opens tab 4 (MyFragment) and walks a form by
 * tapping submit and expecting the toast for the first field still missing. The shared wallet step
 * opens the e-wallet account through its form and hands back the account detail screen, which the
 * transfer, cash-out and QR collect tests start from. The app fills the global AppConstant.USER_VO
 * and AppConstant.CashOutBankVo asynchronously, so the tests poll them with AppDriver.await before
 * relying on them. Screens reachable only through refused entries are started directly with an
 * Intent.
 */
package com.pelterio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.pelterio.pay.activity.CashOutActivity;
import com.pelterio.pay.activity.CollectMoneyQrCodeActivity;
import com.pelterio.pay.activity.MyAcountDetailActivity;
import com.pelterio.pay.activity.OpenAcountActivity;
import com.pelterio.pay.activity.RePayMentHisActivity;
import com.pelterio.pay.activity.RePayMentHomeActivity;
import com.pelterio.pay.activity.RealNameActivity;
import com.pelterio.pay.activity.TransferAccountsActivity;
import com.pelterio.pay.base.AppConstant;
import com.pelterio.pay.fragment.MyFragment;
import com.pelterio.pay.widget.dialogfragment.CollectMoneyQrCodeDialogFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs: opening the e-wallet account, cash out / transfer / collect by QR code, applying for credit,
 * borrowing and repaying, each reached from the My tab after an SMS login. Payments answer unpaid; the loan service
 * answers "not available". `mvn -B test -Dtest=WalletJobsTest`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletJobsTest extends JobTest {
    /**
     * The loan entries' refusal text, compared at the end against the first non-empty toast a loan
     * entry shows.
     */
    private static final String NOT_AVAILABLE = "该功能暂未开通";

    /**
     * All of this test's checks run inside wallet; the account screen it returns is not inspected
     * further.
     */
    @Test
    public void openingTheAccountChecksTheFormAndThenShowsTheAccount() throws Exception {
        // the form's checks, "开户成功", and the same row then opens the account screen
        wallet(AppDriver.signIn("13963000021").get());
    }

    @Test
    public void transferIsCheckedAndAnswersUnpaidAndCashOutWantsACard() throws Exception {
        Activity account = wallet(AppDriver.signIn("13963000022").get());
        // A fresh account has no cash-out card bound, so the cash-out tap only shows a toast
        // naming the bank card list.
        AppDriver.expectToast("暂未绑定提现卡，请去银行卡列表绑定", () -> AppDriver.click(account, R.id.cashOutTv));

        AppDriver.click(account, R.id.transferAccountIv);
        Activity transfer = AppDriver.open(TransferAccountsActivity.class).get();
        AppDriver.expectToast("请输入金额", () -> AppDriver.click(transfer, R.id.submitTv));
        EditText money = transfer.findViewById(R.id.moneyEt);
        // The fee check fires while typing, not on submit: an amount of 1 is not above the 2 fee.
        AppDriver.expectToast("手续费2元，请输入大于2的值", () -> AppDriver.type(money, "1"));
        // type appends, so the field now reads 10, and 10 minus the 2 fee gives the 8.00 shown as
        // the amount received.
        AppDriver.type(money, "0");
        assertEquals("实际到账金额8.00", AppDriver.text(transfer, R.id.receiveMoneyTv));
        // Submit checks amount, name and account in that order, and each tap toasts only the first
        // field still empty.
        AppDriver.expectToast("请输入姓名", () -> AppDriver.click(transfer, R.id.submitTv));
        AppDriver.type(transfer.findViewById(R.id.nameEt), "王五");
        AppDriver.expectToast("请输入对方账户", () -> AppDriver.click(transfer, R.id.submitTv));
        AppDriver.type(transfer.findViewById(R.id.cardNumEt), "6216000012345678");
        AppDriver.expectToast(AppDriver.UNPAID, () -> AppDriver.click(transfer, R.id.submitTv));
        // An unpaid answer leaves the transfer screen open.
        assertFalse(transfer.isFinishing());
    }

    @Test
    public void cashOutGoesToTheCardConfirmedAsCashOutCard() throws Exception {
        Activity main = AppDriver.signIn("13963000026").get();
        // The card is bound with its own reserved phone, and the SMS code that makes it the
        // cash-out card is sent to that phone and entered through smsCode.
        Activity cards = AppDriver.addCard(main, "6222020200112345679", "13963000027");
        AppDriver.expectToast("验证码已发送，请注意查收", () -> AppDriver.clickText(cards.findViewById(R.id.mStackView), "设为提现银行卡"));
        AppDriver.expectToast("设置成功", () -> AppDriver.smsCode("13963000027"));
        Activity account = wallet(main);
        // CashOutBankVo is set asynchronously after "设置成功"; tapping cash-out before it is non-null
        // would give the no-card toast seen in the transfer test.
        AppDriver.await("the cash-out card", 10_000, () -> AppConstant.CashOutBankVo);
        AppDriver.click(account, R.id.cashOutTv);
        // Only the first and last four digits survive the mask: 6222020200112345679 shows as "6222
        // **** **** 5679".
        assertEquals("6222 **** **** 5679", AppDriver.text(AppDriver.open(CashOutActivity.class).get(), R.id.bankNumTv));
    }

    @Test
    public void collectByQrCodeKeepsItsLimitsAndGetsNoCodeUnpaid() throws Exception {
        Activity account = wallet(AppDriver.signIn("13963000023").get());
        AppDriver.click(account, R.id.collectMoneyIv);
        Activity collect = AppDriver.open(CollectMoneyQrCodeActivity.class).get();
        // Both pay buttons (cashOutTv and cashOutWxTv) run the same amount checks, in the order
        // empty, too small, too large.
        AppDriver.expectToast("输入金额不能为空", () -> AppDriver.click(collect, R.id.cashOutTv));
        AppDriver.retype(collect.findViewById(R.id.collectMoneyNumEt), "50");
        AppDriver.expectToast("输入金额不能小于100.0", () -> AppDriver.click(collect, R.id.cashOutTv));
        AppDriver.retype(collect.findViewById(R.id.collectMoneyNumEt), "50001");
        AppDriver.expectToast("输入金额不能大于50000", () -> AppDriver.click(collect, R.id.cashOutWxTv));
        AppDriver.retype(collect.findViewById(R.id.collectMoneyNumEt), "100");
        // The lower bound is exclusive: exactly 100 is refused, while 50000 below is accepted, so
        // the upper bound is inclusive.
        AppDriver.expectToast("输入金额需大于100.0", () -> AppDriver.click(collect, R.id.cashOutTv));
        AppDriver.retype(collect.findViewById(R.id.collectMoneyNumEt), "50000");
        AppDriver.expectToast(AppDriver.UNPAID, () -> AppDriver.click(collect, R.id.cashOutWxTv));
        // Even unpaid, a CollectMoneyQrCodeDialogFragment appears; the await scans the support
        // fragment manager until one has a live dialog and returns its view.
        View code = AppDriver.await("the QR code sheet", 5_000, () -> {
            for (Fragment f : ((FragmentActivity) collect).getSupportFragmentManager().getFragments()) {
                if (f instanceof CollectMoneyQrCodeDialogFragment && ((DialogFragment) f).getDialog() != null) return f.getView();
            }
            return null;
        });
        // With no code generated, sharing is refused rather than sharing an empty sheet.
        AppDriver.expectToast("请等待二维码生成之后再分享", () -> code.findViewById(R.id.goToShareLv).performClick());
    }

    @Test
    public void loansAnswerNotAvailableAndHomeWantsCredit() throws Exception {
        Activity main = AppDriver.signIn("13963000024").get();
        View my = AppDriver.tab(main, 4, MyFragment.class);
        // Whichever of the two loan entries is shown is used; baiTiaoLv is checked first when both
        // are.
        View entry = AppDriver.await("a loan entry", 10_000, () -> {
            for (int id : new int[] {R.id.baiTiaoLv, R.id.baiTiaoEDuLv}) if (my.findViewById(id).isShown()) return my.findViewById(id);
            return null;
        });
        // the loan service's answer comes a moment after the tab opens; until then a tap shows an empty message
        String answer = AppDriver.await("the loan service's answer", 10_000, () -> {
            // Counting toasts before each tap makes only a toast raised by that tap count, and an
            // empty text is rejected, so taps repeat until the real answer arrives or 10 seconds
            // pass.
            int before = ShadowToast.shownToastCount();
            entry.performClick();
            return ShadowToast.shownToastCount() > before && !ShadowToast.getTextOfLatestToast().isEmpty() ? ShadowToast.getTextOfLatestToast() : null;
        });
        assertEquals(NOT_AVAILABLE, answer);
        // A refused entry starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        // the borrowing screen, which only the refused entries (and the credit result screen) open, started directly
        Activity home = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), RePayMentHomeActivity.class)).get();
        AppDriver.pump(500);
        // With no amount to borrow, the borrow button only shows a toast.
        AppDriver.expectToast("暂无可借金额", () -> AppDriver.click(home, R.id.btnGoRePay));
        AppDriver.click(home, R.id.llRePayHis);
        // The repayment history row opens RePayMentHisActivity.
        AppDriver.open(RePayMentHisActivity.class);
    }

    @Test
    public void realNameFormChecksEachField() throws Exception {
        AppDriver.tab(AppDriver.signIn("13963000025").get(), 4, MyFragment.class);
        AppDriver.await("the signed-in user", 10_000, () -> AppConstant.USER_VO);
        // the credit application, which only the refused loan entries open, started directly (it reads the signed-in user)
        Activity form = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), RealNameActivity.class)).get();
        // The form fills the phone field from the signed-in user, which is why USER_VO is awaited
        // before the form starts.
        assertEquals("13963000025", input(form, R.id.phoneEt).getText().toString());
        AppDriver.expectToast("请输入姓名", () -> AppDriver.click(form, R.id.authBtn));
        AppDriver.type(input(form, R.id.nameEt), "王五");
        AppDriver.expectToast("请输入身份证号", () -> AppDriver.click(form, R.id.authBtn));
        AppDriver.type(input(form, R.id.idCardEt), "420102199001011234");
        // setText replaces the whole text, unlike AppDriver.type; a 10-digit number fails the
        // phone check before the code check is reached.
        input(form, R.id.phoneEt).setText("2396300002");
        AppDriver.expectToast("请输入正确的手机号", () -> AppDriver.click(form, R.id.authBtn));
        input(form, R.id.phoneEt).setText("13963000025");
        AppDriver.expectToast("请输入验证码", () -> AppDriver.click(form, R.id.authBtn));
        // The code field is a plain view typed into directly, not a composite field read through
        // input.
        AppDriver.type(form.findViewById(R.id.codeTv), "123456");
        AppDriver.expectToast("请输入住址", () -> AppDriver.click(form, R.id.authBtn));
        AppDriver.type(input(form, R.id.idAddress), "武汉市江夏区");
        // The expected toast ends in a space, and the text must match exactly.
        AppDriver.expectToast("请上传照片 ", () -> AppDriver.click(form, R.id.authBtn));
        // the ID card photo goes to the lender's recognition, which is not open here: the form still wants a photo
        AppDriver.click(form, R.id.ivToPhoto);
        // Choosing the album option in the "上传图片" dialog leads to pickPicture, which hands the
        // form a picture.
        AppDriver.clickText(AppDriver.dialogWith("上传图片").getWindow().getDecorView(), "从相册选一张");
        AppDriver.expectToast("该功能暂未开通", () -> AppDriver.pickPicture(true));
        // After the recognition answers "not available" and time is pumped, the form still has no
        // photo and refuses again.
        AppDriver.pump(1100);
        AppDriver.expectToast("请上传照片 ", () -> AppDriver.click(form, R.id.authBtn));
    }

    // ---- steps ----

    /** A new user opens the e-wallet account from 我的 through its form (checked field by field); returns the account screen. */
    private static Activity wallet(Activity main) throws Exception {
        View my = AppDriver.tab(main, 4, MyFragment.class);
        // The final account check reads USER_VO, so the user info must be loaded before the form
        // is opened.
        AppDriver.await("the signed-in user", 10_000, () -> AppConstant.USER_VO);
        // With no account yet, the My tab's account row opens the opening form.
        my.findViewById(R.id.myAcountLv).performClick();
        Activity form = AppDriver.open(OpenAcountActivity.class).get();
        AppDriver.expectToast("请输入姓名", () -> AppDriver.click(form, R.id.submitTv));
        AppDriver.type(form.findViewById(R.id.nameEt), "王五");
        AppDriver.expectToast("请输入身份证号", () -> AppDriver.click(form, R.id.submitTv));
        AppDriver.type(form.findViewById(R.id.idNumEt), "420102199001011234");
        AppDriver.expectToast("请输入手机号", () -> AppDriver.click(form, R.id.submitTv));
        AppDriver.type(form.findViewById(R.id.phoneEt), "13963000020");
        AppDriver.expectToast("开户成功", () -> AppDriver.click(form, R.id.submitTv));
        // A successful opening closes the form.
        assertTrue(form.isFinishing());

        // The same row is tapped again only once the refreshed user info carries a non-empty
        // account sub-number; this time the account detail screen must open.
        AppDriver.await("the opened account in the user info", 10_000,
                () -> !AppConstant.USER_VO.getAccount_info().getCltaccSubno().isEmpty());
        my.findViewById(R.id.myAcountLv).performClick();
        return AppDriver.open(MyAcountDetailActivity.class).get();
    }

    /**
     * The form fields here are composite views, and their text lives in a child with the id
     * editText.
     */
    private static TextView input(Activity a, int id) {
        return a.findViewById(id).findViewById(R.id.editText);
    }
}
