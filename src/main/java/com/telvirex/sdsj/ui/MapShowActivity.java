/*
 * Shows a Baidu map where the user picks a location and sees its address. On start the map centres
 * on the location saved in the shared ApplicationData. A tap drops a single marker and starts a
 * reverse geocode, whose answer becomes the new saved location. The my-location button jumps to
 * the current fix instead. ApplicationData also owns the map manager, which onResume and onPause
 * start and stop. initValues runs first in onCreate, so the manager exists before the map view is
 * configured.
 */
package com.telvirex.sdsj.ui;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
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
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.OverlayItem;
import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.LocationEntity;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.widgets.MyMapView;

import java.util.ArrayList;
import java.util.List;

public class MapShowActivity extends MyActivity implements View.OnClickListener {
	private MyMapView mMapView;
	private ImageButton mMyLocation;
	private TextView mAddress;
	private MyLocationOverlay mLocationOverlay = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.activity_map);
		initValues();
		initViews();
		valueToView();
		initListeners();
	}

	@SuppressWarnings("deprecation")
	private void initValues() {
		ApplicationData appData = ((ApplicationData) getApplication());
		// The manager is created and initialised with the key only once per application, then
		// reused by later activities.
		if (appData.mBMapMan == null) {
			appData.mBMapMan = new BMapManager(getApplication());
			appData.mBMapMan.init(appData.mStrKey, new ApplicationData.MyGeneralListener());
		}
		// start is called on every create, whether the manager is new or reused.
		appData.mBMapMan.start();
		super.initMapActivity(appData.mBMapMan);
	}
	private void initViews() {
		mMapView = (MyMapView) findViewById(R.id.bmapsView);
		mAddress = (TextView) findViewById(R.id.address);
		mMyLocation = (ImageButton) findViewById(R.id.myLocation);
	}


	private void valueToView() {
		mMapView.getController().setZoom(16);
		mMapView.setBuiltInZoomControls(false);
		mMapView.setDrawOverlayWhenZooming(true);
		// The overlays are cleared at the next marker placement, so this overlay is kept mainly
		// for enabling and disabling in onResume and onPause.
		mLocationOverlay = new MyLocationOverlay(this, mMapView);
		mMapView.getOverlays().add(mLocationOverlay);
		ApplicationData app = (ApplicationData)getApplication();
		LocationEntity location = app.getMyLocation();
		// With no saved location, the map keeps its default centre and the address text is left as
		// the layout sets it.
		if(app.getMyLocation()!=null){
			// Degrees become integer microdegrees, e.g. 39.915 becomes 39915000. The cast
			// truncates toward zero.
			GeoPoint pt = new GeoPoint(
				(int) (location.getGeoLat() * 1E6),
				(int)(location.getGeoLng()* 1E6)
			);
			Drawable marker = getResources().getDrawable(R.drawable.ic_sim_loc);
	    	marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
	    	// Clearing before adding keeps at most one marker on the map.
	    	mMapView.getOverlays().clear();
	    	mMapView.getOverlays().add(new OverItemT(marker,this,pt,""));
	    	mMapView.getController().animateTo(pt);
	    	mAddress.setText(location.getAddress());
		}
	}

	private void initListeners() {
		mMyLocation.setOnClickListener(this);
		mMapView.setOnTapListener(new MyMapView.onTapListener(){

			@Override
			public void onTap(int px, int py, GeoPoint geo) {
				// The tapped point is marked right away, but the address and saved location change
				// only when the reverse geocode answers in mMKSearchListener.
				mMapView.getController().animateTo(geo);
				Drawable marker = getResources().getDrawable(R.drawable.ic_sim_loc);
		    	marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
		    	mMapView.getOverlays().clear();
		    	mMapView.getOverlays().add(new OverItemT(marker,MapShowActivity.this,geo,""));
		    	ApplicationData app = (ApplicationData)getApplication();
		    	MKSearch	 search = new MKSearch();
		    	// If init fails, no search is made and the address text keeps its previous value.
		    	boolean result = search.init(app.mBMapMan, mMKSearchListener);
		    	if(result){
		    		mAddress.setText("正在获取地理位置信息...");
		    		search.reverseGeocode(geo);
		    	}
			}
		});
	}
	@Override
	public void onClick(View v) {
		// Any other view is handed to the parent activity's click handling.
		if (v == mMyLocation) {
			ApplicationData appData = ((ApplicationData) getApplication());
			LocationEntity locationEntity = appData.getCurrentLocation();
			GeoPoint pt = new GeoPoint(
				(int) (locationEntity.getGeoLat() * 1E6),
				(int)(locationEntity.getGeoLng()* 1E6)
			);
			mMapView.getController().animateTo(pt);
			Drawable marker = getResources().getDrawable(R.drawable.ic_sim_loc);
	    	marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
	    	mMapView.getOverlays().clear();
	    	mMapView.getOverlays().add(new OverItemT(marker,MapShowActivity.this,pt,""));
	    	// The current fix becomes the saved location. Pending updates are removed, since the
	    	// position is now known.
	    	appData.setMyLocation(locationEntity);
	    	appData.mBMapMan.getLocationManager().removeUpdates(mLocationListener);
	    	mAddress.setText(locationEntity.getAddress());
		}else{
			super.onClick(v);
		}
	} 
	
	@Override
	protected void onPause() {
		ApplicationData appData = ((ApplicationData) getApplication());
		// Location updates and the manager are stopped here and restarted in onResume, so they run
		// only while the activity is in the foreground.
		appData.mBMapMan.getLocationManager().removeUpdates(mLocationListener);
		mLocationOverlay.disableMyLocation();
		mLocationOverlay.disableCompass();
		appData.mBMapMan.stop();
		super.onPause();
	}
	@Override
	protected void onResume() {
		ApplicationData appData = ((ApplicationData) getApplication());
		// Updates are requested only while nothing is saved. The listener removes itself after its
		// first fix.
		if (appData.getMyLocation()==null) {
			appData.mBMapMan.getLocationManager().requestLocationUpdates(
					mLocationListener);
		}
		mLocationOverlay.enableMyLocation();
		mLocationOverlay.enableCompass();
		appData.mBMapMan.start();
		super.onResume();
	}
	
	/**
	 * A non-null fix only recentres the map. It places no marker, saves nothing and unregisters
	 * itself, so at most one fix is used per request.
	 */
	LocationListener mLocationListener = new LocationListener(){

		@Override
		public void onLocationChanged(Location loc) {
			if (loc != null) {
				GeoPoint pt = new GeoPoint(
						(int) (loc.getLatitude() * 1E6),
						(int)(loc.getLongitude() * 1E6)
				);
				mMapView.getController().animateTo(pt);
				ApplicationData appData = ((ApplicationData) getApplication());				
				appData.mBMapMan.getLocationManager().removeUpdates(mLocationListener);
			}
		}
	};
	
	/**
	 * Only onGetAddrResult does anything; every other search callback is left empty.
	 */
	MKSearchListener mMKSearchListener = new MKSearchListener() {

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult arg0, int arg1) {

		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult arg0, int arg1) {

		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {

		}

		@Override
		public void onGetRGCShareUrlResult(String arg0, int arg1) {

		}

		@Override
		public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2) {

		}

		@Override
		public void onGetPoiDetailSearchResult(int arg0, int arg1) {

		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult arg0, int arg1) {

		}

		@Override
		public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {

		}

		@Override
		public void onGetAddrResult(MKAddrInfo result, int iError) {
			ApplicationData app = (ApplicationData)getApplication();
			// Zero means success. On any other code the in-progress message set before the search
			// stays on screen.
			switch(iError){
				case 0:
					// Microdegrees go back to degrees, e.g. 39915000 / 1e6 = 39.915.
					double geo_lat = result.geoPt.getLatitudeE6()/1e6;
					double geo_lng = result.geoPt.getLongitudeE6()/1e6;
					LocationEntity locationEntity = new LocationEntity();
					locationEntity.setAddress(result.strAddr);
					locationEntity.setGeoLat(geo_lat);
					locationEntity.setGeoLng(geo_lng);
					locationEntity.setCity(result.addressComponents.city);
					// Saving here means onResume will not request location updates again while
					// this location is stored.
					app.setMyLocation(locationEntity);
					app.mBMapMan.getLocationManager().removeUpdates(mLocationListener);
					mAddress.setText(result.strAddr);
					break;
				default:
					break;
			}
		}

	};
	
	/**
	 * Overlay holding exactly one item, created from the point given to the constructor.
	 * boundCenterBottom anchors the marker's bottom centre on that point.
	 */
	class OverItemT extends ItemizedOverlay<OverlayItem> {
        private List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();

        public OverItemT(Drawable marker, Context context,GeoPoint pt,String title) {
        	super(boundCenterBottom(marker));
            mGeoList.add(new OverlayItem(pt, title, null));
            // populate runs after the list is filled, so createItem and size already see the
            // single item.
            populate();
        }

        @Override
        protected OverlayItem createItem(int i) {
            return mGeoList.get(i);
        }

        @Override
        public int size() {
            return mGeoList.size();
        }

		@Override
		public boolean onSnapToItem(int arg0, int arg1, Point arg2, MapView arg3) {
			Log.e("ItemizedOverlayDemo", "enter onSnapToItem()!");
			return false;
		}
		 
    }
}
