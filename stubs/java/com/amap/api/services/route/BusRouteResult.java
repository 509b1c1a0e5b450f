package com.amap.api.services.route;

/**
 * Stand-in for the AMap SDK's BusRouteResult: an empty type; only ride routes are searched here.
 */
public class BusRouteResult {
}
