/*
 * Shows a map centred on a location passed in the intent as latitude and longitude strings, with a
 * marker at that point. The map SDK is initialized before the layout is inflated. The activity
 * forwards its destroy, pause and resume events to the MapView so the view can manage its own
 * resources. Analytics page timing starts on resume and ends on pause.
 */
package com.ixrotra.activity;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.R;

public class PinaoAddressActivity extends BaseActivity {

    private MapView bdMap;
    private BaiduMap map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialization must come before setContentView because inflating the layout creates the
        // MapView, which needs the SDK ready.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_pinao_address);
        bdMap = (MapView) this.findViewById(R.id.bmapView);
        map = bdMap.getMap();
        Intent intent = getIntent();
        String latitude = intent.getStringExtra("latitude");
        String longitude = intent.getStringExtra("longitude");
        // Both extras must be present; if either is missing, no marker is added and the map keeps
        // its default view. Double.valueOf throws NumberFormatException for text that is not a
        // number.
        if (latitude != null && longitude != null) {
            //定义Maker坐标点
            LatLng point = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
            //构建Marker图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.mipmap.position);
            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bitmap);
            //在地图上添加Marker，并显示
            map.addOverlay(option);
        }
        if (latitude != null && longitude != null) {
            LatLng cenpt = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
            // The camera is centred on the same point as the marker, at zoom level 14.
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(cenpt).zoom(14f)
                    .build();
            //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            //改变地图状态
            map.setMapStatus(mMapStatusUpdate);
        }

    }


    @Override
    protected void onDestroy() {
        // The MapView's lifecycle calls are forwarded here and in onPause and onResume; without
        // them the map view is never paused or released with the activity.
        bdMap.onDestroy();

        super.onDestroy();

    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("机构地址页面");
        MobclickAgent.onPause(this);
        bdMap.onPause();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        bdMap.onResume();
        MobclickAgent.onPageStart("机构地址页面");
        MobclickAgent.onResume(this);
    }


}
