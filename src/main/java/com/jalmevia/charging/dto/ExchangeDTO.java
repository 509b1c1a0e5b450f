package com.jalmevia.charging.dto;

/**
 * Reply to a take, swap or return: the task number the status poll queries.
 */
public class ExchangeDTO {

    private String taskNo;

    public String getTaskNo() {
        return taskNo;
    }
}
