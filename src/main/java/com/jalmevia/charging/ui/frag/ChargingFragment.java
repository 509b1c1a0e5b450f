/*
 * Runs a map screen for finding battery-swap cabinets and for starting a battery pickup, swap or
 * return by scanning a cabinet QR code. Fixes from an AMap location client move a custom location
 * marker. Each time the camera stops, cabinets near the point under a fixed center pin are fetched
 * and drawn as markers whose titles carry the store fields. Tapping a cabinet marker stores those
 * fields, plans a riding route from the current fix and, after a store query, opens a dialog that
 * can hand the destination to an external map app; dismissing it clears the route and the fields.
 * The scan button runs a chain of checks (authentication, deposit, package, camera permission),
 * reads cabinetSN from the code, picks step 1, 2 or 3, and then polls the task status once a
 * second through iotHandler until a final state arrives or the loading dialog closes.
 */
package com.jalmevia.charging.ui.frag;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.gyf.immersionbar.ImmersionBar;
import com.jalmevia.charging.R;
import com.jalmevia.charging.common.Global;
import com.jalmevia.charging.dto.ExchangeByUserInfoDTO;
import com.jalmevia.charging.dto.ExchangeBytokenDTO;
import com.jalmevia.charging.dto.ExchangeDTO;
import com.jalmevia.charging.dto.ExchangeRequestDTO;
import com.jalmevia.charging.dto.QueryCabinetListDTO;
import com.jalmevia.charging.dto.QueryCabinetVO;
import com.jalmevia.charging.dto.QueryStoreDTO;
import com.jalmevia.charging.dto.VerifyOrderDTO;
import com.jalmevia.charging.dto.base.BaseDTO;
import com.jalmevia.charging.net.CustomCallback;
import com.jalmevia.charging.net.CustomListCallback;
import com.jalmevia.charging.net.NetworkClient;
import com.jalmevia.charging.net.NetworkInterface;
import com.jalmevia.charging.ui.act.AuthAct;
import com.jalmevia.charging.ui.act.BuyPackageAct;
import com.jalmevia.charging.ui.act.MyAssetsAct;
import com.jalmevia.charging.ui.dialog.CustomDialog;
import com.jalmevia.charging.ui.dialog.DestinationDialog;
import com.jalmevia.charging.ui.dialog.LoadingChargingDialog;
import com.jalmevia.charging.ui.dialog.NavigationDialog;
import com.jalmevia.charging.ui.dialog.ScanDialog;
import com.jalmevia.charging.ui.dialog.base.DialogListener;
import com.jalmevia.charging.ui.view.AMapUtil;
import com.jalmevia.charging.ui.view.CommonTopBar;
import com.jalmevia.charging.ui.view.MyToast;
import com.jalmevia.charging.ui.view.RideRouteOverlay;
import com.jalmevia.charging.utils.LogUtils;
import com.jalmevia.charging.utils.PermissionUtil;
import com.jalmevia.charging.utils.ScanUtil;
import com.jalmevia.charging.utils.StringUtils;
import com.jalmevia.charging.utils.SystemUtils;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;

/**
 * The fragment itself is the map's location source and its touch and marker listener, so the map
 * calls back into the methods below.
 */
