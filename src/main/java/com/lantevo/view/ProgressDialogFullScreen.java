/*
 * A Dialog using the platform's full-screen, black, no-title theme with its own progress layout;
 * setCancelable(false) blocks back, so whoever shows it must dismiss it.
 */
package com.lantevo.view;

import android.app.Dialog;
import android.content.Context;

import com.lantevo.R;

/**
 * Diálogo de carga a pantalla completa con un indicador de progreso. No se cierra con back.
 */
public class ProgressDialogFullScreen extends Dialog {

	public ProgressDialogFullScreen(Context context) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		setContentView(R.layout.dialog_progress_full_screen);
		setCancelable(false);
	}
}
