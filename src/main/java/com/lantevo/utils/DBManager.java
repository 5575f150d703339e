package com.lantevo.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lantevo.model.DatoTecnicoModel;
import com.lantevo.model.ElementoModel;
import com.lantevo.model.ElementoTipoModel;
import com.lantevo.model.EtapaLocalidadModel;
import com.lantevo.model.EtapaModel;
import com.lantevo.model.LocalidadModel;

import java.util.ArrayList;

/**
 * Esta clase es la interfaz directa con la BBDD SQLite de la APP, todo aquello que --
 * sea una acción con la BBDD (Usar un select, un insert, etc) deberá ser controlado --
 * desde esta clase.
 */
public class DBManager {
    private static final String LOG_TAG = "DBManager";
    public DatabaseAdapter myHelper;
    private final Context contextoApp;

    /**
     * Constructor de la clase DBManager
     * @param context Contexto desde donde se abre la comunicación con la BBDD.
     */
    public DBManager(Context context){
        contextoApp = context;
        // Every DBManager shares the one DatabaseAdapter instance; the context given here is only
        // used if no instance exists yet.
        myHelper = DatabaseAdapter.instance(context);
    }

    public Context getContextoApp() {
        return contextoApp;
    }

    /**
     * Rows are added in list order and each row is inserted on its own, so one failing row is
     * logged and the rest still go in. Null entries are skipped, and a null list throws
     * NullPointerException.
     */
    public void addEtapasFromArray(ArrayList<EtapaModel> listado){
        for (EtapaModel model: listado) {
            addEtapa(model);
        }
    }

    public void addLocalidadesFromArray(ArrayList<LocalidadModel> listado){
        for(LocalidadModel model: listado){
            addLocalidad(model);
        }
    }

    public void addEtapaLocalidadeFromArray(ArrayList<EtapaLocalidadModel> listado){
        for(EtapaLocalidadModel model: listado){
            addEtapaLocalidad(model);
        }
    }

    public void addElementosFromArray(ArrayList<ElementoModel> listado){
        for(ElementoModel model: listado){
            addElemento(model);
        }
    }

    public void addElementosTipoFromArray(ArrayList<ElementoTipoModel> listado){
        for(ElementoTipoModel model: listado){
            addElementoTipoModel(model);
        }
    }

    public void addDatoTecnicoFromArray(ArrayList<DatoTecnicoModel> listado){
        for(DatoTecnicoModel model: listado){
            addDatoTecnico(model);
        }
    }

    /**
     * Función para la adición de un registro de datos de etapa que será guardado en la BBDD
     * @param etapa Objeto de tipo EtapaModel con los datos de inserción
     */
    public void addEtapa(EtapaModel etapa) {
        // A null model returns without opening the database.
        if(etapa == null){
            return;
        }

        // Writes use the helper's writable connection, not the adapter's static mDataBase handle.
        SQLiteDatabase db = myHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Ids from the source data are stored as given, so ETAPA_LOCALIDAD and DATO_TECNICO rows
        // that refer to ID_ETAPA still match. NOMBRE is not written here; updateNombreEtapa sets
        // it.
        values.put("ID_ETAPA",                   etapa.getIdEtapa());
        values.put("ETAPAS_SIGUIENTES",          etapa.getEtapasSiguientes());
        values.put("NUMERACION",                 etapa.getNumeracion());
        values.put("VARIACION",                  etapa.getVariacion());
        values.put("DESCRIPCION",                etapa.getDescripcion());
        values.put("DESCRIPCION_ENG",            etapa.getDescripcionEng());
        values.put("DESNIVEL_POSITIVO",          etapa.getDesnivelPositivo());
        values.put("DESNIVEL_NEGATIVO",          etapa.getDesnivelNegativo());
        values.put("COTA_MINIMA",                etapa.getCotaMinima());
        values.put("COTA_MAXIMA",                etapa.getCotaMaxima());
        values.put("DIFICULTAD",                 etapa.getDificultad());
        values.put("DIFICULTAD_ENG",             etapa.getDificultadEng());
        values.put("ID_USUARIO",                 etapa.getIdUsuario());
        values.put("TIMESTAMP",                  etapa.getTimestamp());
        values.put("DESCARGA",                   etapa.getDescarga());
        try{
            // SQLiteDatabase.insert returns -1 for a rejected row instead of throwing, so the
            // catch mostly sees other errors; the returned row id is not used.
            db.insert("ETAPA", null, values);
        }catch(Exception e){
            Log.e("DBDATA", "Error al insertar:"+etapa.toString());
        }
    }

