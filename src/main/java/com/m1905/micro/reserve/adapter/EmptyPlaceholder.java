/*
 * Declares an empty package-private class with no members.
 */
package com.m1905.micro.reserve.adapter;

class EmptyPlaceholder {
}
