/*
 * Shows a teacher's profile: photo, name, age, area, a list of optional details and an overview,
 * along with an enlarged-photo dialog and a call button. onCreate takes one of two paths. If the
 * Intent carries a non-empty "flag", that value is sent as a teacher id and views are built only
 * after a successful reply; otherwise a serialized TeacherRecommand is read from the extras and
 * views are built at once. initView and initDialog both require teacher to be set. The boolean
 * flag records whether the photo dialog is showing; avatar taps toggle it, and tapping the dialog
 * image or any cancel resets it.
 */
package com.ixrotra.activitys;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.NewTearcherDetailAdapter;
import com.ixrotra.bean.TeacherRecommand;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.widgets.MyDialog;
import com.ixrotra.widgets.MyListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewTeacherDetailActivity extends BaseActivity implements View.OnClickListener {
    private TeacherRecommand teacher;
    private MyDialog dialog;
    private RequestQueue requestQueue;
    /**
     * true means the photo dialog is hidden, so the next avatar tap shows it.
     */
    private boolean flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_teacher_detail);
        Intent intent = getIntent();
        String jigouFlag = intent.getStringExtra("flag");
        // A missing or empty flag both take the serialized-object path.
        if (jigouFlag != null && !jigouFlag.equals("")) {
            // requestQueue is assigned only on this branch, and downData depends on it.
            requestQueue = VolleyUtils.getQueue(getApplicationContext());
            String path = Constants.USING_LIBRARY + Constants.GET_TEACHER_DETAIL;
            downData(path, jigouFlag);
        } else {
            teacher = (TeacherRecommand) intent.getExtras().getSerializable("teacher");
            initView();
            initDialog();
        }
    }

    /**
     * Unlike the other screens, this request sends its parameter as a form body through getParams.
     * On success the result object becomes teacher and the views are built; on any failure only a
     * toast appears, and the layout stays unfilled.
     */
    public void downData(String path, final String teId) {
        // 1 = POST
        StringRequest request = new StringRequest(1, path, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean success = jsonObject.getBoolean("success");
                    // getString throws when message or errorCode is absent, so such a reply goes
                    // to the "网络不给力" toast even when success is true.
                    String message = jsonObject.getString("message");
                    String errorCode = jsonObject.getString("errorCode");
                    if (success) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        TypeToken<TeacherRecommand> token = new TypeToken<TeacherRecommand>() {
                        };
                        Gson gson = new Gson();
                        teacher = gson.fromJson(result.toString(), token.getType());
                        initView();
                        initDialog();
                    } else {
                        Toast.makeText(NewTeacherDetailActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(NewTeacherDetailActivity.this, "网络不给力", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(NewTeacherDetailActivity.this, "网络不给力", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley encodes this map as the POST form body, here a single teacherId entry.
                Map<String, String> teacherid = new HashMap<>();
                teacherid.put("teacherId", teId);
                return teacherid;
            }
        };
        requestQueue.add(request);
    }

    private void initDialog() {
        dialog = new MyDialog(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The enlarged-photo layout is inflated once and reused for every later show and cancel of
        // the dialog.
        View view = inflater.inflate(R.layout.dialog_imageview_teacher, null);
        dialog.showDialog(view, 0, 0);
        // Outside taps cannot close the dialog. Any cancel, including the Back key, resets flag,
        // which keeps flag in step with what is on screen.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                flag = true;
            }
        });
        ImageView dialogImageview = (ImageView) view.findViewById(R.id.imageview_dialogImageview);
        // With no photo, the dialog keeps whatever its layout shows by default.
        if (teacher.getPhoto() != null && !teacher.getPhoto().equals("")) {
            Picasso.with(getApplicationContext()).load(teacher.getPhoto()).into(dialogImageview);
        }
        // Taps on the enlarged image go to onClick, which closes the dialog.
        dialogImageview.setOnClickListener(this);
    }

    private void initView() {
        ((RelativeLayout) findViewById(R.id.back_CourseCenterActivity)).setOnClickListener(this);
        CircleImageView tearcherIcon = (CircleImageView) findViewById(R.id.tearcher_icon);
        tearcherIcon.setOnClickListener(this);
        if (teacher.getPhoto() != null && !teacher.getPhoto().equals("")) {
            // The stanceimg placeholder shows while the photo loads.
            Picasso.with(this).load(teacher.getPhoto()).placeholder(R.mipmap.stanceimg).into(tearcherIcon);
        }
        ((TextView) findViewById(R.id.teacher_name)).setText(teacher.getName());
        TextView teacherAge = (TextView) findViewById(R.id.teacher_age);
        String age = teacher.getAge();
        // A missing or empty age leaves the layout's own text; "30" becomes "30岁".
        if (age != null && !age.equals("")) {
            teacherAge.setText(teacher.getAge() + "岁");
        }
        ((TextView) findViewById(R.id.teacher_district)).setText(teacher.getAdress());
        // One single-entry map per detail, added only when that field is non-empty and always in
        // this order. For example, experience "8" becomes the row 教龄 → "8年".
        List<Map<String, String>> datas = new ArrayList<>();
        MyListView myListView = (MyListView) findViewById(R.id.teacher_listView);
        String experience = teacher.getExperience();
        if (experience != null && !"".equals(experience)) {
            Map<String, String> map1 = new HashMap<>();
            map1.put("教龄", experience + "年");
            datas.add(map1);
        }
        String teachername = teacher.getTeachername();
        if (teachername != null && !"".equals(teachername)) {
            Map<String, String> map2 = new HashMap<>();
            map2.put("师承", teachername);
            datas.add(map2);
        }
        String graduateschool = teacher.getGraduateschool();
        if (graduateschool != null && !"".equals(graduateschool)) {
            Map<String, String> map3 = new HashMap<>();
            map3.put("毕业院校", graduateschool);
            datas.add(map3);
        }
        String school = teacher.getSchool();
        if (school != null && !"".equals(school)) {
            Map<String, String> map4 = new HashMap<>();
            map4.put("就职", school);
            datas.add(map4);
        }
        String education = teacher.getEducation();
        if (education != null && !"".equals(education)) {
            Map<String, String> map5 = new HashMap<>();
            map5.put("学历", education);
            datas.add(map5);
        }
        String profession = teacher.getProfession();
        if (profession != null && !"".equals(profession)) {
            Map<String, String> map6 = new HashMap<>();
            map6.put("专业", profession);
            datas.add(map6);
        }
        NewTearcherDetailAdapter adapter = new NewTearcherDetailAdapter(this, datas);
        myListView.setAdapter(adapter);
        ((TextView) findViewById(R.id.new_teacher_jieshhao)).setText(teacher.getOverview());
        ((ImageView) findViewById(R.id.to_zixun)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_CourseCenterActivity:
                NewTeacherDetailActivity.this.finish();
                break;
            case R.id.tearcher_icon:
                // The avatar toggles the dialog. A cancel from elsewhere has already set flag back
                // through the cancel listener, so the next tap shows it again.
                if (flag) {
                    dialog.show();
                    flag = false;
                } else {
                    dialog.cancel();
                    flag = true;
                }
                break;
            case R.id.to_zixun:
                // A call is placed only when the SIM is ready and CALL_PHONE is already granted (0
                // is PERMISSION_GRANTED). If permission is missing, the tap does nothing and shows
                // no prompt.
                if (isCanUseSim()) {
                    // ACTION_CALL dials at once, without first opening the dialer for the user to
                    // confirm.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000"));
                    // 仅在已获得拨号权限时拨打
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == 0) {
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(this, "未安装SIM卡", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.imageview_dialogImageview:
                dialog.cancel();
                flag = true;
                break;
        }
    }

    /**
     * Returns true only for SIM_STATE_READY. An absent or locked SIM, or any exception from the
     * telephony service, gives false.
     */
    public boolean isCanUseSim() {
        boolean isCanUse;
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            isCanUse = TelephonyManager.SIM_STATE_READY == mTelephonyManager.getSimState();
        } catch (Exception e) {
            e.printStackTrace();
            return isCanUse = false;
        }
        return isCanUse;
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计，每次界面展示时调用该方法，表示检测到一次页面显示
        MobclickAgent.onPageStart("导师详情");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计，在每次界面对用户不可见时调用该方法，表示检测到一次页面隐藏。
        MobclickAgent.onPageEnd("导师详情");
        MobclickAgent.onPause(this);
    }
}
