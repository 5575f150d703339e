/*
 * Single callback through which an implementer receives the chosen LocalidadModel.
 */
package com.lantevo.interfaces;

import com.lantevo.model.LocalidadModel;

public interface OnFragmentListadoLocalidadesListener {

    public void onLocalidadSelected(LocalidadModel localidad);

}
