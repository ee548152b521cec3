/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.galtaren.tinb;

public class Notes {}
