package com.m1905.micro.reserve.dao;

/**
 * Reply of the hall box's getPadConfig, the live state of the room and its player; the same shape
 * as the bindPad reply.
 */
public class GBoxInfo extends GBind {
}
