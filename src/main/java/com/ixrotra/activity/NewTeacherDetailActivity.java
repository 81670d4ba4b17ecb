/*
 * Loads one teacher's profile from the server and shows it, with an enlarged photo dialog and a
 * call button. start builds the launching intent with the teacher id. onCreate reads that id and,
 * only when it is non-empty, creates the request queue and posts the id. On success the response
 * listener parses the result into the teacher field and then calls initView and initDialog, both
 * of which read that field. onClick toggles the photo dialog using flag, which the dialog's cancel
 * listener also resets.
 */
package com.ixrotra.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.NewTearcherDetailAdapter;
import com.ixrotra.appliaciton.App;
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

/**
 * 导师详情
 */

public class NewTeacherDetailActivity extends BaseActivity implements View.OnClickListener {

    private MyDialog dialog;
    /**
     * True while the photo dialog is hidden, so the next tap on the avatar shows it. Showing the
     * dialog sets it false, and each close path sets it true.
     */
    private boolean flag = true;
    private RequestQueue requestQueue;
    /**
     * Null until a successful response is parsed; initView and initDialog both dereference it.
     */
    private TeacherRecommand teacher;

    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.rl_group_view)
    RelativeLayout rlGroupView;

    public static void start(Context context, String teacherId) {
        Intent intent = new Intent(context, NewTeacherDetailActivity.class);
        intent.putExtra("id", teacherId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_teacher_detail);
        ButterKnife.bind(this);
        String id = getIntent().getStringExtra("id");
        // A null or empty id skips the request entirely. requestQueue then stays null, so downData
        // must not be called on this path.
        if (id != null && !id.equals("")) {
            requestQueue = VolleyUtils.getQueue(getApplicationContext());
            downData(Constants.USING_LIBRARY + Constants.GET_TEACHER_DETAIL, id);
        } else {
            progress.setVisibility(View.GONE);
            ToastUtil.show(NewTeacherDetailActivity.this,"没有找到导师资料");
        }
    }

    /**
     * Posts the teacher id to url. On success it fills the screen from the JSON reply; on a
     * network error it hides the progress bar and shows a toast.
     */
    public void downData(String url, final String teachId) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String responseString) {
                try {
                    JSONObject response = new JSONObject(responseString);
                    // getBoolean and getString throw if a key is absent. The catch below then
                    // hides the progress bar and shows a toast.
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    String errorCode = response.getString("errorCode");
                    // On success the content group is made visible before parsing. On failure,
                    // error code 1003 is handed to App.otherUserLogin, and other codes only hide
                    // the progress bar.
                    if (success) {
                        rlGroupView.setVisibility(View.VISIBLE);
                        JSONObject result = response.getJSONObject("result");
                        //解析数据
                        TypeToken<TeacherRecommand> tok = new TypeToken<TeacherRecommand>() {
                        };
                        Gson gson = new Gson();
                        teacher = gson.fromJson(result.toString(), tok.getType());

                        // Both calls read teacher, so they follow the parse. The avatar click
                        // registered by initView uses dialog, which initDialog creates right after
                        // in the same callback.
                        initView();
                        initDialog();
                    } else {
                        if ("1003".equals(errorCode)) {
                            App.otherUserLogin(NewTeacherDetailActivity.this);
                        }
                    }
                    progress.setVisibility(View.GONE);

                } catch (JSONException e) {
                    e.printStackTrace();
                    progress.setVisibility(View.GONE);
                    Toast.makeText(NewTeacherDetailActivity.this, "网络不给力", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progress.setVisibility(View.GONE);
                Toast.makeText(NewTeacherDetailActivity.this, "网络不给力", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sent as POST form fields, so the body carries teacherId with the id passed to
                // downData.
                Map<String, String> map = new HashMap<>();
                map.put("teacherId", teachId);
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * 显示图片框
     */
    private void initDialog() {
        dialog = new MyDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_imageview_teacher, null); // 自定义的提示框布局
        dialog.showDialog(view, 0, 0);
        // Outside taps don't dismiss the dialog. Any cancel, including the Back key, resets flag,
        // which keeps flag in step.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                flag = true;
            }
        });

        ImageView imageview_dialogImageview = (ImageView) view.findViewById(R.id.imageview_dialogImageview); // dialog中的图片
        // The photo is loaded only when its URL is non-null and non-empty; otherwise the dialog's
        // image keeps its layout default.
        if (teacher.getPhoto() != null && !teacher.getPhoto().equals("")) {
            Picasso.with(getApplicationContext()).load(teacher.getPhoto()).into(imageview_dialogImageview);
        }

        // A tap on the enlarged photo goes to onClick, which cancels the dialog and resets flag.
        imageview_dialogImageview.setOnClickListener(this);
    }

    private void initView() {
        RelativeLayout back_CourseCenterActivity = (RelativeLayout) findViewById(R.id.back_CourseCenterActivity);
        back_CourseCenterActivity.setOnClickListener(this);

        CircleImageView teacherIcon = (CircleImageView) findViewById(R.id.tearcher_icon);
        teacherIcon.setOnClickListener(this);
        if (teacher.getPhoto() != null && !teacher.getPhoto().equals("")) {
            Picasso.with(this).load(teacher.getPhoto()).placeholder(R.mipmap.stanceimg).into(teacherIcon);
        }

        TextView teacher_name = (TextView) findViewById(R.id.teacher_name);
        teacher_name.setText(teacher.getName());

        teacher.getAge();

        // Each profile row is a one-entry map from its label to its value. Rows are added in a
        // fixed order and skipped when the value is null or empty. Example: experience "5" and an
        // empty teachername give a first row 教龄 → "5年" and no 师承 row.
        List<Map<String, String>> data = new ArrayList<>();
        MyListView listView = (MyListView) findViewById(R.id.teacher_listView);
        //教龄
        String experience = teacher.getExperience();
        if (experience != null && !"".equals(experience)) {
            Map<String, String> map = new HashMap<>();
            map.put("教龄", experience + "年");
            data.add(map);
        }
        //师承
        String teachername = teacher.getTeachername();
        if (teachername != null && !"".equals(teachername)) {
            Map<String, String> map = new HashMap<>();
            map.put("师承", teachername);
            data.add(map);
        }
        //毕业院校
        String graduateSchool = teacher.getGraduateschool();
        if (graduateSchool != null && !"".equals(graduateSchool)) {
            Map<String, String> map = new HashMap<>();
            map.put("毕业院校", graduateSchool);
            data.add(map);
            // The graduate school also fills the separate tvSchool view with a "院校: " prefix; when
            // it is empty, tvSchool keeps its layout text.
            tvSchool.setText("院校: " + graduateSchool);
        }
        //就职
        String school = teacher.getSchool();
        if (school != null && !"".equals(school)) {
            Map<String, String> map = new HashMap<>();
            map.put("就职", school);
            data.add(map);
        }
        //学历
        String education = teacher.getEducation();
        if (education != null && !"".equals(education)) {
            Map<String, String> map = new HashMap<>();
            map.put("学历", education);
            data.add(map);
        }
        //专业
        String profession = teacher.getProfession();
        if (profession != null && !"".equals(profession)) {
            Map<String, String> map = new HashMap<>();
            map.put("专业", profession);
            data.add(map);
        }
        NewTearcherDetailAdapter adapter = new NewTearcherDetailAdapter(this, data);
        listView.setAdapter(adapter);

        TextView overview = (TextView) findViewById(R.id.new_teacher_jieshhao);
        overview.setText(teacher.getOverview());


        ImageView to_zixun = (ImageView) findViewById(R.id.to_zixun);
        to_zixun.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_CourseCenterActivity) {
            finish();
        } else if (id == R.id.tearcher_icon) {
            // The first tap shows the dialog and clears flag. The next tap cancels it and sets
            // flag again.
            if (flag) {
                dialog.show();
                flag = false;
            } else {
                dialog.cancel();
                flag = true;
            }
        } else if (id == R.id.imageview_dialogImageview) {
            dialog.cancel();
            flag = true;
        } else if (id == R.id.to_zixun) {
            // The call starts only with a ready SIM and a granted CALL_PHONE permission.
            // ACTION_CALL dials at once rather than opening the dialer, and without the permission
            // the tap does nothing.
            if (isCanUseSim()) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Constants.PHONE_NUMBER));
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
            } else {
                Toast.makeText(this, "未安装SIM卡", Toast.LENGTH_LONG).show();
            }
        }
    }


    public boolean isCanUseSim() {
        try {
            TelephonyManager mgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            // Only SIM_STATE_READY counts as usable. Absent, locked or unknown states, and any
            // exception from the lookup, return false.
            return TelephonyManager.SIM_STATE_READY == mgr.getSimState();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("导师详情");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("导师详情");
        MobclickAgent.onPause(this);
    }
}
