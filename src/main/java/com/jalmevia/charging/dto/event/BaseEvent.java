/*
 * Declares an event class with no fields, whose only constructor just calls Object's constructor.
 */
package com.jalmevia.charging.dto.event;

public class BaseEvent {

    public BaseEvent() {
        super();
    }
}
