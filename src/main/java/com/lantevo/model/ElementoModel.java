/*
 * Holds an element's data: a name and short and long descriptions, each with an English variant,
 * plus address, postal code, two phones, web, mail, type, locality and user ids, a timestamp and a
 * categoria. It is filled from a JSON parse model, from the current Cursor row, from a Parcel, or
 * partly through the seven-string constructor. Any field a source does not set keeps its
 * empty-string or 0 default. writeToParcel and readFromParcel must walk the same 18 values in the
 * same order, or later values land in the wrong fields.
 */
package com.lantevo.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.lantevo.jsonparser.ElementoJsonParseModel;

public class ElementoModel implements Parcelable
{
	private long idElemento = 0;
	private long idElementoTipo = 0;
	private long idLocalidad = 0;
	private String nombre = "";
	private String nombreEng = "";
	private String descripcionCorta = "";
	private String descripcionCortaEng = "";
	private String descripcionLarga = "";
	private String descripcionLargaEng = "";
	private String direccion = "";
	private String codigoPostal = "";
	private String telefono1 = "";
	private String telefono2 = "";
	private String urlWeb = "";
	private String mail = "";
	private long idUsuario = 0;
	private String timestamp = "";
	/**
	 * Only the cursor's CATEGORIA column, a Parcel or setCategoria fill this field. Neither the
	 * JSON constructor nor the seven-string constructor sets it, so it stays "" for objects built
	 * that way.
	 */
	private String categoria = "";

	/**
	 * Sets only the seven given text fields. All ids stay 0, and the English texts, long
	 * descriptions, postal code, timestamp and categoria stay "".
	 */
	public ElementoModel(String nombre, String descripcionCorta, String direccion,
						 String telefono1, String telefono2, String urlWeb, String mail)
	{
		this.nombre = nombre;
		this.descripcionCorta = descripcionCorta;
		this.direccion = direccion;
		this.telefono1 = telefono1;
		this.telefono2 = telefono2;
		this.urlWeb = urlWeb;
		this.mail = mail;
	}

	public ElementoModel()
	{
	}

	/**
	 * JSON names differ from this model's names. getIdClasificacionElementos feeds idElementoTipo,
	 * getCalleNumero feeds direccion, and getWeb feeds urlWeb. Each numeric id passes through
	 * Long.valueOf and is unboxed into the long setter.
	 */
	public ElementoModel(ElementoJsonParseModel elementoJpm)
	{
		this.setIdElemento(Long.valueOf(elementoJpm.getIdElemento()));
		this.setIdElementoTipo(Long.valueOf(elementoJpm.getIdClasificacionElementos()));
		this.setIdLocalidad(Long.valueOf(elementoJpm.getIdLocalidad()));
		this.setNombre(elementoJpm.getNombre());
		this.setNombreEng(elementoJpm.getNombreEng());
		this.setDescripcionCorta(elementoJpm.getDescripcionCorta());
		this.setDescripcionCortaEng(elementoJpm.getDescripcionCortaEng());
		this.setDescripcionLarga(elementoJpm.getDescripcionLarga());
		this.setDescripcionLargaEng(elementoJpm.getDescripcionLargaEng());
		this.setDireccion(elementoJpm.getCalleNumero());
		this.setCodigoPostal(elementoJpm.getCodigoPostal());
		this.setTelefono1(elementoJpm.getTelefono1());
		this.setTelefono2(elementoJpm.getTelefono2());
		this.setUrlWeb(elementoJpm.getWeb());
		this.setMail(elementoJpm.getMail());
		this.setIdUsuario(Long.valueOf(elementoJpm.getIdUsuario()));
		this.setTimestamp(elementoJpm.getTimestamp());
	}

	/**
	 * Reads only the row the cursor currently points at and never moves it. Column names must
	 * match exactly, unknown columns are ignored, and a column missing from the query leaves its
	 * field at the default.
	 */
	public ElementoModel (Cursor cursor)
	{
		String fieldName;
		int cursorSize = cursor.getColumnCount();
		for (int i=0; i<cursorSize; i++)
		{
			fieldName = cursor.getColumnName(i);
			// Several column names differ from field names: DESC_CORTA feeds descripcionCorta,
			// CALLE_NUMERO feeds direccion, WEB feeds urlWeb, and TELEFONO_1 and TELEFONO_2 feed
			// telefono1 and telefono2.
			if (fieldName.equals("ID_ELEMENTO"))
				this.idElemento = cursor.getLong(i);
			else if (fieldName.equals("ID_ELEMENTO_TIPO"))
				this.idElementoTipo = cursor.getLong(i);
			else if (fieldName.equals("ID_LOCALIDAD"))
				this.idLocalidad = cursor.getInt(i);
			else if (fieldName.equals("NOMBRE"))
				this.nombre = cursor.getString(i);
			else if (fieldName.equals("NOMBRE_ENG"))
				this.nombreEng = cursor.getString(i);
			else if (fieldName.equals("DESC_CORTA"))
				this.descripcionCorta = cursor.getString(i);
			else if (fieldName.equals("DESC_CORTA_ENG"))
				this.descripcionCortaEng = cursor.getString(i);
			else if (fieldName.equals("DESC_LARGA"))
				this.descripcionLarga = cursor.getString(i);
			else if (fieldName.equals("DESC_LARGA_ENG"))
				this.descripcionLargaEng = cursor.getString(i);
			else if (fieldName.equals("CALLE_NUMERO"))
				this.direccion = cursor.getString(i);
			else if (fieldName.equals("CODIGO_POSTAL"))
				this.codigoPostal = cursor.getString(i);
			else if (fieldName.equals("TELEFONO_1"))
				this.telefono1 = cursor.getString(i);
			else if (fieldName.equals("TELEFONO_2"))
				this.telefono2 = cursor.getString(i);
			else if (fieldName.equals("WEB"))
				this.urlWeb = cursor.getString(i);
			else if (fieldName.equals("MAIL"))
				this.mail = cursor.getString(i);
			else if (fieldName.equals("ID_USUARIO"))
				this.idUsuario = cursor.getLong(i);
			else if (fieldName.equals("TIMESTAMP"))
				this.timestamp = cursor.getString(i);
			else if (fieldName.equals("CATEGORIA"))
				this.categoria = cursor.getString(i);
		}	
	}

