package com.jalmevia.charging.dto.base;

/**
 * The envelope of every single-object reply: {"code":200,"msg":"…","data":…}.
 */
public class BaseDTO<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
