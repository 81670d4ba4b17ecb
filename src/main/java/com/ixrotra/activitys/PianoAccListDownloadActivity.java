/*
 * Builds the downloaded-accompaniment list by scanning the folder recursively for mp3 files and
 * splitting each file name into a name and an id; a tap opens the detail screen or, in edit mode,
 * selects the row for deletion. The static App.checkBox flag picks the mode: true means taps open
 * details, false means taps toggle row checkboxes. Selection flags live in the adapter's static
 * map keyed by row index, and checkNum counts selected rows, so the row click handler, the
 * select-all listener and noQuanXuan must keep both in step. After a partial delete the folder is
 * rescanned so listBean and musicId match the files that remain.
 */
package com.ixrotra.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.ixrotra.R;
import com.ixrotra.adapters.PianoAccListDownloadAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.PianoAccBianJiBean;
import com.ixrotra.utils.DataCleanManager;
import com.ixrotra.utils.FileU;
import com.ixrotra.utils.MyLog;
import com.ixrotra.activity.PianoAccIntroductionActivity;
import com.ixrotra.activity.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the accompaniment mp3 files stored under /sdcard/Ixrotra/BanZou. In edit mode rows can be
 * selected and deleted.
 */
public class PianoAccListDownloadActivity extends BaseActivity implements View.OnClickListener {
    TextView tv_delete;
    List<PianoAccBianJiBean> listBean;
    CheckBox pianoacc_download_quanxuan;
    /**
     * Ids in scan order, at the same indexes as listBean, sent to the detail screen together with
     * the tapped position.
     */
    ArrayList musicId;
    ImageView img_delete;
    private RelativeLayout layout;
    /**
     * After a partial delete this is true only if every FileU.delete call returned true.
     */
    boolean isDeleted = false;
    private PianoAccBianJiBean bean;
    private PianoAccListDownloadAdapter adapter;
    private ListView listview;
    private ImageView nosearch;
    /**
     * Number of rows currently selected. The delete button colours and the select-all drawable are
     * derived from it.
     */
    int checkNum;
    private TextView tv_edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pianoacc_downloadlist);
        listBean = new ArrayList<>();
        musicId = new ArrayList(); //保存ID的数组
        // App.checkBox is static and may still be false from an earlier visit in edit mode, so
        // every opening starts in browse mode.
        App.checkBox = true;

        initView();
        // listFiles returns null when the folder does not exist; getFileName skips null, which
        // leaves the list empty.
        getFileName(new File("/sdcard/Ixrotra/BanZou/").listFiles());

        // With no files the adapter is never created, and the edit button is hidden.
        if (listBean.size() == 0) {
            tv_edit.setVisibility(View.GONE);
            nosearch.setVisibility(View.VISIBLE);
            Toast.makeText(PianoAccListDownloadActivity.this, "您还没有下载过伴奏", Toast.LENGTH_SHORT).show();
        } else {
            nosearch.setVisibility(View.GONE);
            tv_edit.setVisibility(View.VISIBLE);
            adapter = new PianoAccListDownloadAdapter(this, listBean);
            listview.setAdapter(adapter);

            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (App.checkBox) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("list", musicId);
                        Intent intent = new Intent(PianoAccListDownloadActivity.this, PianoAccIntroductionActivity.class);
                        intent.putExtras(bundle);
                        // A plain ListView has no header row, so position indexes musicId
                        // directly.
                        intent.putExtra("id", musicId.get(position).toString());
                        intent.putExtra("position", position);
                        startActivity(intent);
                    } else {
                        // Edit mode toggles the row's own checkbox through its view holder and
                        // stores the new state in the adapter map under the same row index.
                        PianoAccListDownloadAdapter.ViewHolder viewholder = (PianoAccListDownloadAdapter.ViewHolder) view.getTag();
                        viewholder.checkbox.toggle();
                        PianoAccListDownloadAdapter.getIsSelected().put(position, viewholder.checkbox.isChecked());
                        if (viewholder.checkbox.isChecked()) {
                            checkNum++;
                            tv_delete.setTextColor(Color.RED);
                            img_delete.setImageResource(R.mipmap.delete_yes);
                            // Reaching the row total only swaps the select-all drawable to ticked;
                            // the checkbox's checked state is left unchanged.
                            if (checkNum == listBean.size()) {
                                pianoacc_download_quanxuan.setButtonDrawable(R.mipmap.edit_yes);
                            }
                        } else {
                            // The count drops before setChecked(false) fires the select-all
                            // listener. With 3 of 3 selected, unticking one leaves 2, which is not
                            // equal to 3, so the listener does not clear the other selections.
                            checkNum--;
                            if (checkNum == 0) {
                                img_delete.setImageResource(R.mipmap.delete_no);
                                tv_delete.setTextColor(Color.BLACK);
                            }
                            pianoacc_download_quanxuan.setButtonDrawable(R.mipmap.edit_no);
                            pianoacc_download_quanxuan.setChecked(false);
                        }
                    }
                }
            });

        }

    }

    private void initView() {
        findViewById(R.id.back_PainAccDownloadActivity).setOnClickListener(this);
        listview = (ListView) findViewById(R.id.pianoacc_download_listview);
        tv_edit = (TextView) findViewById(R.id.tv_painoacc_edit);
        layout = (RelativeLayout) findViewById(R.id.pianoacc_download_layout);
        pianoacc_download_quanxuan = (CheckBox) findViewById(R.id.pianoacc_download_quanxuan);
        tv_delete = (TextView) findViewById(R.id.pianoacc_download_tvdelete);
        img_delete = (ImageView) findViewById(R.id.pianoacc_download_delete);
        nosearch = (ImageView) findViewById(R.id.pianoacc_download_no);

        tv_edit.setOnClickListener(this);//编辑
        tv_delete.setOnClickListener(this);//删除
        pianoacc_download_quanxuan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                // Checking select-all marks every row and sets the count to the row total.
                // Unchecking clears all of them when every row is selected.
                if (arg1) {
                    for (int i = 0; i < listBean.size(); i++) {
                        PianoAccListDownloadAdapter.getIsSelected().put(i, true);//列表项变为已选
                    }
                    pianoacc_download_quanxuan.setButtonDrawable(R.mipmap.edit_yes);
                    checkNum = listBean.size();
                    dataChanged();
                } else if (checkNum == listBean.size()) {
                    noQuanXuan();
                    dataChanged();
                }
                // After either branch, the delete button's colour and icon follow checkNum: red
                // when anything is selected, black otherwise.
                if (checkNum != 0) {
                    tv_delete.setTextColor(Color.RED);
                    img_delete.setImageResource(R.mipmap.delete_yes);
                } else {
                    tv_delete.setTextColor(Color.BLACK);
                    img_delete.setImageResource(R.mipmap.delete_no);
                }
            }
        });

    }

    final void dataChanged() {
        adapter.notifyDataSetChanged();//刷新列表项
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_PainAccDownloadActivity:
                finish();
                break;
            case R.id.tv_painoacc_edit:
                // Switches between browse and edit mode; layout holds the select-all and delete
                // controls shown in edit mode.
                if (App.checkBox) {
                    adapter.notifyDataSetChanged();
                    tv_edit.setText("完成");
                    layout.setVisibility(View.VISIBLE);    //显示操作布局
                    App.checkBox = false;  //值改为false这时显示checkbox
                } else {
                    adapter.notifyDataSetChanged();
                    tv_edit.setText("编辑");
                    layout.setVisibility(View.GONE);
                    dataChanged();
                    App.checkBox = true;   //值改为true点击进行操作
                }
                break;
            case R.id.pianoacc_download_tvdelete:
                // With every row selected, the whole folder is deleted in one call and the lists
                // are cleared without a rescan.
                if (checkNum == listBean.size()) {
                    DataCleanManager.deleteFolderFile("/sdcard/Ixrotra/BanZou", true);
                    Toast.makeText(PianoAccListDownloadActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    noQuanXuan();
                    listBean.clear();
                    musicId.clear();
                    dataChanged();
                    layout.setVisibility(View.GONE);
                    tv_edit.setText("编辑");
                    App.checkBox = true;

                } else if (checkNum != 0) {
                    MyLog.e("ljw", listBean.size() + "个");
                    isDeleted = true;
                    for (int i = 0; i < listBean.size(); i++) {
                        MyLog.e("ljw", i + "");
                        if (PianoAccListDownloadAdapter.getIsSelected().get(i)) {
                            MyLog.e("ljw", i + "aaaaaaa");
                            //进行删除
                            if (!FileU.delete("/sdcard/Ixrotra/BanZou/" + listBean.get(i).getName() + "-" + listBean.get(i).getId() + ".mp3")) {
                                isDeleted = false;
                            }
                        }
                    }
                    // This runs before listBean is cleared, so noQuanXuan resets the flag of every
                    // old row index.
                    noQuanXuan();
                    Toast.makeText(PianoAccListDownloadActivity.this, isDeleted ? "删除成功" : "删除失败", Toast.LENGTH_SHORT).show();
                    layout.setVisibility(View.GONE);
                    tv_edit.setText("编辑");
                    App.checkBox = true;
                    listBean.clear();
                    musicId.clear();
                    // Rescans the folder so the rows reflect the files still on disk, then sets
                    // the adapter again so the list redraws with the new contents.
                    getFileName(new File("/sdcard/Ixrotra/BanZou/").listFiles());
                    listview.setAdapter(adapter);
                    dataChanged();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Appends to listBean and musicId and recurses into subfolders, so callers clear both lists
     * before calling it to avoid duplicate rows.
     */
    private void getFileName(File[] files) {

        if (files != null) {// 先判断目录是否为空，否则会报空指针
            for (File file : files) {
                bean = new PianoAccBianJiBean();
                if (file.isDirectory()) {
                    getFileName(file.listFiles());
                } else {
                    String fileName = file.getName();
                    if (fileName.endsWith(".mp3")) {
                        // Every mp3 name must contain "-", or lastIndexOf returns -1 and substring
                        // throws. For "A-B-7.mp3" the last "-" separates them: name "A-B", id
                        // "7".
                        String ss = fileName.substring(0, fileName.lastIndexOf(".")).toString();
                        String ss2 = fileName.substring(0, fileName.lastIndexOf("-")).toString();
                        bean.setName(ss2);
                        bean.setId(ss.substring(ss.lastIndexOf("-") + 1));
                        musicId.add(ss.substring(ss.lastIndexOf("-") + 1));
                        listBean.add(bean);
                    }
                }
            }
        }

    }

    /**
     * Marks rows 0 to size-1 as unselected in the adapter map, resets checkNum to 0 and shows the
     * unticked select-all drawable.
     */
    final void noQuanXuan() {
        for (int i = 0; i < listBean.size(); i++) {
            PianoAccListDownloadAdapter.getIsSelected().put(i, false);//列表项变为未选
        }
        checkNum = 0;
        pianoacc_download_quanxuan.setButtonDrawable(R.mipmap.edit_no);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("伴奏下载列表");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("伴奏下载列表");
        MobclickAgent.onPause(this);
    }
}
