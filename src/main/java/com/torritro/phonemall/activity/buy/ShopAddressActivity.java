/*
 * Shows one shop on an embedded Baidu map and offers to open a route to it in an external map app.
 * getBundleExtras reads the shop's name, address and coordinates, plus the user's own coordinates,
 * as strings from the launch extras. initVoid depends on those values: it fills the labels, places
 * a marker, centres and zooms the map, and starts a reverse geocode whose answer replaces the
 * shown address. Tapping the map icon shows an action sheet, and onItemClick turns the chosen
 * entry into a route intent for Baidu or Gaode. The map view follows the activity's resume, pause
 * and destroy callbacks, and the geocoder is destroyed with the activity.
 */
package com.torritro.phonemall.activity.buy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.mapcovertor.CoodinateCovertor;
import com.torritro.phonemall.bean.mapcovertor.LngLat;
import com.torritro.phonemall.view.TitleView;

import java.net.URISyntaxException;

public class ShopAddressActivity extends BaseActivity implements OnItemClickListener, OnDismissListener {

    /**
     * All six values arrive as strings. Coordinates are parsed only where they are used, so a null
     * or non-numeric value fails at that parse rather than on arrival.
     */
    private String shopname;
    private String shopaddress;
    private String shoplat;
    private String shoplng;
    private String mylng;
    private String mylat;
    @BindView(R.id.tv_shop_address)
    TextView tv_shop_address;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.mTextureMap)
    TextureMapView mTextureMap;
    @BindView(R.id.iv_open_map)
    ImageView iv_open_map;
    /**
     * Shop position, parsed once in initVoid and shared by the marker, the camera and the reverse
     * geocode.
     */
    private LatLng mLatLng;
    private BaiduMap mBaiduMap;
    private AlertView mAlertView;
    /**
     * Kept as a field so onDestroy can release it. It stays null if latlngToAddress never ran.
     */
    private GeoCoder mCoder;

    @Override
    protected int mainLayout() {
        return R.layout.activity_shop_address;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // getString returns null for any key the caller did not supply, leaving the matching field
        // null.
        shopname = extras.getString("shopname");
        shopaddress = extras.getString("shopaddress");
        shoplat = extras.getString("shoplat");
        shoplng = extras.getString("shoplng");
        mylat = extras.getString("mylat");
        mylng = extras.getString("mylng");
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        new TitleView(this, R.string.shopaddress);
        // Name and address from the extras are shown at once. The address is later overwritten if
        // the reverse geocode succeeds.
        if (tv_shop_address != null && tv_shop_name != null) {
            tv_shop_name.setText(shopname);
            tv_shop_address.setText(shopaddress);
        } else {
            tv_shop_name.setText("加载中…");
            tv_shop_address.setText("");
        }
        // Action sheet with one entry in each string array. onItemClick treats position 0 as the
        // first entry and 1 as the second, which is how each entry is tied to an app.
        mAlertView = new AlertView("在地图中打开", null, "取消"
                , new String[]{"百度地图"},
                new String[]{"高德地图",}
                , this, AlertView.Style.ActionSheet, this);
        mBaiduMap = mTextureMap.getMap();
        //普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //定制图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_shop_location);
        // Double.parseDouble throws if shoplat or shoplng is null or not a decimal number, so the
        // caller must supply both.
        mLatLng = new LatLng(Double.parseDouble(shoplat), Double.parseDouble(shoplng));
        latlngToAddress(mLatLng);
        MapStatus.Builder builder = new MapStatus.Builder();
        // The builder only collects the target and the 18.5 zoom. Nothing reaches the map until
        // its built status is applied further down.
        builder.target(mLatLng).zoom(18.5f);

        //设置图标信息
        OverlayOptions options = new MarkerOptions().position(mLatLng).icon(bitmap);
        mBaiduMap.addOverlay(options);
        // The map is centred on the shop first. The builder's status then sets the zoom level.
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(mLatLng);
        mBaiduMap.setMapStatus(msu);
        MapStatusUpdate msu1 = MapStatusUpdateFactory.newMapStatus(builder.build());
        mBaiduMap.setMapStatus(msu1);

    }

    /**
     * Only one id is bound here, so the switch has a single case.
     */
    @OnClick({R.id.iv_open_map})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_open_map:
                mAlertView.show();
                break;
        }
    }

    /**
     * Starts an asynchronous reverse geocode of latlng. When a result arrives without error, its
     * address overwrites tv_shop_address. On a null or failed result, the label keeps the address
     * from the extras. Forward-geocode results are ignored.
     */
    private void latlngToAddress(final LatLng latlng) {
        mCoder = GeoCoder.newInstance();
        mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latlng));
        mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    String address = reverseGeoCodeResult.getAddress();
                    tv_shop_address.setText(address);
                }
            }
        });
    }

    /**
     * The map view is destroyed first, then the geocoder if one was created, and only then does
     * the base class tear down.
     */
    @Override
    protected void onDestroy() {
        //在activity执行onDestroy时执行mTextureMap.onDestroy()，实现地图生命周期管理
        mTextureMap.onDestroy();
        if (mCoder != null) {
            mCoder.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mTextureMap.onResume()，实现地图生命周期管理
        mTextureMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mTextureMap.onPause()，实现地图生命周期管理
        mTextureMap.onPause();
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Any position other than 0 or 1 does nothing.
        if (position == 0) {
            setUpBaiduAPPByLoca();
        } else if (position == 1) {
            setUpGaodeAppByLoca();
        }
    }

    @Override
    public void onDismiss(Object o) {

    }

    /**
     * Both own-location strings are required. If either is null or empty, a toast is shown and the
     * method returns before any parsing.
     */
    void setUpGaodeAppByLoca() {
        if (TextUtils.isEmpty(mylat) || TextUtils.isEmpty(mylng)) {
            showToast("未获取到当前位置");
            return;
        }
        // LngLat takes longitude first. Each point goes through CoodinateCovertor.bd_decrypt
        // twice, once per component, and each result becomes a string by concatenation with "".
        LngLat mylngLat = new LngLat(Double.parseDouble(mylng), Double.parseDouble(mylat));
        LngLat shoplngLat = new LngLat(Double.parseDouble(shoplng), Double.parseDouble(shoplat));
        String gd_mylat = CoodinateCovertor.bd_decrypt(mylngLat).getLantitude() + "";
        String gd_mylng = CoodinateCovertor.bd_decrypt(mylngLat).getLongitude() + "";
        String gd_shoplat = CoodinateCovertor.bd_decrypt(shoplngLat).getLantitude() + "";
        String gd_shoplng = CoodinateCovertor.bd_decrypt(shoplngLat).getLongitude() + "";
        try {
            // Intent.getIntent parses the URI, and a URISyntaxException is only logged below. The
            // shop name is Uri-encoded, so spaces or reserved characters in it cannot break the
            // query string.
            Intent intent = Intent.getIntent("androidamap://route?sourceApplication=softname&slat="
                    + gd_mylat + "&slon=" + gd_mylng + "&sname=我&dlat=" + gd_shoplat + "&dlon="
                    + gd_shoplng + "&dname=" + Uri.encode(shopname) + "&dev=0&m=0&t=1");
            // The URI is built first. If no installed app can handle it, a toast is shown.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                showToast("未安装高德地图客户端");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * This route uses the coordinates exactly as received: mylat, mylng, shoplat and shoplng are
     * concatenated unconverted, latitude before longitude, into origin and destination.
     */
    void setUpBaiduAPPByLoca() {
        try {

            // The string uses the intent URI form, with the #Intent; to end section setting scheme
            // bdapp and package com.baidu.BaiduMap, so only that package can resolve it.
            Intent intent = Intent.getIntent("intent://map/direction?" +
                    "origin=latlng:" + mylat + "," + mylng + "|name:我的位置&" +
                    "destination=latlng:" + shoplat + "," +
                    shoplng +
                    "|name:" + Uri.encode(shopname) + //终点名称
                    "|A座&" + //终点
                    "mode=driving&" + //导航路线方式
                    "src=yourCompanyName|yourAppName" +  //调用来源
                    "#Intent;" +
                    "scheme=bdapp;" +
                    "package=com.baidu.BaiduMap;" +
                    "end");
            // resolveActivity returns null when no installed activity matches this intent, which
            // leads to the toast instead of a launch.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent); //启动调用
            } else {
                showToast("未安装百度地图客户端");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }

}
