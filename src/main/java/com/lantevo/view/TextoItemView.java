/*
 * Displays one block of plain text inflated from its own layout; setContenido keeps the string and
 * pushes it to the TextView, and getContenido returns it, which is null until it is first set.
 */
package com.lantevo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantevo.R;

public class TextoItemView extends LinearLayout {
	
	String texto;

	TextView tvTexto;

	public TextoItemView(Context context) {
		super(context);
		initView();
	}

	public TextoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_elemento_texto, this, true);
		
		tvTexto = (TextView) findViewById(R.id.tvTexto);
		setEvents();
	}
	
	public void setContenido(String contenido) {
		texto = contenido;
		loadView();
	}
	
	public String getContenido() {
		return texto;
	}
	
	private void loadView() {
		// TextView.setText treats null as empty text, so a null string shows a blank view instead
		// of failing.
		tvTexto.setText(texto);
	}
	
	private void setEvents() {
		
	}
}
