/*
 * Holds one titulo/valor pair tied to an etapa through idEtapa, built empty, from explicit values,
 * from the current row of a Cursor, or from a Parcel. writeToParcel and readFromParcel must list
 * id, idEtapa, titulo and valor in the same order, because Parcel values carry no names and are
 * read back purely by position.
 */
package com.lantevo.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public class DatoTecnicoModel implements Parcelable
{
	private long id = 0;
	private long idEtapa = 0;
	private String titulo="";
	private String valor="";
	
	public DatoTecnicoModel()
	{
	}

	public DatoTecnicoModel(long idDatoTecnico, long idDatoTecnicoEtapa, String titulo, String valor)
	{
		super();
		this.id = idDatoTecnico;
		this.idEtapa = idDatoTecnicoEtapa;
		this.titulo = titulo;
		this.valor = valor;
	}
	
	/**
	 * Leaves id and idEtapa at their default of 0.
	 */
	public DatoTecnicoModel (String titulo, String valor)
	{
		this.titulo = titulo;
		this.valor = valor;
	}
	
	/**
	 * Reads only the row the cursor already points at and never moves it, so the caller must
	 * position it first. Column names must match exactly, including case, and unknown columns are
	 * skipped. Example: columns ID, KEY, VALUE fill three fields and leave idEtapa at 0.
	 */
	public DatoTecnicoModel (Cursor cursor)
	{
		String fieldName;
		int cursorSize = cursor.getColumnCount();
		for (int i=0; i<cursorSize; i++)
		{
			fieldName = cursor.getColumnName(i);
			if (fieldName.equals("ID"))
				this.id = cursor.getLong(i);
			else if (fieldName.equals("ID_ETAPA"))
				this.idEtapa = cursor.getLong(i);
			else if (fieldName.equals("KEY"))
				this.titulo = cursor.getString(i);
			else if (fieldName.equals("VALUE"))
				this.valor = cursor.getString(i);
		}	
	}

	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeLong(this.id);
		dest.writeLong(this.idEtapa);
		dest.writeString(this.titulo);
		dest.writeString(this.valor);
	}
	
	public DatoTecnicoModel(Parcel in)
	{
		readFromParcel(in);
	}
	
	private void readFromParcel(Parcel in)
	{
		id = in.readLong();
		idEtapa = in.readLong();
		titulo = in.readString();
		valor = in.readString();
	}
	
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Android looks this field up by the name CREATOR when rebuilding the object from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public DatoTecnicoModel createFromParcel(Parcel in) { return new DatoTecnicoModel(in); }

		@Override
		public DatoTecnicoModel[] newArray(int size) {return new DatoTecnicoModel[size]; }
	};

	// GETTERS AND SETTERS

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getIdEtapa() {
		return idEtapa;
	}

	public void setIdEtapa(long idEtapa) {
		this.idEtapa = idEtapa;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}
}
