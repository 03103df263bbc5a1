/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.search), which no registry serves. While the
 * manager's key is refused (always, unless a test authorized it) each search answers
 * BMapManager.PERMISSION_REFUSED. Authorized, it hands on to Android's Geocoder on a worker
 * thread: reverseGeocode and poiSearchInCity ask it directly, the route searches geocode both ends
 * and answer a one-step route between them. Answers reach the listener on the main thread; a
 * failed search answers a null result (an empty MKAddrInfo for reverseGeocode).
 */
package com.baidu.mapapi.search;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class MKSearch {

	/** Nothing was found. */
	private static final int ERROR_RESULT_NOT_FOUND = 100;

	private BMapManager manager;
	private MKSearchListener listener;
	private final Handler main = new Handler(Looper.getMainLooper());

	/** One search: what it asks the Geocoder, and how it answers the listener. */
	private abstract static class Lookup<T> {
		abstract T find(Geocoder geocoder) throws IOException;

		abstract void answer(T found, int error);
	}

	public void init(BMapManager manager, MKSearchListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	public void reverseGeocode(final GeoPoint pt) {
		search(new Lookup<String>() {
			String find(Geocoder geocoder) throws IOException {
				List<Address> found = ask(geocoder, null, pt, 1);
				return found.isEmpty() ? null : found.get(0).getAddressLine(0);
			}

			void answer(String found, int error) {
				MKAddrInfo info = new MKAddrInfo();
				if (found != null)
					info.strAddr = found;
				listener.onGetAddrResult(info, error);
			}
		});
	}

	public void poiSearchInCity(final String city, final String key) {
		search(new Lookup<MKPoiResult>() {
			MKPoiResult find(Geocoder geocoder) throws IOException {
				ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();
				for (Address address : ask(geocoder, city + " " + key, null, 10)) {
					MKPoiInfo poi = new MKPoiInfo();
					poi.pt = point(address);
					poi.uid = String.valueOf(pois.size());
					pois.add(poi);
				}
				return pois.isEmpty() ? null : new MKPoiResult(pois);
			}

			void answer(MKPoiResult found, int error) {
				listener.onGetPoiResult(found, 0, error);
			}
		});
	}

	/** Geocoder holds no POI details, so an authorized detail search finds nothing. */
	public void poiDetailSearch(String uid) {
		search(new Lookup<Object>() {
			Object find(Geocoder geocoder) {
				return null;
			}

			void answer(Object found, int error) {
				listener.onGetPoiDetailSearchResult(0, error);
			}
		});
	}

	public void drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		search(new RouteLookup(startCity, start, endCity, end) {
			void answer(MKPlanNode[] ends, int error) {
				listener.onGetDrivingRouteResult(ends == null ? null
						: new MKDrivingRouteResult(ends[0], new MKRoutePlan(route(ends))), error);
			}
		});
	}

	public void transitSearch(String city, MKPlanNode start, MKPlanNode end) {
		search(new RouteLookup(city, start, city, end) {
			void answer(MKPlanNode[] ends, int error) {
				listener.onGetTransitRouteResult(ends == null ? null
						: new MKTransitRouteResult(ends[0], new MKTransitRoutePlan(route(ends))), error);
			}
		});
	}

	public void walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		search(new RouteLookup(startCity, start, endCity, end) {
			void answer(MKPlanNode[] ends, int error) {
				listener.onGetWalkingRouteResult(ends == null ? null
						: new MKWalkingRouteResult(ends[0], new MKRoutePlan(route(ends))), error);
			}
		});
	}

	/** Geocodes both ends by city and name; finds nothing unless both are found. */
	private abstract static class RouteLookup extends Lookup<MKPlanNode[]> {
		private final String[] cities;
		private final MKPlanNode[] nodes;

		RouteLookup(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
			cities = new String[] { startCity, endCity };
			nodes = new MKPlanNode[] { start, end };
		}

		MKPlanNode[] find(Geocoder geocoder) throws IOException {
			MKPlanNode[] ends = new MKPlanNode[2];
			for (int i = 0; i < 2; i++) {
				List<Address> found = ask(geocoder, cities[i] + " " + nodes[i].name, null, 1);
				if (found.isEmpty())
					return null;
				ends[i] = new MKPlanNode();
				ends[i].name = nodes[i].name;
				ends[i].pt = point(found.get(0));
			}
			return ends;
		}

		static MKRoute route(MKPlanNode[] ends) {
			return new MKRoute(ends[0].pt, ends[1].pt);
		}
	}

	private <T> void search(final Lookup<T> lookup) {
		final Geocoder geocoder = manager.geocoder();
		if (geocoder == null) {
			main.post(() -> lookup.answer(null, BMapManager.PERMISSION_REFUSED));
			return;
		}
		new Thread(() -> {
			T found = null;
			try {
				found = lookup.find(geocoder);
			} catch (IOException e) {
				// no geocoding service: answered as not found
			}
			final T answer = found;
			main.post(() -> lookup.answer(answer, answer == null ? ERROR_RESULT_NOT_FOUND : 0));
		}).start();
	}

	/**
	 * Asks the Geocoder by name, or by point when the name is null. From API 33 on it asks
	 * through the listener form (the blocking form is deprecated there) and waits for the answer.
	 */
	private static List<Address> ask(Geocoder geocoder, String name, GeoPoint pt, int max) throws IOException {
		if (Build.VERSION.SDK_INT < 33) {
			List<Address> found = name == null ? geocoder.getFromLocation(pt.getLatitudeE6() / 1e6, pt.getLongitudeE6() / 1e6, max)
					: geocoder.getFromLocationName(name.trim(), max);
			return found == null ? new ArrayList<Address>() : found;
		}
		final List<Address> found = new ArrayList<Address>();
		final CountDownLatch done = new CountDownLatch(1);
		Geocoder.GeocodeListener listener = new Geocoder.GeocodeListener() {
			public void onGeocode(List<Address> addresses) {
				found.addAll(addresses);
				done.countDown();
			}

			public void onError(String message) {
				done.countDown();
			}
		};
		if (name == null)
			geocoder.getFromLocation(pt.getLatitudeE6() / 1e6, pt.getLongitudeE6() / 1e6, max, listener);
		else
			geocoder.getFromLocationName(name.trim(), max, listener);
		try {
			done.await();
		} catch (InterruptedException e) {
			throw new InterruptedIOException();
		}
		return found;
	}

	private static GeoPoint point(Address address) {
		return new GeoPoint((int) (address.getLatitude() * 1e6), (int) (address.getLongitude() * 1e6));
	}
}
