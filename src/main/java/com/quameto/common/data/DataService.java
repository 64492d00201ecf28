package com.quameto.common.data;

/**
 * The app's data service (the local question bank and study records).
 * Got through service.DataServiceProvider; the app calls no operation on it yet.
 */
public interface DataService {
}
