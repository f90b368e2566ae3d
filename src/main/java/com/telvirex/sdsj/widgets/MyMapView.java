/*
 * Adds tap detection to the map view and leaves panning and zooming to the map. A press records
 * its pixel position, and movement records whether it became a drag. A release without a drag
 * reports the press position and its map coordinate to the registered listener.
 */
package com.telvirex.sdsj.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;

public class MyMapView extends MapView{
    
    private boolean mIsMoved=false;
    
    private int mDownX;
    private int mDownY;
    
    private onTapListener mListener;

	public MyMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyMapView(Context context) {
		super(context);
	}

	public MyMapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new press resets the drag flag, so one drag does not suppress later taps.
                mIsMoved=false;
                mDownX=(int)event.getX();
                mDownY=(int)event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // movement beyond 10 pixels turns the gesture into a drag, not a tap
                int newX=(int)event.getX();
                int newY=(int)event.getY();
                if(Math.abs(mDownX-newX)>10||Math.abs(mDownY-newY)>10){
                    mIsMoved=true;
                }
            break;
            case MotionEvent.ACTION_UP:
                if(!mIsMoved){
                    if(mListener!=null){
                        // Uses the press coordinates rather than the release ones, converted
                        // through the map's current projection.
                        GeoPoint point=getProjection().fromPixels(mDownX, mDownY);
                        mListener.onTap(mDownX, mDownY, point);
                    }
                }
                break;
        }
        // Every event still reaches the map, so a tap is also handled as a normal touch.
        return super.onTouchEvent(event);
    }
    
    public void setOnTapListener(onTapListener listener){
        mListener=listener;
    }
    
    public interface onTapListener{
        void onTap(int x,int y,GeoPoint geoPoint);
    }
}
