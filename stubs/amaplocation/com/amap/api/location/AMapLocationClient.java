// Stand-in for AMap location (com.amap.api.location), written for this project from its callers. The real
// client asks AMap's servers; this one is a device whose position is a setting: the system property
// "daliangbao.location" = "province,city,district,aoiName,street,address,latitude,longitude[,cityCode,adCode]".
// startLocation() reports it to the listener on the main looper; unset gives errorCode 12, a malformed
// value errorCode 1 (AMap's codes for "no location permission" and "bad parameter"). stopLocation() drops a
// report not yet delivered; onDestroy() also drops the listener.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final String SETTING = "daliangbao.location";
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        final AMapLocation location = read(System.getProperty(SETTING), option.isNeedAddress());
        handler.post(() -> {
            if (listener != null) listener.onLocationChanged(location);
        });
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation read(String setting, boolean needAddress) {
        if (setting == null || setting.trim().isEmpty()) {
            return new AMapLocation(12, "No position: system property " + SETTING + " is not set",
                    new String[0], 0, 0);
        }
        String[] fields = setting.split(",", -1);
        try {
            double latitude = Double.parseDouble(fields[6].trim());
            double longitude = Double.parseDouble(fields[7].trim());
            String[] address = needAddress ? fields : new String[0];
            return new AMapLocation(0, "success", address, latitude, longitude);
        } catch (RuntimeException e) {
            return new AMapLocation(1, "Malformed " + SETTING + ": " + setting, new String[0], 0, 0);
        }
    }
}
