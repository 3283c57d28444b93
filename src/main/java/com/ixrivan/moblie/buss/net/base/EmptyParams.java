/*
 * Declares an empty class with no fields or methods.
 */
package com.ixrivan.moblie.buss.net.base;

public class EmptyParams {
}
