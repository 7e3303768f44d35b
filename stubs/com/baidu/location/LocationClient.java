// Stand-in for Baidu's LocationClient: the fix is Android's last known location (GPS, then network) named by android.location.Geocoder; null when there is none.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * The option is ignored, while Baidu's client applies it, such as a scan span that repeats
     * fixes.
     */
    public void setLocOption(LocationClientOption option) {
    }

    /**
     * Each start delivers a single fix, posted to the main looper, and no fresh fix is requested,
     * unlike Baidu's client, which keeps locating.
     */
    public void start() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = locate();
                for (BDAbstractLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix;
        try {
            fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) {
                fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            return null;
        }
        if (fix == null) {
            return null;
        }
        String city = null;
        String district = null;
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                city = addresses.get(0).getLocality();
                district = addresses.get(0).getSubLocality();
            }
        } catch (IOException e) {
            // No address service: the fix keeps its coordinates without names.
        }
        // Coordinates stay as Android reports them (WGS-84), whatever coordinate type the option
        // names, while Baidu's client converts to the requested type.
        return new BDLocation(fix.getLatitude(), fix.getLongitude(), fix.getAccuracy(), city, district);
    }
}
