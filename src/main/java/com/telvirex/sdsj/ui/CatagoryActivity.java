/*
 * Builds the category list from a local string array, then replaces it with the server's list when
 * request 99 succeeds, showing a wait dialog meanwhile and an error dialog on failure or abort.
 * The application's map manager is shared and started here. While no location is stored, onResume
 * registers a location listener. Each fix triggers a reverse geocode. The first successful geocode
 * stores a LocationEntity in the application, shows its address and stops updates. Taps on a row
 * or on the address only open the next screen once that location exists; otherwise they show a
 * toast.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.telvirex.sdsj.R;
import com.telvirex.sdsj.adapter.CatagoryAdapter;
import com.telvirex.sdsj.entity.CatagoryEntity;
import com.telvirex.sdsj.entity.LocationEntity;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;

import java.util.ArrayList;

/**
 * Category list screen. It builds one row per entry of the category string array, replaced by the
 * server's categories (request 99) when they arrive, and locates the device once through the
 * shared map manager. The search and map screens open only after a location is stored in the
 * application.
 */
public class CatagoryActivity extends MyActivity implements View.OnClickListener {

  /**
   * Ids passed to showDialog and removeDialog; onCreateDialog switches on them to build each
   * dialog.
   */
  private static final int DIALOG_SHOW_ERROR = 0;
  private static final int DIALOG_SHOW_CONNECT = 1;

  /**
   * The success callback refills this list in place and then notifies the adapter built over it,
   * so the list object is never replaced.
   */
  private ArrayList<CatagoryEntity> mCatagoryEntities;
  private CatagoryAdapter mCatagoryAdapter;
  private ListView mList;

  private ConnectAsyncTask asyncTask;
  private String mErrorMessage;
  private TextView mAddress;
  private AnimationDrawable ad;

