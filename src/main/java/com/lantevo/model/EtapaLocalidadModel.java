/*
 * Links a locality id to an etapa id under its own idEtapaLocalidad, with an int numeroLocalidad
 * and a double distanciaSiguiente. It is built from a JSON parse model, from the current Cursor
 * row or from a Parcel. The Parcel layout is long, long, long, int, double, and writeToParcel and
 * readFromParcel must keep that same order.
 */
package com.lantevo.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.lantevo.jsonparser.EtapaLocalidadJsonParseModel;

public class EtapaLocalidadModel implements Parcelable
{
	private long idEtapaLocalidad = 0;
	private long idLocalidad = 0;
	private long idEtapa = 0;
	private int numeroLocalidad = 0;
	private double distanciaSiguiente = 0;

	public EtapaLocalidadModel()
	{

	}

	/**
	 * getNumeroLocalidadEnEtapa feeds numeroLocalidad and getDistanciaSiguienteLocalidad feeds
	 * distanciaSiguiente. The Long, Integer and Double results of valueOf are unboxed into the
	 * primitive setters.
	 */
	public EtapaLocalidadModel(EtapaLocalidadJsonParseModel etapaLocalidadJPM)
	{
		this.setIdEtapaLocalidad(Long.valueOf(etapaLocalidadJPM.getIdEtapaLocalidad()));
		this.setIdEtapa(Long.valueOf(etapaLocalidadJPM.getIdEtapa()));
		this.setIdLocalidad(Long.valueOf(etapaLocalidadJPM.getIdLocalidad()));
		this.setNumeroLocalidad(Integer.valueOf(etapaLocalidadJPM.getNumeroLocalidadEnEtapa()));
		this.setDistanciaSiguiente(Double.valueOf(etapaLocalidadJPM.getDistanciaSiguienteLocalidad()));
	}

	public EtapaLocalidadModel (Parcel in)
	{
		readFromParcel(in);
	}

	/**
	 * Reads only the row the cursor already points at and never moves it. NUMERO_LOCALIDAD_ETAPA
	 * maps to numeroLocalidad and DISTANCIA_SIGUIENTE is read with getDouble. Columns missing from
	 * the query leave their fields at 0.
	 */
	public EtapaLocalidadModel (Cursor cursor)
	{
		String fieldName;
		int cursorSize = cursor.getColumnCount();
		for (int i=0; i<cursorSize; i++)
		{
			fieldName = cursor.getColumnName(i);
			if (fieldName.equals("ID_ETAPA_LOCALIDAD"))
				this.idEtapaLocalidad = cursor.getLong(i);
			else if (fieldName.equals("ID_ETAPA"))
				this.idEtapa = cursor.getLong(i);
			else if (fieldName.equals("ID_LOCALIDAD"))
				this.idLocalidad = cursor.getLong(i);
			else if (fieldName.equals("NUMERO_LOCALIDAD_ETAPA"))
				this.numeroLocalidad = cursor.getInt(i);
			else if (fieldName.equals("DISTANCIA_SIGUIENTE"))
				this.distanciaSiguiente = cursor.getDouble(i);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// idLocalidad is written before idEtapa, and readFromParcel reads them in that same order.
		// Changing only one side would swap the two ids without any error, since both are longs.
		// Example: idLocalidad 7 and idEtapa 3 would come back as 3 and 7.
		dest.writeLong(this.idEtapaLocalidad);
		dest.writeLong(this.idLocalidad);
		dest.writeLong(this.idEtapa);
		dest.writeInt(this.numeroLocalidad);
		dest.writeDouble(this.distanciaSiguiente);
	}

	/**
	 * Reads the five values back by position in exactly the order writeToParcel wrote them.
	 */
	private void readFromParcel(Parcel in)
	{
		idEtapaLocalidad = in.readLong();
		idLocalidad = in.readLong();
		idEtapa = in.readLong();
		numeroLocalidad = in.readInt();
		distanciaSiguiente = in.readDouble();
	}

	/**
	 * Android finds this field by the name CREATOR when recreating instances from a Parcel.
	 * newArray supplies typed arrays of the given size.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public EtapaLocalidadModel createFromParcel(Parcel in) {
			return new EtapaLocalidadModel(in);
		}

		public EtapaLocalidadModel[] newArray(int size) {
			return new EtapaLocalidadModel[size];
		}
	};

	// GETTERS AND SETTERS

	public long getIdLocalidad() {
		return idLocalidad;
	}

	public void setIdLocalidad(long idLocalidad) {
		this.idLocalidad = idLocalidad;
	}

	public long getIdEtapa() {
		return idEtapa;
	}

	public void setIdEtapa(long idEtapa) {
		this.idEtapa = idEtapa;
	}

	public long getIdEtapaLocalidad() {
		return idEtapaLocalidad;
	}

	public void setIdEtapaLocalidad(long idEtapaLocalidad) {
		this.idEtapaLocalidad = idEtapaLocalidad;
	}

	public int getNumeroLocalidad() {
		return numeroLocalidad;
	}

	public void setNumeroLocalidad(int numeroLocalidad) {
		this.numeroLocalidad = numeroLocalidad;
	}

	public double getDistanciaSiguiente() {
		return distanciaSiguiente;
	}

	public void setDistanciaSiguiente(double distanciaSiguiente) {
		this.distanciaSiguiente = distanciaSiguiente;
	}
}
