package com.quameto.common.data;

/**
 * The app's statistics service (usage events).
 * Got through service.StatServiceProvider; the app calls no operation on it yet.
 */
public interface StatService {
}
