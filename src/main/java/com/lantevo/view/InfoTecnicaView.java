/*
 * A row showing one DatoTecnicoModel as a title and a value, inflated from its own layout into
 * this LinearLayout. setContenido stores the model and fills both TextViews at once; getContenido
 * returns the stored model, which is null before the first call.
 */
package com.lantevo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantevo.R;
import com.lantevo.model.DatoTecnicoModel;

public class InfoTecnicaView extends LinearLayout {
	
	DatoTecnicoModel infoTecnica;

	TextView tvTitle, tvValue;

	public InfoTecnicaView(Context context) {
		super(context);
		initView();
	}

	public InfoTecnicaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.item_info_tecnica, this, true);
		
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvValue = (TextView) findViewById(R.id.tvValue);
		
		setEvents();
	}
	
	public void setContenido(DatoTecnicoModel contenido) {
		infoTecnica = contenido;
		loadView();
	}
	
	public DatoTecnicoModel getContenido() {
		return infoTecnica;
	}
	
	private void loadView() {
		// Both texts are overwritten on every call, so a reused view keeps nothing from the
		// previous model; the model must not be null because its getters are called here.
		tvTitle.setText(infoTecnica.getTitulo());
		tvValue.setText(infoTecnica.getValor());
	}
	
	private void setEvents() {
		
	}
}
