package com.jalmevia.charging.dto.base;

import java.util.List;

/**
 * The envelope of every list reply: {"code":200,"msg":"…","data":[…]}.
 */
public class BaseListDTO<T> {

    private String msg;
    private List<T> data;

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
