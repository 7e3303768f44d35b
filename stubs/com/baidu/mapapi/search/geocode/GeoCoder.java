// Stand-in for Baidu's GeoCoder: finds a point's address with android.location.Geocoder, answering later on the main thread.
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.List;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ReverseGeoCodeResult result = new ReverseGeoCodeResult();
                try {
                    List<Address> addresses = new Geocoder(SDKInitializer.getContext())
                            .getFromLocation(option.location.latitude, option.location.longitude, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        // Only the address text is filled; Baidu's result also holds the point and
                        // address parts.
                        result.address = addresses.get(0).getAddressLine(0);
                        result.error = SearchResult.ERRORNO.NO_ERROR;
                    }
                } catch (IOException e) {
                    // No address service: the result stays RESULT_NOT_FOUND.
                }
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        // Fixed true; failures reach the caller only through the listener.
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
