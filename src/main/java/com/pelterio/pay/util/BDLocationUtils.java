/*
 * Looks up the device position once, at construction. It first scans the cached fix of each
 * enabled provider and keeps the one with the latest timestamp. Only when no cached fix exists
 * does it register for live updates, preferring the network provider over GPS. The live listener
 * unregisters itself on its first callback, so the caller hears about at most one fix. A missing
 * manager, no enabled provider or a SecurityException ends the lookup with at most a log line.
 */
package com.pelterio.pay.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

/**
 * One-shot device location. Building an instance starts the request; the listener is called once
 * with a non-null fix (the freshest last-known fix if there is one, otherwise the first update from
 * the network or GPS provider). Without location permission or providers nothing is reported.
 */
public class BDLocationUtils {

    public interface OnLocationChangeListener {
        void setLocation(Location location);
    }

    /**
     * Permission is not checked beforehand; a missing grant shows up as the SecurityException
     * caught below.
     */
    @SuppressLint("MissingPermission")
    public BDLocationUtils(Context context, final OnLocationChangeListener listener) {
        final LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            Location best = null;
            // Only enabled providers are scanned; for example, a network fix stamped 1000 and a
            // GPS fix stamped 2000 leave the GPS fix as best.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            // A cached fix is delivered whatever its age, and no update request is registered in
            // that case.
            if (best != null) {
                listener.setLocation(best);
                return;
            }
            String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                    : manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
            if (provider == null) {
                Log.e("BDLocationUtils", "no location provider enabled");
                return;
            }
            // Zero minimum time and distance ask for the first available update; callbacks are
            // delivered on the main looper.
            manager.requestLocationUpdates(provider, 0, 0, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // Unregistering before notifying stops later updates from reaching the
                    // caller's listener a second time.
                    manager.removeUpdates(this);
                    listener.setLocation(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            Log.e("BDLocationUtils", "location permission missing", e);
        }
    }
}
