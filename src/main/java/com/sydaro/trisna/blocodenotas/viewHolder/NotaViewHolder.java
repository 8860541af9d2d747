/*
 * Holds the views of one note row and fills them from a Nota, sending taps back through the list
 * listener. bindData runs for each row: it sets the title, preview and date, picks the delete icon
 * from the note's click counter, and attaches new click listeners that capture that row's note.
 */
package com.sydaro.trisna.blocodenotas.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sydaro.trisna.blocodenotas.R;
import com.sydaro.trisna.blocodenotas.entitis.Nota;
import com.sydaro.trisna.blocodenotas.listener.OnListClickInteractionlistener;

public class NotaViewHolder extends RecyclerView.ViewHolder {
    private TextView tvTituloItemMain, tvPreviaItemMain, tvDataItemMain;
    private Button btnDeletarNota;
    private GridLayout grid;

    public NotaViewHolder(View itemView) {
        super(itemView);

        tvTituloItemMain = itemView.findViewById(R.id.tvTituloItemMain);
        tvPreviaItemMain = itemView.findViewById(R.id.tvPreviaItemMain);
        tvDataItemMain = itemView.findViewById(R.id.tvDataItemMain);
        btnDeletarNota = itemView.findViewById(R.id.btnDeletarItemMain);
        grid = itemView.findViewById(R.id.gridlayoutItemMain);
    }

    public void bindData(final Nota nota, final OnListClickInteractionlistener listener, Context context) {
        tvTituloItemMain.setText(nota.getTitulo());
        tvPreviaItemMain.setText(nota.getPrevia());
        tvDataItemMain.setText(nota.getData());

        // A counter above zero means the delete button has already been pressed once, so the red
        // icon shows that the next press deletes; otherwise the plain icon is shown.
        if (nota.getContBtn() > 0) {
            btnDeletarNota.setBackground(ContextCompat.getDrawable(context, R.drawable.delete_forever_red));
        } else {
            btnDeletarNota.setBackground(ContextCompat.getDrawable(context, R.drawable.delete_forever));
        }
        // The listeners are replaced on every bind, so a recycled row reports the note it now
        // shows rather than the one it showed before.
        btnDeletarNota.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickDeletarItem(nota);
            }
        });
        grid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(nota);
            }
        });
    }
}
