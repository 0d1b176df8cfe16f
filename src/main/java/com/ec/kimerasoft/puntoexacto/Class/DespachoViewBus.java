/*
 * Holds the dispatch header values as text for the driver screen, set and read through plain
 * accessors.
 */
package com.ec.kimerasoft.puntoexacto.Class;

/**
 * The driver's current dispatch as shown at the top of the driver screen.
 */
public class DespachoViewBus {

    private String idDespacho;
    private String cooperativa;
    private String ruta;
    /**
     * Disco and placa are separate fields; a caller that wants one combined label joins them
     * itself.
     */
    private String disco;
    private String placa;
    /**
     * Counter, speed and date are Strings, so they are returned exactly as the caller formatted
     * them; nothing here converts units or parses them.
     */
    private String contador;
    private String velocidad;
    /**
     * No format is fixed for fecha; whatever string the caller sets comes back unchanged.
     */
    private String fecha;

    public void setIdDespacho(String idDespacho) {
        this.idDespacho = idDespacho;
    }

    public String getCooperativa() {
        return cooperativa;
    }

    public void setCooperativa(String cooperativa) {
        this.cooperativa = cooperativa;
    }

    public String getRuta() {
        return ruta;
    }

    public void setRuta(String ruta) {
        this.ruta = ruta;
    }

    public String getDisco() {
        return disco;
    }

    public void setDisco(String disco) {
        this.disco = disco;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public String getContador() {
        return contador;
    }

    public void setContador(String contador) {
        this.contador = contador;
    }

    public String getVelocidad() {
        return velocidad;
    }

    public void setVelocidad(String velocidad) {
        this.velocidad = velocidad;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }
}
