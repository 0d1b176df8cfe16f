/*
 * Holds, as plain strings, one record's worth of values for many kinds of local data: a paired
 * Bluetooth device, a route and its control points, a user's credentials and role, a cooperative,
 * a bus's position and telemetry, and a dispatch. There is no constructor, so every field starts
 * as null. Each setter stores the given reference with no check or conversion, and each getter
 * returns exactly what was last set. Numeric and date values such as coordinates, radius, speed,
 * battery and timestamps stay strings, so callers must parse them. Many field names echo column
 * names of the tables defined in MySQLiteHelper, but nothing here reads or writes the database.
 */
package com.ec.kimerasoft.puntoexacto.Sqlite;

/**
 * Fields are declared in several places, some after the accessors that use them, which Java
 * allows; the grouping comments, not the position of a declaration, show which values belong
 * together.
 */
public class Datos_sqlite {
    /**
     * Its name corresponds to the puerta_atras column of the buses table, and it is kept apart
     * from puerta.
     */
    private String puertaAtras;
    /*BULETOOTH*/
    private  String nombre_blueetooth;
    private  String mac_bluetooth;


    /*ruta*/
    private String id_ruta;
    /**
     * estado_ruta is separate from the general estado and from estado_punto, so setting one never
     * changes another.
     */
    private String descripcion_ruta;
    private String estado_ruta;

    /*puntos de control ruta*/
    private String id_puntocontrol;
    /**
     * Latitude, longitude and radius are held as text, so they must be parsed before use as
     * numbers; a null or non-numeric value makes that parse fail.
     */
    private String latitud_punto;
    private String longitud_punto;
    private String radio_punto;
    private String estado_punto;
    private String descripcionpunto;

    /*punto de control bluetooth*/
    private String pdi_punto;
    private String hora_punto;
    private String tipo_punto;

    /*usuario*/
    private String tipo_usuario;


    public String getPuertaAtras() {
        return puertaAtras;
    }

    public void setPuertaAtras(String puertaAtras) {
        this.puertaAtras = puertaAtras;
    }

    public String getTipo_usuario() {
        return tipo_usuario;
    }

    public void setTipo_usuario(String tipo_usuario) {
        this.tipo_usuario = tipo_usuario;
    }

    public String getTipo_punto() {
        return tipo_punto;
    }

    public void setTipo_punto(String tipo_punto) {
        this.tipo_punto = tipo_punto;
    }

    public String getPdi_punto() {
        return pdi_punto;
    }

    public void setPdi_punto(String pdi_punto) {
        this.pdi_punto = pdi_punto;
    }

    public String getMac_bluetooth() {
        return mac_bluetooth;
    }

    public void setMac_bluetooth(String mac_bluetooth) {
        this.mac_bluetooth = mac_bluetooth;
    }

    public String getNombre_blueetooth() {
        return nombre_blueetooth;
    }

    public void setNombre_blueetooth(String nombre_blueetooth) {
        this.nombre_blueetooth = nombre_blueetooth;
    }

    /**
     * conductor and the other dispatch fields these accessors use are declared further down.
     */
    public String getConductor() {
        return conductor;
    }

    public void setConductor(String conductor) {
        this.conductor = conductor;
    }

    public String getId_despacho() {
        return id_despacho;
    }

    public void setId_despacho(String id_despacho) {
        this.id_despacho = id_despacho;
    }

    public String getRuta() {
        return ruta;
    }

    public void setRuta(String ruta) {
        this.ruta = ruta;
    }

    public String getFecha_salida() {
        return fecha_salida;
    }

    public void setFecha_salida(String fecha_salida) {
        this.fecha_salida = fecha_salida;
    }

    public String getPunto_control() {
        return punto_control;
    }

    public void setPunto_control(String punto_control) {
        this.punto_control = punto_control;
    }

    public String getHora_punto() {
        return hora_punto;
    }

    public void setHora_punto(String hora_punto) {
        this.hora_punto = hora_punto;
    }

    /*DESPACHO*/
    private  String conductor;
    private  String id_despacho;
    private  String ruta;
    private  String fecha_salida;
    private  String punto_control;
    public String getPuerta() {
        return puerta;
    }

    public void setPuerta(String puerta) {
        this.puerta = puerta;
    }

    public String getIsatm() {
        return isatm;
    }

    public void setIsatm(String isatm) {
        this.isatm = isatm;
    }

    public String getDisco() {
        return disco;
    }

    public void setDisco(String disco) {
        this.disco = disco;
    }


    public String getDescripcionpunto() {
        return descripcionpunto;
    }

    public void setDescripcionpunto(String descripcionpunto) {
        this.descripcionpunto = descripcionpunto;
    }
    public String getCooperativa_id() {
        return cooperativa_id;
    }

    public void setCooperativa_id(String cooperativa_id) {
        this.cooperativa_id = cooperativa_id;
    }

    public String getDescripcion_cooperativa() {
        return descripcion_cooperativa;
    }

    public void setDescripcion_cooperativa(String descripcion_cooperativa) {
        this.descripcion_cooperativa = descripcion_cooperativa;
    }

    public String getEstado_cooperativa() {
        return estado_cooperativa;
    }

    public void setEstado_cooperativa(String estado_cooperativa) {
        this.estado_cooperativa = estado_cooperativa;
    }

    public String getId_ruta() {
        return id_ruta;
    }

