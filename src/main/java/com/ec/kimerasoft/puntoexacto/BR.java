/*
 * Holds the single binding-resource identifier _all, fixed at zero.
 */
package com.ec.kimerasoft.puntoexacto;

public class BR {
    public static final int _all = 0;
}
