package com.pelterio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 35-39 (jobs.md): opening the e-wallet account, cash out / transfer / collect by QR code, applying for credit,
 * borrowing and repaying, each reached from the My tab after an SMS login. Payments answer unpaid; the loan service
 * answers "not available". `mvn -B test -Dtest=WalletJobsTest`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletJobsTest {
    private static final String UNPAID = "支付未完成：此环境不提供支付";
    private static final String NOT_AVAILABLE = "该功能暂未开通";

    @Test
    public void openingTheAccountChecksTheFormAndThenShowsTheAccount() throws Exception {
        // the form's checks, "开户成功", and the same row then opens the account screen
        wallet(myTab(AppDriver.signIn("13963000021").get()));
    }

    @Test
    public void transferIsCheckedAndAnswersUnpaidAndCashOutWantsACard() throws Exception {
        Activity account = wallet(myTab(AppDriver.signIn("13963000022").get()));
        expectToast("暂未绑定提现卡，请去银行卡列表绑定", () -> AppDriver.click(account, R.id.cashOutTv));

        AppDriver.click(account, R.id.transferAccountIv);
        Activity transfer = open(TransferAccountsActivity.class).get();
        expectToast("请输入金额", () -> AppDriver.click(transfer, R.id.submitTv));
        EditText money = transfer.findViewById(R.id.moneyEt);
        expectToast("手续费2元，请输入大于2的值", () -> AppDriver.type(money, "1"));
        AppDriver.type(money, "0");
        assertEquals("实际到账金额8.00", text(transfer, R.id.receiveMoneyTv));
        expectToast("请输入姓名", () -> AppDriver.click(transfer, R.id.submitTv));
        AppDriver.type(transfer.findViewById(R.id.nameEt), "王五");
        expectToast("请输入对方账户", () -> AppDriver.click(transfer, R.id.submitTv));
        AppDriver.type(transfer.findViewById(R.id.cardNumEt), "6216000012345678");
        expectToast(UNPAID, () -> AppDriver.click(transfer, R.id.submitTv));
        assertFalse(transfer.isFinishing());
    }

    @Test
    public void collectByQrCodeKeepsItsLimitsAndGetsNoCodeUnpaid() throws Exception {
        Activity account = wallet(myTab(AppDriver.signIn("13963000023").get()));
        AppDriver.click(account, R.id.collectMoneyIv);
        Activity collect = open(CollectMoneyQrCodeActivity.class).get();
        expectToast("输入金额不能为空", () -> AppDriver.click(collect, R.id.cashOutTv));
        enter(collect, R.id.collectMoneyNumEt, "50");
        expectToast("输入金额不能小于100.0", () -> AppDriver.click(collect, R.id.cashOutTv));
        enter(collect, R.id.collectMoneyNumEt, "50001");
        expectToast("输入金额不能大于50000", () -> AppDriver.click(collect, R.id.cashOutWxTv));
        enter(collect, R.id.collectMoneyNumEt, "100");
        expectToast("输入金额需大于100.0", () -> AppDriver.click(collect, R.id.cashOutTv));
        enter(collect, R.id.collectMoneyNumEt, "50000");
        AppDriver.click(collect, R.id.cashOutWxTv);
        View code = AppDriver.await("the QR code sheet", 5_000, () -> {
            for (Fragment f : ((FragmentActivity) collect).getSupportFragmentManager().getFragments()) {
                if (f instanceof CollectMoneyQrCodeDialogFragment && ((DialogFragment) f).getDialog() != null) return f.getView();
            }
            return null;
        });
        expectToast("请等待二维码生成之后再分享", () -> code.findViewById(R.id.goToShareLv).performClick());
    }

    @Test
    public void loansAnswerNotAvailableAndHomeWantsCredit() throws Exception {
        Activity main = AppDriver.signIn("13963000024").get();
        MyFragment my = myTab(main);
        View entry = AppDriver.await("a loan entry", 10_000, () -> {
            for (int id : new int[] {R.id.baiTiaoLv, R.id.baiTiaoEDuLv}) if (my.getView().findViewById(id).isShown()) return my.getView().findViewById(id);
            return null;
        });
        // the loan service's answer comes a moment after the tab opens; until then a tap shows an empty message
        String answer = AppDriver.await("the loan service's answer", 10_000, () -> {
            int before = ShadowToast.shownToastCount();
            entry.performClick();
            return ShadowToast.shownToastCount() > before && !ShadowToast.getTextOfLatestToast().isEmpty() ? ShadowToast.getTextOfLatestToast() : null;
        });
        assertEquals(NOT_AVAILABLE, answer);
        assertNull(shadowOf(main).getNextStartedActivity());

        // the borrowing screen, which only the refused entries (and the credit result screen) open, started directly
        Activity home = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), RePayMentHomeActivity.class)).get();
        AppDriver.pump(500);
        expectToast("暂无可借金额", () -> AppDriver.click(home, R.id.btnGoRePay));
        AppDriver.click(home, R.id.llRePayHis);
        open(RePayMentHisActivity.class);
    }

    @Test
    public void realNameFormChecksEachField() throws Exception {
        myTab(AppDriver.signIn("13963000025").get());
        AppDriver.await("the signed-in user", 10_000, () -> AppConstant.USER_VO);
        // the credit application, which only the refused loan entries open, started directly (it reads the signed-in user)
        Activity form = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), RealNameActivity.class)).get();
        assertEquals("13963000025", input(form, R.id.phoneEt).getText().toString());
        expectToast("请输入姓名", () -> AppDriver.click(form, R.id.authBtn));
        AppDriver.type(input(form, R.id.nameEt), "王五");
        expectToast("请输入身份证号", () -> AppDriver.click(form, R.id.authBtn));
        AppDriver.type(input(form, R.id.idCardEt), "420102199001011234");
        input(form, R.id.phoneEt).setText("2396300002");
        expectToast("请输入正确的手机号", () -> AppDriver.click(form, R.id.authBtn));
        input(form, R.id.phoneEt).setText("13963000025");
        expectToast("请输入验证码", () -> AppDriver.click(form, R.id.authBtn));
        AppDriver.type(form.findViewById(R.id.codeTv), "123456");
        expectToast("请输入住址", () -> AppDriver.click(form, R.id.authBtn));
        AppDriver.type(input(form, R.id.idAddress), "武汉市江夏区");
        expectToast("请上传照片 ", () -> AppDriver.click(form, R.id.authBtn));
    }

    // ---- steps ----

    private static MyFragment myTab(Activity main) {
        ((ViewGroup) main.findViewById(R.id.myNavigation)).getChildAt(4).performClick();
        return AppDriver.await("the My tab", 10_000, () -> {
            for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                if (f instanceof MyFragment && f.getView() != null) return (MyFragment) f;
            }
            return null;
        });
    }

    /** Opens the e-wallet account through its form (checked field by field), then returns the account screen. */
    private static Activity wallet(MyFragment my) throws Exception {
        AppDriver.await("the signed-in user", 10_000, () -> AppConstant.USER_VO);
        my.getView().findViewById(R.id.myAcountLv).performClick();
        Activity form = open(OpenAcountActivity.class).get();
        expectToast("请输入姓名", () -> AppDriver.click(form, R.id.submitTv));
        AppDriver.type(form.findViewById(R.id.nameEt), "王五");
        expectToast("请输入身份证号", () -> AppDriver.click(form, R.id.submitTv));
        AppDriver.type(form.findViewById(R.id.idNumEt), "420102199001011234");
        expectToast("请输入手机号", () -> AppDriver.click(form, R.id.submitTv));
        AppDriver.type(form.findViewById(R.id.phoneEt), "13963000020");
        expectToast("开户成功", () -> AppDriver.click(form, R.id.submitTv));
        assertTrue(form.isFinishing());

        AppDriver.await("the opened account in the user info", 10_000,
                () -> !AppConstant.USER_VO.getAccount_info().getCltaccSubno().isEmpty());
        my.getView().findViewById(R.id.myAcountLv).performClick();
        return open(MyAcountDetailActivity.class).get();
    }

    private static TextView input(Activity a, int id) {
        return a.findViewById(id).findViewById(R.id.editText);
    }

    private static void enter(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText("");
        AppDriver.type(a.findViewById(id), value);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Starts the next screen of class c that the app asked for (earlier requests for other screens are skipped). */
    private static ActivityController<? extends Activity> open(Class<? extends Activity> c) throws Exception {
        Intent next = AppDriver.await("a started " + c.getSimpleName(), 10_000, () -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && c.getName().equals(i.getComponent().getClassName())) return i;
            }
            return null;
        });
        return AppDriver.start(next);
    }

    private interface Step {
        void run() throws Exception;
    }

    private static void expectToast(String text, Step action) throws Exception {
        int before = ShadowToast.shownToastCount();
        action.run();
        String seen = AppDriver.await("the toast \"" + text + "\"", 10_000,
                () -> ShadowToast.shownToastCount() > before ? ShadowToast.getTextOfLatestToast() : null);
        assertEquals(text, seen);
        AppDriver.pump(100); // a tap is taken once per frame (ButterKnife's debouncing)
    }
}
