package com.amap.api.services.core;

/**
 * Stand-in for the AMap SDK's AMapException, which RouteSearch's constructor declares. The
 * stand-in never throws it.
 */
public class AMapException extends Exception {
}
