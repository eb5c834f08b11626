// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves.
// There is no locator here: start() answers each listener once, on the main thread, with no fix
// (TypeServerError), unless the system property baidu.location.district names a district, which
// is then reported as a network fix (its address only when the option asks for one).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable answer = this::answer;
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        handler.post(answer);
    }

    public void stop() {
        handler.removeCallbacks(answer);
    }

    private void answer() {
        String district = System.getProperty("baidu.location.district");
        BDLocation location = district == null || district.isEmpty()
                ? new BDLocation(BDLocation.TypeServerError, null)
                : new BDLocation(BDLocation.TypeNetWorkLocation, option.isNeedAddress ? district : null);
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
