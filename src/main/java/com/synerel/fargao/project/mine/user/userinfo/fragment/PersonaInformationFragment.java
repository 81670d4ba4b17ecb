/*
 * Shows and edits the user's profile. init fills every field from saved user config, showing
 * placeholder text where a value is empty, and fires two type-list requests whose replies arrive
 * in callback. Edits come from click handlers, a nickname dialog, a date picker, activity results
 * and RxBus events for the city and type choices. saveInfo either starts an avatar upload through
 * UserHeadModules or sends the form; on a success reply saveUserInfoToLocal writes the same values
 * to preferences and the activity finishes. The placeholder strings also act as "unset" markers,
 * so they must match exactly between init and both save methods.
 */
package com.synerel.fargao.project.mine.user.userinfo.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.mine.user.Users;
import com.synerel.fargao.project.mine.user.userinfo.activity.PersonaInformationActivity;
import com.synerel.fargao.project.mine.user.userinfo.activity.PersonaInformationPhoneBindActivity;
import com.synerel.fargao.project.mine.user.userinfo.activity.SelectCityActivity;
import com.synerel.fargao.project.mine.user.userinfo.bean.TypeController;
import com.synerel.fargao.project.mine.user.userinfo.bean.TypeControllerResponse;
import com.synerel.fargao.project.mine.user.userinfo.enums.PersonaInformationEnum;
import com.synerel.fargao.project.mine.user.userinfo.event.PersonaInformationEvent;
import com.synerel.fargao.project.mine.user.userinfo.event.SelectCityEvent;
import com.synerel.fargao.project.mine.user.userinfo.modules.UserHeadModules;
import com.synerel.fargao.project.mine.user.userinfo.popupwindow.PersonaInformationPopupWindow;
import com.synerel.fargao.project.wegit.TCApp;
import com.synerel.fargao.project.wegit.bean.TCResponseBody;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.util.CalendarUtil;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.GlideUtil;
import com.ixrotra.utils.rx.RxBus;
import com.ixrotra.widgets.MyDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 个人信息-编辑页fragment
 */

public class PersonaInformationFragment extends TCFragment{

