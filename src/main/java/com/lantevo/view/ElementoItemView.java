/*
 * Shows one ElementoModel as a card with name, short description, address and tappable phone, web
 * and mail rows. setContenido must run before any tap, because the click handlers read
 * elementoModel and activity, which are set there. loadView hides each contact row whose value is
 * empty. Taps hand off to other apps through intents: web opens a browser, mail opens a chooser
 * with a mailto draft, and each phone row opens the dialer once CALL_PHONE is granted, otherwise
 * it asks for the permission. When the rationale is shown, the activity must be an EtapaDetalle
 * because of the cast.
 */
package com.lantevo.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantevo.AndroidApplication;
import com.lantevo.EtapaDetalle;
import com.lantevo.R;
import com.lantevo.model.ElementoModel;
import com.lantevo.utils.Constants;

public class ElementoItemView extends LinearLayout {
	
	ElementoModel elementoModel;

	Activity activity;
	
	TextView tvNombre, tvDescripcion, tvDireccion, tvTelefono1, tvTelefono2, tvWeb, tvMail;
	LinearLayout layoutWeb, layoutMail, layoutTlf1, layoutTlf2;

	public ElementoItemView(Context context) {
		super(context);
		initView();
	}

	public ElementoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_elemento, this, true);
		
		tvNombre = (TextView) findViewById(R.id.tvNombre);
		tvDescripcion = (TextView) findViewById(R.id.tvDescripcion);
		tvDireccion = (TextView) findViewById(R.id.tvDireccion);
		tvTelefono1 = (TextView) findViewById(R.id.tvTelefono1);
		tvTelefono2 = (TextView) findViewById(R.id.tvTelefono2);
		tvWeb = (TextView) findViewById(R.id.tvWeb);
		tvMail = (TextView) findViewById(R.id.tvMail);
		
		layoutWeb = (LinearLayout) findViewById(R.id.layoutWeb);
		layoutMail = (LinearLayout) findViewById(R.id.layoutMail);
		layoutTlf1 = (LinearLayout) findViewById(R.id.layoutTlf1);
		layoutTlf2 = (LinearLayout) findViewById(R.id.layoutTlf2);
		
		setEvents();
	}
	
	private void setEvents () {
		
		layoutWeb.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {				
				String url = elementoModel.getUrlWeb();
				if (!url.startsWith("https://") && !url.startsWith("http://"))
					url = "http://" + url;
				
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));				
				getContext().startActivity(browserIntent);
			}
		});
		
		layoutMail.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {				
				// Uri.fromParts puts the address in the mailto scheme-specific part, and
				// ACTION_SENDTO offers only apps that handle mailto; the subject and body start
				// empty.
				Intent mIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", elementoModel.getMail(), null));

				mIntent.putExtra(Intent.EXTRA_SUBJECT, "");
				mIntent.putExtra(Intent.EXTRA_TEXT, "");

				getContext().startActivity(Intent.createChooser(mIntent, getContext().getText(R.string.enviar_correo)));
			}
		});
		
		layoutTlf1.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				
				// The check uses the stored activity rather than getContext(), because the
				// rationale and request calls below need an Activity.
				boolean havePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
							
				if (havePermission) {
					// ACTION_DIAL only opens the dialer with the number filled in; it does not
					// place the call.
					Intent mIntent = new Intent(Intent.ACTION_DIAL);
					mIntent.setData(Uri.parse("tel:" + elementoModel.getTelefono1()));
					
					getContext().startActivity(mIntent);
				} else {
					
					//Sin permiso: explicar el motivo o solicitarlo
					if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CALL_PHONE))
						((EtapaDetalle)activity).mostrarAlertaLlamada();
					else
						ActivityCompat.requestPermissions(activity,
														  new String[]{Manifest.permission.CALL_PHONE},
														  Constants.CHECK_PERMISSION_CALL_PHONE);
				}
				
			}
		});
		
		layoutTlf2.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// Same flow as the first phone row, but it dials getTelefono2.
				boolean havePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
							
				if (havePermission) {
					Intent mIntent = new Intent(Intent.ACTION_DIAL);
					mIntent.setData(Uri.parse("tel:" + elementoModel.getTelefono2()));
					
					getContext().startActivity(mIntent);
				} else {
					
					//Sin permiso: explicar el motivo o solicitarlo
					if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CALL_PHONE))
						((EtapaDetalle)activity).mostrarAlertaLlamada();
					else
						ActivityCompat.requestPermissions(activity,
														  new String[]{Manifest.permission.CALL_PHONE},
														  Constants.CHECK_PERMISSION_CALL_PHONE);
				}
			}
		});
	}
	
	/**
	 * act is kept for the phone handlers' permission calls; loadView runs at once, so contenido
	 * must not be null.
	 */
	public void setContenido(ElementoModel contenido, Activity act) {
		elementoModel = contenido;
		activity = act;
		loadView();
	}
	
	public ElementoModel getContenido() {
		return elementoModel;
	}
	
	private void loadView() {
		
		// The language is read from the application object on each load, and the English name and
		// description are used when isEnglish is true; the address has one version for both.
		if (((AndroidApplication) getContext().getApplicationContext()).isEnglish()) {
			tvNombre.setText(elementoModel.getNombreEng());
			tvDescripcion.setText(elementoModel.getDescripcionCortaEng());
		} else {
			tvNombre.setText(elementoModel.getNombre());
			tvDescripcion.setText(elementoModel.getDescripcionCorta());
		}
		tvDireccion.setText(elementoModel.getDireccion());
		
		// Each contact value is underlined through HTML so it looks like a link, and its whole row
		// is hidden with GONE when the string is empty so no blank row remains; the getters must
		// not return null because isEmpty is called on them.
		if (!elementoModel.getTelefono1().isEmpty()) {
			tvTelefono1.setText(Html.fromHtml("<u>" + elementoModel.getTelefono1() + "</u>"));
			layoutTlf1.setVisibility(VISIBLE);
		}
		else
			layoutTlf1.setVisibility(GONE);
		
		if (!elementoModel.getTelefono2().isEmpty()) {
			tvTelefono2.setText(Html.fromHtml("<u>" + elementoModel.getTelefono2() + "</u>"));
			layoutTlf2.setVisibility(VISIBLE);
		}
		else
			layoutTlf2.setVisibility(GONE);
		
		if (!elementoModel.getUrlWeb().isEmpty()) {
			tvWeb.setText(Html.fromHtml("<u>" + elementoModel.getUrlWeb() + "</u>"));
			layoutWeb.setVisibility(VISIBLE);
		}
		else
			layoutWeb.setVisibility(GONE);
		
		if (!elementoModel.getMail().isEmpty()) {
			tvMail.setText(Html.fromHtml("<u>" + elementoModel.getMail() + "</u>"));
			layoutMail.setVisibility(VISIBLE);
		}
		else
			layoutMail.setVisibility(GONE);
	}
}
