/*
 * Shows a flight route on a Baidu map and animates a plane icon along it. onCreate starts the
 * shared BMapManager, reads the "route" list from the intent and posts MSG_GO_LOCATION one second
 * later. The handler adds an endpoint overlay and a route-line overlay, centers and zooms on the
 * first and last points, builds a rotated plane bitmap and starts FlightEmulatorTask. The task
 * recomputes the plane's pixel position along the current segment, advances mRoutePosition every
 * segment and requests redraws. OverItemT.draw reads that position and paints mEmulator there. The
 * code reads index mRoutePosition + 1, so the route needs at least two points.
 */
package com.telvirex.sdsj.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.baidu.mapapi.Projection;
import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.RouteLocation;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.MyActivityManager;

import java.util.ArrayList;
import java.util.List;

public class FlightEmulatorActivity extends MapActivity {

	public static final int MSG_GO_LOCATION = 4135;
	private MapView myMapView;
	private ArrayList<RouteLocation> mRouteInfos;
	private Handler mHandler;
	
	private FlightEmulatorTask mFlightEmulatorTask;
	private Bitmap mPlane;
	private Bitmap mEmulator;
	/**
	 * Index of the start point of the segment being flown; the task advances it, and
	 * getRotateImage and getRotate read it.
	 */
	private int mRoutePosition = 0;

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	private void initHandler(){
		mHandler = new Handler(){

			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
				case MSG_GO_LOCATION:
					
					int size = mRouteInfos.size();
					
					Drawable mateMarker = getResources().getDrawable(R.drawable.select_normal);
					mateMarker.setBounds(0, 0,mateMarker.getIntrinsicWidth(), mateMarker.getIntrinsicHeight());
					
					Drawable fromMarker = getResources().getDrawable(R.drawable.flight_simulator);
					fromMarker.setBounds(0, 0,fromMarker.getIntrinsicWidth(), fromMarker.getIntrinsicHeight());
					
					if (myMapView.getOverlays() != null) {
						myMapView.getOverlays().add(new OverlayTest(fromMarker));
						myMapView.getOverlays().add(new OverItemT(mateMarker));
						
						
						int centerLat = 0;
						int centerLon = 0;
						int latSpanE6 = 0;
						// The center is the midpoint of the first and last points in microdegrees;
						// for latitudes 30.0 and 40.0 that gives (30,000,000 + 40,000,000) / 2 =
						// 35,000,000.
						centerLat = ((int) (Double.parseDouble(mRouteInfos.get(0).getLatitute()) * 1e6) + (int)(Double.parseDouble(mRouteInfos.get(size -1).getLatitute()) * 1e6)) / 2;
						centerLon = ((int) (Double.parseDouble(mRouteInfos.get(0).getLongitute()) * 1e6) + (int)(Double.parseDouble(mRouteInfos.get(size -1).getLongitute()) * 1e6)) / 2;
						GeoPoint point = new GeoPoint(centerLat, centerLon);
						myMapView.getController().setCenter(point);
						// The zoom span covers only the first and last points, not the points
						// between them.
						latSpanE6 = Math.abs((int)(Float.parseFloat(mRouteInfos.get(0).getLatitute()) * 1e6 - Float.parseFloat(mRouteInfos.get(size -1).getLatitute()) * 1e6));
						int lonSpanE6 = Math.abs((int)(Float.parseFloat(mRouteInfos.get(0).getLongitute()) * 1e6 - Float.parseFloat(mRouteInfos.get(size -1).getLongitute()) * 1e6));
						myMapView.getController().zoomToSpan(latSpanE6, lonSpanE6);
						
						// getRotateImage must come before the task is assigned, because
						// OverItemT.draw draws mEmulator as soon as mFlightEmulatorTask is
						// non-null.
						getRotateImage();
						mFlightEmulatorTask = new FlightEmulatorTask();
						mFlightEmulatorTask.execute();
						
						
					} else {
						// no overlays: the message is dropped
						return;
					}
					
					
					break;

				default:
					break;
				}
				super.dispatchMessage(msg);
			}	
		};
	}
	
	
	public void back(View v) {
		finish();
		
	}

	public void home(View v) {
		MyActivityManager.getScreenManager().backhomeActivity(this);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_emulator);
		ApplicationData mAppData = (ApplicationData) this.getApplication();
		// The map manager is created and initialised with the key only once, then kept on
		// ApplicationData for reuse.
		if (mAppData.mBMapMan == null) {
			mAppData.mBMapMan = new BMapManager(this.getApplication());
			mAppData.mBMapMan.init(mAppData.mStrKey, new ApplicationData.MyGeneralListener());
		}
		mAppData.mBMapMan.start();
		super.initMapActivity(mAppData.mBMapMan);
		initHandler();
		myMapView = (MapView) findViewById(R.id.mapview);
	
		// This zoom level holds only until the handler calls zoomToSpan.
		myMapView.getController().setZoom(6);
		myMapView.setBuiltInZoomControls(false);
		myMapView.setDrawOverlayWhenZooming(true);
		mRouteInfos = getIntent().getParcelableArrayListExtra("route");
		mHandler.sendEmptyMessageDelayed(MSG_GO_LOCATION, 1000);
	}
	
	
	/**
	 * Builds mEmulator by rotating the plane image to the screen direction of the current segment.
	 */
	private void getRotateImage(){
		
		GeoPoint gp1 = new GeoPoint((int) (Double
				.parseDouble(mRouteInfos.get(mRoutePosition).getLatitute()) * 1E6),
				(int) (Double.parseDouble(mRouteInfos.get(mRoutePosition).getLongitute()) * 1E6));

		GeoPoint gp2 = new GeoPoint((int) (Double
				.parseDouble(mRouteInfos.get(mRoutePosition + 1).getLatitute()) * 1E6),
				(int) (Double.parseDouble(mRouteInfos.get(mRoutePosition + 1).getLongitute()) * 1E6));
		Projection projection = myMapView.getProjection();
		Point screen1 = projection.toPixels(gp1, null);
		Point screen2 = projection.toPixels(gp2, null);
		mPlane = BitmapFactory.decodeResource(getResources(),
				R.drawable.simulator_plane);
	
	
		// zh is the angle between the segment and the horizontal, from 0 to pi/2; for points (0,0)
		// and (10,10), acos(10 / 14.14) gives pi/4, which is 45 degrees.
		double zh = Math.acos(Math.abs((screen1.x - screen2.x))
				/ Math.sqrt((screen1.x - screen2.x) * (screen1.x - screen2.x)
						+ (screen1.y - screen2.y) * (screen1.y - screen2.y)));
		
		Matrix matrix = new Matrix();
		matrix.setRotate(getRotate(radToDegree((float)zh)));
		mEmulator = Bitmap.createBitmap(mPlane, 0, 0, mPlane.getWidth(), mPlane.getHeight(),
				matrix, true);
		
	}

	/**
	 * Turns that 0-90 degree angle into a full rotation by the segment's screen quadrant; for
	 * (0,0) to (10,10), x rises and y does not fall, so 90 + 45 = 135.
	 */
	private float getRotate(float rotate) {
		GeoPoint gp1 = new GeoPoint((int) (Double
				.parseDouble(mRouteInfos.get(mRoutePosition).getLatitute()) * 1E6),
				(int) (Double.parseDouble(mRouteInfos.get(mRoutePosition).getLongitute()) * 1E6));

		GeoPoint gp2 = new GeoPoint((int) (Double
				.parseDouble(mRouteInfos.get(mRoutePosition + 1).getLatitute()) * 1E6),
				(int) (Double.parseDouble(mRouteInfos.get(mRoutePosition + 1).getLongitute()) * 1E6));
		Projection projection = myMapView.getProjection();
		Point screen1 = projection.toPixels(gp1, null);
		Point screen2 = projection.toPixels(gp2, null);
		
		if(screen1.x > screen2.x){
			if(screen1.y > screen2.y){
				rotate = 270 + rotate; 
			}else{
				rotate = 270 - rotate; 
			}
			
		}else{
			if(screen1.y > screen2.y){
				rotate = 90 - rotate; 
			}else{
				rotate = 90 + rotate; 
			}
		}
		
		
		return rotate;
	}
	
	private float radToDegree(float rad){
		
		return (float)(180 * rad / Math.PI);
	}
	
	class FlightEmulatorTask extends AsyncTask<MapView, Void, Void>{

		/**
		 * dX and dY hold the plane's current pixel position, and dP counts steps along the segment
		 * from 0 to 50.
		 */
		private float dX = 0;
		private float dY = 0;
		private int dP = 0;
		private boolean isFly = true;

		@Override
		protected Void doInBackground(MapView... params) {
			try {
				Thread.sleep(1000);
				// The loop runs until setFly(false) clears isFly or an exception ends it;
				// cancel(true) interrupts the sleeps, and the resulting InterruptedException is
				// caught below.
				while (isFly) {
					
					
					GeoPoint gp1 = new GeoPoint((int) (Double
							.parseDouble(mRouteInfos.get(mRoutePosition).getLatitute()) * 1E6),
							(int) (Double.parseDouble(mRouteInfos.get(mRoutePosition).getLongitute()) * 1E6));

					GeoPoint gp2 = new GeoPoint((int) (Double
							.parseDouble(mRouteInfos.get(mRoutePosition + 1).getLatitute()) * 1E6),
							(int) (Double.parseDouble(mRouteInfos.get(mRoutePosition + 1).getLongitute()) * 1E6));
					// Projecting again on every step keeps the plane on the line as the map pans
					// or zooms.
					Projection projection = myMapView.getProjection();
					Point screen1 = projection.toPixels(gp1, null);
					Point screen2 = projection.toPixels(gp2, null);
						
					
					
					// The segment is treated as the line y = kx + b in screen pixels and split
					// into 50 equal x steps; for (100,200) to (200,100), k = -1, b = 300 and
					// offset = 2, so dP = 25 gives (150,150).
					float k = (float) (screen1.y - screen2.y) / (screen1.x - screen2.x);
					float b = screen1.y - k * screen1.x;
					float offset = (float)Math.abs(screen1.x - screen2.x)/(Integer.parseInt("10") * 5);

					if (screen1.x > screen2.x) {
						dX = screen1.x - Math.abs(dP * offset);
					} else {
						dX = screen1.x + Math.abs(dP * offset);
					}
					dY = k * dX + b;;
					
					// At dP 50 the plane is at the segment's end point, so it moves on to the next
					// segment, or wraps to the first after the last segment (start index size -
					// 2), and re-rotates the image.
					if(dP >= Integer.parseInt("10") * 5){
						dP = 0;
						if(mRoutePosition < mRouteInfos.size() -2){
							mRoutePosition++;
						}else{
							mRoutePosition = 0;
						}
						getRotateImage();
						
					}else{
						dP++;
					}
					// With a 5 ms sleep per step, each segment takes 51 steps at about 5 ms each,
					// plus the time spent computing.
					publishProgress();
					
					Thread.sleep(5);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		
		
		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
			// Runs on the UI thread; the redraw makes OverItemT.draw pick up the new dX and dY.
			myMapView.postInvalidate();
		}


		public float getdX() {
			return dX;
		}

		public void setdX(float dX) {
			this.dX = dX;
		}

		public float getdY() {
			return dY;
		}

		public void setdY(float dY) {
			this.dY = dY;
		}

		public int getdP() {
			return dP;
		}

		public void setdP(int dP) {
			this.dP = dP;
		}

		public boolean isFly() {
			return isFly;
		}

		public void setFly(boolean isFly) {
			this.isFly = isFly;
		}
		
	}
	
	@Override
	protected void onPause() {
		ApplicationData app = (ApplicationData) this.getApplication();
		// The shared map manager is stopped while paused and started again in onResume.
		app.mBMapMan.stop();
		super.onPause();
	}

	@Override
	protected void onResume() {
		ApplicationData app = (ApplicationData) this.getApplication();
		app.mBMapMan.start();
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// Removing the pending message keeps the handler from adding overlays or starting the task
		// after destruction.
		mHandler.removeMessages(MSG_GO_LOCATION);
		if(mFlightEmulatorTask != null){
			// The task is stopped before the bitmaps that its redraws use are recycled.
			mFlightEmulatorTask.setFly(false);
			mFlightEmulatorTask.cancel(true);
		}
		if(mPlane!=null){
			mPlane.recycle();
		}
		if(mEmulator != null){
			mEmulator.recycle();
		}
		super.onDestroy();
	}
	
	/**
	 * Marks only the first and last route points, with markers anchored at their bottom center.
	 */
	class OverlayTest extends ItemizedOverlay<OverlayItem> {

		private List<OverlayItem> geoLists = new ArrayList<OverlayItem>();

		public OverlayTest(Drawable mark) {
			super(ItemizedOverlay.boundCenterBottom(mark));
			int size = mRouteInfos.size();
			GeoPoint fromgp = null;
			fromgp = new GeoPoint((int) (Double.parseDouble(mRouteInfos.get(0)
					.getLatitute()) * 1E6), (int) (Double.parseDouble(mRouteInfos
					.get(0).getLongitute()) * 1E6));
			geoLists.add(new OverlayItem(fromgp, "", "name"));

			GeoPoint mategp = null;
			mategp = new GeoPoint((int) (Double.parseDouble(mRouteInfos.get(
					size - 1).getLatitute()) * 1E6), (int) (Double
					.parseDouble(mRouteInfos.get(size - 1).getLongitute()) * 1E6));
			geoLists.add(new OverlayItem(mategp, "", "name"));
			// populate must follow filling geoLists so the overlay reads items through size and
			// createItem.
			populate();
		}

		@Override
		protected boolean onTap(int i) {

			return true;
		}

		@Override
		public boolean onTap(GeoPoint arg0, MapView arg1) {

			return false;
		}

		@Override
		protected OverlayItem createItem(int i) {
			return geoLists.get(i);
		}

		@Override
		public int size() {
			return geoLists.size();
		}
	}

	/**
	 * Holds an item for every route point; its draw joins them with lines and paints the moving
	 * plane.
	 */
	class OverItemT extends ItemizedOverlay<OverlayItem> {

		private List<OverlayItem> geoLists = new ArrayList<OverlayItem>();

		public OverItemT(Drawable marker) {
			super(marker);
			GeoPoint gp;
			int size = mRouteInfos.size();
			for (int i = 0; i < size; i++) {
				gp = new GeoPoint((int) (Double.parseDouble(mRouteInfos.get(i)
						.getLatitute()) * 1E6), (int) (Double
						.parseDouble(mRouteInfos.get(i).getLongitute()) * 1E6));
				geoLists.add(new OverlayItem(gp, "", "name"));
				
			}
			populate();
		}

		@Override
		protected OverlayItem createItem(int i) {

			return geoLists.get(i);
		}

		@Override
		public int size() {

			return geoLists.size();
		}
		
		@Override
		public void draw(Canvas canvas, MapView mapView,
				boolean shadow) {
			// The draw filter turns on anti-aliasing and bitmap filtering for the lines and the
			// plane image.
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
					Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

			Paint paintLine = new Paint();
			paintLine.setColor(Color.BLUE);
			paintLine.setStrokeWidth(2);
			Projection projection = myMapView.getProjection();

			int size = size();
			// Each consecutive pair of points is joined by a 2-pixel blue line, so n points give n
			// - 1 lines.
			for (int i = 0; i < size - 1; i++) {
				OverlayItem startItem = getItem(i);
				OverlayItem stopItem = getItem(i + 1);
				Point start = projection
						.toPixels(startItem.getPoint(), null);
				Point stop = projection.toPixels(stopItem.getPoint(), null);
				canvas.drawLine(start.x, start.y, stop.x,
						stop.y, paintLine);
			}
			if(mFlightEmulatorTask!=null){
				float centerX = mFlightEmulatorTask.getdX();
				float centerY = mFlightEmulatorTask.getdY();
				// The bitmap is offset by half its width and height so that its center sits at the
				// task's position.
				canvas.drawBitmap(mEmulator, centerX - mEmulator.getWidth() / 2, centerY - mEmulator.getHeight() / 2, null);
			}
			// super.draw comes last, so the point markers are painted above the lines and the
			// plane.
			super.draw(canvas, mapView, shadow);

		}

	}
}
