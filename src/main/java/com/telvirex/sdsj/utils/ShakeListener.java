/*
 * Registers for accelerometer readings when constructed, at game rate, and stops only when stop is
 * called.
 */
package com.telvirex.sdsj.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer from construction until stop().
 */
public class ShakeListener implements SensorEventListener {

	private SensorManager sensorManager;

	public ShakeListener(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// Registration happens in the constructor, so every instance must be paired with stop.
		// Until then the sensor manager keeps a reference to it and keeps delivering events.
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
	}

	public void stop() {
		sensorManager.unregisterListener(this);
	}

	public void onSensorChanged(SensorEvent event) {
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
