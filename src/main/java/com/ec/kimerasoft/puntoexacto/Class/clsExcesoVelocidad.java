/*
 * Plain holder filled through setters and read through getters, with no conversion.
 */
package com.ec.kimerasoft.puntoexacto.Class;

/**
 * One speeding record of a unit, every field as text as the server sends it.
 */
public class clsExcesoVelocidad {

    private String unidad;
    private String fecha;
    /**
     * Speed and coordinates stay as text, so comparing speeds or placing the record on a map means
     * parsing them, which throws NumberFormatException on non-numeric text.
     */
    private String velocidad;
    private String latitud;
    private String longitud;

    public String getUnidad() {
        return unidad;
    }

    public void setUnidad(String unidad) {
        this.unidad = unidad;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getVelocidad() {
        return velocidad;
    }

    public void setVelocidad(String velocidad) {
        this.velocidad = velocidad;
    }

    public String getLatitud() {
        return latitud;
    }

    public void setLatitud(String latitud) {
        this.latitud = latitud;
    }

    public String getLongitud() {
        return longitud;
    }

    public void setLongitud(String longitud) {
        this.longitud = longitud;
    }
}
