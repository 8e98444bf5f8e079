// Stand-in for AMap's search SDK: a reverse-geocoding result; the app receives none.
package com.amap.api.services.geocoder;

/**
 * Empty in this stub, unlike AMap's RegeocodeResult, which carries the address and query.
 */
public class RegeocodeResult {
}
