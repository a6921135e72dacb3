/*
 * Binds a list of Defenition entries to RecyclerView rows, one row per entry. Each row shows the
 * definition text and the domain label, and an image that Glide loads from the entry's img string.
 * The list is held by reference, so the owner fills it and calls a notify method to refresh the
 * rows.
 */
package com.selbedex.agriculturedictionary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class DefAdapter extends RecyclerView.Adapter<DefAdapter.MyViewHolder> {

    /**
     * Shared with the owning activity, not copied, so the item count and each bind read the
     * owner's current contents.
     */
    private List<Defenition> defList;
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView def, dom;
        private ImageView domainIV;

        public MyViewHolder(View view) {
            super(view);
            def = view.findViewById(R.id.def);
            dom = view.findViewById(R.id.domain);
            domainIV = view.findViewById(R.id.domainIV);
        }
    }


    public DefAdapter(List<Defenition> defList, Context context) {
        this.defList = defList;
        this.context = context;
    }

    @Override
    public DefAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.def_list_row, parent, false);

        return new DefAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DefAdapter.MyViewHolder holder, int position) {
        Defenition defenition = defList.get(position);
        holder.def.setText(defenition.getDef());
        holder.dom.setText(defenition.getDom());
        // Glide loads the image asynchronously into this row's ImageView, using the context given
        // at construction.
        Glide.with(context).load(defenition.getImg()).into(holder.domainIV);
    }

    @Override
    public int getItemCount() {
        return defList.size();
    }
}
