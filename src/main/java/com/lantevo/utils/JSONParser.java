/*
 * Each public getter names one assets file and a lambda that wraps a JSON object first in its
 * JsonParseModel and then in its model. The shared leer method does the reading, so all five files
 * follow the same path. leer loads the whole file into memory, decodes it as UTF-8, parses a
 * top-level JSONArray and converts its entries in array order. Any IO or JSON error is logged, and
 * whatever was already converted is returned. That list is empty when opening or parsing the file
 * fails, and partial when a later entry is not an object.
 */
package com.lantevo.utils;

import android.content.Context;
import android.util.Log;

import com.lantevo.jsonparser.ClasificacionJsonParseModel;
import com.lantevo.jsonparser.ElementoJsonParseModel;
import com.lantevo.jsonparser.EtapaJsonParseModel;
import com.lantevo.jsonparser.EtapaLocalidadJsonParseModel;
import com.lantevo.jsonparser.LocalidadJsonParseModel;
import com.lantevo.model.ElementoModel;
import com.lantevo.model.ElementoTipoModel;
import com.lantevo.model.EtapaLocalidadModel;
import com.lantevo.model.EtapaModel;
import com.lantevo.model.LocalidadModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Lee los JSON de assets (nombres en Constants) y devuelve los listados de modelos que guarda
 * DBManager. Cada fichero es un array de objetos; un fichero ilegible devuelve un listado vacío.
 */
public class JSONParser {

    /** Crea el modelo de un objeto JSON a través de su JsonParseModel. */
    private interface Conversor<T> {
        /**
         * Called once for each array element, in array order.
         */
        T crear(JSONObject json);
    }

    public static ArrayList<EtapaModel> getEtapas(Context context) {
        return leer(context, Constants.ASSETS_FILE_ETAPAS, json -> new EtapaModel(new EtapaJsonParseModel(json)));
    }

    public static ArrayList<LocalidadModel> getLocalidades(Context context) {
        return leer(context, Constants.ASSETS_FILE_LOCALIDADES, json -> new LocalidadModel(new LocalidadJsonParseModel(json)));
    }

    public static ArrayList<ElementoModel> getElementos(Context context) {
        return leer(context, Constants.ASSETS_FILE_ELEMENTOS, json -> new ElementoModel(new ElementoJsonParseModel(json)));
    }

    public static ArrayList<ElementoTipoModel> getClasificaciones(Context context) {
        return leer(context, Constants.ASSETS_FILE_CLASIFICACION, json -> new ElementoTipoModel(new ClasificacionJsonParseModel(json)));
    }

    public static ArrayList<EtapaLocalidadModel> getEtapasLocalidades(Context context) {
        return leer(context, Constants.ASSETS_FILE_ETAPASLOCALIDADES, json -> new EtapaLocalidadModel(new EtapaLocalidadJsonParseModel(json)));
    }

    /**
     * Lee el fichero de assets entero, en UTF-8 ("tamaño" lleva ñ), como un array JSON y convierte
     * cada objeto en su modelo.
     */
    private static <T> ArrayList<T> leer(Context context, String fichero, Conversor<T> conversor) {
        ArrayList<T> listado = new ArrayList<>();
        try {
            InputStream is = context.getAssets().open(fichero);
            ByteArrayOutputStream contenido = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            // Copies 1024-byte chunks into memory until read reports no more bytes.
            while ((length = is.read(buffer)) > 0) {
                contenido.write(buffer, 0, length);
            }
            is.close();
            // Decoding only after all bytes are collected keeps multi-byte UTF-8 characters such
            // as ñ from being split at a chunk boundary.
            JSONArray array = new JSONArray(contenido.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                listado.add(conversor.crear(array.getJSONObject(i)));
            }
        } catch (IOException | JSONException e) {
            // Errors are not rethrown, so callers cannot tell a failed file from an empty array.
            Log.e("JSONParser", "Error al leer " + fichero, e);
        }
        return listado;
    }
}
