/*
 * Declares an empty event type with no fields and only the default constructor.
 */
package com.jalmevia.charging.dto.event;

public class WeixinPayEvent {

}
