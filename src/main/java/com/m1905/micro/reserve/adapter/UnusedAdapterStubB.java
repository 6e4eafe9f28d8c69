/*
 * Declares a second empty package-private class with no members.
 */
package com.m1905.micro.reserve.adapter;

class UnusedAdapterStubB {}