public class ChargingFragment extends Fragment implements LocationSource,
        AMapLocationListener, AMap.OnMapTouchListener, AMap.OnMarkerClickListener {

    private static final String TAG = ChargingFragment.class.getSimpleName();
    /**
     * Receives the lifecycle calls this fragment forwards from onCreateView, onResume, onPause,
     * onSaveInstanceState and onDestroy.
     */
    private MapView mapView;
    AMap aMap;
    /**
     * Inflated once and kept, so a later onCreateView returns the same view tree and map instead
     * of inflating a new one.
     */
    private View mapLayout;
    CommonTopBar topBar;
    ImageView btnLocation;
    LinearLayout llAuth;
    LinearLayout llScan;

    private AMapLocationClientOption mLocationOption;
    /**
     * Built in activate and stopped, destroyed and dropped in deactivate.
     */
    private AMapLocationClient mlocationClient;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged ignores fixes while it is null.
     */
    private OnLocationChangedListener mListener;
    private RouteSearch mRouteSearch;
    private RideRouteResult mRideRouteResult;
    private MarkerOptions markerOption;
    /**
     * Created on the first good fix and only moved after that.
     */
    private Marker locationMarker;
    private Marker targetMarker;
    // The cabinet markers of the last list; each new list replaces them.
    private List<Marker> cabinetMarkers = new ArrayList<>();
    /**
     * These dialogs are created on first use and then reused; onDestroy dismisses and drops the
     * navigation, scan and loading ones.
     */
    private NavigationDialog navigationDialog;
    private DestinationDialog destinationDialog;
    private ScanDialog scanDialog;
    private LoadingChargingDialog loadingChargingDialog;
    /**
     * Both location permissions, requested together from the location button's prompt.
     */
    String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    PermissionUtil permissionUtil;
    /**
     * Shared by the location and camera permission prompts; setDoubleContent refills its text and
     * buttons before each show.
     */
    private CustomDialog customDialog;
    private WeakReference<Fragment> weakReference;
    /**
     * Shared by the scan handlers, requestExchangeByUserInfo and requestExchange; each scan
     * overwrites it.
     */
    private String cabinetSN = "";
    /**
     * Written by each successful requestExchange and read by every poll, so a newer task redirects
     * a running poll to itself.
     */
    private String taskNo = "";
    /**
     * Created with the fragment; it only carries iotRunnable, and onDestroy empties its queue.
     */
    private IotHandler iotHandler = new IotHandler(this);
    /**
     * Reposts itself before sending the poll, so a status request goes out about once a second
     * until the state reaches 2 (success), 4 (cancelled) or 5 (cabinet error), or the loading
     * dialog is closed. Either way exchangeState is reset to "" so the next task starts from an
     * unknown state. It is only posted from loadingResult, after loadingChargingDialog exists.
     */
    private Runnable iotRunnable = new Runnable() {
        @Override
        public void run() {
            // loadingChargingDialog cannot be null here: it is created before the first post, and
            // onDestroy removes queued runs before nulling it.
            if (!loadingChargingDialog.isShowing()) {
                exchangeState = "";
                return;
            }
            // 轮询换电状态，直到成功、取消或异常
            if ("2".equals(exchangeState) || "4".equals(exchangeState) || "5".equals(exchangeState)) {
                exchangeState = "";
                LogUtils.e("BBB  ExchangeState " + exchangeState);
            } else {
                // Reposting before the request keeps the one-second spacing no matter how long a
                // reply takes.
                iotHandler.postDelayed(this, 1000);
                requestExchangeBytoken();
            }
        }
    };
    /**
     * Written by each poll reply and read by iotRunnable on its next run.
     */
    private String exchangeState = "";
    private Projection projection;
    /**
     * Set by searchRouteResult to the tapped marker's position; it is the route end and the
     * destination handed to external map apps.
     */
    private LatLng focusLatLng = new LatLng(0, 0);
    /**
     * Picks how a new fix is shown: the camera follows when true, only the marker moves when
     * false.
     */
    private boolean useMoveToLocationWithMapMode = true;
    /**
     * Last good fix, (0,0) until the first one arrives; it is the origin of route and store
     * queries and the place of the grow marker.
     */
    LatLng currentLatLng = new LatLng(0.0, 0.0);
    // 首获城市
    private String cityCode = "";
    MyCancelCallback myCancelCallback = new MyCancelCallback();

    /**
     * Returns a new fragment with no arguments on each call.
     */
    public static ChargingFragment getInstance() {
        return new ChargingFragment();
    }

    /**
     * Restyles the status bar through ImmersionBar and reinstalls the map-loaded listener that
     * adds the center pin and grow marker. It uses aMap, so it must not run before onCreateView;
     * with no activity attached it does nothing.
     */
    public void refreshData() {
        LogUtils.i(TAG, "refreshData");
        if (getActivity() != null) {
            // 修改状态栏
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
            aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    LogUtils.e(TAG, "每次可见情况下都会加载");
                    addMarkersToMap();
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree and map are built only on the first call, so mapView.onCreate runs once,
        // with that call's saved state.
        if (mapLayout == null) {
            LogUtils.i(TAG, "MF onCreateView() null");
            mapLayout = inflater.inflate(R.layout.frag_charging, null);
            llScan = mapLayout.findViewById(R.id.ll_scan);
            topBar = mapLayout.findViewById(R.id.topBar);
            btnLocation = mapLayout.findViewById(R.id.btn_location);
            llAuth = mapLayout.findViewById(R.id.ll_auth);

            mapView = mapLayout.findViewById(R.id.map);
            mapView.onCreate(savedInstanceState);

            if (aMap == null) {
                aMap = mapView.getMap();
            }
        } else if (mapLayout.getParent() != null) {
            ((ViewGroup) mapLayout.getParent()).removeView(mapLayout);
        }

        // These run on every call, reuse included, so the route search and all click, map and
        // camera listeners are rebuilt for the same views.
        permissionUtil = new PermissionUtil();
        initView();
        initData();
        initListener();
        setUpMap();

        return mapLayout;
    }

    /**
     * Sets the top bar and builds the route search; only the riding callback does any work, since
     * searchRouteResult only issues riding queries.
     */
    protected void initView() {
        topBar.setTitle("智诺换电");
        topBar.getLeftButton().setImageViewResId(R.color.transparent);

        //初始化route
        try {
            // RouteSearch construction can throw AMapException; it is only printed here.
            mRouteSearch = new RouteSearch(getActivity());
            mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
                }

                @Override
                public void onRideRouteSearched(RideRouteResult result, int errorCode) {

                    // Only code 1000 is treated as a result; any other code is shown raw in a
                    // toast.
                    if (errorCode == 1000) {
                        if (result != null && result.getPaths() != null) {
                            // A non-null but empty path list ends here with no toast; a null
                            // result or null path list reaches the toast below.
                            if (result.getPaths().size() > 0) {
                                mRideRouteResult = result;
                                // Only the first path is drawn and used; its overlay goes on to
                                // requestQueryStore so the navigation dialog can remove it when
                                // dismissed.
                                RidePath ridePath = mRideRouteResult.getPaths()
                                        .get(0);
                                if(ridePath == null) {
                                    return;
                                }
                                RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(
                                        getActivity(), aMap, ridePath,
                                        mRideRouteResult.getStartPos(),
                                        mRideRouteResult.getTargetPos());
                                rideRouteOverlay.removeFromMap();
                                rideRouteOverlay.addToMap();
                                // Zooming moves the camera, which fires onCameraChangeFinish and
                                // so reloads cabinets around the new center.
                                rideRouteOverlay.zoomToSpan();

                                int dis = (int) ridePath.getDistance();
                                int dur = (int) ridePath.getDuration();
                                AMapUtil.getFriendlyTime(dur);
                                AMapUtil.getFriendlyLength(dis);
                                requestQueryStore(rideRouteOverlay);
                            } else if (result != null && result.getPaths() == null) {
                                MyToast.show("对不起，没有搜索到相关数据！");
                            }

                        } else {
                            MyToast.show("对不起，没有搜索到相关数据！");
                        }

                    } else {
                        MyToast.show(errorCode + "");
                    }
                }
            });


        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the current fix with the storeId and storeCityCode stored by onMarkerClick, so it has
     * to run after a marker tap and before the dialog's dismiss clears them. A null body ends the
     * flow with the route still drawn.
     */
    private void requestQueryStore(RideRouteOverlay rideRouteOverlay) {
        QueryCabinetVO vo = new QueryCabinetVO();
        vo.setLatitude(currentLatLng.latitude);
        vo.setLongitude(currentLatLng.longitude);
        vo.setStoreId(storeId);
        vo.setCityCode(storeCityCode);

        NetworkClient.getService(NetworkInterface.class)
                .queryStore(Global.getAuth(), vo)
                .enqueue(new CustomCallback<QueryStoreDTO>() {
                    protected void onSuccess(QueryStoreDTO dto) {
                        if (dto == null) {
                            return;
                        }
                        alertNavigationDialog(rideRouteOverlay, dto);
                    }
                });
    }

    /**
     * Reuses one dialog and gives it four listeners: one opens the package purchase screen, one
     * opens the destination chooser, and the last does nothing.
     */
    private void alertNavigationDialog(final RideRouteOverlay rideRouteOverlay, QueryStoreDTO dto) {
        if (navigationDialog == null) {
            navigationDialog = new NavigationDialog(getActivity());
        }
        navigationDialog.onNavigationClick(dto,
                new DialogListener() {
                    @Override
                    public void onClick() {
                        BuyPackageAct.actionStart(getActivity());
                    }
                },
                new DialogListener() {
                    @Override
                    public void onClick() {
                        // The chooser sends focusLatLng and storeName to AMap or Baidu Map, and
                        // its third option clears the five store fields.
                        if (destinationDialog == null) {
                            destinationDialog = new DestinationDialog(getContext());
                        }
                        destinationDialog.onClick(new DialogListener() {
                                                      @Override
                                                      public void onClick() {
                                                          openGaoDeMap(focusLatLng.latitude, focusLatLng.longitude, storeName);
                                                      }
                                                  },
                                new DialogListener() {
                                    @Override
                                    public void onClick() {
                                        openBaiDuMap(focusLatLng.latitude, focusLatLng.longitude, storeName);
                                    }
                                }, new DialogListener() {
                                    @Override
                                    public void onClick() {
                                        storeId = "";
                                        storeName = "";
                                        storeCityCode = "";
                                        lat = "";
                                        lng = "";
                                    }
                                });
                        if (!destinationDialog.isShowing()) {
                            destinationDialog.show();
                        }
                    }
                },
                new DialogListener() {
                    @Override
                    public void onClick() {
                    }
                });
        // Set again on each call so it removes this call's overlay; clearing the fields keeps a
        // closed store from being queried again.
        navigationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogUtils.e("取消弹窗");
                rideRouteOverlay.removeFromMap();
                storeId = "";
                storeName = "";
                storeCityCode = "";
                lat = "";
                lng = "";
            }
        });
        if (!navigationDialog.isShowing()) {
            navigationDialog.show();
        }
    }

    /**
     * Registering this fragment as location source and enabling my-location makes the map call
     * activate and deactivate. The built-in locate and zoom buttons are hidden because btnLocation
     * does the recentering; this also runs again after location permission is granted.
     */
    final void setUpMap() {
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnMapTouchListener(this);
    }

    protected void initData() {
        LogUtils.i("initData()");
    }


    /**
     * Filled together from a cabinet marker's title in onMarkerClick, and cleared together when
     * the navigation dialog closes or the destination chooser's clear option fires.
     */
    private String storeName = "";
    private String storeId = "";
    private String storeCityCode = "";
    private String lat = "";
    private String lng = "";

    /**
     * Finds field as a query parameter whose value is only ASCII letters and digits, and returns
     * that value or null. An ampersand is appended so the last parameter also ends in one: for
     * "x?a=1&cabinetSN=AB12" the match is "&cabinetSN=AB12&", splitting on "=" gives "AB12&", and
     * stripping the ampersand leaves "AB12". A value with any other character, such as "AB-12",
     * gives null; an empty value gives "". One "#" may sit between the separator and the name.
     */
    public static String getUrlParam(String url, String field) {
        // 此处假设相等符号不进行编码
        String regExp = "(\\?|&){1}#{0,1}" + field + "=[a-zA-Z0-9]*(&{1})";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(url + "&");
        if (m.find()) {
            return m.group(0).split("=")[1].replace("&", "");
        }
        return null;
    }


    /**
     * Asks for cabinets around latLng, the point under the center pin. Old markers go only when a
     * reply succeeds, so a failed call leaves the last set on the map, while an empty or null list
     * clears them all.
     */
    private void requestQueryCabinetList(LatLng latLng) {
        QueryCabinetVO vo = new QueryCabinetVO();
        vo.setLatitude(latLng.latitude);
        vo.setLongitude(latLng.longitude);

        NetworkClient.getService(NetworkInterface.class)
                .queryCabinetList(Global.getAuth(), vo)
                .enqueue(new CustomListCallback<QueryCabinetListDTO>() {
                    protected void onSuccess(List<QueryCabinetListDTO> t) {
                        for (Marker marker : cabinetMarkers) {
                            marker.remove();
                        }
                        cabinetMarkers.clear();
                        if (t != null && t.size() > 0) {
                            for (int i = 0; i < t.size(); i++) {
                                // Each title packs five fields joined by "&&" in the order
                                // onMarkerClick reads them: store A, id 7, city 010, lat 39.9, lng
                                // 116.4 becomes "A&&7&&010&&39.9&&116.4". None of them may contain
                                // "&&", or the split shifts. The position is parsed from the same
                                // latitude and longitude strings.
                                markerOption = new MarkerOptions()
                                        .icon(BitmapDescriptorFactory
                                                .fromResource(R.drawable.icon_car))
                                        .position(new LatLng(Double.valueOf(StringUtils.notNull(t.get(i).getLatitude())),
                                                Double.valueOf(StringUtils.notNull(t.get(i).getLongitude()))))
                                        .title(StringUtils.notNull(t.get(i).getStoreName()) + "&&"
                                                + StringUtils.notNull(t.get(i).getId()) + "&&"
                                                + StringUtils.notNull(t.get(i).getCityCode()) + "&&"
                                                + StringUtils.notNull(t.get(i).getLatitude()) + "&&"
                                                + StringUtils.notNull(t.get(i).getLongitude()))
                                        .draggable(true);
                                cabinetMarkers.add(aMap.addMarker(markerOption));
                            }
                        }
                    }
                });
    }

    /**
     * Wires the auth banner, location button, map load, camera stop, marker tap and scan button;
     * the map listeners need the aMap obtained in onCreateView.
     */
    protected void initListener() {
        LogUtils.i("initListener()");

        llAuth.setOnClickListener(view -> AuthAct.actionStart(getActivity()));
        btnLocation.setOnClickListener(view -> {
            // Both location permissions are required; with them the camera jumps to currentLatLng
            // at zoom 16, which is still (0,0) before the first fix.
            if (PermissionUtil.get(Manifest.permission.ACCESS_FINE_LOCATION) && PermissionUtil.get(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                        new LatLng(currentLatLng.latitude, currentLatLng.longitude),
                        16f, 0, 0)));
                setUpMap();
            } else {
                // The listener passed with the cancel label does nothing; only the second one
                // requests permission.
                if (customDialog == null) {
                    customDialog = new CustomDialog(getActivity());
                }
                customDialog.setDoubleContent("定位权限", "智诺换电 需要获取手机的定位权限，开启定位权限可基于当前位置为您提供查找附近换电柜",
                        "取消", "下一步", new DialogListener() {
                            @Override
                            public void onClick() {

                            }
                        }, new DialogListener() {
                            @Override
                            public void onClick() {
                                // Only getPermissionSuccess is handled here; it sets up the map
                                // before moving the camera.
                                permissionUtil.getPermission(getActivity(), permissions, new PermissionUtil.MyListener() {
                                    @Override
                                    public void getPermissionSuccess() {
                                        LogUtils.e("显示定位器");
                                        setUpMap();
                                        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                                                new LatLng(currentLatLng.latitude, currentLatLng.longitude),
                                                16f, 0, 0)));
                                    }
                                });
                            }
                        });
                if (!customDialog.isShowing()) {
                    customDialog.show();
                }
            }
        });

        // refreshData later replaces this with an identical listener; each map load adds the
        // center pin and grow marker.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                LogUtils.e(TAG, "每次可见情况下都会加载");
                addMarkersToMap();
            }
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Every finished camera move, including the location follow animation and a
                // route's zoomToSpan, bounces the pin and reloads cabinets around the new center.
                startJumpAnimation();
            }
        });

        aMap.setOnMarkerClickListener(this);

        llScan.setOnClickListener(view -> {
            // Scanning starts only for users Global marks as authenticated; everyone else is sent
            // to the auth screen.
            if (!Global.getIsAuth()) {
                MyToast.show("未实名认证，请实名认证。");
                AuthAct.actionStart(getActivity());
                return;
            }
            requestVerifyOrder();
        });
    }

    /**
     * Checks run in order and the first one that fails stops the flow: a true isCanDeposit opens
     * the assets screen, then a true isCanPackage opens the package purchase screen, then missing
     * camera permission shows a prompt first. Every path that scans stores cabinetSN from the code
     * and goes on to requestExchangeByUserInfo.
     */
    private void requestVerifyOrder() {
        NetworkClient.getService(NetworkInterface.class)
                .verifyOrder(Global.getAuth())
                .enqueue(new CustomCallback<VerifyOrderDTO>() {
                    protected void onSuccess(VerifyOrderDTO dto) {
                        if (dto == null) {
                            return;
                        }
                        // 判断押金情况
                        if (dto.isCanDeposit()) {
                            MyToast.show("未支付押金，请支付押金。");
                            MyAssetsAct.actionStart(getActivity());
                            return;
                        }
                        // 判断套餐情况
                        if (dto.isCanPackage()) {
                            MyToast.show("未购买套餐，请购买套餐。");
                            BuyPackageAct.actionStart(getActivity());
                            return;
                        }
                        // Without camera permission the scanner opens only from the prompt's
                        // second button; the first does nothing.
                        if (!PermissionUtil.get(Manifest.permission.CAMERA)) {
                            if (customDialog == null) {
                                customDialog = new CustomDialog(getActivity());
                            }
                            customDialog.setDoubleContent("相机权限", "智诺换电 需要获取手机的相机权限，用户扫码或拍照",
                                    "取消", "下一步", new DialogListener() {
                                        @Override
                                        public void onClick() {

                                        }
                                    }, new DialogListener() {
                                        @Override
                                        public void onClick() {
                                            ScanUtil.openScan(getActivity(), new ScanUtil.MyListener() {
                                                @Override
                                                public void onClick(String qrcode) {
                                                    LogUtils.e("aaaaaaaaaa = qrcode = " + qrcode);
                                                    // null when the scanned code has no plain
                                                    // alphanumeric cabinetSN parameter;
                                                    // requestExchangeByUserInfo rejects such a scan.
                                                    cabinetSN = getUrlParam(qrcode, "cabinetSN");
                                                    LogUtils.e(TAG, "cabinetSN = " + cabinetSN);
                                                    requestExchangeByUserInfo();
                                                }
                                            });
                                        }
                                    });
                            if (!customDialog.isShowing()) {
                                customDialog.show();
                            }
                            return;
                        }
                        ScanUtil.openScan(getActivity(), new ScanUtil.MyListener() {
                            @Override
                            public void onClick(String qrcode) {
                                LogUtils.e("aaaaaaaaaa = qrcode = " + qrcode);
                                cabinetSN = getUrlParam(qrcode, "cabinetSN");
                                LogUtils.e(TAG, "cabinetSN = " + cabinetSN);

                                requestExchangeByUserInfo();
                            }
                        });


                    }
                });
    }

    /**
     * Any step other than 1 or 2 goes to returnExchange. The body carries cityCode from the latest
     * fix, still "" before one arrives, and the scanned cabinetSN. A non-null reply stores the
     * task number for polling and opens the loading dialog; a null body stops silently.
     */
    private void requestExchange(int step) {
        // 1.首取  2. 换电 3.退电
        ExchangeRequestDTO dto = new ExchangeRequestDTO();
        dto.setCitycode(cityCode);
        dto.setCabinetSN(cabinetSN);
        Call<BaseDTO<ExchangeDTO>> call;
        if (1 == step) {
            call = NetworkClient.getService(NetworkInterface.class).fetchExchange(Global.getAuth(), dto);
        } else if (2 == step) {
            call = NetworkClient.getService(NetworkInterface.class).requestExchange(Global.getAuth(), dto);
        } else {
            call = NetworkClient.getService(NetworkInterface.class).returnExchange(Global.getAuth(), dto);
        }
        call.enqueue(new CustomCallback<ExchangeDTO>() {
            protected void onSuccess(ExchangeDTO bean) {
                if (bean == null) {
                    return;
                }
                taskNo = StringUtils.notNull(bean.getTaskNo());
                loadingResult(step);
            }
        });
    }

    /**
     * The dialog is shown before polling starts because iotRunnable stops as soon as it is not
     * showing; the first poll follows one second later.
     */
    private void loadingResult(int step) {
        if (loadingChargingDialog == null) {
            loadingChargingDialog = new LoadingChargingDialog(getActivity());
        }
        // 根据操作步骤切换提示文案
        if (1 == step) {
            loadingChargingDialog.setTvDes("首取中，请稍等");
        } else if (2 == step) {
            loadingChargingDialog.setTvDes("换电中，请稍等");
        } else {
            loadingChargingDialog.setTvDes("退电中，请稍等");
        }
        if (!loadingChargingDialog.isShowing()) {
            loadingChargingDialog.show();
        }
        iotHandler.postDelayed(iotRunnable, 1000);
    }

    /**
     * TextUtils.isEmpty rejects both an empty cabinetSN and a null one left by a failed
     * getUrlParam match, and then no request is sent.
     */
    private void requestExchangeByUserInfo() {
        if (TextUtils.isEmpty(cabinetSN)) {
            MyToast.show("无效的电柜二维码");
            return;
        }
        NetworkClient.getService(NetworkInterface.class)
                .exchangeByUserInfo(Global.getAuth())
                .enqueue(new CustomCallback<ExchangeByUserInfoDTO>() {
                    protected void onSuccess(ExchangeByUserInfoDTO dto) {
                        if (dto == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(dto.getBatterySN())) {// 首次换电
                            requestExchange(1);
                        } else {// 已有电池，选择换电或退电
                            alertScanDialog();
                        }
                    }
                });
    }

    /**
     * One dialog is reused; its first listener sends step 2 and its second sends step 3, each a
     * new task with its own poll.
     */
    private void alertScanDialog() {
        if (scanDialog == null) {
            scanDialog = new ScanDialog(getActivity());
        }
        scanDialog.onClick(new DialogListener() { //换电
                               @Override
                               public void onClick() {
                                   requestExchange(2);
                               }
                           },
                new DialogListener() { //退电
                    @Override
                    public void onClick() {
                        requestExchange(3);
                    }
                });
        if (!scanDialog.isShowing()) {
            scanDialog.show();
        }
    }

    /**
     * Asks for the state of taskNo, the task from the latest successful requestExchange, sent
     * under the key "taskNo".
     */
    private void requestExchangeBytoken() {
        Map<String, String> map = new HashMap<>();
        map.put("taskNo", StringUtils.notNull(taskNo));
        NetworkClient.getService(NetworkInterface.class)
                .exchangeBytoken(Global.getAuth(), map)
                .enqueue(new CustomCallback<ExchangeBytokenDTO>() {
                    // Dismissing the dialog on 2, 4 or 5 also stops the poll, since iotRunnable
                    // checks isShowing. Any other state keeps it running. A reply after onDestroy
                    // finds no dialog and is dropped.
                    protected void onSuccess(ExchangeBytokenDTO dto) {
                        if (dto == null || loadingChargingDialog == null) {
                            return;
                        }
                        // The stored value is what iotRunnable checks on its next run; any state
                        // other than 2, 4 or 5 keeps the poll going.
                        exchangeState = StringUtils.notNull(dto.getExchangeState());
                        if ("2".equals(exchangeState)) {
                            loadingChargingDialog.dismiss();
                            MyToast.show("操作成功");
                        } else if ("4".equals(exchangeState)) {
                            loadingChargingDialog.dismiss();
                            MyToast.show("已取消");
                        } else if ("5".equals(exchangeState)) {
                            loadingChargingDialog.dismiss();
                            MyToast.show("电柜上报换电异常");
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Map and location client are released first, then the dialogs are closed and dropped.
        mapView.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        if (navigationDialog != null) {
            navigationDialog.dismiss();
            navigationDialog = null;
        }
        // Queued runs are removed before loadingChargingDialog is nulled below, so iotRunnable,
        // which calls isShowing on it, never runs against null.
        if (iotHandler != null) {
            iotHandler.removeCallbacks(iotRunnable);
            iotHandler.removeCallbacksAndMessages(null);
        }
        if (scanDialog != null) {
            scanDialog.dismiss();
            scanDialog = null;
        }
        if (loadingChargingDialog != null) {
            loadingChargingDialog.dismiss();
            loadingChargingDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Camera follow comes back on each time the screen returns; a map touch or onPause turns
        // it off.
        useMoveToLocationWithMapMode = true;
        // Rechecked on each resume, so the banner hides after a return from the auth screen.
        if (Global.getIsAuth()) {
            llAuth.setVisibility(View.GONE);
        } else {
            llAuth.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // deactivate stops and destroys the location client and drops mListener, so fixes stop
        // until activate runs again and builds a new client.
        deactivate();
        useMoveToLocationWithMapMode = false;

    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view saves its own state into the same bundle that onCreateView later hands to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are used only between activate and deactivate, while mListener is set; the fix is
        // not passed to mListener, and the custom locationMarker shows the position.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                // 保存当前定位点
                currentLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // Overwritten by each good fix and later sent with exchange requests.
                cityCode = amapLocation.getCityCode();
                LogUtils.e("当前定位：lat = " + currentLatLng.latitude + " ，lng = " + currentLatLng.longitude);
                // The first good fix creates the marker, centered on the point by its 0.5 anchors,
                // and jumps the camera there at zoom 15; later fixes take one of the two paths
                // below.
                if (locationMarker == null) {
                    locationMarker = aMap.addMarker(new MarkerOptions().position(currentLatLng)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.location_marker))
                            .anchor(0.5f, 0.5f));
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15));
                } else {
                    if (useMoveToLocationWithMapMode) {
                        // 此动画效果 地图会移动
                        startMoveLocationAndMap(currentLatLng);
                    } else {
                        // 此动画效果 地图不会移动
                        startChangeLocation(currentLatLng);
                    }
                }
            } else {
                // Failed fixes are only logged; currentLatLng, cityCode and the marker keep their
                // last good values.
                String errText = "定位失败," + amapLocation.getErrorCode() + ": "
                        + amapLocation.getErrorInfo();
                LogUtils.e(TAG, errText);
            }
        }
    }

    /**
     * The parameter shadows the field of the same name; the marker moves only when it has no
     * position or the new point differs.
     */
    private void startChangeLocation(LatLng currentLatLng) {
        if (locationMarker != null) {
            LatLng curlatlng = locationMarker.getPosition();
            if (curlatlng == null || !curlatlng.equals(currentLatLng)) {
                locationMarker.setPosition(currentLatLng);
            }
        }
    }


    /**
     * Pins locationMarker to its current pixel spot, so it stays still on screen while the camera
     * slides to latLng over 1000 ms; myCancelCallback then gives it latLng as a map position
     * whether the slide finishes or is cut short.
     */
    private void startMoveLocationAndMap(LatLng latLng) {
        // 将小蓝点提取到屏幕上
        if (projection == null) {
            projection = aMap.getProjection();
        }
        if (locationMarker != null && projection != null) {
            LatLng markerLocation = locationMarker.getPosition();
            Point screenPosition = aMap.getProjection().toScreenLocation(markerLocation);
            locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        }
        myCancelCallback.setTargetLatlng(latLng);
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 1000, myCancelCallback);

    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Any touch, not only a drag, stops camera follow until the next onResume; later fixes
        // then move only the marker.
        useMoveToLocationWithMapMode = false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true in every case below consumes the tap, so the map's default marker
        // handling never runs. targetMarker is set for any tapped marker, titled or not.
        targetMarker = marker;
        String title = marker.getTitle();
        // 只有换电柜标记带有门店信息
        if (title == null) {
            return true;
        }
        String[] array = title.split("&&");
        // Untitled markers such as the location, center and grow markers stop above; any title
        // with fewer than five parts stops here.
        if (array.length < 5) {
            return true;
        }
        storeName = array[0];
        storeId = array[1];
        storeCityCode = array[2];
        lat = array[3];
        lng = array[4];
        LogUtils.e(TAG, "storeName = " + storeName + " ，storeId = " + storeId);
        searchRouteResult(ROUTE_TYPE_RIDE, 1, marker);
        return true;
    }

    /**
     * searchRouteResult acts only when given this value, and it is the only route type ever
     * passed.
     */
    final private int ROUTE_TYPE_RIDE = 4;

    /**
     * Stores the marker position in focusLatLng and starts an asynchronous query from
     * currentLatLng, so before the first fix the start is (0,0); the result arrives in the
     * listener set in initView. Any other routeType only updates focusLatLng.
     */
    public void searchRouteResult(int routeType, int mode, Marker marker) {
        focusLatLng = marker.getPosition();
        LatLonPoint startPoint = new LatLonPoint(currentLatLng.latitude, currentLatLng.longitude);
        LatLonPoint endPoint = new LatLonPoint(focusLatLng.latitude, focusLatLng.longitude);
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        if (routeType == ROUTE_TYPE_RIDE) {// 骑行路径规划
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, mode);
            mRouteSearch.calculateRideRouteAsyn(query);// 异步路径规划骑行模式查询
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // Called by the map once this fragment is its location source. A client is built only if
        // none exists, asking for high-accuracy fixes every 2000 ms; any exception while building
        // or starting it is printed and not rethrown.
        mListener = listener;
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(getActivity());
                mLocationOption = new AMapLocationClientOption();
                //设置定位监听
                mlocationClient.setLocationListener(this);
                //设置为高精度定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位参数
                mLocationOption.setInterval(2000);
                mlocationClient.setLocationOption(mLocationOption);
                mlocationClient.startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Nulling the destroyed client lets the next activate build a fresh one.
        mlocationClient = null;
    }

    /**
     * 调起百度地图客户端导航功能（导航功能）
     * mAreaName:目的地名称
     * lat,lon:目的地经纬度
     */
    private void openBaiDuMap(double lat, double lon, String mAreaName) {
        boolean isInstall = isAvailable("com.baidu.BaiduMap");
        if (isInstall) {

            // mode=riding asks for a cycling route, and coord_type=gcj02 marks the point as being
            // in the GCJ-02 system that AMap coordinates use.
            String url = "baidumap://map/direction?mode=riding&&destination=latlng:" + lat + "," + lon + "|name:" + mAreaName + "&coord_type=gcj02";
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage("com.baidu.BaiduMap");
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } else {
            // Without the app only a toast is shown; unlike openGaoDeMap, no store page opens.
            MyToast.show("请安装百度地图");
        }
    }

    /**
     * 调起高德地图客户端导航功能（导航功能）
     * lat,lon:目的地经纬度, already in this map's (GCJ-02) coordinates
     */
    private void openGaoDeMap(double lat, double lon, String dname) {
        boolean isInstall = isAvailable("com.autonavi.minimap");
        if (isInstall) {
            try {
                // Intent.getIntent parses the amapuri string into an intent and throws
                // URISyntaxException on a malformed one, which is only printed.
                String href = "amapuri://route/plan/?dlat=" + lat + "&dlon=" + lon + "&d&dev=0&d&dname=" + dname + "&t=3";
                startActivity(Intent.getIntent(href));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            // Without the app the market details page for its package opens after the toast.
            MyToast.show("您尚未安装高德地图");
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");//id为包名
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        }
    }

    //判断手机中是否存在指定包名的程序
    private boolean isAvailable(String packagename) {
        // Lists every installed package and checks the name against them, so a null list counts as
        // not installed. On newer Android releases the list holds only packages visible to this
        // app, so the result depends on that visibility.
        PackageManager packageManager = getActivity().getPackageManager();
        List<PackageInfo> packInfos = packageManager.getInstalledPackages(0);
        List<String> packagenames = new ArrayList<String>();
        if (packInfos != null) {
            for (int i = 0; i < packInfos.size(); i++) {
                String name = packInfos.get(i).packageName;
                packagenames.add(name);
            }
        }
        return packagenames.contains(packagename);
    }

    /**
     * Created on map load by addMarkerInScreenCenter and pinned to the screen center; while it is
     * null, startJumpAnimation only logs.
     */
    private Marker screenMarker = null;

    /**
     * 开启marker跳动的过程
     */
    public void startJumpAnimation() {
        if (screenMarker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = screenMarker.getPosition();
            LogUtils.e(TAG, "屏幕中心　lat = " + latLng.latitude + "   lng = " + latLng.longitude);
            // Cabinets are reloaded around the point under the pin on every camera stop, before
            // the bounce starts.
            requestQueryCabinetList(latLng);
            Point point = aMap.getProjection().toScreenLocation(latLng);
            // The target is 125 dp straight above the pin, converted back to a map point; the
            // interpolator below never goes past half of it.
            point.y -= SystemUtils.dip2px(getActivity(), 125);
            LatLng target = aMap.getProjection()
                    .fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            // Rises to 0.5 at the midpoint and falls back to 0: input 0.25 gives 0.5 - 2*0.0625 =
            // 0.375, 0.5 gives 0.5, and 1 gives 0.5 - sqrt(0.5*0.5) = 0. The pin therefore hops
            // about 62.5 dp up and lands where it started within the 600 ms set below.
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            screenMarker.setAnimation(animation);
            //开始动画
            screenMarker.startAnimation();
        } else {
            LogUtils.e(TAG, "screenMarker is null");
        }
    }


    /**
     * Runs on each map-loaded callback, from initListener's listener or the one refreshData
     * installs.
     */
    private void addMarkersToMap() {
        // 在地图上添加marker
        addMarkerInScreenCenter();
        addGrowMarker();
    }


    /**
     * 屏幕中心marker 跳动
     */
    private void addMarkerInScreenCenter() {
        //将Marker设置在屏幕中心点
        LatLng latLng = aMap.getCameraPosition().target;
        // The camera target is the screen center, so its pixel point is where the pin is fixed.
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        screenMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.purple_pin)));
        //设置Marker在屏幕上,不跟随地图移动
        screenMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
    }

    /**
     * 在当前定位点添加一个带缩放动画的marker
     */
    private Marker growMarker = null;

    /**
     * Built once at the currentLatLng of that moment, which is (0,0) if no fix has arrived yet;
     * later calls keep its position and only replay the grow animation.
     */
    public void addGrowMarker() {
        if (growMarker == null) {
            //使用色相为210的默认图标
            MarkerOptions options = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.defaultMarker(210))
                    .position(currentLatLng);

            growMarker = aMap.addMarker(options);
        }
        //定义Marker动画
        startGrowAnimation();
    }

    private void startGrowAnimation() {
        if (growMarker != null) {
            // Scales both axes from 0 to full size linearly over 1000 ms, so the marker seems to
            // grow out of its point.
            Animation animation = new ScaleAnimation(0, 1, 0, 1);
            animation.setInterpolator(new LinearInterpolator());
            //整个移动所需要的时间
            animation.setDuration(1000);
            //设置动画
            growMarker.setAnimation(animation);
            //开始动画
            growMarker.startAnimation();
        }
    }


    // 相机动画结束或被打断时，把定位点放到目标位置
    class MyCancelCallback implements AMap.CancelableCallback {

        /**
         * One callback instance serves every follow animation, so each startMoveLocationAndMap
         * call overwrites the target before animating, and the marker lands on the most recent
         * one.
         */
        LatLng targetLatlng;

        public void setTargetLatlng(LatLng target) {
            targetLatlng = target;
        }

        @Override
        public void onFinish() {
            if (locationMarker != null && targetLatlng != null) {
                locationMarker.setPosition(targetLatlng);
            }

        }

        @Override
        public void onCancel() {
            if (locationMarker != null && targetLatlng != null) {
                locationMarker.setPosition(targetLatlng);
            }
        }
    }

    /**
     * Adds no message handling and is used only to post and remove iotRunnable. The no-argument
     * Handler constructor binds to the Looper of the thread that creates the fragment; the
     * constructor also stores the fragment in the outer weakReference field.
     */
    private class IotHandler extends Handler {
        public IotHandler(Fragment fragment) {
            weakReference = new WeakReference<Fragment>(fragment);
        }
    }
}
