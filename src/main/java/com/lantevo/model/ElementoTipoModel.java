/*
 * Holds an element type: an id, three category strings and an int orden. It is built from a JSON
 * classification model, from the current Cursor row or from a Parcel. Parcel reading must follow
 * the writing order of a long, three strings and an int, since values are matched by position
 * only.
 */
package com.lantevo.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.lantevo.jsonparser.ClasificacionJsonParseModel;

public class ElementoTipoModel implements Parcelable
{
	private long idElementoTipo = 0;
	private String categoria1 = "";
	private String categoria2 = "";
	private String categoria3 = "";
	private int orden = 0;

	public ElementoTipoModel()
	{

	}

	/**
	 * getIdClasificacion feeds idElementoTipo. The id and orden pass through Long.valueOf and
	 * Integer.valueOf and are unboxed into the primitive setters.
	 */
	public ElementoTipoModel(ClasificacionJsonParseModel clasificacionJPM)
	{
		this.setIdElementoTipo(Long.valueOf(clasificacionJPM.getIdClasificacion()));
		this.setCategoria1(clasificacionJPM.getCategoria1());
		this.setCategoria2(clasificacionJPM.getCategoria2());
		this.setCategoria3(clasificacionJPM.getCategoria3());
		this.setOrden(Integer.valueOf(clasificacionJPM.getOrden()));
	}

	/**
	 * Reads only the cursor's current row, matching column names exactly. CATEGORIA_1 to
	 * CATEGORIA_3 map to categoria1 to categoria3, and a row without an ORDEN column leaves orden
	 * at 0.
	 */
	public ElementoTipoModel (Cursor cursor)
	{
		String fieldName;
		int cursorSize = cursor.getColumnCount();
		for (int i=0; i<cursorSize; i++)
		{
			fieldName = cursor.getColumnName(i);
			if (fieldName.equals("ID_ELEMENTO_TIPO"))
				this.idElementoTipo = cursor.getLong(i);
			else if (fieldName.equals("CATEGORIA_1"))
				this.categoria1 = cursor.getString(i);
			else if (fieldName.equals("CATEGORIA_2"))
				this.categoria2 = cursor.getString(i);
			else if (fieldName.equals("CATEGORIA_3"))
				this.categoria3 = cursor.getString(i);
			else if (fieldName.equals("ORDEN"))
				this.orden = cursor.getInt(i);
		}	
	}

	/**
	 * Returns 0 because no file descriptors are written.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeLong(this.idElementoTipo);
		dest.writeString(this.categoria1);
		dest.writeString(this.categoria2);
		dest.writeString(this.categoria3);
		dest.writeInt(this.orden);
	}
	
	public ElementoTipoModel(Parcel in)
	{
		readFromParcel(in);
	}
	
	/**
	 * Must stay the exact mirror of writeToParcel. Swapping two category reads would exchange
	 * their values silently, because both are strings.
	 */
	private void readFromParcel(Parcel in)
	{
		idElementoTipo = in.readLong();
		categoria1 = in.readString();
		categoria2 = in.readString();
		categoria3 = in.readString();
		orden = in.readInt();
	}
	
	/**
	 * Android locates this field by the name CREATOR to rebuild instances and typed arrays from a
	 * Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public ElementoTipoModel createFromParcel(Parcel in) {
			return new ElementoTipoModel(in);
		}

		public ElementoTipoModel[] newArray(int size) {
			return new ElementoTipoModel[size];
		}
	};

	// GETTERS AND SETTERS
	
	public long getIdElementoTipo() {
		return idElementoTipo;
	}

	public void setIdElementoTipo(long idElementoTipo) {
		this.idElementoTipo = idElementoTipo;
	}

	public String getCategoria1() {
		return categoria1;
	}

	public void setCategoria1(String categoria1) {
		this.categoria1 = categoria1;
	}

	public String getCategoria2() {
		return categoria2;
	}

	public void setCategoria2(String categoria2) {
		this.categoria2 = categoria2;
	}

	public String getCategoria3() {
		return categoria3;
	}

	public void setCategoria3(String categoria3) {
		this.categoria3 = categoria3;
	}

	public int getOrden() {
		return orden;
	}

	public void setOrden(int orden) {
		this.orden = orden;
	}	
	
}