    public void addLocalidad(LocalidadModel localidad){
        if(localidad == null){
            return;
        }
        SQLiteDatabase db = myHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        // ID_LOCALIDAD is kept from the source, because ETAPA_LOCALIDAD and ELEMENTO join on it.
        values.put("ID_LOCALIDAD", localidad.getIdLocalidad());
        values.put("NOMBRE", localidad.getNombre());
        values.put("TIENE_BAR", localidad.getTieneBar());
        values.put("ID_USUARIO", localidad.getIdUsuario());
        values.put("TIMESTAMP", localidad.getTimestamp());
        try{
            db.insert("LOCALIDAD", null, values);
        }catch(Exception e){
            Log.e("DBDATA", "Error al insertar:"+localidad.toString());
        }
    }

    public void addEtapaLocalidad(EtapaLocalidadModel etapaLocalidad){
        if(etapaLocalidad == null){
            return;
        }
        SQLiteDatabase db = myHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("ID_ETAPA_LOCALIDAD", etapaLocalidad.getIdEtapaLocalidad());
        values.put("ID_ETAPA", etapaLocalidad.getIdEtapa());
        values.put("ID_LOCALIDAD", etapaLocalidad.getIdLocalidad());
        // This position gives the order of localities within a stage in getLocalidades.
        values.put("NUMERO_LOCALIDAD_ETAPA", etapaLocalidad.getNumeroLocalidad());
        values.put("DISTANCIA_SIGUIENTE", etapaLocalidad.getDistanciaSiguiente());

        try{
            db.insert("ETAPA_LOCALIDAD", null, values);
        }catch(Exception e){
            Log.e("DBDATA", "Error al insertar:"+etapaLocalidad.toString());
        }
    }

    public void addElemento(ElementoModel elemento){
        if(elemento == null){
            return;
        }
        SQLiteDatabase db = myHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("ID_ELEMENTO", elemento.getIdElemento());
        // Links to ELEMENTO_TIPO; the category queries use an inner join, so an element whose type
        // has no row never appears there.
        values.put("ID_ELEMENTO_TIPO", elemento.getIdElementoTipo());
        values.put("NOMBRE", elemento.getNombre());
        values.put("NOMBRE_ENG", elemento.getNombreEng());
        values.put("DESC_CORTA", elemento.getDescripcionCorta());
        values.put("DESC_CORTA_ENG", elemento.getDescripcionCortaEng());
        values.put("DESC_LARGA", elemento.getDescripcionLarga());
        values.put("DESC_LARGA_ENG", elemento.getDescripcionLargaEng());
        // Column names do not always follow the getter names: CALLE_NUMERO holds getDireccion, and
        // WEB holds getUrlWeb.
        values.put("CALLE_NUMERO", elemento.getDireccion());
        values.put("CODIGO_POSTAL", elemento.getCodigoPostal());
        values.put("ID_LOCALIDAD", elemento.getIdLocalidad());
        values.put("TELEFONO_1", elemento.getTelefono1());
        values.put("TELEFONO_2", elemento.getTelefono2());
        values.put("WEB", elemento.getUrlWeb());
        values.put("MAIL", elemento.getMail());
        values.put("ID_USUARIO", elemento.getIdUsuario());
        values.put("TIMESTAMP", elemento.getTimestamp());
        try{
            db.insert("ELEMENTO", null, values);
        }catch(Exception e){
            Log.e("DBDATA", "Error al insertar:"+elemento.toString());
        }
    }

    public void addElementoTipoModel(ElementoTipoModel clasificacion){
        if(clasificacion == null){
            return;
        }
        SQLiteDatabase db = myHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("ID_ELEMENTO_TIPO", clasificacion.getIdElementoTipo());
        values.put("CATEGORIA_1", clasificacion.getCategoria1());
        values.put("CATEGORIA_2", clasificacion.getCategoria2());
        values.put("CATEGORIA_3", clasificacion.getCategoria3());
        // ORDEN sets the order of elements returned by getElementosByLocalidadCategorias.
        values.put("ORDEN", clasificacion.getOrden());
        try{
            db.insert("ELEMENTO_TIPO", null, values);
        }catch(Exception e){
            Log.e("DBDATA", "Error al insertar:"+clasificacion.toString());
        }
    }

