/*
 * Plain holder with no logic: its private fields are set and read only through accessors, and
 * callers fill the subset that fits the map item they describe.
 */
package com.ec.kimerasoft.puntoexacto.Class;

import java.util.ArrayList;

/**
 * Carrier for the driver's dispatch map: the unit itself, a track coordinate or a control point
 * with its mark, depending on which fields are set.
 */
public class Despacho {

    private String ruta;
    private String unidad;
    /**
     * Kept as text, unlike the position and motion values below, so it is stored as received and
     * never parsed here.
     */
    private String contador;
    /**
     * The doubles default to 0.0 when never set, so a Despacho whose position was not filled reads
     * as 0,0 with speed and angle 0.
     */
    private double latitud;
    private double longitud;
    private double angulo;
    private double velocidad;

    private String puntoControl;
    /**
     * An index held as a String; any ordering or arithmetic on it needs the caller to parse it.
     */
    private String indexPuntoControl;
    /**
     * Radius as a double, left at 0.0 when the item is not a control point.
     */
    private double radio;
    private String horaEstimada;
    private String marca;
    /**
     * Advance and delay are two separate text fields; nothing here keeps one of them empty when
     * the other is set.
     */
    private String tiempo_adelanto;
    private String tiempo_atraso;

    /**
     * The setters store the caller's list itself, not a copy, so later changes to that list show
     * through this object.
     */
    private ArrayList<String> puntoSiguiente;
    private ArrayList<String> horaSiguiente;

    public String getRuta() {
        return ruta;
    }

    public void setRuta(String ruta) {
        this.ruta = ruta;
    }

    public String getUnidad() {
        return unidad;
    }

    public void setUnidad(String unidad) {
        this.unidad = unidad;
    }

    public String getContador() {
        return contador;
    }

    public void setContador(String contador) {
        this.contador = contador;
    }

    public double getLatitud() {
        return latitud;
    }

    public void setLatitud(double latitud) {
        this.latitud = latitud;
    }

    public double getLongitud() {
        return longitud;
    }

    public void setLongitud(double longitud) {
        this.longitud = longitud;
    }

    public double getAngulo() {
        return angulo;
    }

    public void setAngulo(double angulo) {
        this.angulo = angulo;
    }

    public double getVelocidad() {
        return velocidad;
    }

    public void setVelocidad(double velocidad) {
        this.velocidad = velocidad;
    }

    public String getPuntoControl() {
        return puntoControl;
    }

    public void setPuntoControl(String puntoControl) {
        this.puntoControl = puntoControl;
    }

    public String getIndexPuntoControl() {
        return indexPuntoControl;
    }

    public void setIndexPuntoControl(String indexPuntoControl) {
        this.indexPuntoControl = indexPuntoControl;
    }

    public double getRadio() {
        return radio;
    }

    public void setRadio(double radio) {
        this.radio = radio;
    }

    public void setHoraEstimada(String horaEstimada) {
        this.horaEstimada = horaEstimada;
    }

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public String getTiempo_adelanto() {
        return tiempo_adelanto;
    }

    public void setTiempo_adelanto(String tiempo_adelanto) {
        this.tiempo_adelanto = tiempo_adelanto;
    }

    public String getTiempo_atraso() {
        return tiempo_atraso;
    }

    public void setTiempo_atraso(String tiempo_atraso) {
        this.tiempo_atraso = tiempo_atraso;
    }

    public void setPuntoSiguiente(ArrayList<String> puntoSiguiente) {
        this.puntoSiguiente = puntoSiguiente;
    }

    public void setHoraSiguiente(ArrayList<String> horaSiguiente) {
        this.horaSiguiente = horaSiguiente;
    }
}
