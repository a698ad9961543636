/*
 * Loads solutions from a language-chosen asset file, one per line, and shows the level list.
 * Clicking a level opens DetailActivity with that level's line. The first visible row is saved in
 * shared preferences on click and restored once before the list next draws, so the list reopens
 * near where it was left. sharedPreferences is set after setupListLevel, but it is read only
 * inside listeners that run later.
 */
package com.teldavel.walkbrainout;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {
    public static final String PREF_CLICK_LEVEL = "PREF_CLICK_LEVEL";
    /**
     * The capacity is only a starting size; the list grows to hold every line read, and line n of
     * the file belongs to level n + 1.
     */
    ArrayList<String> arrSolutions = new ArrayList<>(200);
    ListView lstLevel;
    ListLevelAdapter arrAdapter;

    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fetchSolution();
        setupListLevel();
        sharedPreferences = getSharedPreferences("PREF", Context.MODE_PRIVATE);
        setupAds();
    }

    protected void setupListLevel() {
        lstLevel = findViewById(R.id.lstLevel);
        arrAdapter = new ListLevelAdapter(this);
        lstLevel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saves the top visible row rather than the clicked row, so the scroll position is
                // what comes back.
                sharedPreferences.edit().putInt(PREF_CLICK_LEVEL, lstLevel.getFirstVisiblePosition()).apply();
                Intent i = new Intent(getApplicationContext(), DetailActivity.class);
                i.putExtra(DetailActivity.LEVEL, id);
                // The id is the level number, so level 1 reads index 0; the asset must have a line
                // for every level in order.
                i.putExtra(DetailActivity.SOLUTION, arrSolutions.get((int) id - 1));
                startActivity(i);
            }
        });

        lstLevel.setAdapter(arrAdapter);
        lstLevel.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener makes the saved position apply only on the first draw, so
                // later frames don't keep snapping the list back; the isAlive check avoids calling
                // into a dead observer, which throws.
                if (lstLevel.getViewTreeObserver().isAlive()) {
                    lstLevel.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                // Defaults to 0, the top of the list, when nothing has been saved.
                int lastOffset = sharedPreferences.getInt(PREF_CLICK_LEVEL, 0);
                lstLevel.setSelection(lastOffset);
                return true;
            }
        });
    }

    void fetchSolution() {
        // English is the fallback for any language not matched below.
        String dataFile = "data-en";
        // Comparing against a Locale built from a code lets Locale normalize the language code the
        // same way on both sides.
        if(Locale.getDefault().getLanguage().equals(new Locale("vi").getLanguage())){
            dataFile = "data-vi";
        } else if (Locale.getDefault().getLanguage().equals(new Locale("in").getLanguage())) {
            dataFile = "data-indo";
        } else if (Locale.getDefault().getLanguage().equals(new Locale("ms").getLanguage())) {
            dataFile = "data-malay";
        }
        BufferedReader reader = null;
        try {
            InputStream inputStream = getAssets().open(dataFile);
            reader = new BufferedReader(
                    new InputStreamReader(inputStream, "UTF-8"));

            // read one solution per line until end of file
            String mLine;
            while ((mLine = reader.readLine()) != null) {
                arrSolutions.add(mLine);
            }
        } catch (IOException e) {
            //log the exception
            e.printStackTrace();
        } finally {
            // reader stays null if opening the asset failed, so there is nothing to close; after a
            // read error the list keeps whatever lines were read.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    //log the exception
                    e.printStackTrace();
                }
            }
        }
    }

    void  setupAds(){
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        mAdView.loadAd(adRequest);
    }
}
