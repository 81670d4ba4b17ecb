/*
 * Shows the city names from a string array resource as a sorted list grouped by letter.
 * getCityList builds one model per name with its initial, onCreate sorts the list with
 * PinyinComparator and hands that same list to SortAdapter, and the side bar maps a touched letter
 * to the first row of its group. A tap posts the chosen name on RxBus as a SelectCityEvent and
 * closes the screen.
 */
package com.synerel.fargao.project.mine.user.userinfo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.synerel.fargao.project.mine.user.userinfo.event.SelectCityEvent;
import com.synerel.fargao.project.mine.user.userinfo.view.CitySortModel;
import com.synerel.fargao.project.mine.user.userinfo.view.PinyinComparator;
import com.synerel.fargao.project.mine.user.userinfo.view.SortAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.R;
import com.ixrotra.utils.CharacterParser;
import com.ixrotra.utils.SideBar;
import com.ixrotra.utils.rx.RxBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择地区：城市按拼音首字母分组，右侧字母条快速定位；选中后以 SelectCityEvent 交给个人信息页并关闭。
 */
public class SelectCityActivity extends TCActivity {

    private SortAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SelectCityActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        setTitle("选择地区");

        // The list is sorted in place before the adapter gets it, so list positions and adapter
        // rows match and the click handler can index cities directly.
        final List<CitySortModel> cities = getCityList();
        Collections.sort(cities, new PinyinComparator());
        mAdapter = new SortAdapter(mContext, cities);

        final ListView listView = (ListView) findViewById(R.id.list_view_select_city);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RxBus.getInstance().post(new SelectCityEvent(cities.get(position).getName()));
                // The event is posted before finish, so subscribers receive the name while this
                // screen closes.
                finish();
            }
        });

        SideBar sideBar = (SideBar) findViewById(R.id.side_bar_select_city);
        sideBar.setTextView((TextView) findViewById(R.id.tv_select_city_letter));
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int position = mAdapter.getPositionForSection(s.charAt(0));
                // getPositionForSection returns -1 when no city falls under the touched letter,
                // and in that case the list stays where it is.
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
    }

    /**
     * 城市名取自 select_city_names，首字母为拼音首字母的大写，不是字母的归到 "#"
     */
    private List<CitySortModel> getCityList() {
        List<CitySortModel> list = new ArrayList<>();
        for (String name : getResources().getStringArray(R.array.select_city_names)) {
            CitySortModel model = new CitySortModel();
            model.setName(name);
            // Example: a spelling that starts with "x" gives "X"; one that starts with a digit or
            // a symbol fails the [A-Z] match and goes under "#".
            String letter = CharacterParser.getInstance().getSelling(name).substring(0, 1).toUpperCase();
            model.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
            list.add(model);
        }
        return list;
    }

    @Override
    protected String onPageName() {
        return "选择地区";
    }
}
