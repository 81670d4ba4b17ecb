package com.ixrotra.jobs.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrotra.R;
import com.ixrotra.activity.BasePayActivity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.popupwindow.VIPArtExamBuyDialog;
import com.ixrotra.popupwindow.VIPCourseBuyDialog;
import com.ixrotra.wxapi.WXPayEntryActivity;
import com.synerel.fargao.project.mine.vip.activity.VipExclusiveActivity;
import com.synerel.fargao.project.musicbase.activity.CheckpointActivity;
import com.synerel.fargao.project.questionbank.activity.QuestionChallengeListActivity;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Buy a VIP plan (or through a gate's buy dialog), pay with WeChat; only a paid order, or one the points cover, makes VIP. */
public class VipPurchaseTest extends MallTestBase {

    @Test
    public void unpaidPurchaseLeavesTheUserWithoutVip() {
        logInHome("13800002001");
        Intent pay = buyFirstMusicBasePlan(new Intent(), false);
        assertEquals("应付：¥15.0", text(startPay(pay), R.id.tv_order_sum));

        // WeChat (the stand-in) answers: not paid
        WXPayEntryActivity answer = Robolectric.buildActivity(WXPayEntryActivity.class, wechatAnswer()).setup().get();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(answer.isFinishing());
        assertFalse(App.isPayTrue);
        assertEquals("未购买", buyState());
    }

    @Test
    public void paidPurchaseWithPointsMakesVipAndReturnsToTheCheckpoints() {
        logInHome("13800002002");
        Intent start = new Intent().putExtra("vipFlag", "soundBaseVipPageCheckpoint")
                .putExtra("collegeGrade", "1").putExtra("schoolId", "2");
        Intent pay = buyFirstMusicBasePlan(start, true);
        assertEquals("200", pay.getStringExtra("contributionValue"));
        BasePayActivity payScreen = startPay(pay);
        assertEquals("应付：¥13.0", text(payScreen, R.id.tv_order_sum));
        wechatAnswer();

        // test code alone: the payment service reports the order paid
        server.store().markOrderPaid(pay.getStringExtra("orderNum"));
        Intent back = paid();
        assertEquals(CheckpointActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("2", back.getStringExtra("schoolId"));
        waitUntil(payScreen::isFinishing);
        waitUntil(() -> server.store().points("13800002002") == 0);
        assertEquals("已购买", buyState());
    }

    @Test
    public void pointsCoveringThePriceGiveVipAndAreSpent() {
        logInHome("13800002005");
        server.store().givePoints("13800002005", 1300); // 1500 points: the whole ¥15
        tapFirstMusicBasePlan(new Intent(), true);
        waitUntil(() -> server.store().points("13800002005") == 0);
        assertEquals("已购买", buyState());
    }

    /** Points worth more than the plan are cut to what it costs: it is had for points alone, the rest stay. */
    @Test
    public void pointsWorthMoreThanThePlanPayItAndTheRestStay() {
        logInHome("13800002006");
        server.store().givePoints("13800002006", 2300); // 2500 points: ¥25, more than the ¥15 asked
        tapFirstMusicBasePlan(new Intent(), true);
        waitUntil(() -> server.store().points("13800002006") == 1000);
        assertEquals("已购买", buyState());
    }

    @Test
    public void courseGateDialogOrdersAVipPlanAndCloses() {
        logInHome("13800002003");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent pay = buyFromDialog(host, new VIPCourseBuyDialog(host));
        assertEquals("普通会员月卡", pay.getStringExtra("orderName"));
        startPay(pay);
        Robolectric.buildActivity(WXPayEntryActivity.class, wechatAnswer()).setup();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("未购买", buyState());
    }

    @Test
    public void paidQuestionBankVipReturnsToTheQuestionBank() {
        logInHome("13800002004");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent pay = buyFromDialog(host, new VIPArtExamBuyDialog(host));
        assertEquals("artExamQuestionBank", pay.getStringExtra("payType"));
        startPay(pay);
        wechatAnswer();
        server.store().markOrderPaid(pay.getStringExtra("orderNum"));
        assertEquals(QuestionChallengeListActivity.class.getName(), paid().getComponent().getClassName());
    }

    /** Buys the first plan (see tapFirstMusicBasePlan); the order goes to the pay screen. */
    private Intent buyFirstMusicBasePlan(Intent start, boolean withPoints) {
        VipExclusiveActivity vip = tapFirstMusicBasePlan(start, withPoints);
        Intent pay = started(vip);
        assertEquals(BasePayActivity.class.getName(), pay.getComponent().getClassName());
        return pay;
    }

    /** On the VIP screen (music-basics card first), optionally spends the points, then taps the first plan's buy. */
    private VipExclusiveActivity tapFirstMusicBasePlan(Intent start, boolean withPoints) {
        start.setClass(RuntimeEnvironment.getApplication(), VipExclusiveActivity.class);
        VipExclusiveActivity vip = Robolectric.buildActivity(VipExclusiveActivity.class, start).setup().get();
        RecyclerView first = vip.findViewById(R.id.recyclerView);
        waitUntil(() -> text(vip, R.id.tv_buy_state).length() > 0 && first.getAdapter() != null);
        runFor(1000); // the carousel's top card, the music-basics one, may put its page up anew once laid out,
        waitUntil(() -> OkHttpUtils.getClient().dispatcher().runningCallsCount() == 0); // and load its plans again,
        runFor(50); // which sets the points choice anew
        RecyclerView plans = vip.findViewById(R.id.recyclerView);
        waitUntil(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() > 1);
        CheckBox points = row(plans, 0).findViewById(R.id.cb_exchange); // the points, as a discount
        if (points.isChecked() != withPoints) { // the screen keeps the last visit's choice
            click(points);
        }
        click(row(plans, 1).findViewById(R.id.tv_buy));
        return vip;
    }

    /** In the buy dialog the gate showed, buys the first plan; the dialog closes. */
    private Intent buyFromDialog(Activity host, Dialog dialog) {
        dialog.show();
        ListView plans = dialog.findViewById(R.id.listView);
        waitUntil(() -> plans.getChildCount() > 0);
        click(plans.getChildAt(0).findViewById(R.id.tv_buy));
        Intent pay = started(host);
        assertFalse(dialog.isShowing());
        return pay;
    }

    private BasePayActivity startPay(Intent pay) {
        BasePayActivity payScreen = Robolectric.buildActivity(BasePayActivity.class, pay).setup().get();
        click(payScreen.findViewById(R.id.tv_pay));
        return payScreen;
    }

    /** What WeChat hands back to WXPayEntryActivity after the pay request. */
    private Intent wechatAnswer() {
        Intent answer = started(RuntimeEnvironment.getApplication());
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        return answer;
    }

    /** Test code alone: a successful WeChat answer; returns the screen it goes back to. */
    private Intent paid() {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = 0;
        entry.onResp(resp);
        assertTrue(App.isPayTrue);
        return started(entry);
    }

    private String buyState() {
        VipExclusiveActivity vip = Robolectric.buildActivity(VipExclusiveActivity.class).setup().get();
        TextView state = vip.findViewById(R.id.tv_buy_state);
        waitUntil(() -> state.getText().length() > 0);
        return state.getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        showAll(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