    public void addDatoTecnico(DatoTecnicoModel dato){
        if(dato == null){
            return;
        }
        SQLiteDatabase db = myHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("ID", dato.getId());
        values.put("ID_ETAPA", dato.getIdEtapa());
        // KEY and VALUE hold the title and value of each technical data row.
        values.put("KEY", dato.getTitulo());
        values.put("VALUE", dato.getValor());
        try{
            db.insert("DATO_TECNICO", null, values);
        }catch(Exception e){
            Log.e("DBDATA", "Error al insertar:"+dato.toString());
        }
    }

    /**
     * Función para obtener el listado de registros de etapas ordenado por numeración y variación
     * @return find array de registros recogidos de la BBDD.
     */
    public ArrayList<EtapaModel> getEtapas(){
        SQLiteDatabase database = myHelper.getReadableDatabase();
        ArrayList<EtapaModel> find = new ArrayList<>();
        // Sorted by NUMERACION, then VARIACION, so stages that share a number come out together,
        // ordered among themselves by their variation.
        String where = "SELECT * FROM ETAPA ORDER BY NUMERACION ASC,VARIACION ASC";
        Cursor cursor = database.rawQuery(where, null);
        while(cursor.moveToNext()){
            EtapaModel etapa = new EtapaModel(cursor);
            find.add(etapa);
        }
        cursor.close();
        return find;
    }

    /**
     * etapa must not be null. Returns only the localities linked to this stage, in their order
     * along it.
     */
    public ArrayList<LocalidadModel> getLocalidades(EtapaModel etapa){
        SQLiteDatabase database = myHelper.getReadableDatabase();
        ArrayList<LocalidadModel> find = new ArrayList<>();
        
        // Inner join: a locality with no ETAPA_LOCALIDAD row for this stage is left out.
        // DISTANCIA_SIGUIENTE comes from the link row, so the same locality can carry a different
        // distance in each stage.
        String where = "SELECT L.*,EL"
                +".DISTANCIA_SIGUIENTE FROM LOCALIDAD L,ETAPA_LOCALIDAD EL WHERE L.ID_LOCALIDAD = EL.ID_LOCALIDAD AND EL.ID_ETAPA = "+etapa.getIdEtapa()+" ORDER BY EL.NUMERO_LOCALIDAD_ETAPA ASC";
        Cursor cursor = database.rawQuery(where, null);
        while(cursor.moveToNext()){
            LocalidadModel localidad = new LocalidadModel(cursor);
            find.add(localidad);
        }
        cursor.close();
        return find;
    }

    /**
     * Función para la identificación de registros que tengan un idLocalidad, categoria1 y categoria2 de búsqueda.
     * @param idLocalidad idLocalidad del elemento a buscar que pertenece a la tabla LOCALIDAD (ELEMENTO_TABLE)
     * @param categoria1 categoria1 del tipo de elemento que representa o no el elemento (ELEMENTO_TIPO_TABLE)
     * @param categoria2 categoria2 del tipo de elemento que ayuda a sub-categorizar el mismo (ELEMENTO_TIPO_TABLE)
     * @return boolean. Será TRUE si existe el elemento / categorias FALSE si no existe dicha consulta
     */
    public boolean existenElementosByLocalidadCategorias(long idLocalidad, String categoria1, String categoria2){
        // Runs the same query as getElementosByLocalidadCategorias, so both agree on whether
        // elements exist.
        boolean result = false;
        SQLiteDatabase database = myHelper.getReadableDatabase();

        String where = "SELECT E.*,T.ORDEN,T.CATEGORIA_3 AS CATEGORIA FROM ELEMENTO E,ELEMENTO_TIPO T WHERE T.ID_ELEMENTO_TIPO = E.ID_ELEMENTO_TIPO AND E.ID_LOCALIDAD = "+idLocalidad+" AND T.CATEGORIA_1 = ? AND T.CATEGORIA_2 = ? ORDER BY T.ORDEN ASC";
        // String.valueOf turns a null category into the text "null", which is bound as a normal
        // value and never matches an SQL NULL.
        Cursor cursor = database.rawQuery(where, new String[] { String.valueOf(categoria1), String.valueOf(categoria2) });
        // Categories must match exactly; any row at all gives true.
        if(cursor.getCount() > 0){
            result = true;
        }
        cursor.close();

        return result;
    }

