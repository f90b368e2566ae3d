/*
 * Shows points of interest of one category near a given location, both as a list and on a map, and
 * plans walking, driving or transit routes to a chosen one. onCreate reads the category from the
 * intent, starts a ConnectAsyncTask, builds the views, starts the map manager held by the
 * application object, then runs a nearby POI search whose results arrive in mMKSearchListener and
 * fill mMkPoiInfos. The list, the map markers and the route search all share mMkPoiInfos and the
 * tapped index mSelectedPoint. A checkbox flips a ViewFlipper between the list (child 0) and the
 * map (child 1). One progress dialog is shown before each SDK search and dismissed in that
 * search's callback.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MKPoiInfo;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.PoiOverlay;
import com.baidu.mapapi.RouteOverlay;
import com.baidu.mapapi.TransitOverlay;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.telvirex.sdsj.R;
import com.telvirex.sdsj.adapter.MKPoiInfoAdapter;
import com.telvirex.sdsj.adapter.RouteAdapter;
import com.telvirex.sdsj.entity.CatagoryEntity;
import com.telvirex.sdsj.entity.LocationEntity;
import com.telvirex.sdsj.entity.SellerInfo;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class SearchActivity extends MapActivity implements View.OnClickListener {
    private static final int DIALOG_SHOW_ERROR = 0;// 错误提示
    private static final int DIALOG_SHOW_CONNECT = 1;// 连接提示
    /**
     * Set when the wait dialog is built, then started from a Runnable posted to its image view.
     */
    private AnimationDrawable ad;// 动画

    private CatagoryEntity mCatagoryEntity;
    private SellerInfo sInfo;
    /**
     * Built in initValues; GetJsonObject fetches it on a worker thread when the name or detail
     * view is tapped.
     */
    private String url;
    /**
     * Must be set before showDialog(DIALOG_SHOW_ERROR), because onCreateDialog reads it when it
     * builds the error dialog.
     */
    private String mErrorMessage;
    /**
     * Created once by the no-argument showDialog() and reused; the search callbacks and onPause
     * dismiss it.
     */
    private ProgressDialog mProgressDialog;// 进度弹出框
    private ConnectAsyncTask asyncTask;// 异步操作
    /**
     * POI results of every page loaded so far, in arrival order; its indexes match the list rows
     * and mSelectedPoint.
     */
    private ArrayList<MKPoiInfo> mMkPoiInfos;

    /**
     * Checked means the map page is shown, unchecked the list page.
     */
    private CheckBox mSwitcher;
    private ViewFlipper mViewFlipper;
    /** 列表模式 */
    private ListView mListView;
    private MKPoiInfoAdapter mMkPoiInfoAdapter;
    private TextView mTitle;
    /** 地图模式 */
    private MapView mMapView;
    private MyLocationOverlay mLocationOverlay = null;
    private SlidingDrawer mSlidingDrawer;
    private ListView mRouteList;
    private RouteAdapter mRouteAdapter;
    private View mMethodView;
    /** 公交、驾车、步行 */
    private Button mBus, mCar, mWalk;
    private TextView mName;
    private View mDetailLayout;
    private TextView mRouteDetail, mDetail;
    /** 描述 */
    private TextView mNotice;
    /** 路线搜索类型：mRouteType:步行 0 驾车 1 公交 2 */
    private int mRouteType = 0;
    /** 搜索位置 */
    private int mSelectedPoint;
    /**
     * Index of the next POI page for goToPoiPage; it rises by one for each page that arrives with
     * data, so it is 1 after the first page.
     */
    private int nextPage = 0;
    /** True while a requested POI page has not yet arrived. */
    private boolean mLoadingPage = false;
    /**
     * Created in search() and bound to mMKSearchListener; it stays null until then, which onScroll
     * checks.
     */
    private MKSearch mMKSearch;

    private int SelectPosition;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open route drawer. If the map is shown, unchecking the switcher
        // flips back to the list through the checked-change listener, not the click listener, so
        // the notice text is not refreshed. Only on the list does Back reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mSlidingDrawer.isOpened()) {
            mSlidingDrawer.animateClose();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && mViewFlipper.getDisplayedChild() != 0) {
            mSwitcher.setChecked(false);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // initValues goes first because every later step reads mCatagoryEntity. initListeners
        // needs the views from initViews, and valueToView creates app.mBMapMan, which search()
        // passes to MKSearch.init, so search stays last.
        initValues();
        initViews();
        valueToView();
        initListeners();
        // Shown before the search starts; onGetPoiResult dismisses it.
        showDialog();
        search();
    }

    private void initValues() {
        // Requires the launching intent to carry extras; getExtras() returns null otherwise and
        // this call throws.
        mCatagoryEntity = this.getIntent().getExtras().getParcelable("catagoryEntity");
        SelectPosition = this.getIntent().getExtras().getInt("position");
        mMkPoiInfos = new ArrayList<MKPoiInfo>();
        // Runs after mCatagoryEntity is set, because the task receives it.
        sendRouteSort();
        // Query with the category name as the search text, 10 results per page, page 0, centered
        // on the category's lat,lng with radius 2000 and JSON output.
        url = "http://api.map.baidu.com/place/v2/search?&q=" + mCatagoryEntity.getName() + "&page_size=10&page_num=0&"
                + "location=" + mCatagoryEntity.getGeoLat() + "," + mCatagoryEntity.getGeoLng()
                + "&radius=2000&output=json&scope=2&ak=YOUR_BAIDU_AK";
    }

    /** 发送异步请求并显示等待对话框 */
    public void sendRouteSort() {
        asyncTask = new ConnectAsyncTask();
        // connectQueryListener removes the wait dialog in each of its three outcomes.
        asyncTask.execute(this, mCatagoryEntity, connectQueryListener, 100);
        showDialog(DIALOG_SHOW_CONNECT);
    }

    /**
     * The list page is added before the map page, so child 0 is the list and child 1 the map; the
     * setDisplayedChild calls in the checked-change listener depend on this order.
     */
    private void initViews() {
        mSwitcher = (CheckBox) findViewById(R.id.switcher);
        /** 显示区域 */
        mViewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        View list = getLayoutInflater().inflate(R.layout.viewflipper_list, null);
        mListView = (ListView) list.findViewById(R.id.list);
        mTitle = (TextView) list.findViewById(R.id.title);
        mViewFlipper.addView(list);
        View map = getLayoutInflater().inflate(R.layout.viewflipper_map, null);
        mMapView = (MapView) map.findViewById(R.id.bmapsView);
        mSlidingDrawer = (SlidingDrawer) map.findViewById(R.id.slidingDrawer);
        mRouteList = (ListView) map.findViewById(R.id.list);
        mMethodView = map.findViewById(R.id.method_layout);
        mBus = (Button) map.findViewById(R.id.bus);
        mCar = (Button) map.findViewById(R.id.drive);
        mWalk = (Button) map.findViewById(R.id.walk);
        mName = (TextView) map.findViewById(R.id.name);
        mDetailLayout = map.findViewById(R.id.detailLayout);
        mRouteDetail = (TextView) map.findViewById(R.id.routeDetail);
        mDetail = (TextView) map.findViewById(R.id.detail);
        mViewFlipper.addView(map);
        mNotice = (TextView) findViewById(R.id.notice);
    }

    private void valueToView() {
        mTitle.setText(mCatagoryEntity.getName());
        // The adapter gets mMkPoiInfos itself; onGetPoiResult appends to that list and then calls
        // notifyDataSetChanged.
        mMkPoiInfoAdapter = new MKPoiInfoAdapter(this, mMkPoiInfos);
        mListView.setAdapter(mMkPoiInfoAdapter);
        ApplicationData app = (ApplicationData) getApplication();
        // The manager lives on the application object, so it is created and initialized only the
        // first time, while start() runs on every onCreate.
        if (app.mBMapMan == null) {
            app.mBMapMan = new BMapManager(getApplication());
            app.mBMapMan.init(app.mStrKey, new ApplicationData.MyGeneralListener());
        }
        app.mBMapMan.start();
        // Binds this MapActivity to the manager before the map view's controller and overlays are
        // set up below.
        super.initMapActivity(app.mBMapMan);
        mMapView.getController().setZoom(16);
        mMapView.setBuiltInZoomControls(true);
        mMapView.setDrawOverlayWhenZooming(true);
        // Kept in a field because each overlay reset (switcher, showRoute, route callbacks) clears
        // the overlay list and re-adds it first; onResume enables it and onPause disables it.
        mLocationOverlay = new MyLocationOverlay(this, mMapView);
        mMapView.getOverlays().add(mLocationOverlay);
    }

    private void initListeners() {
        mName.setOnClickListener(this);
        mBus.setOnClickListener(this);
        mCar.setOnClickListener(this);
        mWalk.setOnClickListener(this);
        mRouteDetail.setOnClickListener(this);
        mDetail.setOnClickListener(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Stores the row index, shows the route mode buttons and detail area, and starts a
            // route search with the current mRouteType, walking at first.
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectedPoint = position;
                mMethodView.setVisibility(View.VISIBLE);
                mDetailLayout.setVisibility(View.VISIBLE);
                mName.setText(mMkPoiInfos.get(mSelectedPoint).name);
                showRoute();
            }
        });

        mSwitcher.setOnClickListener(new View.OnClickListener() {

            // Runs only on user taps, not on setChecked calls; after the toggle it shows the
            // result count and hides the route controls.
            @Override
            public void onClick(View v) {
                mNotice.setText("当前共计" + mMkPoiInfoAdapter.getCount() + "个结果");
                mMethodView.setVisibility(View.INVISIBLE);
                mDetailLayout.setVisibility(View.INVISIBLE);
            }
        });

        mSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Fires on taps and on setChecked alike. Checking resets the overlays to the location
            // overlay, shows the map and, when results exist, adds markers for all of them and
            // centers on the first; unchecking only shows the list.
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSlidingDrawer.close();
                if (isChecked) {
                    mMapView.getOverlays().clear();
                    mMapView.getOverlays().add(mLocationOverlay);
                    mMapView.invalidate();
                    mViewFlipper.setDisplayedChild(1);
                    int count = mMkPoiInfos.size();
                    if (count > 0) {
                        // Needs mMKSearch, so markers are drawn only after search() has created
                        // it.
                        PoiOverlay poioverlay = new PoiOverlay(SearchActivity.this, mMapView, mMKSearch);
                        poioverlay.setData(mMkPoiInfos);
                        mMapView.getOverlays().add(poioverlay);
                        mMapView.invalidate();
                        mMapView.getController().animateTo(mMkPoiInfos.get(0).pt);
                    }
                } else {
                    mViewFlipper.setDisplayedChild(0);
                }
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Asks for the next page once the last two rows come into view. A totalItemCount
                // of 0 skips an empty list. nextPage advances only in onGetPoiResult, so no new
                // page is asked for until the pending one arrives.
                if (!mLoadingPage && totalItemCount != 0 && mMKSearch != null && firstVisibleItem + visibleItemCount >= totalItemCount - 2) {
                    mLoadingPage = true;
                    mMKSearch.goToPoiPage(nextPage);
                    // Shown for each page request, before the page arrives.
                    Toast.makeText(SearchActivity.this, "正在加载更多数据...", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /** 路线搜索 */
    private void showRoute() {
        // Switches to the map first; if the switcher is already checked, no listener runs. The
        // overlay reset below also removes the POI markers while a route is pending.
        mSwitcher.setChecked(true);
        mMapView.getOverlays().clear();
        mMapView.getOverlays().add(mLocationOverlay);
        mMapView.invalidate();
        mMKSearch.setDrivingPolicy(0);
        mMKSearch.setTransitPolicy(4);
        ApplicationData app = (ApplicationData) getApplication();
        LocationEntity current = app.getCurrentLocation();
        MKPlanNode start = new MKPlanNode();
        // GeoPoint takes microdegrees, so a latitude of 31.2304 becomes 31230400; the int cast
        // truncates toward zero.
        start.pt = new GeoPoint((int) (current.getGeoLat() * 1E6), (int) (current.getGeoLng() * 1E6));

        MKPlanNode end = new MKPlanNode();
        end.pt = mMkPoiInfos.get(mSelectedPoint).pt;
        // Walking and driving pass the start address and POI name with both nodes; transit passes
        // only the city of the current location and the two nodes.
        switch (mRouteType) {
        case 0:
            mMKSearch.walkingSearch(current.getAddress(), start, mMkPoiInfos.get(mSelectedPoint).name, end);
            break;
        case 1:
            mMKSearch.drivingSearch(current.getAddress(), start, mMkPoiInfos.get(mSelectedPoint).name, end);
            break;
        case 2:
            mMKSearch.transitSearch(current.getCity(), start, end);
            break;
        default:
            break;
        }
        // Dismissed by the matching route callback in mMKSearchListener.
        showDialog();
    }

    /** 查询 */
    private void search() {
        // The null guard makes this run at most once per activity. If init returns false, no POI
        // search is started. Results arrive in onGetPoiResult, and later pages come from
        // goToPoiPage in onScroll.
        if (mMKSearch == null) {
            ApplicationData app = (ApplicationData) getApplication();
            mMKSearch = new MKSearch();
            boolean successKey = mMKSearch.init(app.mBMapMan, mMKSearchListener);
            if (successKey) {
                GeoPoint geoPoint = new GeoPoint((int) (mCatagoryEntity.getGeoLat() * 1E6),
                        (int) (mCatagoryEntity.getGeoLng() * 1E6));
                mMKSearch.poiSearchNearBy(mCatagoryEntity.getName(), geoPoint, 1000);
            }
        }
    }

    /**
     * Private no-argument overload, separate from Activity.showDialog(int) and its managed
     * dialogs. It lazily creates one progress dialog that Back can cancel but an outside touch
     * cannot, and shows it.
     */
    private void showDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("查询中，请稍候...");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(true);
        }
        mProgressDialog.show();
    }

    @Override
    protected void onPause() {
        // Dismissed here so the dialog does not stay up while paused; the null check covers a
        // pause before any search started.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        ApplicationData appData = (ApplicationData) getApplicationContext();
        if (appData.mBMapMan != null) {
            // Stops location updates, the overlay's location and compass, and the manager;
            // onResume turns each of them back on.
            appData.mBMapMan.getLocationManager().removeUpdates(mLocationListener);
            mLocationOverlay.disableMyLocation();
            mLocationOverlay.disableCompass();
            appData.mBMapMan.stop();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        ApplicationData appData = (ApplicationData) getApplicationContext();
        // Relies on app.mBMapMan, which valueToView creates during onCreate before the first
        // onResume, so there is no null check here.
        appData.mBMapMan.getLocationManager().requestLocationUpdates(mLocationListener);
        mLocationOverlay.enableMyLocation();
        mLocationOverlay.enableCompass();
        appData.mBMapMan.start();
        super.onResume();
    }

    @Override
    protected boolean isRouteDisplayed() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v == mBus) {
            // Each route button searches again only when the mode changes, so tapping the active
            // mode does nothing.
            if (mRouteType != 2) {
                mRouteType = 2;
                showRoute();
            }
        } else if (v == mCar) {
            if (mRouteType != 1) {
                mRouteType = 1;
                showRoute();
            }
        } else if (v == mWalk) {
            if (mRouteType != 0) {
                mRouteType = 0;
                showRoute();
            }
        } else if (v == mName) {
            // Name and detail taps both run a POI detail search and the HTTP query. The HTTP
            // query runs on a background thread, because it reads the whole response first.
            mMKSearch.poiDetailSearch(mMkPoiInfos.get(mSelectedPoint).uid);
            new Thread(new Runnable() { public void run() { GetJsonObject(url); } }).start();
            showDialog();
        } else if (v == mRouteDetail) {
            // Toggles the drawer that holds the route step list filled by the route callbacks.
            if (mSlidingDrawer.isOpened()) {
                mSlidingDrawer.animateClose();
            } else {
                mSlidingDrawer.animateOpen();
            }
        } else if (v == mDetail) {
            mMKSearch.poiDetailSearch(mMkPoiInfos.get(mSelectedPoint).uid);
            new Thread(new Runnable() { public void run() { GetJsonObject(url); } }).start();
            showDialog();
        }
    }

    ConnectAsyncTaskListener connectQueryListener = new ConnectAsyncTaskListener() {

        @Override
        public void onReturnSuccess(Object obj) {
            // Removes the wait dialog shown by sendRouteSort; success does nothing else.
            removeDialog(DIALOG_SHOW_CONNECT);
        }

        @Override
        public void onReturnFail(String result) {
            removeDialog(DIALOG_SHOW_CONNECT);
            // The error dialog is skipped while the activity is finishing.
            if (!SearchActivity.this.isFinishing()) {
                mErrorMessage = result;
                SearchActivity.this.showDialog(DIALOG_SHOW_ERROR);
            }
        }

        @Override
        public void onConnectionAborted(int connectStatus) {
            removeDialog(DIALOG_SHOW_CONNECT);
            if (!SearchActivity.this.isFinishing()) {
                // Abort reasons share one fixed message; connectStatus is not shown.
                mErrorMessage = SearchActivity.this.getString(R.string.connect_abnormal);
                SearchActivity.this.showDialog(DIALOG_SHOW_ERROR);
            }
        }

    };

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
        case DIALOG_SHOW_ERROR:
            dialog = new AlertDialog.Builder(this).setTitle(R.string.software_notice).setMessage(mErrorMessage)
                    .setPositiveButton(R.string.software_enter, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            removeDialog(DIALOG_SHOW_ERROR);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            removeDialog(DIALOG_SHOW_ERROR);
                        }
                    }).create();
            break;

        case DIALOG_SHOW_CONNECT:
            View viewwaitlogin = LayoutInflater.from(this).inflate(R.layout.loding_wait, null);
            ImageView imgwait = (ImageView) viewwaitlogin.findViewById(R.id.animImg);
            ad = (AnimationDrawable) imgwait.getBackground();
            // Posted so the animation starts after the view is attached to the dialog's window.
            imgwait.post(new Runnable() {

                @Override
                public void run() {
                    ad.start();

                }
            });
            dialog = new Dialog(this, R.style.dialog);
            dialog.setContentView(viewwaitlogin);
            // Not cancelable, so only connectQueryListener removes it.
            dialog.setCancelable(false);
            break;

        default:
            dialog = super.onCreateDialog(id);
            break;
        }
        return dialog;
    }

    /**
     * Sizes the buffer by the file length and decodes the bytes with the platform default charset;
     * any exception is printed and null is returned.
     */
    public static String readFileByByte(String fileName) {
        try {
            File file = new File(fileName);// 打开文件
            FileInputStream fis = new FileInputStream(file);
            byte[] buffer = new byte[(int) file.length()];
            fis.read(buffer);
            return new String(buffer);// buffer中即为文件的内容
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs on a worker thread started from onClick, so it touches no views. Lines are joined
     * without line breaks, and the text is parsed first as a JSONObject and then by Gson as a list
     * of SellerInfo whose fields are only logged. Network and parse failures are caught and
     * printed; nothing is returned to the UI.
     */
    private void GetJsonObject(String URL) {
        HttpClient client = new DefaultHttpClient();
        StringBuilder builder = new StringBuilder();
        // 使用GET方法 获取URL地址的流
        HttpGet get = new HttpGet(URL);
        try {

            HttpResponse execute = client.execute(get);

            BufferedReader reader = new BufferedReader(new InputStreamReader(execute.getEntity().getContent()));
            String s = reader.readLine();
            while (s != null) {
                builder.append(s);
                s = reader.readLine();
            }
            Log.i("json_str", builder.toString());

            new JSONObject(builder.toString());
            GsonBuilder gBuilder = new GsonBuilder();
            Gson gson = gBuilder.create();
            ArrayList<SellerInfo> sellerInfos = gson.fromJson(builder.toString(),
                    new TypeToken<ArrayList<SellerInfo>>() {
                    }.getType());
            for (int i = 0; i < sellerInfos.size(); i++) {
                Log.i("name", sellerInfos.get(i).getName());
                Log.i("lat", sellerInfos.get(i).getLat() + "");
                Log.i("lng", sellerInfos.get(i).getLng() + "");
                Log.i("address", sellerInfos.get(i).getAddress());
                Log.i("telephone", sellerInfos.get(i).getTelephone());
                Log.i("uid", sellerInfos.get(i).getUid());
                Log.i("distance", sellerInfos.get(i).getDistance() + "");

                Log.i("type", sellerInfos.get(i).getType());
                Log.i("tag", sellerInfos.get(i).getTag());
                Log.i("detail_url", sellerInfos.get(i).getDetail_url());
                Log.i("price", sellerInfos.get(i).getPrice());
                Log.i("overall_rating", sellerInfos.get(i).getOverall_rating());
                Log.i("taste_rating", sellerInfos.get(i).getTaste_rating());
                Log.i("service_rating", sellerInfos.get(i).getService_rating());
                Log.i("environment_rating", sellerInfos.get(i).getEnvironment_rating());
            }
        }

        catch (Exception e) {

            e.printStackTrace();
        }

    }

    LocationListener mLocationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                GeoPoint pt = new GeoPoint((int) (location.getLatitude() * 1e6), (int) (location.getLongitude() * 1e6));
                mMapView.getController().animateTo(pt);
            }
        }
    };

    MKSearchListener mMKSearchListener = new MKSearchListener() {

        @Override
        public void onGetPoiDetailSearchResult(int type, int iError) {
            if (!SearchActivity.this.isFinishing() && mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }

        @Override
        public void onGetPoiResult(MKPoiResult res, int type, int iError) {
            // Cleared before any early return, so a failed page does not block later scroll
            // requests.
            mLoadingPage = false;
            if (!SearchActivity.this.isFinishing() && mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            if (SearchActivity.this.isFinishing() || res == null) {
                return;
            }
            // Appends, so earlier pages stay in the list; nextPage advances only when the page has
            // data.
            ArrayList<MKPoiInfo> infos = res.getAllPoi();
            if (infos != null) {
                int count = infos.size();
                for (int i = 0; i < count; i++) {
                    mMkPoiInfos.add(infos.get(i));
                }
                mMkPoiInfoAdapter.notifyDataSetChanged();
                nextPage++;
            }
        }

        @Override
        public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
            if (!SearchActivity.this.isFinishing() && mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            if (SearchActivity.this.isFinishing() || res == null) {
                return;
            }
            RouteOverlay routeOverlay = new RouteOverlay(SearchActivity.this, mMapView);
            // Only the first route of the first plan is drawn and listed.
            routeOverlay.setData(res.getPlan(0).getRoute(0));
            mMapView.getOverlays().clear();
            mMapView.getOverlays().add(mLocationOverlay);
            mMapView.getOverlays().add(routeOverlay);
            mMapView.invalidate();
            mMapView.getController().animateTo(res.getPlan(0).getRoute(0).getStart());
            // Created on the first driving or walking result and reused after that, so the drawer
            // keeps a single adapter.
            if (mRouteAdapter == null) {
                mRouteAdapter = new RouteAdapter(SearchActivity.this, res.getPlan(0).getRoute(0));
                mRouteList.setAdapter(mRouteAdapter);
            } else {
                mRouteAdapter.setMkRoute(res.getPlan(0).getRoute(0));
                mRouteAdapter.notifyDataSetChanged();
            }
            mNotice.setText("驾车距离:" + res.getPlan(0).getDistance() + "米");
        }

        @Override
        public void onGetAddrResult(MKAddrInfo res, int error) {
            switch (error) {
            default:
                break;
            }
        }

        @Override
        public void onGetBusDetailResult(MKBusLineResult res, int error) {

        }

        @Override
        public void onGetWalkingRouteResult(MKWalkingRouteResult res, int errCode) {
            if (!SearchActivity.this.isFinishing() && mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            if (SearchActivity.this.isFinishing() || res == null) {
                return;
            }
            RouteOverlay routeOverlay = new RouteOverlay(SearchActivity.this, mMapView);
            routeOverlay.setData(res.getPlan(0).getRoute(0));
            mMapView.getOverlays().clear();
            mMapView.getOverlays().add(mLocationOverlay);
            mMapView.getOverlays().add(routeOverlay);
            mMapView.invalidate();
            mMapView.getController().animateTo(res.getPlan(0).getRoute(0).getStart());
            if (mRouteAdapter == null) {
                mRouteAdapter = new RouteAdapter(SearchActivity.this, res.getPlan(0).getRoute(0));
                mRouteList.setAdapter(mRouteAdapter);
            } else {
                mRouteAdapter.setMkRoute(res.getPlan(0).getRoute(0));
                mRouteAdapter.notifyDataSetChanged();
            }
            mNotice.setText("步行距离:" + res.getPlan(0).getDistance() + "米");
        }

        @Override
        public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
            if (!SearchActivity.this.isFinishing() && mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            if (SearchActivity.this.isFinishing() || res == null) {
                return;
            }
            // Draws the whole first plan but leaves the route list as it was, so the drawer keeps
            // the steps of the last driving or walking result.
            mMapView.getOverlays().clear();
            mMapView.getOverlays().add(mLocationOverlay);
            TransitOverlay transitOverlay = new TransitOverlay(SearchActivity.this, mMapView);
            transitOverlay.setData(res.getPlan(0));
            mMapView.getOverlays().add(transitOverlay);
            mMapView.invalidate();
            mNotice.setText("公交距离:" + res.getPlan(0).getDistance() + "米");
        }

        @Override
        public void onGetRGCShareUrlResult(String arg0, int arg1) {

        }

        @Override
        public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {

        }

    };

}
