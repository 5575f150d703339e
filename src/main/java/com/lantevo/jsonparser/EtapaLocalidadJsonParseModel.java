/*
 * Holds one JSON record with five string fields and fills them from a JSONObject using the key
 * constants. Each field defaults to "", and every value, including the position number and the
 * distance, is kept as text for callers to convert.
 */
package com.lantevo.jsonparser;

import org.json.JSONException;
import org.json.JSONObject;

public class EtapaLocalidadJsonParseModel {

    public static String JSON_ID_ETAPA_LOCALIDAD = "idetapalocalidad";
    public static String JSON_ID_ETAPA = "idetapa";
    public static String JSON_ID_LOCALIDAD = "idlocalidad";
    public static String JSON_NUMERO_LOCALIDAD_EN_ETAPA = "numeroLocalidadEnEtapa";
    public static String JSON_DISTANCIA_SIGUIENTE_LOCALIDAD = "distanciaSiguienteLocalidad";

    /**
     * Empty defaults keep getters from returning null for keys that were never read.
     */
    private String idEtapaLocalidad = "";
    private String idEtapa = "";
    private String idLocalidad = "";
    private String numeroLocalidadEnEtapa = "";
    private String distanciaSiguienteLocalidad = "";

    public EtapaLocalidadJsonParseModel() {}

    /**
     * json must be non-null, as a null argument throws NullPointerException outside the
     * JSONException handler.
     */
    public EtapaLocalidadJsonParseModel(JSONObject json) {

        // Reads stop at the first missing key: without "numeroLocalidadEnEtapa", the first three
        // fields are set and the last two stay "".
        try {
            setIdEtapaLocalidad(json.getString(JSON_ID_ETAPA_LOCALIDAD));
            setIdEtapa(json.getString(JSON_ID_ETAPA));
            setIdLocalidad(json.getString(JSON_ID_LOCALIDAD));
            setNumeroLocalidadEnEtapa(json.getString(JSON_NUMERO_LOCALIDAD_EN_ETAPA));
            setDistanciaSiguienteLocalidad(json.getString(JSON_DISTANCIA_SIGUIENTE_LOCALIDAD));

        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public String getIdEtapaLocalidad() {
        return idEtapaLocalidad;
    }

    public void setIdEtapaLocalidad(String idEtapaLocalidad) {
        this.idEtapaLocalidad = idEtapaLocalidad;
    }

    public String getIdEtapa() {
        return idEtapa;
    }

    public void setIdEtapa(String idEtapa) {
        this.idEtapa = idEtapa;
    }

    public String getIdLocalidad() {
        return idLocalidad;
    }

    public void setIdLocalidad(String idLocalidad) {
        this.idLocalidad = idLocalidad;
    }

    public String getNumeroLocalidadEnEtapa() {
        return numeroLocalidadEnEtapa;
    }

    public void setNumeroLocalidadEnEtapa(String numeroLocalidadEnEtapa) {
        this.numeroLocalidadEnEtapa = numeroLocalidadEnEtapa;
    }

    public String getDistanciaSiguienteLocalidad() {
        return distanciaSiguienteLocalidad;
    }

    public void setDistanciaSiguienteLocalidad(String distanciaSiguienteLocalidad) {
        this.distanciaSiguienteLocalidad = distanciaSiguienteLocalidad;
    }
}
