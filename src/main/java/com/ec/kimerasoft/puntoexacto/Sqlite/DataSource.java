/*
 * Wraps one SQLiteDatabase taken from MySQLiteHelper and maps each table's rows to and from
 * Datos_sqlite objects, with a group of insert, select and delete methods per table. Callers must
 * call open before any other method, because every query goes through the database field that open
 * sets, and must call close when done, as PuntoControlsTask does in a finally block. Columns are
 * always read by name as text through texto. Single-column filters go through consulta, which
 * handles a null value, and every method that returns a list sorts by rowid.
 */
package com.ec.kimerasoft.puntoexacto.Sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Acceso a la base local (tablas de MySQLiteHelper). Cada fila viaja en un Datos_sqlite.
 * Los insert devuelven el id de fila (-1 si falla); los select de listas devuelven una lista
 * (vacia si no hay filas) y los de una fila devuelven null si no la encuentran.
 */
public class DataSource {

    /**
     * Null until open is called; every insert, select and delete dereferences it, so calling one
     * before open throws NullPointerException.
     */
    private SQLiteDatabase database;
    private MySQLiteHelper dbHelper;

    /**
     * Only builds the helper; no database is opened until open is called.
     */
    public DataSource(Context context) {
        dbHelper = new MySQLiteHelper(context);
    }

    public void open() throws SQLException {
        // The first call may create or upgrade the database through the helper's onCreate or
        // onUpgrade, and it throws if the file cannot be opened for writing.
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        // Closes the helper's database; the database field still points at it, so open must be
        // called again before this object is reused.
        dbHelper.close();
    }

    /********** Usuario **********/