	/**
	 * Returns 0 because writeToParcel writes only longs and strings, with no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * The layout is three longs (idElemento, idElementoTipo, idLocalidad), twelve strings from
	 * nombre to mail, the long idUsuario, then the strings timestamp and categoria. Any insertion
	 * or reordering here must be mirrored exactly in readFromParcel.
	 */
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeLong(this.idElemento);
		dest.writeLong(this.idElementoTipo);
		dest.writeLong(this.idLocalidad);
		dest.writeString(this.nombre);
		dest.writeString(this.nombreEng);
		dest.writeString(this.descripcionCorta);
		dest.writeString(this.descripcionCortaEng);
		dest.writeString(this.descripcionLarga);
		dest.writeString(this.descripcionLargaEng);
		dest.writeString(this.direccion);
		dest.writeString(this.codigoPostal);
		dest.writeString(this.telefono1);
		dest.writeString(this.telefono2);
		dest.writeString(this.urlWeb);
		dest.writeString(this.mail);
		dest.writeLong(this.idUsuario);
		dest.writeString(this.timestamp);
		dest.writeString(this.categoria);
	}
	
	public ElementoModel(Parcel in)
	{
		readFromParcel(in);
	}
	
	/**
	 * Mirrors writeToParcel value for value. Example: reading idUsuario one step earlier would
	 * consume mail's string slot as a long, and every later field would shift.
	 */
	private void readFromParcel(Parcel in)
	{
		idElemento = in.readLong();
		idElementoTipo = in.readLong();
		idLocalidad = in.readLong();
		nombre = in.readString();
		nombreEng = in.readString();
		descripcionCorta = in.readString();
		descripcionCortaEng = in.readString();
		descripcionLarga = in.readString();
		descripcionLargaEng = in.readString();
		direccion = in.readString();
		codigoPostal = in.readString();
		telefono1 = in.readString();
		telefono2 = in.readString();
		urlWeb = in.readString();
		mail = in.readString();
		idUsuario = in.readLong();
		timestamp = in.readString();
		categoria = in.readString();
	}
	
	/**
	 * Android finds this field by the name CREATOR when rebuilding an ElementoModel from a Parcel,
	 * such as an Intent extra. newArray supplies typed arrays of the requested size.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public ElementoModel createFromParcel(Parcel in) { return new ElementoModel(in); }

		@Override
		public ElementoModel[] newArray(int size) {return new ElementoModel[size]; }
	};

	// GETTERS AND SETTERS


	public long getIdElemento() {
		return idElemento;
	}

	public void setIdElemento(long idElemento) {
		this.idElemento = idElemento;
	}

	public long getIdElementoTipo() {
		return idElementoTipo;
	}

	public void setIdElementoTipo(long idElementoTipo) {
		this.idElementoTipo = idElementoTipo;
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

	public String getNombreEng() {
		return nombreEng;
	}

	public void setNombreEng(String nombreEng) {
		this.nombreEng = nombreEng;
	}

	public String getDescripcionCorta() {
		return descripcionCorta;
	}

	public void setDescripcionCorta(String descripcionCorta) {
		this.descripcionCorta = descripcionCorta;
	}

	public String getDescripcionCortaEng() {
		return descripcionCortaEng;
	}

	public void setDescripcionCortaEng(String descripcionCortaEng) {
		this.descripcionCortaEng = descripcionCortaEng;
	}

	public String getDescripcionLarga() {
		return descripcionLarga;
	}

	public void setDescripcionLarga(String descripcionLarga) {
		this.descripcionLarga = descripcionLarga;
	}

	public String getDescripcionLargaEng() {
		return descripcionLargaEng;
	}

	public void setDescripcionLargaEng(String descripcionLargaEng) {
		this.descripcionLargaEng = descripcionLargaEng;
	}

	public String getDireccion() {
		return direccion;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	public String getCodigoPostal() {
		return codigoPostal;
	}

	public void setCodigoPostal(String codigoPostal) {
		this.codigoPostal = codigoPostal;
	}

	public String getTelefono1() {
		return telefono1;
	}

	public void setTelefono1(String telefono1) {
		this.telefono1 = telefono1;
	}

	public String getTelefono2() {
		return telefono2;
	}

	public void setTelefono2(String telefono2) {
		this.telefono2 = telefono2;
	}

	public String getUrlWeb() {
		return urlWeb;
	}

	public void setUrlWeb(String urlWeb) {
		this.urlWeb = urlWeb;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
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

	/**
	 * The timestamp is stored as the raw string received from JSON or the cursor. No parsing or
	 * format check happens here.
	 */
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getCategoria() {
		return categoria;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}
}
