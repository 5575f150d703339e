/*
 * Declares a query for whether a zip is downloaded, plus four menu-action callbacks.
 */
package com.lantevo.interfaces;

public interface OnFragmentDetalleEtapaListener {

    public boolean isDownloadedZip();

    public void onMenuEtapaFichaTecnica();
    public void onMenuEtapaDescarga();
    public void onMenuEtapaGuiado();
    public void onMenuEtapaLocalidades();
}
