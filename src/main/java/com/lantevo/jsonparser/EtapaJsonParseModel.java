/*
 * Holds one JSON record as fifteen string fields and fills them from a JSONObject. The JSON
 * constructor reads each key named by the static constants with getString, in a fixed order, and
 * hands each value to its setter. Fields start as "" so unread ones never return null from a
 * getter. Quantities such as desnivelPositivo, cotaMinima and cotaMaxima, and the siguientesEtapas
 * value, are kept as raw text for callers to interpret.
 */
package com.lantevo.jsonparser;

import org.json.JSONException;
import org.json.JSONObject;

public class EtapaJsonParseModel {

    public static String JSON_ID_ETAPA         = "idetapa";
    public static String JSON_SIGUIENTES_ETAPAS = "siguientesEtapas";
    /**
     * Unlike the other keys these two start with a capital letter; JSON keys are case-sensitive,
     * so a source sending "numeracion" would fail this lookup.
     */
    public static String JSON_NUMERACION       = "Numeracion";
    public static String JSON_VARIACION        = "Variacion";
    public static String JSON_DESCRIPCION      = "descripcion";
    public static String JSON_DESCRIPCION_ENG  = "descripcionEng";
    public static String JSON_DESNIVEL_POSITIVO = "desnivelPositivo";
    public static String JSON_DESNIVEL_NEGATIVO = "desnivelNegativo";
    public static String JSON_COTA_MINIMA      = "cotaMinima";
    public static String JSON_COTA_MAXIMA      = "cotaMaxima";
    public static String JSON_DIFICULTAD       = "dificultad";
    public static String JSON_DIFICULTAD_ENG   = "dificultadEng";
    public static String JSON_ID_USUARIO       = "idusuario";
    public static String JSON_TIMESTAMP        = "timestamp";
    /**
     * The descarga field is read from the key "tamaño", which includes a non-ASCII letter and must
     * match the JSON text exactly.
     */
    public static String JSON_DESCARGA        = "tamaño";

    /**
     * Empty-string defaults are what a getter returns for any key not reached during parsing, or
     * for a model built with the no-argument constructor.
     */
    private String idEtapa          = "";
    private String siguientesEtapas = "";
    private String numeracion       = "";
    private String variacion        = "";
    private String descripcion      = "";
    private String descripcionEng   = "";
    private String desnivelPositivo = "";
    private String desnivelNegativo = "";
    private String cotaMinima       = "";
    private String cotaMaxima       = "";
    private String dificultad       = "";
    private String dificultadEng    = "";
    private String idUsuario        = "";
    private String timestamp        = "";
    private String descarga        = "";

    public EtapaJsonParseModel() {}

    /**
     * json must be non-null; a null argument throws NullPointerException from the first getString,
     * which the JSONException handler does not catch.
     */
    public EtapaJsonParseModel(JSONObject json) {

        // One missing key stops all later reads: without "dificultad", the ten fields read before
        // it are set, and dificultad through descarga stay "". Since "tamaño" is read last, a
        // record lacking only that key still fills every other field.
        try {
            setIdEtapa(json.getString(JSON_ID_ETAPA));
            setSiguientesEtapas(json.getString(JSON_SIGUIENTES_ETAPAS));
            setNumeracion(json.getString(JSON_NUMERACION));
            setVariacion(json.getString(JSON_VARIACION));
            setDescripcion(json.getString(JSON_DESCRIPCION));
            setDescripcionEng(json.getString(JSON_DESCRIPCION_ENG));
            setDesnivelPositivo(json.getString(JSON_DESNIVEL_POSITIVO));
            setDesnivelNegativo(json.getString(JSON_DESNIVEL_NEGATIVO));
            setCotaMinima(json.getString(JSON_COTA_MINIMA));
            setCotaMaxima(json.getString(JSON_COTA_MAXIMA));
            setDificultad(json.getString(JSON_DIFICULTAD));
            setDificultadEng(json.getString(JSON_DIFICULTAD_ENG));
            setIdUsuario(json.getString(JSON_ID_USUARIO));
            setTimestamp(json.getString(JSON_TIMESTAMP));
            setDescarga(json.getString(JSON_DESCARGA));

        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public String getIdEtapa() {
        return idEtapa;
    }

    public void setIdEtapa(String idEtapa) {
        this.idEtapa = idEtapa;
    }

    public String getSiguientesEtapas() {
        return siguientesEtapas;
    }

    public void setSiguientesEtapas(String siguientesEtapas) {
        this.siguientesEtapas = siguientesEtapas;
    }

    public String getNumeracion(){
        return numeracion;
    }

    public void setNumeracion(String numeracion) {
        this.numeracion = numeracion;
    }

    public String getVariacion() {
        return variacion;
    }

    public void setVariacion(String variacion){
        this.variacion = variacion;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getDescripcionEng() {
        return descripcionEng;
    }

    public void setDescripcionEng(String descripcionEng) {
        this.descripcionEng = descripcionEng;
    }

    public String getDesnivelPositivo() {
        return desnivelPositivo;
    }

    public void setDesnivelPositivo(String desnivelPositivo) {
        this.desnivelPositivo = desnivelPositivo;
    }

    public String getDesnivelNegativo() {
        return desnivelNegativo;
    }

    public void setDesnivelNegativo(String desnivelNegativo) {
        this.desnivelNegativo = desnivelNegativo;
    }

    public String getCotaMinima() {
        return cotaMinima;
    }

    public void setCotaMinima(String cotaMinima) {
        this.cotaMinima = cotaMinima;
    }

    public String getCotaMaxima() {
        return cotaMaxima;
    }

    public void setCotaMaxima(String cotaMaxima) {
        this.cotaMaxima = cotaMaxima;
    }

    public String getDificultad() {
        return dificultad;
    }

    public void setDificultad(String dificultad) {
        this.dificultad = dificultad;
    }

    public String getDificultadEng() {
        return dificultadEng;
    }

    public void setDificultadEng(String dificultadEng) {
        this.dificultadEng = dificultadEng;
    }

    public String getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(String idUsuario) {
        this.idUsuario = idUsuario;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns the value read from "tamaño", or "" if parsing stopped before reaching it.
     */
    public String getDescarga() {
        return descarga;
    }

    public void setDescarga(String descarga) {
        this.descarga = descarga;
    }
}
