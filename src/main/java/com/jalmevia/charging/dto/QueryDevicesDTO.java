/*
 * Declares an empty DTO type with no fields, accessors or behavior.
 */
package com.jalmevia.charging.dto;

public class QueryDevicesDTO {

}
