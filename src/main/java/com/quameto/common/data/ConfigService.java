package com.quameto.common.data;

/**
 * The app's configuration service (settings that come from the server).
 * Got through service.ConfigServiceProvider; the app calls no operation on it yet.
 */
public interface ConfigService {
}
