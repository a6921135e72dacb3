/*
 * Shows glossary terms in a RecyclerView and narrows them by a search query. It keeps two lists:
 * glossaryList is the full list shared with the caller, and glossaryListFiltered is the one that
 * every bind, count and click reads. A filter pass rebuilds the filtered list from the full one,
 * then publishes it and refreshes all rows. A row click passes the Glossary at the clicked
 * position of the filtered list to the listener.
 */
package com.selbedex.agriculturedictionary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GlossaryAdapter extends RecyclerView.Adapter<GlossaryAdapter.MyViewHolder> implements Filterable {

    private List<Glossary> glossaryList;
    /**
     * Starts as the same list object as glossaryList and goes back to it on an empty query; after
     * a non-empty query it is a separate list holding the rows that matched at that time.
     */
    private List<Glossary> glossaryListFiltered;
    private GlossaryAdapterListener listener;
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView glossary, domains;

        public MyViewHolder(View view) {
            super(view);
            glossary = view.findViewById(R.id.glossary);
            domains = view.findViewById(R.id.domains);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it indexes the filtered list as
                    // currently shown.
                    listener.onGlossarySelected(glossaryListFiltered.get(getAdapterPosition()));
                }
            });
        }
    }


    public GlossaryAdapter(Context context,List<Glossary> glossaryList, GlossaryAdapterListener listener) {
        this.glossaryList = glossaryList;
        this.glossaryListFiltered = glossaryList;
        this.listener = listener;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.glossary_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Glossary glossary = glossaryListFiltered.get(position);
        holder.glossary.setText(glossary.getGlossary());
        holder.domains.setText(glossary.getDomains());
    }

    @Override
    public int getItemCount() {
        return glossaryListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // An empty query restores the full shared list itself rather than a copy.
                if (charString.isEmpty()) {
                    glossaryListFiltered = glossaryList;
                } else {
                    List<Glossary> filteredList = new ArrayList<>();
                    for (Glossary row : glossaryList) {

                        // The name test lowercases both sides, so the query "Ri" keeps the term
                        // "rice"; a row is kept when either test passes.
                        if (row.getGlossary().toLowerCase().startsWith(charString.toLowerCase()) || row.getDomains().toLowerCase().startsWith(charSequence.toString())) {
                            filteredList.add(row);
                        }
                    }

                    glossaryListFiltered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = glossaryListFiltered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // performFiltering runs on a worker thread and this runs on the UI thread, where
                // the new list is applied before all rows are redrawn.
                glossaryListFiltered = (ArrayList<Glossary>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface GlossaryAdapterListener {
        void onGlossarySelected(Glossary glossary);
    }
}
