/*
 * Data object for one dispatch row: the report fills it through setters and reads it back through
 * getters, with no checks or derived values of its own.
 */
package com.ec.kimerasoft.puntoexacto.Class;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of the dispatch report, with its control points and their times in four parallel
 * lists. Serializable because it travels in the "despacho" extra.
 */
public class DespachoView implements Serializable {

    /**
     * Every field is a String, including counts and totals, so any sum or comparison needs the
     * caller to parse it first.
     */
    private String id;
    private String index;
    private String unidad;
    private String conductor;
    private String fechaSalida;
    private String ruta;
    private String conteo;
    private String conteoFinal;
    /**
     * The difference is its own field and is not computed here from conteo and conteoFinal, so a
     * caller that changes either of them must set it again.
     */
    private String conteoDiferencia;
    private String totalAT;
    private String totalAD;
    private String estado;

    /**
     * The four lists match by position: element i of each belongs to the same control point, so
     * they must keep the same length and order, which nothing here enforces.
     */
    private ArrayList<String> puntosControl;
    private ArrayList<String> puntosControlTiempoSalida;
    private ArrayList<String> puntosControlTiempoSalidaMarca;
    /**
     * Any new field must also be Serializable, or writing the object into the extra throws
     * NotSerializableException.
     */
    private ArrayList<String> puntosControlTiempos;

    public void setId(String id) {
        this.id = id;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getUnidad() {
        return unidad;
    }

    public void setUnidad(String unidad) {
        this.unidad = unidad;
    }

    public String getConductor() {
        return conductor;
    }

    public void setConductor(String conductor) {
        this.conductor = conductor;
    }

    public String getFechaSalida() {
        return fechaSalida;
    }

    public void setFechaSalida(String fechaSalida) {
        this.fechaSalida = fechaSalida;
    }

    public String getRuta() {
        return ruta;
    }

    public void setRuta(String ruta) {
        this.ruta = ruta;
    }

    public String getConteo() {
        return conteo;
    }

    public void setConteo(String conteo) {
        this.conteo = conteo;
    }

    public String getConteoFinal() {
        return conteoFinal;
    }

    public void setConteoFinal(String conteoFinal) {
        this.conteoFinal = conteoFinal;
    }

    public String getConteoDiferencia() {
        return conteoDiferencia;
    }

    public void setConteoDiferencia(String conteoDiferencia) {
        this.conteoDiferencia = conteoDiferencia;
    }

    public String getTotalAT() {
        return totalAT;
    }

    public void setTotalAT(String totalAT) {
        this.totalAT = totalAT;
    }

    public String getTotalAD() {
        return totalAD;
    }

    public void setTotalAD(String totalAD) {
        this.totalAD = totalAD;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public ArrayList<String> getPuntosControl() {
        return puntosControl;
    }

    /**
     * Stores the caller's list, not a copy; changes made to it later show up here and in anything
     * serialized afterwards.
     */
    public void setPuntosControl(ArrayList<String> puntosControl) {
        this.puntosControl = puntosControl;
    }

    public ArrayList<String> getPuntosControlTiempoSalida() {
        return puntosControlTiempoSalida;
    }

    public void setPuntosControlTiempoSalida(ArrayList<String> puntosControlTiempoSalida) {
        this.puntosControlTiempoSalida = puntosControlTiempoSalida;
    }

    public ArrayList<String> getPuntosControlTiempoSalidaMarca() {
        return puntosControlTiempoSalidaMarca;
    }

    public void setPuntosControlTiempoSalidaMarca(ArrayList<String> puntosControlTiempoSalidaMarca) {
        this.puntosControlTiempoSalidaMarca = puntosControlTiempoSalidaMarca;
    }

    public ArrayList<String> getPuntosControlTiempos() {
        return puntosControlTiempos;
    }

    public void setPuntosControlTiempos(ArrayList<String> puntosControlTiempos) {
        this.puntosControlTiempos = puntosControlTiempos;
    }
}
