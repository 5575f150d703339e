/*
 * Holds one etapa record (ids, numbering, several texts, integer measures, a timestamp string and
 * a double descarga) and fills it from a parsed JSON object, a database Cursor row or an Android
 * Parcel. Every constructor starts from the field initializers, so any value a source does not
 * supply stays zero or the empty string. writeToParcel and readFromParcel must list the same
 * sixteen fields in the same order. CREATOR sends unparcelling back through the Parcel
 * constructor.
 */
package com.lantevo.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.lantevo.jsonparser.EtapaJsonParseModel;

public class EtapaModel implements Parcelable {

    /**
     * Leaves every field at its initializer value: zero for numbers, the empty string for text.
     */
    public EtapaModel() {

    }

    /**
     * Called from CREATOR. The Parcel must have been written by writeToParcel, because
     * readFromParcel takes values purely by position.
     */
    public EtapaModel(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Copies each value from the parsed JSON object through the setters, converting with Long,
     * Integer or Double.valueOf and unboxing. nombre is not among them, so an instance built this
     * way keeps nombre as the empty string until setNombre is called.
     */
    public EtapaModel(EtapaJsonParseModel m) {
        setIdEtapa(Long.valueOf(m.getIdEtapa()));
        setEtapasSiguientes(m.getSiguientesEtapas());
        setNumeracion(Integer.valueOf(m.getNumeracion()));
        setVariacion(m.getVariacion());
        setDescripcion(m.getDescripcion());
        setDescripcionEng(m.getDescripcionEng());
        setDesnivelPositivo(Integer.valueOf(m.getDesnivelPositivo()));
        setDesnivelNegativo(Integer.valueOf(m.getDesnivelNegativo()));
        setCotaMinima(Integer.valueOf(m.getCotaMinima()));
        setCotaMaxima(Integer.valueOf(m.getCotaMaxima()));
        setDificultad(m.getDificultad());
        setDificultadEng(m.getDificultadEng());
        setIdUsuario(Long.valueOf(m.getIdUsuario()));
        setTimestamp(m.getTimestamp());
        setDescarga(Double.valueOf(m.getDescarga()));
    }

    /**
     * The Cursor must already be positioned on a row. Columns are matched by exact, case-sensitive
     * name, so the query may return them in any order. Columns with other names are skipped, and
     * fields whose column is absent keep their defaults. For example, a query returning only
     * ID_ETAPA and NOMBRE fills those two fields and leaves numeracion at 0.
     */
    public EtapaModel(Cursor c) {
        int NumColumns = c.getColumnCount();

	    /*Para cada campo almacenamos su valor en la clase*/
        for (int i = 0; i < NumColumns; i++) {
            // This local shadows the nombre field, which is why the NOMBRE branch has to write
            // through this.nombre.
            String nombre = c.getColumnName(i);
            if (nombre.equals("ID_ETAPA")) {
                idEtapa = c.getLong(i);
            } else if (nombre.equals("ETAPAS_SIGUIENTES")) {
                etapasSiguientes = c.getString(i);
            } else if (nombre.equals("NUMERACION")) {
                numeracion = c.getInt(i);
            } else if (nombre.equals("VARIACION")) {
                variacion = c.getString(i);
            } else if (nombre.equals("DESCRIPCION")) {
                descripcion = c.getString(i);
            } else if (nombre.equals("DESCRIPCION_ENG")) {
                descripcionEng = c.getString(i);
            } else if (nombre.equals("DESNIVEL_POSITIVO")) {
                desnivelPositivo = c.getInt(i);
            } else if (nombre.equals("DESNIVEL_NEGATIVO")) {
                desnivelNegativo = c.getInt(i);
            } else if (nombre.equals("COTA_MINIMA")) {
                cotaMinima = c.getInt(i);
            } else if (nombre.equals("COTA_MAXIMA")) {
                cotaMaxima = c.getInt(i);
            } else if (nombre.equals("DIFICULTAD")) {
                dificultad = c.getString(i);
            } else if (nombre.equals("DIFICULTAD_ENG")) {
                dificultadEng = c.getString(i);
            } else if (nombre.equals("ID_USUARIO")) {
                idUsuario = c.getLong(i);
            } else if (nombre.equals("TIMESTAMP")) {
                timestamp = c.getString(i);
            } else if (nombre.equals("DESCARGA")) {
                descarga = c.getDouble(i);
            } else if( nombre.equals("NOMBRE")){
                this.nombre = c.getString(i);
            }
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all sixteen fields, and this order is the Parcel layout. Adding, removing or
     * reordering a field needs the same change in readFromParcel, or every later value is read
     * into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(idEtapa);
        dest.writeString(etapasSiguientes);
        dest.writeInt(numeracion);
        dest.writeString(variacion);
        dest.writeString(descripcion);
        dest.writeString(descripcionEng);
        dest.writeInt(desnivelPositivo);
        dest.writeInt(desnivelNegativo);
        dest.writeInt(cotaMinima);
        dest.writeInt(cotaMaxima);
        dest.writeString(dificultad);
        dest.writeString(dificultadEng);
        dest.writeLong(idUsuario);
        dest.writeString(timestamp);
        dest.writeDouble(descarga);
        dest.writeString(nombre);
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them, since a Parcel carries no
     * field names. Every field is overwritten, so the initializers do not matter on this path.
     */
    private void readFromParcel(Parcel in) {
        idEtapa = in.readLong();
        etapasSiguientes = in.readString();
        numeracion = in.readInt();
        variacion = in.readString();
        descripcion = in.readString();
        descripcionEng = in.readString();
        desnivelPositivo = in.readInt();
        desnivelNegativo = in.readInt();
        cotaMinima = in.readInt();
        cotaMaxima = in.readInt();
        dificultad = in.readString();
        dificultadEng = in.readString();
        idUsuario = in.readLong();
        timestamp = in.readString();
        descarga = in.readDouble();
        nombre = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when rebuilding an EtapaModel from a
     * Parcel, so it must stay public and static and keep that name.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public EtapaModel createFromParcel(Parcel in) {
            return new EtapaModel(in);
        }

        public EtapaModel[] newArray(int size) {
            return new EtapaModel[size];
        }
    };

    /**
     * Initializers run before every constructor body, which gives the Cursor and JSON constructors
     * their fallbacks for values they do not set.
     */
    private long idEtapa = 0;
    private String etapasSiguientes = "";
    private int numeracion = 0;
    private String variacion = "";
    private String descripcion = "";
    private String descripcionEng = "";
    private int desnivelPositivo = 0;
    private int desnivelNegativo = 0;
    private int cotaMinima = 0;
    private int cotaMaxima = 0;
    private String dificultad = "";
    private String dificultadEng = "";
    private long idUsuario = 0;
    private String timestamp = "";
    private double descarga = 0;
    private String nombre = "";

    /**
     * Joins the number and the variation text with no separator. numeracion 3 with variacion "b"
     * gives "3b", an empty variacion gives "3", and a null variacion gives "3null" through string
     * concatenation.
     */
    public String getTitulo() {
        return String.valueOf(numeracion) + variacion;
    }

    public long getIdEtapa() {
        return idEtapa;
    }

    public void setIdEtapa(long idEtapa) {
        this.idEtapa = idEtapa;
    }

    public String getEtapasSiguientes() {
        return etapasSiguientes;
    }

    public void setEtapasSiguientes(String etapasSiguientes) {
        this.etapasSiguientes = etapasSiguientes;
    }

    public int getNumeracion() {
        return numeracion;
    }

    public void setNumeracion(int numeracion) {
        this.numeracion = numeracion;
    }

    public String getVariacion() {
        return variacion;
    }

    public void setVariacion(String variacion) {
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

    public int getDesnivelPositivo() {
        return desnivelPositivo;
    }

    public void setDesnivelPositivo(int desnivelPositivo) {
        this.desnivelPositivo = desnivelPositivo;
    }

    public int getDesnivelNegativo() {
        return desnivelNegativo;
    }

    public void setDesnivelNegativo(int desnivelNegativo) {
        this.desnivelNegativo = desnivelNegativo;
    }

    public int getCotaMinima() {
        return cotaMinima;
    }

    public void setCotaMinima(int cotaMinima) {
        this.cotaMinima = cotaMinima;
    }

    public int getCotaMaxima() {
        return cotaMaxima;
    }

    public void setCotaMaxima(int cotaMaxima) {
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

    public long getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(long idUsuario) {
        this.idUsuario = idUsuario;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public double getDescarga() {
        return descarga;
    }

    public void setDescarga(double descarga) {
        this.descarga = descarga;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
}
