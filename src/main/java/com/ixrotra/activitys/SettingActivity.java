/*
 * Settings screen that shows and clears three cached folders, toggles whether video may play over
 * mobile data, and logs the user out. onCreate binds the views, then initDialog builds both the
 * clear-cache dialog and the log-out dialog from one shared builder. Each clear button rebuilds
 * them with a type code that picks the folder the confirm button deletes. onResume refreshes the
 * three size labels. The log-out confirm posts a request through doPost, whose response leads to a
 * full app reset, one of two App handlers chosen by error code, or a toast. Login and video state
 * are read from and written to static fields on App.
 */
package com.ixrotra.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.ActivityController;
import com.ixrotra.utils.DataCleanManager;
import com.ixrotra.utils.VolleyUtils;
import com.fenredex.gy.gy.accompaniment.util.AccompanimentPaths;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：设置界面
 * 1.清除缓存
 * 2.退出登录
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Rebuilt by every initDialog call. The folder it clears is fixed by the type passed at build
     * time, and onClick sets its message to the current size just before showing it.
     */
    private AlertDialog clearDialog;
    /**
     * Size labels for the app cache, the score folder and the accompaniment folder. onResume fills
     * them and the matching clear action empties them.
     */
    private TextView cacheShowTextView;
    private TextView cacheShowTextView_qupu;
    private TextView cacheShowTextView_banzou;
    /**
     * Also replaced on each initDialog call, so every clear-button click swaps it for a fresh,
     * equivalent dialog.
     */
    private AlertDialog logOffDialog;
    /**
     * Shared queue obtained from VolleyUtils and used only by doPost.
     */
    private RequestQueue requestQueue;
    /**
     * 是否允许流量播放视频
     */
    private ToggleButton toggleButton;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The layout must be set before initView so that its findViewById calls can resolve.
        this.setContentView(R.layout.activity_setting);
        //初始化请求队列
        requestQueue = VolleyUtils.getQueue(getApplicationContext());
        //初始化控件
        initView();
        //初始化dialog
        initDialog(5);
    }

    /**
     * 初始化清理缓存dialog
     */
    private void initDialog(final int type) {
        // One builder produces both dialogs. clearDialog is created before the message and the
        // second pair of buttons are set, so it has no message of its own and onClick supplies
        // one. With the type 5 passed from onCreate no branch matches; the clear buttons rebuild
        // with 1, 2 or 3 before showing.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否清除缓存");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // type is captured by this listener, so confirm clears the folder chosen when the
                // dialog was built: 1 is the app cache dir, 2 the score folder on external storage
                // and 3 the accompaniment dir. Any other value deletes nothing and only shows the
                // toast.
                if (type == 1) {
                    DataCleanManager.deleteFolderFile("/data/data/com.ixrotra/cache", true);
                    // Blanking the label is needed because onResume only writes a size when it is
                    // nonzero, so a cleared folder would otherwise keep showing its old size.
                    cacheShowTextView.setText("");
                } else if (type == 2) {
                    DataCleanManager.deleteFolderFile("/sdcard/Ixrotra/QuPu", true);
                    cacheShowTextView_qupu.setText("");
                } else if (type == 3) {
                    DataCleanManager.deleteFolderFile(AccompanimentPaths.ACCOMPANIMENT_DIR, true);
                    cacheShowTextView_banzou.setText("");
                }
                Toast.makeText(SettingActivity.this, "清理完毕", Toast.LENGTH_SHORT).show();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        clearDialog = builder.create();

        //初始化logOffDialog
        builder.setMessage("确认退出吗？");
        // From here the same builder is reconfigured. The title and both buttons are replaced, and
        // the message set just above becomes the log-out prompt.
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // App.isDown is set as soon as the user confirms, before the request result is
                // known.
                App.isDown = true;
                // The session id goes in as a jsessionid path parameter and the id from
                // App.getSoleId as the soleId query parameter.
                String logOffUrl = Constants.USING_LIBRARY + "users/logout/forMy" + ";jsessionid=" + App.jsessionid + "?soleId=" + App.getSoleId(SettingActivity.this.getApplication());
                doPost(logOffUrl);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reads the field at click time, which holds the dialog this builder produced
                // because the field is assigned right after create.
                SettingActivity.this.logOffDialog.dismiss();
            }
        });
        logOffDialog = builder.create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //页面流量统计
        MobclickAgent.onPageStart("设置页面");
        MobclickAgent.onResume(this);

        //判断有无可清除缓存，如果有则显示出来
        try {
            // Each size is computed twice, once for the comparison and once for the label. A label
            // is written only when the formatted size differs from the zero string, so an empty
            // folder leaves the label's existing text.
            if (!"0.0Byte".equals(DataCleanManager.getCacheSize(getCacheDir()))) {
                cacheShowTextView.setText(DataCleanManager.getCacheSize(getCacheDir()));
            }
            if (!"0.0Byte".equals(DataCleanManager.getCacheSize(new File("/sdcard/Ixrotra/QuPu")))) {
                cacheShowTextView_qupu.setText(DataCleanManager.getCacheSize(new File("/sdcard/Ixrotra/QuPu")));
            }
            if (!"0.0Byte".equals(DataCleanManager.getCacheSize(new File(AccompanimentPaths.ACCOMPANIMENT_DIR)))) {
                cacheShowTextView_banzou.setText(DataCleanManager.getCacheSize(new File(AccompanimentPaths
                        .ACCOMPANIMENT_DIR)));
            }
        } catch (Exception e) {
            // An exception from any size computation is only printed, and the label updates after
            // it in this block are skipped.
            e.printStackTrace();
        }
    }

    //初始化控件
    private void initView() {
        findViewById(R.id.back_SettingActivity).setOnClickListener(this);
        cacheShowTextView = (TextView) findViewById(R.id.cacheShowTextView_setting);
        cacheShowTextView_qupu = (TextView) findViewById(R.id.cacheShowTextView_setting_qupu);
        cacheShowTextView_banzou = (TextView) findViewById(R.id.cacheShowTextView_setting_banzou);
        findViewById(R.id.clear_setting).setOnClickListener(this);
        findViewById(R.id.clear_setting_qupu).setOnClickListener(this);
        findViewById(R.id.clear_setting_banzou).setOnClickListener(this);

        RelativeLayout changePassLayout = (RelativeLayout) findViewById(R.id.changePass_setting);
        RelativeLayout mimeLayout = (RelativeLayout) findViewById(R.id.mime_setting);
        // A null or empty session id hides the change-password and personal rows. Only a logged-in
        // user gets a click listener on the change-password row.
        if (App.jsessionid == null || App.jsessionid.equals("")) {
            changePassLayout.setVisibility(View.GONE);
            mimeLayout.setVisibility(View.GONE);
        } else {
            changePassLayout.setOnClickListener(this);
        }
        findViewById(R.id.logOff_setting).setOnClickListener(this);
        toggleButton = (ToggleButton) findViewById(R.id.toggleButton_setting);
        // The listener is attached before the initial state is set, so setChecked may call
        // onCheckedChanged, which only writes the same value back to App.allowDataPlayVideo.
        toggleButton.setOnCheckedChangeListener(this);

        if (App.allowDataPlayVideo) {
            toggleButton.setChecked(true);
        } else {
            toggleButton.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_SettingActivity:
                finish();
                break;
            case R.id.clear_setting_banzou:
                // Rebuilds both dialogs so that clearDialog's confirm targets the accompaniment
                // folder. The message shows its current size; if computing the size throws, the
                // dialog still opens without it.
                initDialog(3);
                try {
                    clearDialog.setMessage(DataCleanManager.getCacheSize(new File(AccompanimentPaths
                            .ACCOMPANIMENT_DIR)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                clearDialog.show();
                break;
            case R.id.clear_setting_qupu:
                initDialog(2);
                try {
                    clearDialog.setMessage(DataCleanManager.getCacheSize(new File("/sdcard/Ixrotra/QuPu")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                clearDialog.show();
                break;
            case R.id.clear_setting:

                initDialog(1);
                try {
                    clearDialog.setMessage(DataCleanManager.getCacheSize(getCacheDir()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                clearDialog.show();
                break;
            case R.id.changePass_setting:
                // Only null counts as logged out here. initView already hides this row for an
                // empty id as well.
                if (App.jsessionid == null) {
                    Toast.makeText(SettingActivity.this, "未登录", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(SettingActivity.this, LogedChangePassActivity.class));
                }
                break;
            case R.id.logOff_setting:
                // An empty but non-null session id passes this check and opens the log-out dialog.
                if (App.jsessionid == null) {
                    Toast.makeText(SettingActivity.this, "未登录", Toast.LENGTH_SHORT).show();
                } else {
                    logOffDialog.show();
                }


                break;
        }
    }

    /**
     * 发送退出登录请求
     */
    private void doPost(String url) {
        // 1 = POST
        StringRequest request = new StringRequest(1, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The response must hold success, message and errorCode, even on
                            // success. If any key is missing, the JSONException is only printed
                            // and nothing else happens.
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            String message = jsonObject.getString("message");
                            String errorCode = jsonObject.getString("errorCode");

                            if (success) {
                                Toast.makeText(SettingActivity.this, message, Toast.LENGTH_LONG).show();
                                // On success the order is: App.exitApp, finish every activity
                                // tracked by ActivityController, clear App.flag, close the dialog,
                                // then start MainActivity from this finishing activity.
                                App.exitApp(SettingActivity.this);
                                //退出所有Activity
                                ActivityController.finishAll();
                                App.flag = false;
                                logOffDialog.dismiss();
                                //返回MainActivity
                                Intent intent = new Intent(SettingActivity.this, com.ixrotra.MainActivity.class);
                                startActivity(intent);
                            } else if ("1003".equals(errorCode)) {
                                App.otherLogin(SettingActivity.this);
                            } else if ("1004".equals(errorCode)) {
                                App.notLogin(SettingActivity.this);
                            } else {
                                Toast.makeText(SettingActivity.this, message, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError e) {
                        // App.isDown, set when the user confirmed, is not reset on a network
                        // failure.
                        Toast.makeText(SettingActivity.this, "退出失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        requestQueue.add(request);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Mirrors the toggle into the static App.allowDataPlayVideo, which initView reads to
        // restore the toggle the next time the screen opens.
        if (isChecked) {
            App.allowDataPlayVideo = true;
        } else {
            App.allowDataPlayVideo = false;
        }
    }

    @Override
    public void onPause() {
        // Ends the analytics page started in onResume under the same page name, so the two calls
        // stay paired.
        super.onPause();
        //结束页面流量统计
        MobclickAgent.onPageEnd("设置页面");
        MobclickAgent.onPause(this);
    }
}
