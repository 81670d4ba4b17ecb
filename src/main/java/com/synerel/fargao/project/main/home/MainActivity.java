/*
 * Hosts the app's four bottom tabs in one activity, where four fragments share the frame_main
 * container and four check boxes, each with a checked and a plain icon, choose between them.
 * initView fills the fragment list and the check box list in the same index order (home, music
 * base, art exam, mine), shows home, then routes the launch intent through jPushIntent.
 * onNewIntent returns to home and routes the new intent the same way. Every tab change, whether
 * tapped or triggered by performClick from the intent routing, goes through onClick, which sends a
 * user-info request, swaps the icon pairs, syncs the check boxes and shows one fragment while
 * hiding the rest. Back presses ask before sending the user to the home screen, and each pause
 * stores a timestamp.
 */
package com.synerel.fargao.project.main.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synerel.fargao.project.artexam.fragment.ArtExamFragment;
import com.synerel.fargao.project.course.activity.CourseMainFragment;
import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.main.home.fragment.HomeFragment;
import com.synerel.fargao.project.mine.personcollect.CartAlertDialog;
import com.synerel.fargao.project.mine.personcollect.bean.UserInformationBean;
import com.synerel.fargao.project.musicbase.fragment.MusicBaseInfoFragment;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.fragment.MineFragment;
import com.ixrotra.popupwindow.VIPGuaranteedCardBuySuccessDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MainActivity extends TCActivity {


    @BindView(R.id.frame_main)
    FrameLayout frameMain;
    @BindView(R.id.check_box_home)
    CheckBox checkBoxHome;
    @BindView(R.id.check_music_base)
    CheckBox checkMusicBase;
    @BindView(R.id.check_box_art_exam)
    CheckBox checkBoxArtExam;
    @BindView(R.id.check_box_mine)
    CheckBox checkBoxMine;
    @BindView(R.id.iv_home_checked)
    ImageView ivHomeChecked;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.iv_music_base_checked)
    ImageView ivMusicBaseChecked;
    @BindView(R.id.iv_music_base)
    ImageView ivMusicBase;
    @BindView(R.id.iv_art_exam_checked)
    ImageView ivArtExamChecked;
    @BindView(R.id.iv_art_exam)
    ImageView ivArtExam;
    @BindView(R.id.iv_mine_checked)
    ImageView ivMineChecked;
    @BindView(R.id.iv_mine)
    ImageView ivMine;

    /**
     * Holds the four tab check boxes in the same index order as fragmentList and is filled in
     * initView; checkBtn only acts on boxes in this list, so it must be filled before checkBtn
     * runs.
     */
    private List<CheckBox> checkBoxList = new ArrayList<>();
    /**
     * Created along with the activity, so Runnables posted to it run on the thread that built the
     * activity; onClick uses it to handle the user-info response there.
     */
    private Handler mHandler = new Handler();

    /**
     * Starts this activity with no extras, so jPushIntent matches none of its keys and the home
     * tab stays selected.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Tab fragments by index: 0 home, 1 music base, 2 art exam, 3 mine. onClick and jPushIntent
     * pick fragments by these indexes, so reordering the adds in initView changes which fragment
     * each check box shows.
     */
    private List<TCFragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_new);
        // Binding must come before initView, which reads the bound check boxes and icons.
        ButterKnife.bind(this);
        initView();

    }

    @Override
    public void initView() {
        super.initView();
        HomeFragment homeFragment = HomeFragment.newInstance();
        MusicBaseInfoFragment musicBaseFragment = MusicBaseInfoFragment.newInstance();
        ArtExamFragment artExamFragment = ArtExamFragment.newInstance();
        MineFragment mineFragment = MineFragment.newInstance();
        // All four fragments target the same container, so tabs are switched by showing and hiding
        // rather than by replacing.
        homeFragment.setContainerId(R.id.frame_main);
        musicBaseFragment.setContainerId(R.id.frame_main);
        artExamFragment.setContainerId(R.id.frame_main);
        mineFragment.setContainerId(R.id.frame_main);
        fragmentList.add(homeFragment);
        fragmentList.add(musicBaseFragment);
        fragmentList.add(artExamFragment);
        fragmentList.add(mineFragment);
        // Only home is added here; the other tabs are added the first time they are shown, because
        // hideFragment skips fragments that were never added.
        showAndHideFragment(fragmentList.get(0));
        // Home is added now, so that a tab that jPushIntent chooses hides it instead of adding it again.
        getSupportFragmentManager().executePendingTransactions();
        checkBoxList.add(checkBoxHome);
        checkBoxList.add(checkMusicBase);
        checkBoxList.add(checkBoxArtExam);
        checkBoxList.add(checkBoxMine);
        // Marks home as checked without calling onClick, so no user-info request is sent at start
        // and the icons keep their layout state.
        checkBtn(checkBoxHome);
        // Routing runs last, after both lists are filled, because its branches index fragmentList
        // and click check boxes whose handler needs checkBoxList.
        jPushIntent(getIntent());
    }

    @Override
    public boolean getShowToolBar() {
        return false;
    }

    @Override
    public boolean isShowRandomPagePopupWindow() {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls return the new extras, not
        // the launch ones.
        setIntent(intent);
        // Switches to home first, so an intent that matches no branch of jPushIntent still leaves
        // home showing.
        checkBoxHome.performClick();
        jPushIntent(intent);
    }

    /**
     * Checks only the box identical to the argument and unchecks the rest; a box not in
     * checkBoxList leaves every box unchecked. onClick calls this after performClick has already
     * toggled the box, so the final checked state does not depend on that toggle.
     */
    private void checkBtn(CheckBox checkBox) {
        for (int index = 0; index < checkBoxList.size(); index++) {
            if (checkBoxList.get(index) == checkBox) {
                checkBoxList.get(index).setChecked(true);
            } else {
                checkBoxList.get(index).setChecked(false);
            }
        }
    }

    /**
     * Walks fragmentList once, comparing by reference: the matching fragment is shown and every
     * other one is hidden.
     */
    private void showAndHideFragment(TCFragment showFragment) {
        for (int index = 0; index < fragmentList.size(); index++) {
            if (fragmentList.get(index) == showFragment) {
                showFragment(showFragment);
            } else {
                hideFragment(fragmentList.get(index));
            }
        }
    }


    /**
     * 显示Fragment
     */
    private void showFragment(TCFragment fragment) {
        // A fragment is added only on its first show; later shows reuse the instance that is
        // already added.
        if (fragment.isAdded()) {
            switchFragmentContent(fragment, false, TRANSACTION_SHOW, false);
        } else {
            switchFragmentContent(fragment, false, TRANSACTION_ADD, false);
        }
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragment(TCFragment fragment) {
        // Skips fragments that are not added or already hidden, so tabs that were never opened are
        // not created just to be hidden.
        if (fragment.isAdded() && !fragment.isHidden()) {
            switchFragmentContent(fragment, false, TRANSACTION_HIDE, false);
        }
    }


    /**
     * 极光跳转
     */
    private void jPushIntent(Intent intent) {
        // Checks extras in a fixed order and acts on the first match only: flag, payType, from,
        // androidLink with or without where_id, where_id alone, the user-center link, then action.
        // Each tab branch returns after its click, so one intent never selects two tabs.
        String flag = intent.getStringExtra("flag");
        if (flag != null && "guaranteed_card".equals(flag)) {
            // setChecked before performClick does not decide the result, since performClick
            // toggles the box and onClick then sets every box through checkBtn.
            checkBoxHome.setChecked(true);
            checkBoxHome.performClick();
            new VIPGuaranteedCardBuySuccessDialog(this).show();
            return;
        }

        String payType = intent.getStringExtra("payType");
        if (payType != null && "musicBaseCourse".equals(payType)) {
            checkMusicBase.setChecked(true);
            checkMusicBase.performClick();
            return;
        }

        String from = intent.getStringExtra("from");
        if (from != null && from.equals("feature_more")) {
            checkMusicBase.setChecked(true);
            // Index 1 is the music-base tab; the position is set only if that fragment is a
            // CourseMainFragment, and it is set before the click that shows the tab.
            TCFragment courseFragment = fragmentList.get(1);
            if (courseFragment instanceof CourseMainFragment) {
                ((CourseMainFragment) courseFragment).setmPosition(0);
            }
            checkMusicBase.performClick();
            return;
        }

        String linkLocation = intent.getStringExtra("androidLink");
        String whereId = intent.getStringExtra("where_id");
        // where_id is read here but is used only by the two branches below.
        if (linkLocation != null && linkLocation.equals("appCourseCenter")) {
            checkMusicBase.setChecked(true);
            checkMusicBase.performClick();
            return;
        }

        // Needs both androidLink appFeaturesCourse and where_id member; appFeaturesCourse with any
        // other where_id falls through to the later checks.
        if (linkLocation != null && linkLocation.equals("appFeaturesCourse") && "member".equals(whereId)) {
            checkMusicBase.setChecked(true);
            TCFragment courseFragment = fragmentList.get(1);
            if (courseFragment instanceof CourseMainFragment) {
                ((CourseMainFragment) courseFragment).setmPosition(0);
            }
            checkMusicBase.performClick();
            return;
        }

        // Matches on where_id alone, whatever androidLink holds, provided no earlier branch
        // matched.
        if ("informationDetail".equals(whereId)) {
            checkBoxHome.setChecked(true);
            checkBoxHome.performClick();
            return;
        }

        if (linkLocation != null && linkLocation.equals("appUserCenter")) {
            checkBoxMine.setChecked(true);
            checkBoxMine.performClick();
            return;
        }

        String action = intent.getStringExtra("action");
        // A missing or empty action ends routing, so intents with no routing extras just keep the
        // tab already selected.
        if (action == null || TextUtils.isEmpty(action)) return;
        if (action.contains("appCustomWebView")) {
            // Takes the keyword plus one more character as the prefix: "appCustomWebView=42" gives
            // the prefix "appCustomWebView=" and the id "42". Math.min keeps the substring in
            // range when action is shorter than that.
            String idString = action.substring(0, Math.min("appCustomWebView".length() + 1, action.length()));
            String num = action.replace(idString, "");
            intent.putExtra("id", num);
            IntentAllActivityHelper.startActivityFromAndroidLink(this, intent, "appCustomWebView");
        } else if (action.contains("appWebView")) {
            // Here the prefix ends one character after the keyword wherever it occurs: for
            // "xappWebView=7", indexOf is 1 and the end is 1+10+1=12, giving the prefix
            // "xappWebView=" and the id "7".
            String idString = action.substring(0, Math.min(action.indexOf("appWebView") + "appWebView".length() + 1, action.length()));
            String num = action.replace(idString, "");
            intent.putExtra("id", num);
            IntentAllActivityHelper.startActivityFromAndroidLink(this, intent, "appWebView");
        } else {
            // Other actions are read as name or name=id. "page" gives one part and no id, "page=5"
            // sets id to 5, and "a=b=c" gives three parts and stops with a toast. "page=" also
            // gives one part, because split drops trailing empty strings.
            String[] acs = action.split("=");
            if (acs.length == 1) {
                // link without id
            } else if (acs.length == 2) {
                intent.putExtra("id", acs[1]);
            } else {
                ToastUtil.show(MainActivity.this, "参数错误");
                return;
            }
            // The first part names the target for IntentAllActivityHelper, which receives this
            // intent with any id already added.
            IntentAllActivityHelper.startActivityFromAndroidLink(this, intent, acs[0]);
        }
    }


    @Override
    public void onBackPressed() {
        // super is never called, so back never finishes the activity directly and always asks
        // first.
        showLogoutDialog();
    }

    private void showLogoutDialog() {
        CartAlertDialog dialog = new CartAlertDialog(this);
        dialog.builder().setMsg("是否确定退出应用？").
                setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming sends a HOME-category intent, which brings the launcher to
                        // the front and leaves this activity in the background without finishing
                        // it.
                        Intent home = new Intent(Intent.ACTION_MAIN);
                        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        home.addCategory(Intent.CATEGORY_HOME);
                        startActivity(home);
                    }
                }).
                setNegativeButton("取消", new View.OnClickListener() {
                    // Cancel adds no action of its own.
                    @Override
                    public void onClick(View v) {
                    }
                });
        dialog.show();
    }

    @OnClick({R.id.check_box_home, R.id.check_music_base, R.id.check_box_art_exam, R.id.check_box_mine})
    public void onClick(View view) {
        // Refresh user info on every tab switch; handles login-state error codes
        OkHttpUtils
                .post()
                .url(Constants.USING_LIBRARY + "usersInfo/getUserInfo/forMy" + RequestAdapter.getForMyParams())
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        // Reads the whole response body as a string; that string is what
                        // onResponse receives.
                        return response.body().string();
                    }

                    // Network failures are ignored, so the tab still switches and no message
                    // appears.
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(Call call, final String response) {
                        // Parsing and the error-code handling run through mHandler on the
                        // activity's thread, because they may start other screens or show a toast.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                UserInformationBean bean = JsonUtil.jsonToBean(response, UserInformationBean.class);
                                // errorCode is compared with "0", "1003" and "1004": 1003 goes to
                                // App.otherUserLogin, 1004 goes to App.notLogin, and any other
                                // value shows a short toast.
                                String errorCode = bean.getErrorCode();
                                if (errorCode.equals("0")) {
                                    UserInformationBean.ResultBean result = bean.getResult();
                                    result.getIsVip();
                                    result.getIsSpVip();
                                    result.getIsExamVip();
                                    result.getIsExamSpVip();
                                    result.getIsArtVip();
                                    result.getIsArtSpVip();
                                    result.getIsExamTestVip();
                                } else if ("1003".equals(errorCode)) {
                                    App.otherUserLogin(MainActivity.this);
                                } else if ("1004".equals(errorCode)) {
                                    App.notLogin(MainActivity.this);
                                } else {
                                    Toast.makeText(MainActivity.this, "解析错误", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
        // Defaults to home, so a view id outside the four cases shows home.
        TCFragment fragment = fragmentList.get(0);
        switch (view.getId()) {
            case R.id.check_box_home:
                fragment = fragmentList.get(0);
                // Each case shows the checked icon for its own tab and the plain icon for the
                // other three, so exactly one checked icon is visible after the switch.
                ivHomeChecked.setVisibility(View.VISIBLE);
                ivHome.setVisibility(View.GONE);
                ivMusicBaseChecked.setVisibility(View.GONE);
                ivMusicBase.setVisibility(View.VISIBLE);
                ivArtExamChecked.setVisibility(View.GONE);
                ivArtExam.setVisibility(View.VISIBLE);
                ivMineChecked.setVisibility(View.GONE);
                ivMine.setVisibility(View.VISIBLE);
                break;
            case R.id.check_music_base:
                fragment = fragmentList.get(1);
                ivHomeChecked.setVisibility(View.GONE);
                ivHome.setVisibility(View.VISIBLE);
                ivMusicBaseChecked.setVisibility(View.VISIBLE);
                ivMusicBase.setVisibility(View.GONE);
                ivArtExamChecked.setVisibility(View.GONE);
                ivArtExam.setVisibility(View.VISIBLE);
                ivMineChecked.setVisibility(View.GONE);
                ivMine.setVisibility(View.VISIBLE);
                break;
            case R.id.check_box_art_exam:
                fragment = fragmentList.get(2);
                ivHomeChecked.setVisibility(View.GONE);
                ivHome.setVisibility(View.VISIBLE);
                ivMusicBaseChecked.setVisibility(View.GONE);
                ivMusicBase.setVisibility(View.VISIBLE);
                ivArtExamChecked.setVisibility(View.VISIBLE);
                ivArtExam.setVisibility(View.GONE);
                ivMineChecked.setVisibility(View.GONE);
                ivMine.setVisibility(View.VISIBLE);
                break;
            case R.id.check_box_mine:
                fragment = fragmentList.get(3);
                ivHomeChecked.setVisibility(View.GONE);
                ivHome.setVisibility(View.VISIBLE);
                ivMusicBaseChecked.setVisibility(View.GONE);
                ivMusicBase.setVisibility(View.VISIBLE);
                ivArtExamChecked.setVisibility(View.GONE);
                ivArtExam.setVisibility(View.VISIBLE);
                ivMineChecked.setVisibility(View.VISIBLE);
                ivMine.setVisibility(View.GONE);
                break;
        }
        // The cast relies on the clicked view being one of the four bound check boxes, which the
        // @OnClick ids ensure.
        checkBtn((CheckBox) view);
        showAndHideFragment(fragment);
    }


    @Override
    protected void onPause() {
        // Records the time of every pause under the key stopTime before the superclass handles the
        // pause.
        SharedPreferenceUtil.saveLong("stopTime", System.currentTimeMillis());
        super.onPause();
    }
}
