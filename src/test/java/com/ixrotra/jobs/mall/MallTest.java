/*
 * Drives the points-mall screens under Robolectric against the local server, whose store is read
 * directly for points and the last SMS code sent. openMall waits until the grid's wrapped adapter
 * holds goods, and openGoods finds an item with shown(list, label), which lays the grid out tall
 * enough for every row to be attached and then searches each row's text. redeem fills in the
 * address form, hands its result back to the goods screen, and confirms the sheet that follows.
 * openRaffle moves the draw time to twelve hours from now before building the lottery page. find
 * is a depth-first search for a TextView with an exact text; screens are otherwise reached by
 * catching the intent each one starts and building it by hand.
 */
package com.ixrotra.jobs.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.AdDetailActivity;
import com.ixrotra.activity.JiFenDetailActivity;
import com.ixrotra.activity.KeepUserAddressActivity;
import com.ixrotra.activity.RaffleActivity;
import com.synerel.fargao.project.mine.mall.activity.ContributionMallActivity;
import com.synerel.fargao.project.mine.mall.activity.HistoricalContributionsActivity;
import com.synerel.fargao.project.mine.mall.activity.LuckyDrawActivity;
import com.synerel.fargao.project.mine.mall.activity.MobilePhoneNumberValidationActivity;
import com.synerel.fargao.project.mine.mall.activity.MyRewardActivity;
import com.synerel.fargao.project.mine.mall.dialog.LuckyDrawDialog;
import com.synerel.fargao.project.wegit.TCApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

/** The points mall — redeem goods, claim a reward with an SMS code, the lucky draw, the points history. */
public class MallTest extends MallTestBase {

    @Test
    public void redeemGoodsThenClaimTheRewardWithAnSmsCode() {
        logInHome("13800001901");
        JiFenDetailActivity goods = openGoods(openMall(), "5元话费");
        click(goods.findViewById(R.id.jifen_call_phone));
        android.app.AlertDialog hotline = (android.app.AlertDialog) shown(android.app.AlertDialog.class);
        // The hotline dialog is dismissed with its negative button, so no call screen is started
        // before the redeem.
        click(hotline.getButton(DialogInterface.BUTTON_NEGATIVE));

        redeem(goods);
        waitUntil(() -> shownMessages().contains("兑换成功"));
        // Checks the points the server stored, not what the screen shows.
        assertEquals(150, server.store().points("13800001901"));

        MyRewardActivity rewards = Robolectric.buildActivity(MyRewardActivity.class).setup().get();
        ListView list = rewards.findViewById(R.id.listView_pull_refresh);
        View reward = shown(list, "5元话费").findViewById(R.id.ll_group_view);
        // An enabled row means the reward can still be claimed.
        assertTrue(reward.isEnabled());
        click(reward);
        MobilePhoneNumberValidationActivity claim = Robolectric.buildActivity(MobilePhoneNumberValidationActivity.class,
                started(rewards)).setup().get();
        ((TextView) claim.findViewById(R.id.et_phone_number)).setText("13800001901");
        click(claim.findViewById(R.id.tv_get_verification_code));
        // Waits for both the code the server recorded and the toast the screen shows, so the code
        // typed next is the one just sent.
        waitUntil(() -> server.store().lastSmsCode("13800001901") != null && ShadowToast.shownToastCount() > 0);
        ((TextView) claim.findViewById(R.id.et_verification_code)).setText(server.store().lastSmsCode("13800001901"));
        click(claim.findViewById(R.id.btn_finish));
        // The claim screen finishes once the code is accepted.
        waitUntil(claim::isFinishing);

        // claimed: the reward can't be claimed again
        waitUntil(() -> list.getChildCount() > 0 && !list.getChildAt(0).findViewById(R.id.ll_group_view).isEnabled());
    }

