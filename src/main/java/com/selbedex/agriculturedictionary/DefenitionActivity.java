/*
 * Shows every domain definition stored for one glossary term picked on the previous screen. The
 * term arrives as the "glossary" intent extra, is shown as a heading, and names the child of the
 * Dictionary node to watch. Each child under that node is keyed by domain and carries def and img
 * values, which become Defenition rows in a DefAdapter that shares defList. A blocking progress
 * dialog stays up until the first result or an error, and onDestroy removes the listener.
 */
package com.selbedex.agriculturedictionary;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class DefenitionActivity extends AppCompatActivity {
    FirebaseDatabase mDatabase;
    DatabaseReference mReference;
    ValueEventListener mListener;
    /**
     * Shared by reference with mAdapter, so it must be changed in place with clear and add, not
     * replaced, for the adapter to see updates.
     */
    private List<Defenition> defList = new ArrayList<>();
    ProgressDialog progressDialog;
    String gloss;
    TextView glossaryTV;
    private RecyclerView recyclerView;
    private DefAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_defenition);
        gloss=getIntent().getStringExtra("glossary");
        glossaryTV=findViewById(R.id.glossaryTV);
        glossaryTV.setText(gloss);
        mDatabase= FirebaseDatabase.getInstance();
        mReference=mDatabase.getReference("Dictionary");

        recyclerView=findViewById(R.id.recycler_view_def);

        progressDialog = new ProgressDialog(DefenitionActivity.this);
        progressDialog.setMessage("Please wait!");
        progressDialog.setCancelable(false);
        progressDialog.show();



        mAdapter = new DefAdapter(defList, getApplicationContext());

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(mAdapter);

        // The listener stays registered, so this callback runs again on every change under
        // Dictionary/<gloss> until onDestroy removes it.
        mListener = mReference.child(gloss).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Clearing first keeps repeated callbacks from appending duplicate rows.
                defList.clear();

                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    String dom = postSnapshot.getKey();

                    // getValue returns null when def or img is absent, so such entries still
                    // appear, with a null field.
                    String def=postSnapshot.child("def").getValue(String.class);
                    String img=postSnapshot.child("img").getValue(String.class);

                    defList.add(new Defenition(def,dom,img));

                    mAdapter.notifyDataSetChanged();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                progressDialog.dismiss();
                Toast.makeText(DefenitionActivity.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same gloss path the listener was added on, so that this registration is the one
        // removed.
        mReference.child(gloss).removeEventListener(mListener);
    }
}
