/*
 * Single callback reporting a selected service or resource by its integer id.
 */
package com.lantevo.interfaces;

public interface OnFragmentLocalidadMenuServiciosRecursosListener {

    public void onServicioRecursoSelected(int servicioRecursoId);
}
