/*
 * Declares an empty DTO type; it has no fields or methods.
 */
package com.jalmevia.charging.dto;

public class SmsCodeDTO {

}
