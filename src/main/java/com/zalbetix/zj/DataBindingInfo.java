/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalbetix.zj;

public class DataBindingInfo {}
