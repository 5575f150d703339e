/*
 * Holds one localidad record (id, nombre, an int tieneBar, user id, timestamp string and a double
 * distancia) and fills it from a parsed JSON object, a database Cursor row or an Android Parcel.
 * The field initializers and the no-argument constructor both set zero or empty values, so any
 * field a source does not supply keeps them. The Parcel layout is the six values written by
 * writeToParcel, read back in the same order by readFromParcel through CREATOR.
 */
package com.lantevo.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.lantevo.jsonparser.LocalidadJsonParseModel;

public class LocalidadModel implements Parcelable {
    /**
     * Android locates this field by the name CREATOR to rebuild instances from a Parcel.
     * createFromParcel goes through the Parcel constructor.
     */
    public static final Creator CREATOR = new Creator() {
        public LocalidadModel createFromParcel(Parcel in) {
            return new LocalidadModel(in);
        }

        public LocalidadModel[] newArray(int size) {
            return new LocalidadModel[size];
        }
    };
    private long idLocalidad = 0;
    private String nombre = "";
    private int tieneBar = 0;
    private long idUsuario = 0;
    private String timestamp = "";
    private double distancia = 0;

    public LocalidadModel() {
        idLocalidad = 0;
        nombre = "";
        tieneBar = 0;
        idUsuario = 0;
        timestamp = "";
        distancia = 0;
    }

    public LocalidadModel(Parcel in) {
        this.readFromParcel(in);
    }

    /**
     * Does not set distancia, so an instance built from JSON reports a distance of 0 until
     * setDistancia is called.
     */
    public LocalidadModel(LocalidadJsonParseModel m) {
        setIdLocalidad(Long.valueOf(m.getIdLocalidad()));
        setNombre(m.getNombre());
        setTieneBar(Integer.valueOf(m.getTieneBar()));
        setIdUsuario(Long.valueOf(m.getIdUsuario()));
        setTimestamp(m.getTimestamp());
    }

    /**
     * Needs a Cursor positioned on a row. Columns are matched by exact name and unknown ones are
     * ignored. distancia comes from a column named DISTANCIA_SIGUIENTE, so a query must return the
     * value under that name for it to be loaded; otherwise distancia stays 0.
     */
    public LocalidadModel(Cursor c) {
        // Leemos información del Cursor
        int NumColumns = c.getColumnCount();

        for (int i = 0; i < NumColumns; i++) {
            // Shadows the nombre field, hence the explicit this.nombre in the NOMBRE branch.
            String nombre = c.getColumnName(i);
            if (nombre.equals("ID_LOCALIDAD")) {
                idLocalidad = c.getLong(i);
            } else if (nombre.equals("NOMBRE")) {
                this.nombre = c.getString(i);
            } else if (nombre.equals("TIENE_BAR")) {
                tieneBar = c.getInt(i);
            } else if (nombre.equals("ID_USUARIO")) {
                idUsuario = c.getLong(i);
            } else if (nombre.equals("TIMESTAMP")) {
                timestamp = c.getString(i);
            } else if (nombre.equals("DISTANCIA_SIGUIENTE")) {
                distancia = c.getDouble(i);
            }
        }
    }

    /**
     * The six writes define the Parcel layout. readFromParcel must mirror this order exactly,
     * since values are read back by position only.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.idLocalidad);
        dest.writeString(this.nombre);
        dest.writeInt(this.tieneBar);
        dest.writeLong(this.idUsuario);
        dest.writeString(this.timestamp);
        dest.writeDouble(this.distancia);
    }

    private void readFromParcel(Parcel in) {
        this.idLocalidad = in.readLong();
        this.nombre = in.readString();
        this.tieneBar = in.readInt();
        this.idUsuario = in.readLong();
        this.timestamp = in.readString();
        this.distancia = in.readDouble();
    }

    public int describeContents() {
        return 0;
    }

    public long getIdLocalidad() {
        return idLocalidad;
    }

    public void setIdLocalidad(long idLocalidad) {
        this.idLocalidad = idLocalidad;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public int getTieneBar() {
        return tieneBar;
    }

    public void setTieneBar(int tieneBar) {
        this.tieneBar = tieneBar;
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

    public double getDistancia() {
        return distancia;
    }

    public void setDistancia(double distancia) {
        this.distancia = distancia;
    }
}
