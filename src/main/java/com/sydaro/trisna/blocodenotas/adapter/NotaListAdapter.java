/*
 * Binds each note of a caller-owned list to a row inflated from item_main, and hands the note, the
 * click listener and the context to NotaViewHolder.bindData, which fills the row. Row count and
 * contents are both read from that one list at bind time, so adding or removing notes means
 * changing that list and then notifying.
 */
package com.sydaro.trisna.blocodenotas.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sydaro.trisna.blocodenotas.R;
import com.sydaro.trisna.blocodenotas.entitis.Nota;
import com.sydaro.trisna.blocodenotas.listener.OnListClickInteractionlistener;
import com.sydaro.trisna.blocodenotas.viewHolder.NotaViewHolder;

import java.util.List;

/**
 * Shows the list it was given, one row per note; the list is read again on every notify, so the
 * caller refills that same list.
 */
public class NotaListAdapter extends RecyclerView.Adapter<NotaViewHolder> {

    /**
     * The reference given to the constructor is kept as is, so the caller's changes to that list
     * are what the adapter sees.
     */
    private List<Nota> listNotas;
    private OnListClickInteractionlistener listener;
    private Context context;

    public NotaListAdapter(List<Nota> listNotas, OnListClickInteractionlistener listener, Context context) {
        this.listNotas = listNotas;
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public NotaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the row layout params that fit the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main, parent, false);
        return new NotaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotaViewHolder holder, int position) {
        holder.bindData(listNotas.get(position), listener, context);
    }

    @Override
    public int getItemCount() {
        // Read live from the list, so a list changed without a notify disagrees with the rows
        // already shown.
        return listNotas.size();
    }
}
