/*
 * Defines the schema of the local SQLite database puntoexacto.db. Public constants name each table
 * and column so other code can build queries without literals, and private CREATE TABLE strings
 * are built by concatenating those constants. SQLiteOpenHelper opens the file lazily and compares
 * its stored version with DATABASE_VERSION. On a new file it calls onCreate, which runs the twelve
 * CREATE statements; on a lower stored version it calls onUpgrade, which drops the same twelve
 * tables and calls onCreate again. Every column is declared longtext or char(1), which SQLite
 * gives TEXT affinity, so numbers are stored as text and sort as strings: '10' sorts before '9'.
 */
package com.ec.kimerasoft.puntoexacto.Sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * onCreate runs only when the database file does not yet exist, so a change to any CREATE string
 * reaches existing installs only if DATABASE_VERSION is raised, and then through onUpgrade, which
 * discards all stored rows.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {
    //Nombre de la tabla Usuario y sus columnas.
    public static final String TABLE_USUARIO = "usuario";
    /**
     * usuario has no primary key, so inserting the same id_usuario twice leaves two rows.
     * id_usuario, email and password are NOT NULL, so an insert missing any of them is rejected;
     * id_cooperativa and rol may be null.
     */
    public static final String COLUMN_USUARIO_ID_USUARIO = "id_usuario";
    public static final String COLUMN_USUARIO_EMAIL = "email";
    public static final String COLUMN_USUARIO_PASSWORD = "password";
    public static final String COLUMN_USUARIO_ID_COOPERATIVA = "id_cooperativa";
    public static final String COLUMN_USUARIO_ROL = "rol";

    //Nombre de la tabla Bus y sus columnas.
    public static final String TABLE_BUSES = "buses";
    /**
     * id_bus is the primary key and NOT NULL, so a second row with an existing id_bus is rejected
     * unless the write uses a replace or ignore conflict strategy. The CREATE statement orders
     * columns differently from these constants (angulo is index 2), so cursor reads by fixed index
     * must follow the CREATE order; getColumnIndex by name does not depend on it.
     */
    public static final String COLUMN_BUS_ID_BUS = "id_bus";
    public static final String COLUMN_BUS_IMEI = "imei";
    public static final String COLUMN_BUS_PLACA= "placa";
    public static final String COLUMN_BUS_DISCO = "disco";
    public static final String COLUMN_BUS_ESTADO_MOVIL = "estadoMovil";
    public static final String COLUMN_BUS_LATITUD = "latitud";
    public static final String COLUMN_BUS_LONGITUD = "longitud";
    public static final String COLUMN_BUS_BATERIA = "bateria";
    public static final String COLUMN_BUS_ANGULO = "angulo";
    public static final String COLUMN_BUS_VELOCIDAD = "velocidad";
    public static final String COLUMN_BUS_FECHAGPS = "fechagps";
    public static final String COLUMN_BUS_FECHASERVIDOR = "fechaservidor";
    public static final String COLUMN_BUS_VOLTAJE = "voltaje";
    public static final String COLUMN_BUS_CONTADOR_TOTAL = "contadorTotal";
    public static final String COLUMN_BUS_CONTADOR_DIARIO = "contadorDiario";
    /**
     * Its value id_cooperativa is shared with the usuario, cooperativas and rutas_cooperativas id
     * constants, so a query joining these tables must qualify the column with its table name.
     */
    public static final String COLUMN_BUS_COOPERATIVA_ID = "id_cooperativa";
    public static final String COLUMN_BUS_PUERTA = "puerta";
    public static final String COLUMN_BUS_ISATM = "isatm";
    public static final String COLUMN_BUS_ESTADO = "estado";
    public static final String COLUMN_BUS_MARKER_ID = "markerId";
    /**
     * In the CREATE order puerta_atras sits between puerta and isatm, so puerta_atras is index 18,
     * isatm index 19 and markerId index 20.
     */
    public static final String COLUMN_BUS_PUERTA_ATRAS = "puerta_atras";

    //Nombre de la tabla Cooperativas y sus columnas.
    public static final String TABLE_COOPERATIVAS = "cooperativas";
    /**
     * id_cooperativa is the primary key, so each cooperative is stored at most once.
     */
    public static final String COLUMN_COOPERATIVAS_ID = "id_cooperativa";
    public static final String COLUMN_COOPERATIVAS_DESCRIPCION = "descripcion";
    public static final String COLUMN_COOPERATIVAS_ESTADO = "estado";

    //Nombre de la tabla Rutas Cooperativas y sus columnas.
    public static final String TABLE_RUTAS_COOPERATIVAS = "rutas_cooperativas";
    /**
     * id_ruta is the primary key, so a route is stored once and points to at most one cooperative
     * through the nullable id_cooperativa; the schema does not check that the cooperative exists.
     */
    public static final String COLUMN_RUTAS_COOPERATIVAS_ID_RUTA = "id_ruta";
    public static final String COLUMN_RUTAS_COOPERATIVAS_ID_COOPERATIVA = "id_cooperativa";
    public static final String COLUMN_RUTAS_COOPERATIVAS_DESCRIPCION = "descripcion";
    public static final String COLUMN_RUTAS_COOPERATIVAS_ESTADO = "estado";

    //Nombre de la tabla Recorrido de la Ruta Cooperativas y sus columnas.
    public static final String TABLE_RECORRIDO_RUTAS_COOPERATIVAS = "recorrido_rutas_cooperativas";
    /**
     * This table has no key. Each row is one path point and id_ruta repeats once per point. It has
     * no sequence column, and SQL does not guarantee row order without ORDER BY, so a query that
     * needs the points in order must sort, for example by rowid.
     */
    public static final String COLUMN_RECORRIDO_RUTAS_COOPERATIVAS_ID_RUTA = "id_ruta";
    public static final String COLUMN_RECORRIDO_RUTAS_COOPERATIVAS_LATITUD = "latitud";
    public static final String COLUMN_RECORRIDO_RUTAS_COOPERATIVAS_LONGITUD = "longitud";

    //Nombre de la tabla Punto de Control Rutas Cooperativas y sus columnas.
    public static final String TABLE_PUNTOS_CONTROL_RUTAS_COOPERATIVAS = "puntos_control_rutas_cooperativas";
    /**
     * Neither id_puntoControl nor id_ruta is a key, so the same control point can be inserted
     * twice for a route, though both must be non-null. radio is text, so a numeric comparison in
     * SQL needs a CAST.
     */
    public static final String COLUMN_PUNTOS_CONTROL_RUTAS_COOPERATIVAS_ID_PUNTO = "id_puntoControl";
    public static final String COLUMN_PUNTOS_CONTROL_RUTAS_COOPERATIVAS_ID_RUTA = "id_ruta";
    public static final String COLUMN_PUNTOS_CONTROL_RUTAS_COOPERATIVAS_LATITUD = "latitud";
    public static final String COLUMN_PUNTOS_CONTROL_RUTAS_COOPERATIVAS_LONGITUD = "longitud";
    public static final String COLUMN_PUNTOS_CONTROL_RUTAS_COOPERATIVAS_RADIO = "radio";
    public static final String COLUMN_PUNTOS_CONTROL_RUTAS_COOPERATIVAS_ESTADO = "estado";
    public static final String COLUMN_PUNTOS_CONTROL_RUTAS_COOPERATIVAS_DESCRIPCION = "descripcion";

    //Nombre de la tabla Bus Bluetooth y sus columnas.
    public static final String TABLE_BUS_BLUETOOTH = "bus_bluetooth";
    /**
     * bus_bluetooth has no key and every column may be null, so repeated inserts add rows rather
     * than replacing one per bus.
     */
    public static final String COLUMN_BUS_BLUETOOTH_DISCO = "disco";
    public static final String COLUMN_BUS_BLUETOOTH_CONDUCTOR = "conductor";
    public static final String COLUMN_BUS_BLUETOOTH_LATITUD = "latitud";
    public static final String COLUMN_BUS_BLUETOOTH_LONGITUD = "longitud";
    public static final String COLUMN_BUS_BLUETOOTH_VELOCIDAD = "velocidad";
    public static final String COLUMN_BUS_BLUETOOTH_ANGULO= "angulo";
    public static final String COLUMN_BUS_BLUETOOTH_PLACA= "placa";

    //Nombre de la tabla Despacho Cabecera y sus columnas.
    public static final String TABLE_DESPACHO_CAB = "despacho_cab";
    /**
     * despacho_cab and despacho_detail each have a nullable id column with no key, and nothing in
     * the schema ties a detail row to a header row.
     */
    public static final String COLUMN_DESPACHO_CAB_ID = "id";
    public static final String COLUMN_DESPACHO_CAB_CONDUCTOR = "conductor";
    public static final String COLUMN_DESPACHO_CAB_RUTA = "ruta";
    public static final String COLUMN_DESPACHO_CAB_SALIDA= "salida";
    public static final String COLUMN_DESPACHO_CAB_UNIDAD = "unidad";

    //Nombre de la tabla Despacho Detalle y sus columnas.
    public static final String TABLE_DESPACHO_DETAIL = "despacho_detail";
    public static final String COLUMN_DESPACHO_DET_HORA = "hora";
    public static final String COLUMN_DESPACHO_DET_ID = "id";
    public static final String COLUMN_DESPACHO_DET_PUNTO = "punto";

    //Nombre de la tabla Bluetooth y sus columnas.
    public static final String TABLE_BLUTOOTH = "bluetooth";
    /**
     * No key and all columns nullable, so the same mac can be stored more than once.
     */
    public static final String COLUMN_BLUETOOTH_NOMBRE = "nombre";
    public static final String COLUMN_BLUETOOTH_MAC = "mac";

    //Nombre de la tabla Punto de Control y sus columnas.
    public static final String TABLE_PUNTOCONTROL = "puntocontrolbluetooth";
    /**
     * COLUMN_PC_HORA and COLUMN_PC_DESCRIPCION are also used for puntocontrolrecorridobluetooth,
     * so renaming either constant renames the column in both tables.
     */
    public static final String COLUMN_PC_ID = "id";
    public static final String COLUMN_PC_PDI = "pdi";
    public static final String COLUMN_PC_HORA = "hora";
    public static final String COLUMN_PC_LATITUD = "latitud";
    public static final String COLUMN_PC_LONGITUD = "longitud";
    public static final String COLUMN_PC_RADIO = "radio";
    public static final String COLUMN_PC_DESCRIPCION = "descripcion";

    //Nombre de la tabla Punto de Control Recorrido y sus columnas.
    public static final String TABLE_PUNTOCONTROLRECORRIDO = "puntocontrolrecorridobluetooth";
    /**
     * tipo is the only column constant that only puntocontrolrecorridobluetooth uses; its
     * descripcion and hora columns come from the COLUMN_PC constants above.
     */
    public static final String COLUMN_PC_TIPO= "tipo";


    //Base de Datos
    public static final String DATABASE_NAME = "puntoexacto.db";

    //Version Base de Datos
    public static final int DATABASE_VERSION = 9;

    //CREAR Tabla Usuario
    private static final String TABLE_CREATE_USUARIO =
            "CREATE TABLE " + TABLE_USUARIO + " ( " +
                    COLUMN_USUARIO_ID_USUARIO + " longtext NOT NULL, " +
                    COLUMN_USUARIO_EMAIL + " longtext NOT NULL, " +
                    COLUMN_USUARIO_PASSWORD + " longtext NOT NULL, " +
                    COLUMN_USUARIO_ID_COOPERATIVA + " longtext NULL, " +
                    COLUMN_USUARIO_ROL + " char(1) NULL );";

    //CREAR Tabla Bus
    private static final String TABLE_CREATE_BUSES =
            "CREATE TABLE " + TABLE_BUSES + " ( " +
                    COLUMN_BUS_ID_BUS + " longtext NOT NULL PRIMARY KEY, " +
                    COLUMN_BUS_IMEI + " longtext NULL, " +
                    COLUMN_BUS_ANGULO + " longtext NULL, "+
                    COLUMN_BUS_BATERIA + " longtext NULL, "+
                    COLUMN_BUS_CONTADOR_DIARIO + " longtext  NULL, "+
                    COLUMN_BUS_CONTADOR_TOTAL + " longtext NULL, "+
                    COLUMN_BUS_COOPERATIVA_ID + " longtext NULL, " +
                    COLUMN_BUS_ESTADO + " longtext NULL, "+
                    COLUMN_BUS_ESTADO_MOVIL + " longtext NULL, "+
                    COLUMN_BUS_FECHAGPS + " longtext NULL, "+
                    COLUMN_BUS_FECHASERVIDOR + " longtext NULL, "+
                    COLUMN_BUS_LATITUD + " longtext NULL, "+
                    COLUMN_BUS_LONGITUD + " longtext NULL, "+
                    COLUMN_BUS_PLACA + " longtext NULL, "+
                    COLUMN_BUS_DISCO + " longtext NULL, "+
                    COLUMN_BUS_VELOCIDAD + " longtext NULL, "+
                    COLUMN_BUS_VOLTAJE + " longtext NULL, "+
                    COLUMN_BUS_PUERTA + " longtext NULL, "+
                    COLUMN_BUS_PUERTA_ATRAS + " longtext NULL, "+
                    COLUMN_BUS_ISATM + " longtext NULL, " +
                    COLUMN_BUS_MARKER_ID + " longtext NULL );";

    //Crear Tabla Cooperativa
    private static final String TABLE_CREATE_COOPERATIVA =
            "CREATE TABLE " + TABLE_COOPERATIVAS + " ( " +
                    COLUMN_COOPERATIVAS_ID + " longtext NOT NULL PRIMARY KEY, " +
                    COLUMN_COOPERATIVAS_DESCRIPCION + " longtext NULL, " +
                    COLUMN_COOPERATIVAS_ESTADO + " longtext NULL );";

    //Crear Tabla Rutas de las Cooperativas
    private static final String TABLE_CREATE_RUTA_COOPERATIVA =
            "CREATE TABLE " + TABLE_RUTAS_COOPERATIVAS + " ( " +
                    COLUMN_RUTAS_COOPERATIVAS_ID_RUTA + " longtext NOT NULL PRIMARY KEY, " +
                    COLUMN_RUTAS_COOPERATIVAS_ID_COOPERATIVA + " longtext NULL, " +
                    COLUMN_RUTAS_COOPERATIVAS_DESCRIPCION + " longtext NULL, " +
                    COLUMN_RUTAS_COOPERATIVAS_ESTADO + " longtext NULL );";

    //Crear Tabla Recorrido de las Rutas de las Cooperativas
    private static final String TABLE_CREATE_RECORRIDO_RUTA_COOPERATIVA =
            "CREATE TABLE " + TABLE_RECORRIDO_RUTAS_COOPERATIVAS + " ( " +
                    COLUMN_RECORRIDO_RUTAS_COOPERATIVAS_ID_RUTA + " longtext NOT NULL, " +
                    COLUMN_RECORRIDO_RUTAS_COOPERATIVAS_LATITUD + " longtext NULL, " +
                    COLUMN_RECORRIDO_RUTAS_COOPERATIVAS_LONGITUD + " longtext NULL );";

    //Crear Tabla Puntos de Control de las Rutas de las Cooperativas
    private static final String TABLE_CREATE_PUNTO_CONTROL_RUTA_COOPERATIVA =
            "CREATE TABLE " + TABLE_PUNTOS_CONTROL_RUTAS_COOPERATIVAS + " ( " +
                    COLUMN_PUNTOS_CONTROL_RUTAS_COOPERATIVAS_ID_PUNTO + " longtext NOT NULL, " +
                    COLUMN_PUNTOS_CONTROL_RUTAS_COOPERATIVAS_ID_RUTA + " longtext NOT NULL, " +
                    COLUMN_PUNTOS_CONTROL_RUTAS_COOPERATIVAS_LATITUD + " longtext NULL, " +
                    COLUMN_PUNTOS_CONTROL_RUTAS_COOPERATIVAS_LONGITUD + " longtext NULL, " +
                    COLUMN_PUNTOS_CONTROL_RUTAS_COOPERATIVAS_RADIO + " longtext NULL, " +
                    COLUMN_PUNTOS_CONTROL_RUTAS_COOPERATIVAS_ESTADO + " longtext NULL, " +
                    COLUMN_PUNTOS_CONTROL_RUTAS_COOPERATIVAS_DESCRIPCION + " longtext NULL );";

    //Crear Tabla Bus Bluetooth
    private static final String TABLE_CREATE_BUS_BLUETOOTH =
            "CREATE TABLE " + TABLE_BUS_BLUETOOTH + " ( " +
                    COLUMN_BUS_BLUETOOTH_DISCO + " longtext NULL, " +
                    COLUMN_BUS_BLUETOOTH_CONDUCTOR + " longtext NULL, " +
                    COLUMN_BUS_BLUETOOTH_LATITUD + " longtext NULL, " +
                    COLUMN_BUS_BLUETOOTH_LONGITUD + " longtext NULL, "+
                    COLUMN_BUS_BLUETOOTH_VELOCIDAD + " longtext NULL, " +
                    COLUMN_BUS_BLUETOOTH_ANGULO + " longtext NULL, "+
                    COLUMN_BUS_BLUETOOTH_PLACA + " longtext NULL );";

    //Crear Tabla Cabecera Despacho
    private static final String TABLE_CREATE_DESPACHO_CAB =
            "CREATE TABLE " + TABLE_DESPACHO_CAB + " ( " +
                    COLUMN_DESPACHO_CAB_ID + " longtext NULL, " +
                    COLUMN_DESPACHO_CAB_CONDUCTOR + " longtext NULL, " +
                    COLUMN_DESPACHO_CAB_RUTA + " longtext NULL, " +
                    COLUMN_DESPACHO_CAB_SALIDA + " longtext NULL, "+
                    COLUMN_DESPACHO_CAB_UNIDAD + " longtext NULL );";

    //Crear Tabla Detalle Despacho
    private static final String TABLE_CREATE_DESPACHO_DET =
            "CREATE TABLE " + TABLE_DESPACHO_DETAIL + " ( " +
                    COLUMN_DESPACHO_DET_HORA + " longtext NULL, " +
                    COLUMN_DESPACHO_DET_ID + " longtext NULL, " +
                    COLUMN_DESPACHO_DET_PUNTO + " longtext NULL );";

    //Crear Tabla Bluetooth
    private static final String TABLE_CREATE_BLUETOOTH =
            "CREATE TABLE " + TABLE_BLUTOOTH + " ( " +
                    COLUMN_BLUETOOTH_NOMBRE + " longtext NULL, " +
                    COLUMN_BLUETOOTH_MAC + " longtext NULL );";

    //Crear Tabla Punto de Control
    private static final String TABLE_CREATE_PC_BLUETOOTH =
            "CREATE TABLE " + TABLE_PUNTOCONTROL + " ( " +
                    COLUMN_PC_ID + " longtext NULL, " +
                    COLUMN_PC_PDI + " longtext NULL, " +
                    COLUMN_PC_DESCRIPCION + " longtext NULL, " +
                    COLUMN_PC_HORA + " longtext NULL, " +
                    COLUMN_PC_LATITUD + " longtext NULL, " +
                    COLUMN_PC_LONGITUD + " longtext NULL, " +
                    COLUMN_PC_RADIO + " longtext NULL );";


    //Crear Tabla Punto de Control Recorrido Bluetooth
    private static final String TABLE_CREATE_PC_RECORRIDO_BLUETOOTH =
            "CREATE TABLE " + TABLE_PUNTOCONTROLRECORRIDO + " ( " +
                    COLUMN_PC_TIPO + " longtext NULL, " +
                    COLUMN_PC_DESCRIPCION + " longtext NULL, " +
                    COLUMN_PC_HORA + " longtext NULL );";

    /**
     * A null factory gives the default cursors. The constructor does not open or create the file;
     * that happens on the first getReadableDatabase or getWritableDatabase call.
     */
    public MySQLiteHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The base helper calls this inside a transaction on first open. If any statement throws,
        // the transaction rolls back and the version stays unset, so the next open runs onCreate
        // again from scratch. No table has a foreign key, so the order of these statements does
        // not matter.
        db.execSQL(TABLE_CREATE_USUARIO);
        db.execSQL(TABLE_CREATE_BUSES);
        db.execSQL(TABLE_CREATE_COOPERATIVA);
        db.execSQL(TABLE_CREATE_RUTA_COOPERATIVA);
        db.execSQL(TABLE_CREATE_RECORRIDO_RUTA_COOPERATIVA);
        db.execSQL(TABLE_CREATE_PUNTO_CONTROL_RUTA_COOPERATIVA);
        db.execSQL(TABLE_CREATE_BUS_BLUETOOTH);
        db.execSQL(TABLE_CREATE_DESPACHO_CAB);
        db.execSQL(TABLE_CREATE_DESPACHO_DET);
        db.execSQL(TABLE_CREATE_BLUETOOTH);
        db.execSQL(TABLE_CREATE_PC_BLUETOOTH);
        db.execSQL(TABLE_CREATE_PC_RECORRIDO_BLUETOOTH);

    }

    /**
     * Any upward version change, whatever the old and new version numbers are, drops every table
     * and rebuilds the schema, so all locally stored rows are lost. A downgrade never reaches
     * here; the base class's default onDowngrade throws.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drops must come before onCreate because no CREATE TABLE uses IF NOT EXISTS, and each
        // would fail on a table that still exists.
        try {
            // IF EXISTS stops a table missing from an older schema from throwing and halting the
            // rebuild.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_USUARIO);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_BUSES);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_COOPERATIVAS);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_RUTAS_COOPERATIVAS);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECORRIDO_RUTAS_COOPERATIVAS);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_PUNTOS_CONTROL_RUTAS_COOPERATIVAS);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_BUS_BLUETOOTH);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_DESPACHO_CAB);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_DESPACHO_DETAIL);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_BLUTOOTH);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_PUNTOCONTROL);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_PUNTOCONTROLRECORRIDO);
            // If any statement above throws, the remaining drops and this call are skipped and the
            // exception is discarded. onUpgrade then returns normally, so the helper records the
            // new version with whatever tables exist at that point. A table added to onCreate but
            // not to this drop list would still exist on a later upgrade, and its CREATE would
            // fail here.
            onCreate(db);
        }catch (Exception e){

        }
    }
}
