// Stand-in for the Google map renderer (not rebuilt): the class that play-services-maps loads from the Play services
// app's own maps module (com.google.android.gms.maps.internal.CreatorImpl), which this phone lacks. The served library's
// classes (SupportMapFragment, MapView, GoogleMap, Marker, CameraUpdateFactory, BitmapDescriptorFactory) run unchanged
// over it. Its map keeps the markers, camera and map type that the app sets and its click listeners, and draws nothing;
// a click on the map's view (MapSurface) hands the camera's target to the map's click listener, as a tap in the middle
// of a drawn map would. The delegates answer the library's calls by their names in play-services-maps 19.2.0; a call
// that nothing here keeps answers nothing (0, false, null).
package com.google.android.gms.maps.internal;

import android.content.Context;
import android.os.Binder;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.internal.maps.zzk;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public final class CreatorImpl extends Binder {

    /** Answers one call of a delegate: the method's name and its arguments. */
    private interface Calls {
        Object answer(String name, Object[] args) throws Exception;
    }

    /** The interface's delegate: calls go to the answers, asBinder to this binder. */
    private <T> T delegate(Class<T> type, Calls calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "asBinder": return this;
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                case "toString": return type.getSimpleName() + " stand-in";
                default: {
                    Object answer = calls.answer(method.getName(), args);
                    return answer != null ? answer : nothing(method);
                }
            }
        }));
    }

    private static Object nothing(Method method) {
        Class<?> type = method.getReturnType();
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == long.class) return 0L;
        return null;
    }

    @Override
    public IInterface queryLocalInterface(String descriptor) {
        return delegate(zzf.class, (name, args) -> {
            switch (name) {
                case "zzd": return 1; // the renderer: legacy (2, the latest, loads native code early)
                case "zze": return cameraUpdates();
                case "zzf": return mapFragment();
                case "zzg": return mapView((Context) ObjectWrapper.unwrap((IObjectWrapper) args[0]));
                case "zzj": return delegate(zzk.class, (icon, iconArgs) -> ObjectWrapper.wrap(icon));
                default: return null;
            }
        });
    }

    /** Camera updates are functions of the camera's position. */
    private ICameraUpdateFactoryDelegate cameraUpdates() {
        return delegate(ICameraUpdateFactoryDelegate.class, (name, args) -> {
            UnaryOperator<CameraPosition> update;
            switch (name) {
                case "newCameraPosition": update = camera -> (CameraPosition) args[0]; break;
                case "newLatLng": update = camera -> new CameraPosition((LatLng) args[0], camera.zoom, camera.tilt, camera.bearing); break;
                case "newLatLngZoom": update = camera -> new CameraPosition((LatLng) args[0], (Float) args[1], camera.tilt, camera.bearing); break;
                default: update = camera -> camera;
            }
            return ObjectWrapper.wrap(update);
        });
    }

    /** A map of SupportMapFragment: its view and its map. */
    private IMapFragmentDelegate mapFragment() {
        MapState map = new MapState();
        return delegate(IMapFragmentDelegate.class, (name, args) -> {
            switch (name) {
                case "onCreateView": return ObjectWrapper.wrap(new MapSurface(((LayoutInflater) ObjectWrapper.unwrap((IObjectWrapper) args[0])).getContext(), map));
                case "getMap": return map.delegate;
                case "isReady": return true;
                case "getMapAsync": return map.ready((zzat) args[0]);
                case "onDestroy": map.destroyed = true; return null;
                default: return null;
            }
        });
    }

    /** A map of MapView: its view and its map. */
    private IMapViewDelegate mapView(Context context) {
        MapState map = new MapState();
        MapSurface surface = new MapSurface(context, map);
        return delegate(IMapViewDelegate.class, (name, args) -> {
            switch (name) {
                case "getView": return ObjectWrapper.wrap(surface);
                case "getMap": return map.delegate;
                case "getMapAsync": return map.ready((zzat) args[0]);
                case "onDestroy": map.destroyed = true; return null;
                default: return null;
            }
        });
    }

    /** The map: its markers, camera, map type and click listeners. */
    private final class MapState {
        final List<zzaj> markers = new ArrayList<>();
        CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
        int mapType = 1;
        boolean destroyed;
        zzan onClick;
        zzar onLongClick;
        final IGoogleMapDelegate delegate = delegate(IGoogleMapDelegate.class, this::answer);

        private Object answer(String name, Object[] args) throws Exception {
            switch (name) {
                case "addMarker": return marker((MarkerOptions) args[0]);
                case "clear": markers.clear(); return null;
                case "moveCamera":
                case "animateCamera":
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback":
                    @SuppressWarnings("unchecked")
                    UnaryOperator<CameraPosition> update = (UnaryOperator<CameraPosition>) ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    camera = update.apply(camera);
                    return null;
                case "getCameraPosition": return camera;
                case "setMapType": mapType = (Integer) args[0]; return null;
                case "getMapType": return mapType;
                case "getUiSettings": return delegate(IUiSettingsDelegate.class, (setting, settingArgs) -> null);
                case "setOnMapClickListener": onClick = (zzan) args[0]; return null;
                case "setOnMapLongClickListener": onLongClick = (zzar) args[0]; return null;
                default: return null;
            }
        }

        private zzaj marker(MarkerOptions options) {
                        zzaj[] marker = new zzaj[1];
            marker[0] = delegate(zzaj.class, (name, args) -> {
                switch (name) {
                    case "zzj": return options.getPosition();
                    case "zzm": return options.getTitle();
                    case "zzo": markers.remove(marker[0]); return null;
                    case "zzE": return marker[0] == args[0];
                    case "zzg": return System.identityHashCode(marker[0]);
                    default: return null;
                }
            });
            markers.add(marker[0]);
            return marker[0];
        }

        /** The map is ready at once; its callback runs on the main thread, as the renderer's does, unless the map is gone. */
        private Object ready(zzat callback) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (destroyed) return;
                try {
                    callback.zzb(delegate);
                } catch (android.os.RemoteException e) {
                    throw new IllegalStateException(e);
                }
            });
            return null;
        }
    }

    /** The map's view: it draws nothing; a click is a tap at the camera's target. */
    public static final class MapSurface extends View {
        private final MapState map;

        MapSurface(Context context, MapState map) {
            super(context);
            this.map = map;
            setOnClickListener(view -> {
                try {
                    if (map.onClick != null) map.onClick.zzb(map.camera.target);
                } catch (android.os.RemoteException e) {
                    throw new IllegalStateException(e);
                }
            });
            setOnLongClickListener(view -> {
                try {
                    if (map.onLongClick != null) map.onLongClick.zzb(map.camera.target);
                } catch (android.os.RemoteException e) {
                    throw new IllegalStateException(e);
                }
                return map.onLongClick != null;
            });
        }
    }
}