    public long Insert_Usuario(Datos_sqlite datos, Context context) {
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_USUARIO_ID_USUARIO, datos.getId());
        values.put(MySQLiteHelper.COLUMN_USUARIO_EMAIL, datos.getEmail());
        values.put(MySQLiteHelper.COLUMN_USUARIO_PASSWORD, datos.getPassword());
        values.put(MySQLiteHelper.COLUMN_USUARIO_ID_COOPERATIVA, datos.getId_cooperativa());
        values.put(MySQLiteHelper.COLUMN_USUARIO_ROL, datos.getRol());
        // insert catches constraint failures and returns -1 instead of throwing; nothing replaces
        // an earlier user, so repeated calls add rows.
        return database.insert(MySQLiteHelper.TABLE_USUARIO, null, values);
    }

    // Usuario guardado (el ultimo si hubiera varios), o null si no hay ninguno.
    public Datos_sqlite select_usuario(Context context) {
        Datos_sqlite datos = null;
        // Unlike the list queries, no order is given here, so the row that moveToLast reaches
        // depends on the order the query returns.
        Cursor cursor = database.query(MySQLiteHelper.TABLE_USUARIO, null, null, null, null, null, null);
        try {
            if (cursor.moveToLast()) {
                // Returns null when the table is empty; otherwise each field of the chosen row,
                // any of which may be null for a NULL column.
                datos = new Datos_sqlite();
                datos.setId(texto(cursor, MySQLiteHelper.COLUMN_USUARIO_ID_USUARIO));
                datos.setEmail(texto(cursor, MySQLiteHelper.COLUMN_USUARIO_EMAIL));
                datos.setPassword(texto(cursor, MySQLiteHelper.COLUMN_USUARIO_PASSWORD));
                datos.setId_cooperativa(texto(cursor, MySQLiteHelper.COLUMN_USUARIO_ID_COOPERATIVA));
                datos.setRol(texto(cursor, MySQLiteHelper.COLUMN_USUARIO_ROL));
            }
        } finally {
            // Closed in finally, so the cursor is released even when texto throws because a column
            // is missing.
            cursor.close();
        }
        return datos;
    }

    public void delete_USER(Context context) {
        // A null where clause deletes every row of the table.
        database.delete(MySQLiteHelper.TABLE_USUARIO, null, null);
    }

    /********** Cooperativas **********/

    public long Insert_Cooperativas(Datos_sqlite datos, Context context) {
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_COOPERATIVAS_ID, datos.getCooperativa_id());
        values.put(MySQLiteHelper.COLUMN_COOPERATIVAS_DESCRIPCION, datos.getDescripcion_cooperativa());
        values.put(MySQLiteHelper.COLUMN_COOPERATIVAS_ESTADO, datos.getEstado_cooperativa());
        // Plain insert with no conflict rule: reloading without delete_COOPERATIVA first would
        // list each cooperative twice.
        return database.insert(MySQLiteHelper.TABLE_COOPERATIVAS, null, values);
    }

    // En orden de insercion: Principal indexa esta lista por la posicion del spinner.
    public ArrayList<Datos_sqlite> select_Cooperativas(Context context) {
        ArrayList<Datos_sqlite> lista = new ArrayList<>();
        Cursor cursor = database.query(MySQLiteHelper.TABLE_COOPERATIVAS, null, null, null, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                Datos_sqlite datos = new Datos_sqlite();
                datos.setCooperativa_id(texto(cursor, MySQLiteHelper.COLUMN_COOPERATIVAS_ID));
                datos.setDescripcion_cooperativa(texto(cursor, MySQLiteHelper.COLUMN_COOPERATIVAS_DESCRIPCION));
                datos.setEstado_cooperativa(texto(cursor, MySQLiteHelper.COLUMN_COOPERATIVAS_ESTADO));
                lista.add(datos);
            }
        } finally {
            cursor.close();
        }
        return lista;
    }

    public void delete_COOPERATIVA(Context context) {
        database.delete(MySQLiteHelper.TABLE_COOPERATIVAS, null, null);
    }

    /********** Buses **********/

    // Cada consulta de la flota vuelve a insertar el mismo id_bus: la fila se reemplaza.
    public long Insert_Buses(Datos_sqlite datos, Context context) {
        // Every column of the bus row is filled from datos, and a getter that returns null stores
        // SQL NULL.
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_BUS_ID_BUS, datos.getId_bus());
        values.put(MySQLiteHelper.COLUMN_BUS_IMEI, datos.getImei());
        values.put(MySQLiteHelper.COLUMN_BUS_PLACA, datos.getPlaca());
        values.put(MySQLiteHelper.COLUMN_BUS_DISCO, datos.getDisco());
        values.put(MySQLiteHelper.COLUMN_BUS_ESTADO_MOVIL, datos.getEstadoMovil());
        values.put(MySQLiteHelper.COLUMN_BUS_LATITUD, datos.getLatitud());
        values.put(MySQLiteHelper.COLUMN_BUS_LONGITUD, datos.getLongitud());
        values.put(MySQLiteHelper.COLUMN_BUS_BATERIA, datos.getBateria());
        values.put(MySQLiteHelper.COLUMN_BUS_ANGULO, datos.getAngulo());
        values.put(MySQLiteHelper.COLUMN_BUS_VELOCIDAD, datos.getVelocidad());
        values.put(MySQLiteHelper.COLUMN_BUS_FECHAGPS, datos.getFechagps());
        values.put(MySQLiteHelper.COLUMN_BUS_FECHASERVIDOR, datos.getFechaservidor());
        values.put(MySQLiteHelper.COLUMN_BUS_VOLTAJE, datos.getVoltaje());
        values.put(MySQLiteHelper.COLUMN_BUS_CONTADOR_TOTAL, datos.getContadorTotal());
        values.put(MySQLiteHelper.COLUMN_BUS_CONTADOR_DIARIO, datos.getContadorDiario());
        values.put(MySQLiteHelper.COLUMN_BUS_COOPERATIVA_ID, datos.getId_cooperativa());
        values.put(MySQLiteHelper.COLUMN_BUS_PUERTA, datos.getPuerta());
        values.put(MySQLiteHelper.COLUMN_BUS_PUERTA_ATRAS, datos.getPuertaAtras());
        values.put(MySQLiteHelper.COLUMN_BUS_ISATM, datos.getIsatm());
        values.put(MySQLiteHelper.COLUMN_BUS_ESTADO, datos.getEstado());
        // The conflict rule writes every column in values to the row, so a null markerId in datos
        // erases the marker id that Update_MarkerId stored.
        values.put(MySQLiteHelper.COLUMN_BUS_MARKER_ID, datos.getMarkerId());
        try {
            return database.insertWithOnConflict(MySQLiteHelper.TABLE_BUSES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (SQLException e) {
            // Sin id_bus (NOT NULL) no se guarda, igual que insert().
            return -1;
        }
    }

    public ArrayList<Datos_sqlite> select_Buses(Context context, String id_cooperativa) {
        ArrayList<Datos_sqlite> lista = new ArrayList<>();
        // A null id_cooperativa lists the buses whose cooperative column is NULL, through
        // consulta.
        Cursor cursor = consulta(MySQLiteHelper.TABLE_BUSES, MySQLiteHelper.COLUMN_BUS_COOPERATIVA_ID, id_cooperativa, "rowid");
        try {
            while (cursor.moveToNext()) {
                // One Datos_sqlite per row, built by leerBus, so every bus column is filled.
                lista.add(leerBus(cursor));
            }
        } finally {
            cursor.close();
        }
        return lista;
    }

    // Bus al que pertenece un marker del mapa, o null (p. ej. la bandera de un punto de control).
    public Datos_sqlite select_BusesByMarkerId(Context context, String markerId) {
        // No order is given, so if several rows share a marker id, the first one the query returns
        // is used.
        Cursor cursor = consulta(MySQLiteHelper.TABLE_BUSES, MySQLiteHelper.COLUMN_BUS_MARKER_ID, markerId, null);
        try {
            return cursor.moveToFirst() ? leerBus(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    // disco: la primera parte del texto "disco - placa" del spinner (el llamador ya la separa).
    public Datos_sqlite select_BusesByRuat(Context context, String disco, String id_cooperativa) {
        Cursor cursor;
        // In SQL "= NULL" never matches, so a null cooperative needs the IS NULL form, as in
        // consulta.
        if (id_cooperativa == null) {
            cursor = database.query(MySQLiteHelper.TABLE_BUSES, null,
                    MySQLiteHelper.COLUMN_BUS_DISCO + " = ? AND " + MySQLiteHelper.COLUMN_BUS_COOPERATIVA_ID + " IS NULL",
                    new String[]{disco.trim()}, null, null, null);
        } else {
            cursor = database.query(MySQLiteHelper.TABLE_BUSES, null,
                    MySQLiteHelper.COLUMN_BUS_DISCO + " = ? AND " + MySQLiteHelper.COLUMN_BUS_COOPERATIVA_ID + " = ?",
                    new String[]{disco.trim(), id_cooperativa}, null, null, null);
        }
        try {
            // Returns the first match or null; with no order given, which of several buses sharing
            // a disco in one cooperative comes back depends on the query.
            return cursor.moveToFirst() ? leerBus(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    // Guarda en la fila del bus (por id_bus) el id del marker que lo dibuja.
    public int Update_MarkerId(Datos_sqlite bus, Context context) {
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_BUS_MARKER_ID, bus.getMarkerId());
        // Returns the number of rows changed, which is 0 when no bus has that id_bus. id_bus must
        // not be null, because a null bind argument throws IllegalArgumentException.
        return database.update(MySQLiteHelper.TABLE_BUSES, values,
                MySQLiteHelper.COLUMN_BUS_ID_BUS + " = ?", new String[]{bus.getId_bus()});
    }

    public void delete_BUSES(Context context) {
        database.delete(MySQLiteHelper.TABLE_BUSES, null, null);
    }

    /**
     * Reads by column name, so the table's column order does not matter; numbers come back in text
     * form, for example a REAL 1.5 as "1.5".
     */
    private Datos_sqlite leerBus(Cursor cursor) {
        Datos_sqlite datos = new Datos_sqlite();
        datos.setId_bus(texto(cursor, MySQLiteHelper.COLUMN_BUS_ID_BUS));
        datos.setImei(texto(cursor, MySQLiteHelper.COLUMN_BUS_IMEI));
        datos.setPlaca(texto(cursor, MySQLiteHelper.COLUMN_BUS_PLACA));
        datos.setDisco(texto(cursor, MySQLiteHelper.COLUMN_BUS_DISCO));
        datos.setEstadoMovil(texto(cursor, MySQLiteHelper.COLUMN_BUS_ESTADO_MOVIL));
        datos.setLatitud(texto(cursor, MySQLiteHelper.COLUMN_BUS_LATITUD));
        datos.setLongitud(texto(cursor, MySQLiteHelper.COLUMN_BUS_LONGITUD));
        datos.setBateria(texto(cursor, MySQLiteHelper.COLUMN_BUS_BATERIA));
        datos.setAngulo(texto(cursor, MySQLiteHelper.COLUMN_BUS_ANGULO));
        datos.setVelocidad(texto(cursor, MySQLiteHelper.COLUMN_BUS_VELOCIDAD));
        datos.setFechagps(texto(cursor, MySQLiteHelper.COLUMN_BUS_FECHAGPS));
        datos.setFechaservidor(texto(cursor, MySQLiteHelper.COLUMN_BUS_FECHASERVIDOR));
        datos.setVoltaje(texto(cursor, MySQLiteHelper.COLUMN_BUS_VOLTAJE));
        datos.setContadorTotal(texto(cursor, MySQLiteHelper.COLUMN_BUS_CONTADOR_TOTAL));
        datos.setContadorDiario(texto(cursor, MySQLiteHelper.COLUMN_BUS_CONTADOR_DIARIO));
        datos.setId_cooperativa(texto(cursor, MySQLiteHelper.COLUMN_BUS_COOPERATIVA_ID));
        datos.setPuerta(texto(cursor, MySQLiteHelper.COLUMN_BUS_PUERTA));
        datos.setPuertaAtras(texto(cursor, MySQLiteHelper.COLUMN_BUS_PUERTA_ATRAS));
        datos.setIsatm(texto(cursor, MySQLiteHelper.COLUMN_BUS_ISATM));
        datos.setEstado(texto(cursor, MySQLiteHelper.COLUMN_BUS_ESTADO));
        datos.setMarkerId(texto(cursor, MySQLiteHelper.COLUMN_BUS_MARKER_ID));
        return datos;
    }

    /********** Rutas **********/

    public long Insert_Rutas_Cooperativas(Datos_sqlite datos, Context context) {
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_RUTAS_COOPERATIVAS_ID_RUTA, datos.getId_ruta());
        values.put(MySQLiteHelper.COLUMN_RUTAS_COOPERATIVAS_ID_COOPERATIVA, datos.getCooperativa_id());
        values.put(MySQLiteHelper.COLUMN_RUTAS_COOPERATIVAS_DESCRIPCION, datos.getDescripcion_ruta());
        values.put(MySQLiteHelper.COLUMN_RUTAS_COOPERATIVAS_ESTADO, datos.getEstado_ruta());
        // Plain insert: reloading without delete_RUTAS first would add the routes again.
        return database.insert(MySQLiteHelper.TABLE_RUTAS_COOPERATIVAS, null, values);
    }

    // En orden de insercion: Rutas indexa esta lista por la posicion del spinner.
    public ArrayList<Datos_sqlite> select_Rutas_Cooperativas(Context context, String id_cooperativa) {
        ArrayList<Datos_sqlite> lista = new ArrayList<>();
        Cursor cursor = consulta(MySQLiteHelper.TABLE_RUTAS_COOPERATIVAS, MySQLiteHelper.COLUMN_RUTAS_COOPERATIVAS_ID_COOPERATIVA, id_cooperativa, "rowid");
        try {
            while (cursor.moveToNext()) {
                Datos_sqlite datos = new Datos_sqlite();
                datos.setId_ruta(texto(cursor, MySQLiteHelper.COLUMN_RUTAS_COOPERATIVAS_ID_RUTA));
                datos.setCooperativa_id(texto(cursor, MySQLiteHelper.COLUMN_RUTAS_COOPERATIVAS_ID_COOPERATIVA));
                datos.setDescripcion_ruta(texto(cursor, MySQLiteHelper.COLUMN_RUTAS_COOPERATIVAS_DESCRIPCION));
                datos.setEstado_ruta(texto(cursor, MySQLiteHelper.COLUMN_RUTAS_COOPERATIVAS_ESTADO));
                lista.add(datos);
            }
        } finally {
            cursor.close();
        }
        return lista;
    }

    // Borra las rutas y sus puntos de control: quien vuelve a insertar las rutas inserta
    // tambien sus puntos, que si no quedarian repetidos.
    public void delete_RUTAS(Context context) {
        // Route tracks live in another table and are not removed here; delete_COORDENADAS clears
        // them.
        database.delete(MySQLiteHelper.TABLE_RUTAS_COOPERATIVAS, null, null);
        database.delete(MySQLiteHelper.TABLE_PUNTOS_CONTROL_RUTAS_COOPERATIVAS, null, null);
    }

    /********** Recorrido de rutas **********/

    public long Insert_Recorrido_Rutas_Cooperativas(Datos_sqlite datos, Context context) {
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_RECORRIDO_RUTAS_COOPERATIVAS_ID_RUTA, datos.getId_ruta());
        values.put(MySQLiteHelper.COLUMN_RECORRIDO_RUTAS_COOPERATIVAS_LATITUD, datos.getLatitud_recorrido());
        values.put(MySQLiteHelper.COLUMN_RECORRIDO_RUTAS_COOPERATIVAS_LONGITUD, datos.getLongitud_recorrido());
        return database.insert(MySQLiteHelper.TABLE_RECORRIDO_RUTAS_COOPERATIVAS, null, values);
    }

    // En el orden en que se guardaron los puntos, que es el orden del trazo.
    public ArrayList<Datos_sqlite> select_Recorridos_Rutas_Cooperativas(Context context, String id_ruta) {
        ArrayList<Datos_sqlite> lista = new ArrayList<>();
        // Reinserting a route's points without calling delete_COORDENADAS first leaves two copies
        // of the track in this list.
        Cursor cursor = consulta(MySQLiteHelper.TABLE_RECORRIDO_RUTAS_COOPERATIVAS, MySQLiteHelper.COLUMN_RECORRIDO_RUTAS_COOPERATIVAS_ID_RUTA, id_ruta, "rowid");
        try {
            while (cursor.moveToNext()) {
                Datos_sqlite datos = new Datos_sqlite();
                datos.setId_ruta(texto(cursor, MySQLiteHelper.COLUMN_RECORRIDO_RUTAS_COOPERATIVAS_ID_RUTA));
                datos.setLatitud_recorrido(texto(cursor, MySQLiteHelper.COLUMN_RECORRIDO_RUTAS_COOPERATIVAS_LATITUD));
                datos.setLongitud_recorrido(texto(cursor, MySQLiteHelper.COLUMN_RECORRIDO_RUTAS_COOPERATIVAS_LONGITUD));
                lista.add(datos);
            }
        } finally {
            cursor.close();
        }
        return lista;
    }

    public void delete_COORDENADAS(Context context) {
        // Clears the tracks of every route at once, not just one route.
        database.delete(MySQLiteHelper.TABLE_RECORRIDO_RUTAS_COOPERATIVAS, null, null);
    }

    /********** Puntos de control de rutas **********/

    public long Insert_Punto_Control_Rutas_Cooperativas(Datos_sqlite datos, Context context) {
        // These route control points go to a different table from the ones PuntoControlsTask fills
        // through Insert_Punto_Control_Bluetooth.
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_PUNTOS_CONTROL_RUTAS_COOPERATIVAS_ID_PUNTO, datos.getId_puntocontrol());
        values.put(MySQLiteHelper.COLUMN_PUNTOS_CONTROL_RUTAS_COOPERATIVAS_ID_RUTA, datos.getId_ruta());
        values.put(MySQLiteHelper.COLUMN_PUNTOS_CONTROL_RUTAS_COOPERATIVAS_LATITUD, datos.getLatitud_punto());
        values.put(MySQLiteHelper.COLUMN_PUNTOS_CONTROL_RUTAS_COOPERATIVAS_LONGITUD, datos.getLongitud_punto());
        values.put(MySQLiteHelper.COLUMN_PUNTOS_CONTROL_RUTAS_COOPERATIVAS_RADIO, datos.getRadio_punto());
        // This table stores estado and descripcion with the route id, while the Bluetooth point
        // table stores pdi and hora instead.
        values.put(MySQLiteHelper.COLUMN_PUNTOS_CONTROL_RUTAS_COOPERATIVAS_ESTADO, datos.getEstado_punto());
        values.put(MySQLiteHelper.COLUMN_PUNTOS_CONTROL_RUTAS_COOPERATIVAS_DESCRIPCION, datos.getDescripcionpunto());
        return database.insert(MySQLiteHelper.TABLE_PUNTOS_CONTROL_RUTAS_COOPERATIVAS, null, values);
    }

    public ArrayList<Datos_sqlite> select_Puntos_Control_Rutas_Cooperativas(Context context, String id_ruta) {
        ArrayList<Datos_sqlite> lista = new ArrayList<>();
        // Points of one route in rowid order; a null id_ruta selects the points stored with no
        // route.
        Cursor cursor = consulta(MySQLiteHelper.TABLE_PUNTOS_CONTROL_RUTAS_COOPERATIVAS, MySQLiteHelper.COLUMN_PUNTOS_CONTROL_RUTAS_COOPERATIVAS_ID_RUTA, id_ruta, "rowid");
        try {
            while (cursor.moveToNext()) {
                Datos_sqlite datos = new Datos_sqlite();
                datos.setId_puntocontrol(texto(cursor, MySQLiteHelper.COLUMN_PUNTOS_CONTROL_RUTAS_COOPERATIVAS_ID_PUNTO));
                datos.setId_ruta(texto(cursor, MySQLiteHelper.COLUMN_PUNTOS_CONTROL_RUTAS_COOPERATIVAS_ID_RUTA));
                datos.setLatitud_punto(texto(cursor, MySQLiteHelper.COLUMN_PUNTOS_CONTROL_RUTAS_COOPERATIVAS_LATITUD));
                datos.setLongitud_punto(texto(cursor, MySQLiteHelper.COLUMN_PUNTOS_CONTROL_RUTAS_COOPERATIVAS_LONGITUD));
                datos.setRadio_punto(texto(cursor, MySQLiteHelper.COLUMN_PUNTOS_CONTROL_RUTAS_COOPERATIVAS_RADIO));
                datos.setEstado_punto(texto(cursor, MySQLiteHelper.COLUMN_PUNTOS_CONTROL_RUTAS_COOPERATIVAS_ESTADO));
                datos.setDescripcionpunto(texto(cursor, MySQLiteHelper.COLUMN_PUNTOS_CONTROL_RUTAS_COOPERATIVAS_DESCRIPCION));
                lista.add(datos);
            }
        } finally {
            cursor.close();
        }
        return lista;
    }

    /********** Bluetooth **********/

    public long Insert_Bluetooth(Datos_sqlite datos, Context context) {
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_BLUETOOTH_NOMBRE, datos.getNombre_blueetooth());
        values.put(MySQLiteHelper.COLUMN_BLUETOOTH_MAC, datos.getMac_bluetooth());
        // Plain insert: the same device inserted twice is stored twice, so a reload needs
        // Delete_Bluetooth first to avoid repeats.
        return database.insert(MySQLiteHelper.TABLE_BLUTOOTH, null, values);
    }

    public ArrayList<Datos_sqlite> select_Bluetooth(Context context) {
        ArrayList<Datos_sqlite> lista = new ArrayList<>();
        Cursor cursor = database.query(MySQLiteHelper.TABLE_BLUTOOTH, null, null, null, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                Datos_sqlite datos = new Datos_sqlite();
                datos.setNombre_blueetooth(texto(cursor, MySQLiteHelper.COLUMN_BLUETOOTH_NOMBRE));
                datos.setMac_bluetooth(texto(cursor, MySQLiteHelper.COLUMN_BLUETOOTH_MAC));
                lista.add(datos);
            }
        } finally {
            cursor.close();
        }
        return lista;
    }

    public void Delete_Bluetooth(Context context) {
        database.delete(MySQLiteHelper.TABLE_BLUTOOTH, null, null);
    }

    /********** Puntos de control Bluetooth **********/

    public long Insert_Punto_Control_Bluetooth(Datos_sqlite datos, Context context) {
        ContentValues values = new ContentValues();
        // Each field goes to its own column; a null field, such as a key missing from the
        // downloaded JSON, stores SQL NULL.
        values.put(MySQLiteHelper.COLUMN_PC_ID, datos.getId_puntocontrol());
        values.put(MySQLiteHelper.COLUMN_PC_PDI, datos.getPdi_punto());
        values.put(MySQLiteHelper.COLUMN_PC_DESCRIPCION, datos.getDescripcionpunto());
        values.put(MySQLiteHelper.COLUMN_PC_HORA, datos.getHora_punto());
        values.put(MySQLiteHelper.COLUMN_PC_LATITUD, datos.getLatitud_punto());
        values.put(MySQLiteHelper.COLUMN_PC_LONGITUD, datos.getLongitud_punto());
        values.put(MySQLiteHelper.COLUMN_PC_RADIO, datos.getRadio_punto());
        // PuntoControlsTask counts a point only when this returns more than 0, so rows that fail
        // are left out of its total.
        return database.insert(MySQLiteHelper.TABLE_PUNTOCONTROL, null, values);
    }

    public void delete_PUNTOCONTROL(Context context) {
        // Removes the points of every cooperative, not only the one being downloaded.
        database.delete(MySQLiteHelper.TABLE_PUNTOCONTROL, null, null);
    }

    /********** Auxiliares **********/

    // Filas de una tabla cuya columna es igual al valor (un valor null busca IS NULL).
    private Cursor consulta(String tabla, String columna, String valor, String orden) {
        // A null value takes the IS NULL form, because "= NULL" never matches and binding null as
        // an argument throws IllegalArgumentException.
        if (valor == null) {
            return database.query(tabla, null, columna + " IS NULL", null, null, null, orden);
        }
        // A non-null value is bound as an argument instead of being placed in the SQL text, so
        // quotes in it need no escaping.
        return database.query(tabla, null, columna + " = ?", new String[]{valor}, null, null, orden);
    }

    private String texto(Cursor cursor, String columna) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent, and
        // getString returns null for a SQL NULL.
        return cursor.getString(cursor.getColumnIndexOrThrow(columna));
    }
}
