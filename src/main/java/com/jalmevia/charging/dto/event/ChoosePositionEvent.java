/*
 * Carries a single int position in a public field that is set at construction.
 */
package com.jalmevia.charging.dto.event;

public class ChoosePositionEvent {

    public int position;

    public ChoosePositionEvent(int position) {
        this.position = position;
    }
}
