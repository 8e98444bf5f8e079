// Stand-in for AMap's search SDK (needs AMap's servers and a key): resolves the cities of the
// app's city table from a small table of their coordinates, answering later on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
	private static final Object[][] CITIES = { { "北京市", 39.90, 116.41 }, { "上海市", 31.23, 121.47 },
			{ "广州市", 23.13, 113.26 }, { "深圳市", 22.54, 114.06 }, { "杭州市", 30.27, 120.16 } };
	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	/**
	 * Only exact matches of the five table names are found, so a fuller address gives an empty
	 * list, where AMap's geocoder would resolve it.
	 */
	public void getFromLocationNameAsyn(GeocodeQuery query) {
		final List<GeocodeAddress> found = new ArrayList<GeocodeAddress>();
		for (Object[] city : CITIES) {
			if (city[0].equals(query.locationName)) {
				found.add(new GeocodeAddress(new LatLonPoint((Double) city[1], (Double) city[2])));
			}
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onGeocodeSearched(new GeocodeResult(found), 1000);
			}
		});
	}

	public interface OnGeocodeSearchListener {
		void onGeocodeSearched(GeocodeResult result, int rCode);

		void onRegeocodeSearched(RegeocodeResult result, int rCode);
	}
}
