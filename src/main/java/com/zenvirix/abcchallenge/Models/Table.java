/*
 * Declares an empty model class with no fields or behaviour.
 */
package com.zenvirix.abcchallenge.Models;

public class Table {}
