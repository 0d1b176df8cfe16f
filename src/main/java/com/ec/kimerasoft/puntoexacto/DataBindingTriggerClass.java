/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.ec.kimerasoft.puntoexacto;

public class DataBindingTriggerClass { }