  /**
   * Callbacks for the request started in queryRouteSort. Each path removes the wait dialog, and
   * only the two failure paths show the error dialog.
   */
  ConnectAsyncTaskListener connectQueryListener = new ConnectAsyncTaskListener() {
    @SuppressWarnings("unchecked")
    @Override
    public void onReturnSuccess(Object object) {
      // Here the wait dialog is removed before the isFinishing check, while the failure paths
      // remove it only inside that check.
      removeDialog(DIALOG_SHOW_CONNECT);
      if (!isFinishing()) {
        mCatagoryEntities.clear();
        // The unchecked cast expects the task to return an ArrayList of CatagoryEntity for this
        // request; any other type throws ClassCastException here.
        mCatagoryEntities.addAll((ArrayList<CatagoryEntity>) object);
        mCatagoryAdapter.notifyDataSetChanged();
      }
    }

    @Override
    public void onReturnFail(String errorString) {
      if (!isFinishing()) {
        removeDialog(DIALOG_SHOW_CONNECT);
        // The message must be set before showDialog, because onCreateDialog reads mErrorMessage
        // when it builds the error dialog.
        mErrorMessage = errorString;
        showDialog(DIALOG_SHOW_ERROR);
      }
    }

    @Override
    public void onConnectionAborted(int errorCode) {
      if (!isFinishing()) {
        removeDialog(DIALOG_SHOW_CONNECT);
        // The abort code is ignored and a fixed message is shown instead.
        mErrorMessage = getString(R.string.connect_abnormal);
        showDialog(DIALOG_SHOW_ERROR);
      }
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setMyContentView(R.layout.activity_main);
    initValues();
    initViews();
    valueToView();
    initListeners();
    // Runs last, because a fast success callback needs the adapter that valueToView has already
    // created.
    queryRouteSort();
  }

  /**
   * The map manager is created and initialised only once for the whole application, but it is
   * started on every create.
   */
  private void initValues() {
    ApplicationData app = (ApplicationData) getApplication();
    if (app.mBMapMan == null) {
      app.mBMapMan = new BMapManager(getApplication());
      app.mBMapMan.init(app.mStrKey, new ApplicationData.MyGeneralListener());
    }
    app.mBMapMan.start();
    mCatagoryEntities = new ArrayList<CatagoryEntity>();
    // Each default row has only its name set; location fields are filled in later when the row is
    // tapped.
    String[] array = getResources().getStringArray(R.array.catagory);
    int size = array.length;
    for (int i = 0; i < size; i++) {
      CatagoryEntity catagoryEntity = new CatagoryEntity();
      catagoryEntity.setName(array[i]);
      mCatagoryEntities.add(catagoryEntity);
    }
  }

  public void queryRouteSort(){
    asyncTask = new ConnectAsyncTask();
    // The task receives the activity, a null second argument, the shared listener and the request
    // code 99.
    Object[] objects = { this, null, connectQueryListener, 99 };
    asyncTask.execute(objects);
    showDialog(DIALOG_SHOW_CONNECT);
  }

  private void initViews() {
    mList = (ListView) findViewById(R.id.list);
    mAddress = (TextView) findViewById(R.id.address);
  }

  private void valueToView() {
    mCatagoryAdapter = new CatagoryAdapter(this, mCatagoryEntities);
    mList.setAdapter(mCatagoryAdapter);
  }

  private void initListeners() {
    mAddress.setOnClickListener(this);
    mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        ApplicationData app = (ApplicationData) getApplication();
        LocationEntity locationEntity = app.getMyLocation();
        // The location stays null until the first reverse geocode succeeds in mMKSearchListener.
        if (locationEntity != null) {
          // The tapped entity itself is changed, so it keeps the location it had at the time of
          // this tap.
          CatagoryEntity c = mCatagoryEntities.get(position);
          c.setGeoLat(locationEntity.getGeoLat());
          c.setGeoLng(locationEntity.getGeoLng());
          c.setAddress(locationEntity.getAddress());
          // Opens the search screen by an implicit action and passes the entity as a Parcelable
          // together with its row position.
          Intent intent = new Intent("telvirex.sdsj.intent.action.SEARCH_ACTIVITY");
          Bundle bundle = new Bundle();
          bundle.putParcelable("catagoryEntity", c);
          bundle.putInt("position",position);
          intent.putExtras(bundle);
          startActivity(intent);
        } else {
          Toast.makeText(CatagoryActivity.this, "正在定位，请稍候...", Toast.LENGTH_LONG).show();
        }
      }
    });
  }
  
  /**
   * A new MKSearch is made for each fix, and its reverse geocode result arrives in
   * mMKSearchListener.
   */
  LocationListener mLocationListener = new LocationListener() {
    public void onLocationChanged(Location location) {
      if (location != null) {
        Double geoLat = location.getLatitude();
        Double geoLng = location.getLongitude();
        ApplicationData app = (ApplicationData) getApplication();
        MKSearch mSearch = new MKSearch();
        boolean isSuccess = mSearch.init(app.mBMapMan, mMKSearchListener);
        if (isSuccess) {
          // GeoPoint takes microdegrees, for example 39.915 times 1e6 gives 39915000; the cast
          // truncates any remaining fraction.
          GeoPoint geoPoint = new GeoPoint((int) (geoLat * 1e6), (int) (geoLng * 1e6));
          mSearch.reverseGeocode(geoPoint);
        }
      }
    }
  };

  MKSearchListener mMKSearchListener = new MKSearchListener() {
    public void onGetAddrResult(MKAddrInfo res, int error) {
      ApplicationData app = (ApplicationData) getApplication();
      // Only results that arrive while no location is stored are used. Only error 0 is handled,
      // and any other code leaves updates running so a later fix can retry.
      if (app.getMyLocation() == null) {
        switch (error) {
          case 0:
            // Converts microdegrees back to degrees, for example 39915000 / 1e6 = 39.915.
            double latitude = res.geoPt.getLatitudeE6() / 1e6;
            double longitude = res.geoPt.getLongitudeE6() / 1e6;
            LocationEntity locationEntity = new LocationEntity();
            locationEntity.setAddress(res.strAddr);
            locationEntity.setGeoLat(latitude);
            locationEntity.setGeoLng(longitude);
            locationEntity.setCity(res.addressComponents.city);
            app.setMyLocation(locationEntity);
            mAddress.setText(res.strAddr);
            // Stops updates after the first success so that further fixes do not start new
            // geocodes.
            app.mBMapMan.getLocationManager().removeUpdates(mLocationListener);
            break;
        }
      }
    }

    // The remaining search callbacks are not used by this screen and are left empty.
    public void onGetPoiResult(MKPoiResult res, int error, int type) {}

    public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {}

    public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {}

    public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {}

    public void onGetBusDetailResult(MKBusLineResult result, int iError) {}

    public void onGetSuggestionResult(MKSuggestionResult res, int arg1) {}

    public void onGetPoiDetailSearchResult(int type, int error) {}

    public void onGetRGCShareUrlResult(String str, int error) {}
  };

  protected void onPause() {
    ApplicationData app = (ApplicationData) getApplication();
    // Location updates and the map manager are paused here, and onResume starts them again.
    app.mBMapMan.getLocationManager().removeUpdates(mLocationListener);
    app.mBMapMan.stop();
    super.onPause();
  }

  protected void onResume() {
    ApplicationData app = (ApplicationData) getApplication();
    // Updates are requested only while no location is stored; otherwise the stored address is
    // shown directly.
    if (app.getMyLocation() == null) {
      app.mBMapMan.getLocationManager().requestLocationUpdates(mLocationListener);
    } else {
      mAddress.setText(app.getMyLocation().getAddress());
    }
    app.mBMapMan.start();
    super.onResume();
  }

  @Override
  public void onClick(View v) {
    if (v == mAddress) {
      ApplicationData app = (ApplicationData) getApplication();
      LocationEntity locationEntity = app.getMyLocation();
      if (locationEntity != null) {
        Intent intent = new Intent("telvirex.sdsj.intent.action.MAP_SHOW_ACTIVITY");
        startActivity(intent);
      } else {
        Toast.makeText(this, "正在定位，请稍候...", Toast.LENGTH_LONG).show();
      }
    } else {
      // Clicks on other views go to MyActivity's handler.
      super.onClick(v);
    }
  }

  @Override
  protected Dialog onCreateDialog(int id) {
    Dialog dialog;
    switch (id) {
      case DIALOG_SHOW_ERROR:
        // The OK button and cancel both remove the dialog, so the next showDialog rebuilds it with
        // the current mErrorMessage.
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
        View dview = LayoutInflater.from(this).inflate(R.layout.loding_wait, null);
        ImageView img = (ImageView) dview.findViewById(R.id.animImg);
        ad = (AnimationDrawable) img.getBackground();
        // The animation is posted to the image view so that it starts after dialog creation has
        // finished.
        img.post(new Runnable() {
          public void run() {
            ad.start();
          }
        });
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(dview);
        // The wait dialog cannot be dismissed by the user; only the task callbacks remove it.
        dialog.setCancelable(false);
        break;
      default:
        dialog = super.onCreateDialog(id);
        break;
    }
    return dialog;
  }
}