    @BindView(R.id.circle_image_view)
    CircleImageView circleImageView;
    @BindView(R.id.rl_upload_picture)
    RelativeLayout rlUploadPicture;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.rl_nick_name)
    RelativeLayout rlNickName;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.rl_region)
    RelativeLayout rlRegion;
    @BindView(R.id.tv_to_bind)
    TextView tvToBind;
    @BindView(R.id.rl_phone_bind)
    RelativeLayout rlPhoneBind;
    @BindView(R.id.radio_btn_male)
    AppCompatRadioButton radioBtnMale;
    @BindView(R.id.radio_btn_female)
    AppCompatRadioButton radioBtnFemale;
    @BindView(R.id.radio_btn_secret)
    AppCompatRadioButton radioBtnSecret;
    @BindView(R.id.radio_group_gender)
    RadioGroup radioGroupGender;
    @BindView(R.id.tv_music_professional)
    TextView tvMusicProfessional;
    @BindView(R.id.iv_music_professional)
    ImageView ivMusicProfessional;
    @BindView(R.id.tv_my_identity)
    TextView tvMyIdentity;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.iv_my_identity)
    ImageView ivMyIdentity;
    /**
     * Set in onCreateView and released in onDestroyView; the bound views above are only usable
     * between those two calls.
     */
    Unbinder unbinder;

    /**
     * Created in init with the host activity cast to PersonaInformationActivity, so this fragment
     * only works inside that activity; it owns the avatar dialog, the upload, and the activity
     * results not handled here.
     */
    public UserHeadModules mUserHeadModules;

    /**
     * Avatar value read from config in init and sent and saved as-is; when it is empty, a default
     * image chosen by gender is shown and an empty string is stored.
     */
    public String mHead;

    /**
     * Counts replies to the two type-list requests from init; loading is hidden once it passes 1,
     * that is, after the second reply. It is never reset, so later replies do not change the
     * loading state.
     */
    private int mRequestCount = 0;

    /**
     * Options for the two popups, each replaced wholesale in callback; until the matching reply
     * arrives, opening that popup passes it an empty list.
     */
    private List<TypeController> mMusicProfessionalResult = new ArrayList<>();
    private List<TypeController> mMyIdentityResult = new ArrayList<>();

    /**
     * A single popup is shared by both type fields; onClick calls setList before each show to swap
     * in that field's options.
     */
    private PersonaInformationPopupWindow mPopupWindow;

    /**
     * The bundle is empty; nothing in this class reads arguments.
     */
    public static PersonaInformationFragment newInstance(){
        Bundle bundle = new Bundle();
        PersonaInformationFragment fragment = new PersonaInformationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_persona_information_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading is shown before init fires its two requests and is only hidden by callback once
        // both have replied.
        showLoading(true);
        init();
    }

    private void init(){
        mUserHeadModules = new UserHeadModules(mFragmentContext,(PersonaInformationActivity) mActivity);

        mPopupWindow = new PersonaInformationPopupWindow(mActivity);

        // These config keys must match the ones written by saveUserInfoToLocal exactly, including
        // "brithday" below, or saved values will not be shown again.
        String name = SharedPreferenceUtil.getUserConfig("nickname");
        tvNickName.setText(TextUtils.isEmpty(name) ? "未填写":name);

        String region = SharedPreferenceUtil.getUserConfig("city");
        tvRegion.setText(TextUtils.isEmpty(region) ? "未填写":region);

        String phoneNumber = SharedPreferenceUtil.getUserConfig("phonenumber");
        tvToBind.setText(TextUtils.isEmpty(phoneNumber) ? "去绑定":phoneNumber);

        String sex = SharedPreferenceUtil.getUserConfig("sex");

        // Any stored value other than the male or female code, including an empty one, selects the
        // secret button.
        if(sex.equals(Users.GenderEnum.male.getGender())){
            radioGroupGender.check(R.id.radio_btn_male);
        }else if (sex.equals(Users.GenderEnum.female.getGender())){
            radioGroupGender.check(R.id.radio_btn_female);
        }else {
            radioGroupGender.check(R.id.radio_btn_secret);
        }

        mHead = SharedPreferenceUtil.getUserConfig("head");

        if (TextUtils.isEmpty(mHead)){
            // Without a stored avatar, the default image depends on the stored gender value.
            circleImageView.setImageResource(UserHelper.getUserHearResId(sex));
        }else {
            GlideUtil.glide2Bitmap(mFragmentContext,mHead,circleImageView);
        }

        String birthday = SharedPreferenceUtil.getUserConfig("brithday");
        tvBirthday.setText(TextUtils.isEmpty(birthday) ? "未填写":birthday);

        String musicProfessional = SharedPreferenceUtil.getUserConfig("majoredInType");
        // The fallback labels here are compared literally when sending and saving, to tell "not
        // chosen" apart from a real choice.
        tvMusicProfessional.setText(TextUtils.isEmpty(musicProfessional) ? "音乐专业":musicProfessional);

        String identoty = SharedPreferenceUtil.getUserConfig("identityType");
        tvMyIdentity.setText(TextUtils.isEmpty(identoty) ? "我的身份":identoty);

        // The same endpoint is called twice; callback tells the replies apart by the type of each
        // list's first element.
        submitData(PersonaInformationEnum.MUSIC_PROFESSIONAL_TYPE.getType());
        submitData(PersonaInformationEnum.MY_IDENTITY_TYPE.getType());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.rl_upload_picture, R.id.rl_nick_name, R.id.rl_region, R.id.rl_phone_bind, R.id.rl_birthday, R.id.iv_music_professional, R.id.iv_my_identity, R.id.circle_image_view})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the avatar image and tapping the upload row both open the same avatar
            // dialog.
            case R.id.circle_image_view:
                mUserHeadModules.showDialog();
                break;
            case R.id.rl_upload_picture:
                mUserHeadModules.showDialog();
                break;
            case R.id.rl_nick_name:
                showNickNameDialog();
                break;
            case R.id.rl_region:
                // The region text is only updated when a SelectCityEvent reaches the bus
                // subscriber below, not through onActivityResult.
                SelectCityActivity.start(mFragmentContext);
                break;
            case R.id.rl_phone_bind:
                // Request code 100 is the one onActivityResult checks to pick up the bound phone
                // number.
                startActivityForResult(new Intent(mFragmentContext,PersonaInformationPhoneBindActivity.class),100);
                break;
            case R.id.rl_birthday:
                //日期选择器
                final Calendar cal = Calendar.getInstance();
                // The picker opens on today, not on the stored birthday. The chosen date is only
                // shown here; it is sent later by saveInfo.
                DatePickerDialog dpd = new DatePickerDialog(mFragmentContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are 0-based, hence the +1, so month index 0 becomes 1.
                        // Parts are not zero-padded, so single-digit months and days stay one
                        // digit.
                        String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                        // A result of 1 is taken to mean the picked date is after today; it is
                        // rejected with a toast and the previous text is kept.
                        if (CalendarUtil.compareDate(date , CalendarUtil.getStringDate()) == 1){
                            ToastUtil.show(mFragmentContext, "生日不能大于当前日期!");
                        }else {
                            tvBirthday.setText(date);
                        }
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                dpd.show();
                break;
            case R.id.iv_music_professional:
                // A choice in the popup comes back as a PersonaInformationEvent carrying the
                // anchor view, which is how the matching text field is found.
                mPopupWindow.setList(mMusicProfessionalResult);
                mPopupWindow.showPopupWindowToViewBelow(ivMusicProfessional);
                break;
            case R.id.iv_my_identity:
                mPopupWindow.setList(mMyIdentityResult);
                mPopupWindow.showPopupWindowToViewBelow(ivMyIdentity);
                break;
        }
    }

    /**
     * The nickname only changes on screen here; it reaches the server and preferences only through
     * saveInfo. An empty entry is accepted as it is.
     */
    private void showNickNameDialog() {
        final MyDialog myDialog = new MyDialog(mFragmentContext);
        View view = LayoutInflater.from(mFragmentContext).inflate(R.layout.dialog_edittext, null);
        view.setBackgroundResource(R.drawable.bg_person_info);
        myDialog.setContentView(view);
        final EditText editText = (EditText) view.findViewById(R.id.editText_dialog_edittext);

        TextView titleTextView = (TextView) view.findViewById(R.id.title_textView_dialogEditText);

        Button positiveButton = (Button) view.findViewById(R.id.positivebutton_dialog_edittext);

        Button negativeButton = (Button) view.findViewById(R.id.negativebutton_dialog_edittext);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvNickName.setText(editText.getText());
                myDialog.dismiss();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        //设置编辑框的标题
        titleTextView.setText("请输入昵称");
        // The text is set before the filter is added, so an existing nickname longer than 8
        // characters is shown whole; only later edits are capped at 8.
        editText.setText(tvNickName.getText());
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        myDialog.show();
    }

    @Override
    public void callback(Message msg) {
        super.callback(msg);
        if (msg.what == RequestAdapter.TYPE_CONTROLLER_GET_TYPE_BY_ID){ //获取类型列表返回
            // Every reply counts, even a null one, so loading still clears when a type request
            // fails.
            mRequestCount++;

            TypeControllerResponse response = (TypeControllerResponse) msg.obj;

            if(response != null && response.getResult() != null){
                List<TypeController> controllerList = response.getResult();
                // A list whose first element has the music type goes to the music popup. Any other
                // list, including an empty one, becomes the identity list, because an empty reply
                // cannot be told apart.
                if(!controllerList.isEmpty() && String.valueOf(controllerList.get(0).getType()).equals(PersonaInformationEnum.MUSIC_PROFESSIONAL_TYPE.getType())){
                    mMusicProfessionalResult = controllerList;
                }else {
                    mMyIdentityResult = controllerList;
                }
            }

            if(mRequestCount > 1){
                showLoading(false);
            }
        }else if (msg.what == RequestAdapter.USERS_SET_USER_INFO_FOR_MY){ //保存个人信息返回
            // Loading is hidden before the null check, so a null reply still clears it.
            showLoading(false);
            TCResponseBody responseBody = (TCResponseBody) msg.obj;
            if(responseBody == null){
                return;
            }

            String errorCode = responseBody.getErrorCode();
            // With code "0", the server message is always toasted and the activity finishes.
            // Preferences are only updated when isSuccess also holds.
            if("0".equals(errorCode)){
                ToastUtil.show(mFragmentContext,responseBody.getMessage());

                if(responseBody.isSuccess()){
                    saveUserInfoToLocal();
                }
                mActivity.finish();
            }else if ("1003".equals(errorCode)) { //账号异常
                // Codes 1003 and 1004 are handed to App; any other code only hides loading and
                // leaves the page open.
                App.otherUserLogin(getActivity());
            }else if ("1004".equals(errorCode)) { //用户未登录
                App.notLogin(getActivity());
            }
        }
    }

    private void submitData(String type) {
        HashMap<String, String> map = new HashMap<>();
        // The server expects the type under the key "type"; the value is the enum's string.
        map.put("type", type);
        getRequestAdapter().typeControllerGetTypeById(map);
    }

    /**
     * 保存个人信息
     */
    public void saveInfo(){
        // When the avatar changed, only the upload starts here; this method sends the form itself
        // only when the avatar is unchanged.
        if (mUserHeadModules.headIsUpdate){
            mUserHeadModules.uploadHead();
        }else {
            usersSetUserInfoForMy();
        }
    }

    /**
     * 上传个人信息到服务器
     */
    public void usersSetUserInfoForMy(){
        showLoading(true);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("nickname", tvNickName.getText().toString());
        // Female is checked first, then male; if neither is checked, the secret value is sent.
        map.put("sex", radioBtnFemale.isChecked() ? Users.GenderEnum.female.getGender() : radioBtnMale.isChecked() ? Users.GenderEnum.male.getGender() : Users.GenderEnum.secret.getGender());
        // Placeholder texts are mapped back to empty strings so they are not sent as real values.
        map.put("city", tvRegion.getText().toString().equals("未填写") ? "" : tvRegion.getText().toString());
        map.put("phonenumber", tvToBind.getText().toString().equals("去绑定") ? "" : tvToBind.getText().toString());
        map.put("head", TextUtils.isEmpty(mHead) ? "" : mHead);
        map.put("brithday", tvBirthday.getText().toString().equals("未填写") ? "" : tvBirthday.getText().toString());
        // While a type field still shows its placeholder, its key is left out of the request
        // rather than sent empty.
        if(tvMusicProfessional.getText() != null && !tvMusicProfessional.getText().equals("音乐专业")){
            map.put("majoredInType", tvMusicProfessional.getText().toString());
        }
        if(tvMyIdentity.getText() != null && !tvMyIdentity.getText().equals("我的身份")){
            map.put("identityType", tvMyIdentity.getText().toString());
        }
        getRequestAdapter().usersSetUserInfoForMy(map);
    }

    /**
     * 保存信息到本地
     */
    public void saveUserInfoToLocal(){
        // Writes the same values the upload sent into the "config" preferences, so the next init
        // shows them. commit writes synchronously before finish is called.
        SharedPreferences.Editor editor = SharedPreferenceUtil.getSharedPreferences(TCApp.get(), "config", Context.MODE_PRIVATE).edit();
        editor.putString("nickname",tvNickName.getText().toString());
        editor.putString("sex",radioBtnFemale.isChecked() ? Users.GenderEnum.female.getGender() : radioBtnMale.isChecked() ? Users.GenderEnum.male.getGender() : Users.GenderEnum.secret.getGender());
        editor.putString("city",tvRegion.getText().toString().equals("未填写") ? "" : tvRegion.getText().toString());
        editor.putString("phonenumber", tvToBind.getText().toString().equals("去绑定") ? "" : tvToBind.getText().toString());
        editor.putString("head",TextUtils.isEmpty(mHead) ? "" : mHead);
        editor.putString("brithday",tvBirthday.getText().toString().equals("未填写") ? "" : tvBirthday.getText().toString());

        // The type keys are only written when a real choice is shown, so any previously stored
        // value stays otherwise.
        if(tvMusicProfessional.getText()!= null && !tvMusicProfessional.getText().equals("音乐专业")){
            editor.putString("majoredInType",tvMusicProfessional.getText().toString());
        }

        if(tvMyIdentity.getText().toString() != null && !"我的身份".equals(tvMyIdentity.getText().toString())){
            editor.putString("identityType",tvMyIdentity.getText().toString());
        }
        editor.commit();
    }

    /**
     * 修改头像
     */
    public void setHeadBitmap(Bitmap photo) {
        // Only the displayed image changes; mHead is not touched here.
        circleImageView.setImageBitmap(photo);
    }

    @Override
    protected Subscription subscribeEvents() {
        // Bus events are handled on the main thread because they write to views; event types other
        // than the two below are ignored.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {

                        if(o instanceof PersonaInformationEvent){
                            callPersonaInformationEvent((PersonaInformationEvent) o);
                        }else if (o instanceof SelectCityEvent){
                            callSelectCityEvent((SelectCityEvent) o);
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }

    private void callSelectCityEvent(SelectCityEvent selectCityEvent) {
        tvRegion.setText(selectCityEvent.getCityName());
    }

    private void callPersonaInformationEvent(PersonaInformationEvent personaInformationEvent){
        // The field is chosen by view identity, so the event must carry the exact anchor view
        // passed to the popup. An event for any other view changes no text but still closes the
        // popup.
        if(personaInformationEvent.getView() == ivMusicProfessional){
            tvMusicProfessional.setText(personaInformationEvent.getTypeController().getName());
        }else if (personaInformationEvent.getView() == ivMyIdentity){
            tvMyIdentity.setText(personaInformationEvent.getTypeController().getName());
        }

        if(mPopupWindow != null && mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with RESULT_OK and data updates the phone number, and it is stored in
        // preferences at once, unlike the other fields. Everything else, including a cancelled
        // bind, is passed on to mUserHeadModules.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            String phoneNumber = data.getStringExtra("phoneNumber");
            tvToBind.setText(phoneNumber);
            SharedPreferenceUtil.saveString("phonenumber", phoneNumber);
        }else {
            mUserHeadModules.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public String onPageName() {
        return "个人信息编辑页";
    }


}
