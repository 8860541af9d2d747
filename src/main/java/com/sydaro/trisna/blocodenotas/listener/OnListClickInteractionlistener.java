/*
 * Callback the note list uses to report a tap on a note or on its delete button.
 */
package com.sydaro.trisna.blocodenotas.listener;

import com.sydaro.trisna.blocodenotas.entitis.Nota;

public interface OnListClickInteractionlistener {

    void onClickDeletarItem(Nota nota);

    void onClick(Nota nota);
}
