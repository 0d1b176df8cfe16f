/*
 * Holds one control point's values as text; the class only stores and returns them, with no
 * parsing or checks.
 */
package com.ec.kimerasoft.puntoexacto.Class;

import java.io.Serializable;

/**
 * One control point of a dispatch as the live feed gives it. Serializable because the list travels
 * in the "puntos" extra.
 */
public class PuntosDespacho implements Serializable {

    /**
     * Every field is a String, the clock time and the interval included, so comparing or summing
     * times needs the caller to parse them.
     */
    private String puntoId;
    private String puntoDescripcion;
    private String reloj;
    private String marca;
    private String intervalo;
    /**
     * Delay and advance are kept apart; this class does not require either one to be empty when
     * the other is set.
     */
    private String tiempoAtraso;
    /**
     * A new field must also be Serializable, or writing the list into the extra throws
     * NotSerializableException.
     */
    private String tiempoAdelanto;

    public void setPuntoId(String puntoId) {
        this.puntoId = puntoId;
    }

    public String getPuntoDescripcion() {
        return puntoDescripcion;
    }

    public void setPuntoDescripcion(String puntoDescripcion) {
        this.puntoDescripcion = puntoDescripcion;
    }

    public String getReloj() {
        return reloj;
    }

    public void setReloj(String reloj) {
        this.reloj = reloj;
    }

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public String getIntervalo() {
        return intervalo;
    }

    public void setIntervalo(String intervalo) {
        this.intervalo = intervalo;
    }

    public String getTiempoAtraso() {
        return tiempoAtraso;
    }

    public void setTiempoAtraso(String tiempoAtraso) {
        this.tiempoAtraso = tiempoAtraso;
    }

    public String getTiempoAdelanto() {
        return tiempoAdelanto;
    }

    public void setTiempoAdelanto(String tiempoAdelanto) {
        this.tiempoAdelanto = tiempoAdelanto;
    }
}
