// Stand-in for AMap's search SDK: a geocoding query, a place name within a city.
package com.amap.api.services.geocoder;

public class GeocodeQuery {
	final String locationName;

	/**
	 * The city argument is dropped in this stub, unlike AMap's GeocodeQuery, which keeps it to
	 * narrow the search.
	 */
	public GeocodeQuery(String locationName, String city) {
		this.locationName = locationName;
	}
}
