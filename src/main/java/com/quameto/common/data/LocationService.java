package com.quameto.common.data;

/**
 * The app's location service (where the user is).
 * Got through service.LocationServiceProvider; the app calls no operation on it yet.
 */
public interface LocationService {
}
