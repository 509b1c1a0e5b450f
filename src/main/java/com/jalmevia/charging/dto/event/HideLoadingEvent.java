/*
 * Declares an event type with no data; only its class identifies it.
 */
package com.jalmevia.charging.dto.event;

public class HideLoadingEvent {

// 隐藏loading

}