    @Test
    public void notEnoughPointsRedeemsNothing() {
        logInHome("13800001902");
        redeem(openGoods(openMall(), "节拍器"));
        // A refused redeem shows only a toast, and the stored points stay at 200.
        waitUntil(() -> "贡献值不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(200, server.store().points("13800001902"));
    }

    @Test
    public void pickALotteryNumberThenSeeMyNumbersAndTheHistory() {
        logInHome("13800001903");
        ContributionMallActivity mall = openMall();
        click(mall.findViewById(R.id.btn_need_accept));
        RaffleActivity raffle = openRaffle(started(mall));
        click(raffle.findViewById(R.id.jifen_must_change));
        // compareAndSet(false, x) writes only while the flag is false: a request without
        // getNumList in its URL writes false over false, and one with it sets true, which no later
        // request can undo.
        AtomicBoolean listed = new AtomicBoolean(); // the numbers picked before, which replace the grid's
        // The listener is added before the draw screen is built, so its first number-list request
        // cannot finish unseen.
        TCApp.get().getRequestQueue().addRequestFinishedListener(
                request -> listed.compareAndSet(false, request.getUrl().contains("getNumList")));
        LuckyDrawActivity draw = Robolectric.buildActivity(LuckyDrawActivity.class, started(raffle)).setup().get();
        GridView numbers = draw.findViewById(R.id.grid_view);
        waitUntil(() -> numbers.getAdapter() != null && listed.get());
        // Lets the grid rebind to the numbers just listed before the pick is confirmed.
        runFor(50);
        click(draw.findViewById(R.id.tv_confirm_lucky_draw));
        waitUntil(() -> shown(LuckyDrawDialog.class) != null);
        assertEquals("000", ((TextView) shown(LuckyDrawDialog.class).findViewById(R.id.tv_number)).getText().toString());
        // After the pick the grid holds just that one number.
        assertEquals(1, numbers.getAdapter().getCount());
        assertEquals(190, server.store().points("13800001903"));
        // Confirming again submits the same number, which is turned down with a toast.
        click(draw.findViewById(R.id.tv_confirm_lucky_draw));
        waitUntil(() -> "这个号码已经选过了".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh lottery page built from its own intent, since the first one has already been
        // used to start the draw screen.
        RaffleActivity again = openRaffle(new Intent().putExtra("id", "3").setClass(raffle, RaffleActivity.class));
        click(again, "我的号码");
        Intent mine = started(again);
        assertEquals(AdDetailActivity.class.getName(), mine.getComponent().getClassName());
        // "My numbers" opens a web page, so only the URL it is given is checked.
        assertTrue(mine.getStringExtra("url").contains("pageGoods/myNumber/forMy"));

        HistoricalContributionsActivity history = Robolectric.buildActivity(HistoricalContributionsActivity.class).setup().get();
        // find returns the label's TextView; the tab is its parent, which takes the click.
        click((View) find(history.getWindow().getDecorView(), "使用").getParent()); // the tab
        // Takes the pager's third child view and its expandable list.
        ExpandableListView months = ((ViewGroup) history.findViewById(R.id.viewPager)).getChildAt(2).findViewById(R.id.listView_expandable);
        waitUntil(() -> months.getExpandableListAdapter() != null);
        runFor(1500); // the refresh header closes
        // Builds group 0's first child row straight from the adapter, with no view to reuse, so
        // the check does not depend on the group being expanded or laid out.
        View spent = months.getExpandableListAdapter().getChildView(0, 0, false, null, months);
        assertEquals("-10", ((TextView) spent.findViewById(R.id.tv_count)).getText().toString());
    }

    private ContributionMallActivity openMall() {
        ContributionMallActivity mall = Robolectric.buildActivity(ContributionMallActivity.class).setup().get();
        GridView grid = mall.findViewById(R.id.rotate_header_grid_view);
        // The grid's adapter is a wrapper, so the goods count is read from the adapter it wraps;
        // the wait ends once that one exists and has items.
        waitUntil(() -> grid.getAdapter() instanceof WrapperListAdapter // the goods have come
                && ((WrapperListAdapter) grid.getAdapter()).getWrappedAdapter() != null
                && ((WrapperListAdapter) grid.getAdapter()).getWrappedAdapter().getCount() > 0);
        return mall;
    }

    /** Taps the goods of that name in the mall's grid; its page opens. */
    private JiFenDetailActivity openGoods(ContributionMallActivity mall, String name) {
        GridView grid = mall.findViewById(R.id.rotate_header_grid_view);
        View item = shown(grid, name);
        click(item.findViewById(R.id.item_group_layout));
        JiFenDetailActivity page = Robolectric.buildActivity(JiFenDetailActivity.class, started(mall)).setup().get();
        waitUntil(() -> text(page, R.id.jifen_detial_cost).length() > 0);
        return page;
    }

    /** The row on screen that shows that text. */
    private static View shown(AdapterView<?> list, String label) {
        waitUntil(() -> list.getChildCount() > 0);
        // Waits out the refresh header so that its rows do not sit over the list's own rows.
        runFor(1500); // the refresh header closes
        // Measuring at 1080 by 8000 attaches every row as a child, so the loop below sees items
        // that would otherwise be off screen.
        showAll(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), label) != null) {
                return list.getChildAt(i);
            }
        }
        // Fails with the label when no attached row shows that text.
        throw new AssertionError("not shown: " + label);
    }

    /** 立即兑换: the address form when the app asks for one (name, phone, address), then 确认兑换. */
    private void redeem(JiFenDetailActivity goods) {
        click(goods.findViewById(R.id.jifen_must_change));
        // The form is started for a result; its intent is kept to match that result below.
        Intent form = started(goods);
        assertEquals(KeepUserAddressActivity.class.getName(), form.getComponent().getClassName());
        KeepUserAddressActivity address = Robolectric.buildActivity(KeepUserAddressActivity.class, form).setup().get();
        ((TextView) address.findViewById(R.id.jifen_address_name)).setText("张三");
        ((TextView) address.findViewById(R.id.jifen_address_phone)).setText("13800001999");
        ((TextView) address.findViewById(R.id.jifen_detail_address)).setText("北京市海淀区1号");
        click(address.findViewById(R.id.jifen_user_addresss_finishi));
        waitUntil(address::isFinishing);
        // Hands the form's result to the goods screen as if the form had returned it, matched by
        // the form's intent, because the two screens were built separately.
        shadowOf(goods).receiveResult(form, 200, new Intent());
        // The confirmation sheet is found by a view it holds, not by its class.
        waitUntil(() -> shownWith(R.id.jifen_queren_change) != null);
        Dialog sheet = shownWith(R.id.jifen_queren_change);
        // The sheet shows the address typed into the form.
        assertEquals("北京市海淀区1号", ((TextView) sheet.findViewById(R.id.jifen_quren_position)).getText().toString());
        click(sheet.findViewById(R.id.jifen_queren_change));
    }

    /** The lottery page, with the draw time (from the home screen's settings) far from now: no numbers in the hour before it. */
    private RaffleActivity openRaffle(Intent intent) {
        // Sets the static draw time to the wall clock plus 43,200,000 ms, formatted as HH:mm:ss;
        // at 09:30:00 it becomes 21:30:00. Twelve hours is the furthest any time can be on a
        // 24-hour clock, so now never falls within the hour before it.
        Constants.OpenJiang = new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis() + 12 * 3600_000L));
        RaffleActivity raffle = Robolectric.buildActivity(RaffleActivity.class, intent).setup().get();
        waitUntil(() -> text(raffle, R.id.jifen_detial_cost).length() > 0);
        return raffle;
    }

    /** Clicks the view showing that text (e.g. a toolbar entry). */
    private static void click(Activity activity, String label) {
        View found = find(activity.getWindow().getDecorView(), label);
        // Fails with "no " and the label when nothing shows that text.
        assertFalse("no " + label, found == null);
        click(found);
    }

    private static View find(View view, String label) {
        // Matches only on exact text, and the first match in child order wins.
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // AdapterView subtrees are skipped; their rows are searched by calling find on a single
        // row, as shown(list, label) does.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theMallOpensOffline() {
        String host = com.synerel.fargao.project.wegit.net.RequestAdapter.SERVER_HOST;
        // Port 1 on the loopback address, so every request of the screen fails to connect.
        com.synerel.fargao.project.wegit.net.RequestAdapter.SERVER_HOST = "http://127.0.0.1:1/musicapp-api/"; // nothing answers
        try {
            ContributionMallActivity mall = Robolectric.buildActivity(ContributionMallActivity.class).setup().get();
            // The progress dialog closing is the sign that the screen's requests have ended.
            waitUntil(() -> shown(com.synerel.fargao.project.widget.DefaultProgressDialog.class) == null); // the requests have failed
            runFor(500);
            // The screen must still be open after its requests have failed.
            assertFalse(mall.isFinishing());
        } finally {
            // Restored in finally, so the next tests talk to the real host even when this one
            // fails.
            com.synerel.fargao.project.wegit.net.RequestAdapter.SERVER_HOST = host;
        }
    }
}