    public void setId_ruta(String id_ruta) {
        this.id_ruta = id_ruta;
    }

    public String getDescripcion_ruta() {
        return descripcion_ruta;
    }

    public void setDescripcion_ruta(String descripcion_ruta) {
        this.descripcion_ruta = descripcion_ruta;
    }

    public String getEstado_ruta() {
        return estado_ruta;
    }

    public void setEstado_ruta(String estado_ruta) {
        this.estado_ruta = estado_ruta;
    }

    public String getId_puntocontrol() {
        return id_puntocontrol;
    }

    public void setId_puntocontrol(String id_puntocontrol) {
        this.id_puntocontrol = id_puntocontrol;
    }

    public String getLatitud_punto() {
        return latitud_punto;
    }

    public void setLatitud_punto(String latitud_punto) {
        this.latitud_punto = latitud_punto;
    }

    public String getLongitud_punto() {
        return longitud_punto;
    }

    public void setLongitud_punto(String longitud_punto) {
        this.longitud_punto = longitud_punto;
    }

    public String getRadio_punto() {
        return radio_punto;
    }

    public void setRadio_punto(String radio_punto) {
        this.radio_punto = radio_punto;
    }

    public String getEstado_punto() {
        return estado_punto;
    }

    public void setEstado_punto(String estado_punto) {
        this.estado_punto = estado_punto;
    }

    public String getLatitud_recorrido() {
        return latitud_recorrido;
    }

    public void setLatitud_recorrido(String latitud_recorrido) {
        this.latitud_recorrido = latitud_recorrido;
    }

    public String getLongitud_recorrido() {
        return longitud_recorrido;
    }

    public void setLongitud_recorrido(String longitud_recorrido) {
        this.longitud_recorrido = longitud_recorrido;
    }

    public String getMarkerId() {
        return markerId;
    }

    public void setMarkerId(String markerId) {
        this.markerId = markerId;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getId_bus() {
        return id_bus;
    }

    public void setId_bus(String id_bus) {
        this.id_bus = id_bus;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    /**
     * cooperativa_id is a different field from id_cooperativa declared below; each has its own
     * accessors, so a value set through one is not visible through the other.
     */
    private String cooperativa_id;
    private String descripcion_cooperativa;
    private String estado_cooperativa;
    public String getContadorTotal() {
        return contadorTotal;
    }

    public void setContadorTotal(String contadorTotal) {
        this.contadorTotal = contadorTotal;
    }
    public String getContadorDiario() {
        return contadorDiario;
    }

    public void setContadorDiario(String contadorDiario) {
        this.contadorDiario = contadorDiario;
    }




    public String getVoltaje() {
        return voltaje;
    }

    public void setVoltaje(String voltaje) {
        this.voltaje = voltaje;
    }

    public String getEstadoMovil() {
        return estadoMovil;
    }

    public void setEstadoMovil(String estadoMovil) {
        this.estadoMovil = estadoMovil;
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

    public String getBateria() {
        return bateria;
    }

    public void setBateria(String bateria) {
        this.bateria = bateria;
    }

    public String getAngulo() {
        return angulo;
    }

    public void setAngulo(String angulo) {
        this.angulo = angulo;
    }

    public String getFechagps() {
        return fechagps;
    }

    public void setFechagps(String fechagps) {
        this.fechagps = fechagps;
    }

    public String getFechaservidor() {
        return fechaservidor;
    }

    public void setFechaservidor(String fechaservidor) {
        this.fechaservidor = fechaservidor;
    }

    public String getVelocidad() {
        return velocidad;
    }

    public void setVelocidad(String velocidad) {
        this.velocidad = velocidad;
    }

    /**
     * Named after the columns of the buses table; contadorTotal, contadorDiario, voltaje and
     * bateria are strings too, so any arithmetic on them needs parsing first.
     */
    private String id;
    private String imei;
    private String placa;
    private String disco;
    private String id_bus;
    private String estadoMovil;
    private String latitud;
    private String longitud;
    private String bateria;
    private String angulo;
    private String velocidad;
    private String fechagps;
    private String fechaservidor;
    private String voltaje;
    private String contadorTotal;
    private String contadorDiario;
    /**
     * Matches the id_cooperativa column name used by the usuario and buses tables.
     */
    private String id_cooperativa;
    private String puerta;
    private String isatm;

    public String getId_cooperativa() {
        return id_cooperativa;
    }

    public void setId_cooperativa(String id_cooperativa) {
        this.id_cooperativa = id_cooperativa;
    }

    /**
     * Stored as given; a row written to usuario with a null value here would be rejected by that
     * table's NOT NULL password column.
     */
    private String password;

    private String email;

    /**
     * Holds one point along a route's path, named like the latitud and longitud columns of
     * recorrido_rutas_cooperativas; it is separate from latitud and longitud in the bus group.
     */
    private String latitud_recorrido;

    private String longitud_recorrido;
    /**
     * markerId and estado share their names with the markerId and estado columns of the buses
     * table.
     */
    private String markerId;
    private String estado;
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getId() {
        return id;
    }


    public void setId(String id) {
        this.id = id;
    }

    /**
     * usuario declares rol as char(1), but SQLite does not enforce that length, so a longer string
     * set here can still be stored.
     */
    private String rol;

    public String getRol() {
        return rol;
    }

    public void setRol(String rol) {
        this.rol = rol;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
