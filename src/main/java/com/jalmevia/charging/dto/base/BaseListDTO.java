package com.jalmevia.charging.dto.base;

import java.util.List;

/**
 * The envelope of every list reply: {"code":200,"msg":"…","data":[…]}.
 */
public class BaseListDTO<T> {

    private int code;
    private String msg;
    private List<T> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
