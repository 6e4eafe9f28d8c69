/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.m1905.micro.reserve.adapter;

class EmptyPlaceholder2 {}
