/*
 * Main screen: loads every glossary term from the Dictionary node of the Firebase Realtime
 * Database into a searchable list, and opens DefenitionActivity for the tapped term. Each child
 * key of Dictionary is a term, and the keys under it are its domains, joined into one display
 * string. Search text goes to GlossaryAdapter's filter on each change and on submit. An
 * interstitial ad is loaded at start, reloaded after each close, and shown on a selection when one
 * is ready.
 */
package com.selbedex.agriculturedictionary;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements GlossaryAdapter.GlossaryAdapterListener{
    FirebaseDatabase mDatabase;
    DatabaseReference mReference;
    ValueEventListener mListener;
    /**
     * Shared by reference with mAdapter; the database callback clears and refills this same list
     * object.
     */
    private List<Glossary> glossaryList = new ArrayList<>();
    ProgressDialog progressDialog;
    private RecyclerView recyclerView;
    private GlossaryAdapter mAdapter;
    SearchView searchGlossary;
    TextView glossCountTV;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        glossCountTV=findViewById(R.id.glossCountTV);
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        mInterstitialAd = new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Reloading on close keeps an ad ready for the next term selection.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        mDatabase= FirebaseDatabase.getInstance();
        mReference=mDatabase.getReference("Dictionary");

        recyclerView=findViewById(R.id.recycler_view);

        progressDialog = new ProgressDialog(MainActivity.this);
        progressDialog.setMessage("Loading list please wait!");
        progressDialog.setCancelable(false);
        progressDialog.show();



        // This activity is passed as the listener, so row clicks arrive in onGlossarySelected.
        mAdapter = new GlossaryAdapter(getApplicationContext(), glossaryList, this);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchGlossary = findViewById(R.id.searchGlossary);
        searchGlossary.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Integer.MAX_VALUE lifts the SearchView's default width limit so it can span the
        // available width.
        searchGlossary.setMaxWidth(Integer.MAX_VALUE);

        searchGlossary.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                mAdapter.getFilter().filter(query);
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                mAdapter.getFilter().filter(query);
                return false;
            }
        });



        // Registered on the whole Dictionary node, so this callback runs again on any change under
        // it until onDestroy removes it.
        mListener = mReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                glossaryList.clear();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    String glossary=postSnapshot.getKey();
                            // Each domain key is appended after " | ", so domains Crops and Soil
                            // give " | Crops | Soil".
                            String domsString="";
                            // dataSnapshot.child(glossary) is the same node as postSnapshot, so
                            // this loop walks the current term's domain keys.
                            for (DataSnapshot postSnapshot2:dataSnapshot.child(glossary).getChildren()){
                                String dom= postSnapshot2.getKey();
                                domsString=domsString+" | "+ dom;
                            }
                            glossaryList.add(new Glossary(glossary,domsString));
                            // Rewritten after each add, so it ends on the final count; for
                            // example, 3 terms give "Agriculture Dictionary (3)".
                            glossCountTV.setText("Agriculture Dictionary ("+glossaryList.size()+")");
                            mAdapter.notifyDataSetChanged();
                }
                // Closes the blocking dialog once the full list has been built.
                progressDialog.dismiss();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                progressDialog.dismiss();
                Toast.makeText(MainActivity.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mReference.removeEventListener(mListener);
    }

    @Override
    public void onGlossarySelected(Glossary glossary) {
        Intent intent=new Intent(getApplicationContext(),DefenitionActivity.class);
        // DefenitionActivity reads this "glossary" extra to pick the node it watches.
        intent.putExtra("glossary",glossary.getGlossary());

        // If no ad is ready, a new load is requested and the term opens without an ad.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }

        startActivity(intent);
    }
}
