package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap SDK class AMap: the map controller of a MapView. It draws no tiles; it keeps
 * the markers, lines, circles and camera it is given, shows a marker's info window (the view the
 * InfoWindowAdapter returns) over the map view, and reports camera changes and "map loaded" to the
 * listeners on the main looper, as the SDK does.
 */
public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NIGHT = 3;
    public static final int LOCATION_TYPE_LOCATE = 1;
    static final float MIN_ZOOM = 3f, MAX_ZOOM = 19f;

    private final FrameLayout host;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private boolean myLocationEnabled, destroyed;
    private LocationSource locationSource;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraChangeListener cameraChangeListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private Marker infoWindowMarker;
    private View infoWindowView;

    AMap(FrameLayout host) {
        this.host = host;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        return polyline;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        circles.add(circle);
        return circle;
    }

    /** The markers on the map (the SDK returns those on screen; this map has no screen extent). */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /** Stand-in only: the lines on the map, so a screen or test can read back what was drawn. */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /** Stand-in only: the circles on the map, so a screen or test can read back what was drawn. */
    public List<Circle> getCircles() {
        return new ArrayList<>(circles);
    }

    /** Removes every marker, line and circle, and the info window. */
    public void clear() {
        showInfoWindow(null);
        markers.clear();
        polylines.clear();
        circles.clear();
    }

    /** Stand-in hook for Marker/Polyline/Circle remove(). */
    public void removeOverlay(Object overlay) {
        if (overlay == infoWindowMarker) showInfoWindow(null);
        markers.remove(overlay);
        polylines.remove(overlay);
        circles.remove(overlay);
    }

    /**
     * Stand-in hook for Marker.showInfoWindow/hideInfoWindow: shows the adapter's view for the marker
     * over the map (null hides the current one).
     */
    public void showInfoWindow(final Marker marker) {
        if (infoWindowView != null) host.removeView(infoWindowView);
        infoWindowView = null;
        infoWindowMarker = null;
        if (marker == null || infoWindowAdapter == null) return;
        View view = infoWindowAdapter.getInfoWindow(marker);
        if (view == null) view = infoWindowAdapter.getInfoContents(marker);
        if (view == null) return;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        if (infoWindowClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    infoWindowClickListener.onInfoWindowClick(marker);
                }
            });
        }
        host.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        infoWindowView = view;
        infoWindowMarker = marker;
    }

    /** Stand-in hook for Marker.isInfoWindowShown. */
    public Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.apply(camera, host.getWidth(), host.getHeight());
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        camera = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
        final CameraPosition moved = camera;
        final OnCameraChangeListener listener = cameraChangeListener;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onCameraChange(moved);
                    listener.onCameraChangeFinish(moved);
                }
            });
        }
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Moves at once; the callback, if any, hears onFinish. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) callback.onFinish();
    }

    public Projection getProjection() {
        return new Projection(camera, host.getWidth(), host.getHeight());
    }

    /** Metres per screen pixel at the camera target. */
    public float getScalePerPixel() {
        double metresAround = 2 * Math.PI * 6378137 * Math.cos(Math.toRadians(camera.target.latitude));
        return (float) (metresAround / Projection.worldSize(camera.zoom));
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void showBuildings(boolean show) {
    }

    public void setLocationSource(LocationSource source) {
        this.locationSource = source;
    }

    public void setMyLocationType(int type) {
        this.myLocationType = type;
    }

    /**
     * Enabling activates the LocationSource; with LOCATION_TYPE_LOCATE each fix it reports moves
     * the camera there. Disabling deactivates it.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (locationSource == null || enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (!enabled) {
            locationSource.deactivate();
            return;
        }
        locationSource.activate(new LocationSource.OnLocationChangedListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (location != null && myLocationEnabled && myLocationType == LOCATION_TYPE_LOCATE) {
                    moveCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom));
                }
            }
        });
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    /** Taps on the map are not simulated, so the listener is only kept. */
    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    /** Taps on markers are not simulated, so the listener is only kept. */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    /** There are no tiles to load: the map reports loaded on the next main-looper turn. */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        if (listener == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onMapLoaded();
            }
        });
    }

    void destroy() {
        destroyed = true;
        clear();
    }

    private void post(final Runnable task) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) task.run();
            }
        });
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
