/*
 * Empty type with no fields or methods, which EVipPay uses as its result.
 */
package com.m1905.micro.reserve.dao;

public class EVipPay$Result {
}
