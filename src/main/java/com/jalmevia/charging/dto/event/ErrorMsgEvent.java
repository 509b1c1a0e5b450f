/*
 * Carries an error message and an int code in public fields; the one-argument constructor leaves
 * the code at 0.
 */
package com.jalmevia.charging.dto.event;

public class ErrorMsgEvent {

    public String msg;
    public int code;

    public ErrorMsgEvent(String info) {
        this.msg = info;
    }

    public ErrorMsgEvent(int code, String info) {
        this.code = code;
        this.msg = info;
    }

}
