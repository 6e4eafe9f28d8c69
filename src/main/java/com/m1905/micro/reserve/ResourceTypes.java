/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.m1905.micro.reserve;

public final class ResourceTypes {
}
