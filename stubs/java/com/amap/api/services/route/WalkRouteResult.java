package com.amap.api.services.route;

/**
 * Stand-in for the AMap SDK's WalkRouteResult: an empty type; only ride routes are searched here.
 */
public class WalkRouteResult {
}
