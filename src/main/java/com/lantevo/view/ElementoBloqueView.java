/*
 * A separator row that inflates its layout into itself and shows one block title. setContenido
 * stores the text and redraws; getContenido returns the last stored value.
 */
package com.lantevo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantevo.R;

public class ElementoBloqueView extends LinearLayout {
	TextView tvTitle;
	
	String tituloBloque = null;

	public ElementoBloqueView(Context context) {
		super(context);
		initView();
	}

	public ElementoBloqueView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_elemento_bloque_separador, this, true);
		
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		setEvents();
	}
	
	public void setContenido(String contenido) {
		tituloBloque = contenido;
		loadView();
	}
	
	public String getContenido() {
		return tituloBloque;
	}
	
	private void loadView() {
		// A null title collapses the TextView with GONE so it takes no space, while any non-null
		// string, even an empty one, makes it visible.
		if (tituloBloque != null) {
			tvTitle.setText(tituloBloque);
			tvTitle.setVisibility(VISIBLE);
		} else
			tvTitle.setVisibility(GONE);
	}
	
	private void setEvents() {
		
	}
}
