package com.lantevo.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Single shared helper over a ready-made database shipped in assets. select, insert, delete,
 * update and sqlCommand all go through the static mDataBase handle.
 */
public class DatabaseAdapter extends SQLiteOpenHelper {

    private static DatabaseAdapter sInstance;
    private static String DB_NAME = "DB.sqlite";
    private static SQLiteDatabase mDataBase;
    boolean dbExist = false;
    private final static int DATABASE_VERSION = 1;
    private Context context;
    /**
     * Copy and open happen in this order because openDataBase needs the file to exist.
     */
    private DatabaseAdapter(Context context){

        super(context, DB_NAME, null, DATABASE_VERSION);
        this.context = context;

        try {

            createDataBase();
            openDataBase();

        } catch (IOException e) {

            Log.d("DB", "lanzando db...");

        }
    }

    public static DatabaseAdapter instance(
            Context context) {
        // The first call fixes the context; later calls ignore their argument.
        if (sInstance == null) {
            sInstance = new DatabaseAdapter(context);
        }
        return sInstance;
    }

    public Boolean checkDatabaseColumn(String column, String table){
        Boolean exist = false;
        try{
            // query throws SQLiteException for an unknown table or column, and that is what
            // signals "missing" here.
            Cursor cursor = mDataBase.query(table, new String[] { column }, null, null, null, null, null);
            exist = true;
            cursor.close();
        }catch (SQLiteException e){
            exist = false;
        }
        return exist;
    }

    public Boolean checkDatabaseItem(long idItem, String fieldDB, String table){
        Boolean exist = false;
        try{
            // idItem is inserted as a number, and fieldDB names the column.
            String condiciones = fieldDB + " = " + idItem;
            Cursor cursor = mDataBase.query(table, new String[] { fieldDB }, condiciones, null, null, null, null);

            if(cursor.getCount()>0 ) {
                exist = true;
            }
            cursor.close();
        }catch (SQLiteException e){
            exist = false;
        }
        return exist;
    }

    /**
     * createDataBase: Funcion que se ejecuta al crear
     * el adaptador y que copia la db desde assets en caso de no
     * existir
     */
    private void createDataBase() throws IOException{
        // The asset is copied only when no file exists yet, so an existing database is never
        // replaced.
        dbExist = checkDataBase();

        if(!dbExist){
            // Before API 28, opening the helper first creates the databases directory so the copy
            // below can write into it; the copy then overwrites that file.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                this.getReadableDatabase();
            }
            try {
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * checkDataBase: Chequea si existe el fichero de la db
     * @return existFile
     */
    private boolean checkDataBase() {  //check whether database exists
        File dbFile = context.getDatabasePath(DB_NAME);
        return dbFile.exists();
    }
    /**
     * copyDataBase: Traslada el fichero de la db
     * desde assets al root path
     */
    public void copyDataBase() throws IOException{
        String outFileName = getDBPATH();
        try (InputStream assetDB = context.getAssets().open("bbdd/"+DB_NAME);
             OutputStream myOutput = new FileOutputStream(outFileName)) {
            // Copies in 1024-byte chunks until read reports the end of the stream.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = assetDB.read(buffer)) > 0){
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // Una copia a medias se borra: si quedara, el siguiente arranque la daría por buena
            new File(outFileName).delete();
            throw e;
        }
    }

    /**
     * getDBPATH: Obtiene el path
     * @return directory
     */
    private String getDBPATH(){
        String DB_PATH = Environment.getDataDirectory() + "/data/" + Constants.PACKAGE_NAME + "/databases/";
        String directory = DB_PATH+ DB_NAME;

        // Below API 28 the path is built by hand, e.g.
        // "/data/data/com.lantevo/databases/DB.sqlite", so it relies on PACKAGE_NAME.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return directory;
        } else {
            return context.getDatabasePath(DB_NAME).getPath();
        }
    }
    /**
     * openDataBase: Abre la DATABASE
     */
    private void openDataBase() throws SQLException {
        mDataBase = SQLiteDatabase.openDatabase(getDBPATH(), null , SQLiteDatabase.OPEN_READWRITE);
        // Without write-ahead logging, the database stays in one file with no -wal or -shm
        // companions.
        mDataBase.disableWriteAheadLogging();
        updateVersionDataBase();
    }
    /**
     * select: Funcion para leer datos
     * @param sql
     * @return cursor
     */
    public Cursor select(String sql) throws SQLException{
        return mDataBase.rawQuery(sql, null);
    }
    /**
     * insert: Funcion para insertar los datos en la db
     * @param table
     * @param values
     */
    public void insert(String table, ContentValues values) throws SQLException{
        mDataBase.insert(table, null, values);
    }
    /**
     * delete: Funcion para eliminar datos
     * @param table
     * @param where
     */
    public void delete(String table, String where) throws SQLException{
        mDataBase.delete(table, where, null);
    }
    /**
     * update: Funcion para modificar datos
     * @param table
     * @param values
     * @param where
     */
    public void update(String table, ContentValues values, String where){
        mDataBase.update(table, values, where, null);
    }
    /**
     * sqlCommand: Lanza un comando sql para ejecutar
     * @param sql
     */
    public void sqlCommand(String sql){
        mDataBase.execSQL(sql);
    }

    private void updateVersionDataBase() {}

    /**
     * close: Cierra la db abierta y el helper
     */
    @Override
    public synchronized void close() {
        // Closes the static handle first, then the helper's own connection. The next instance()
        // opens the database again.
        if (mDataBase != null)
            mDataBase.close();
        super.close();
        sInstance = null;
    }
    @Override
    public void onCreate(SQLiteDatabase db) {}
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