    /**
     * Función para la obtención del listado de elementos de una localidad y categorías, ordenado por el orden del tipo de elemento
     * @param idLocalidad idLocalidad del elemento a buscar que pertenece a la tabla LOCALIDAD (ELEMENTO_TABLE)
     * @param categoria1 categoria1 del tipo de elemento que representa o no el elemento (ELEMENTO_TIPO_TABLE)
     * @param categoria2 categoria2 del tipo de elemento que ayuda a sub-categorizar el mismo (ELEMENTO_TIPO_TABLE)
     * @return find ArrayList<ElementoModel>
     */
    public ArrayList<ElementoModel> getElementosByLocalidadCategorias(long idLocalidad, String categoria1, String categoria2){
        SQLiteDatabase database = myHelper.getReadableDatabase();
        ArrayList<ElementoModel> find = new ArrayList<>();
        // CATEGORIA_3 is returned under the alias CATEGORIA, alongside ORDEN, for ElementoModel to
        // read; rows are sorted by the type's ORDEN.
        String where = "SELECT E.*,T.ORDEN,T.CATEGORIA_3 AS CATEGORIA FROM ELEMENTO E,ELEMENTO_TIPO T WHERE T.ID_ELEMENTO_TIPO = E.ID_ELEMENTO_TIPO AND E.ID_LOCALIDAD = "+idLocalidad+" AND T.CATEGORIA_1 = ? AND T.CATEGORIA_2 = ? ORDER BY T.ORDEN ASC";
        Cursor cursor = database.rawQuery(where, new String[] { String.valueOf(categoria1), String.valueOf(categoria2) });
        while(cursor.moveToNext()){
            ElementoModel elemento = new ElementoModel(cursor);
            find.add(elemento);
        }
        cursor.close();
        return find;
    }

    /**
     * etapa must not be null. Rows come back in ascending ID order.
     */
    public ArrayList<DatoTecnicoModel> getDatosTecnicosByEtapa(EtapaModel etapa){
        SQLiteDatabase database = myHelper.getReadableDatabase();
        ArrayList<DatoTecnicoModel> find = new ArrayList<>();
        String where = "SELECT * FROM DATO_TECNICO WHERE ID_ETAPA = "+etapa.getIdEtapa()+" ORDER BY ID ASC";
        Cursor cursor = database.rawQuery(where, null);
        while(cursor.moveToNext()){
            DatoTecnicoModel dato = new DatoTecnicoModel(cursor);
            find.add(dato);
        }
        cursor.close();
        return find;
    }

    /**
     * Función para la modificación de un registro de la tabla de Etapas
     * @param etapa Este parametro es un objeto de tipo EtapaModel con los datos referentes a la modificación
     */
    public void updateNombreEtapa(EtapaModel etapa){
        // Only NOMBRE changes. If no row has this ID_ETAPA, nothing is updated, and the count of
        // affected rows is not used.
        if(etapa == null){
            return;
        }

        SQLiteDatabase db = myHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("NOMBRE", etapa.getNombre());
        db.update("ETAPA", values, "ID_ETAPA = ?", new String[] { Long.toString(etapa.getIdEtapa()) });
    }

    /**
     * Función para el borrado de todos los registros que pertenecen a la tabla de ETAPA
     */
    public void removeAllEtapas(){
        // Removes every stage but leaves ETAPA_LOCALIDAD and DATO_TECNICO untouched; those have
        // their own remove methods.
        SQLiteDatabase db= myHelper.getWritableDatabase();
        db.delete("ETAPA", null, null);
    }

    public void removeAllLocalidades(){
        SQLiteDatabase db= myHelper.getWritableDatabase();
        db.delete("LOCALIDAD", null, null);
    }

    /**
     * Función para el borrado de todos los registros que pertenecen a la tabla de ELEMENTOS
     */
    public void removeAllElementos(){
        SQLiteDatabase db= myHelper.getWritableDatabase();
        db.delete("ELEMENTO", null, null);
    }

    public void removeAllClasificaciones(){
        SQLiteDatabase db= myHelper.getWritableDatabase();
        db.delete("ELEMENTO_TIPO", null, null);
    }
    
    public void removeAllEtapasLocalidades(){
        SQLiteDatabase db= myHelper.getWritableDatabase();
        db.delete("ETAPA_LOCALIDAD", null, null);
    }

    public void removeAllDatosTecnicos(){
        SQLiteDatabase db= myHelper.getWritableDatabase();
        db.delete("DATO_TECNICO", null, null);
    }

}
