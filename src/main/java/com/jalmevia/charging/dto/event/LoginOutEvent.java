/*
 * Carries one message string; NetworkClient posts it with the server message when a 401 response
 * carries one of two specific texts.
 */
package com.jalmevia.charging.dto.event;

public class LoginOutEvent {

    public String msg;

    public LoginOutEvent(String info) {
        msg = info;
    }
}
