/*
 * Shows one level's solution, which arrives as intent extras. The level number becomes the screen
 * title. The solution line is split into text and, when it holds a link, an image loaded with
 * Picasso. onCreate must find both views before showSolution runs, because showSolution writes
 * into each. Up navigation simply finishes the activity.
 */
package com.teldavel.walkbrainout;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

public class DetailActivity extends AppCompatActivity {

    public static final String LEVEL = "LEVEL";
    public static final String SOLUTION = "SOLUTION";
    ImageView imageView;
    TextView textView;
    String solution;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        setupAds();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        imageView = findViewById(R.id.photo_view);
        textView = findViewById(R.id.tvSolution);
        solution = getIntent().getStringExtra(SOLUTION);
        // The level arrives as a long id from the list, so it must be read with getLongExtra, and
        // level 1 is used if the extra is absent.
        setTitle(getString(R.string.level, getIntent().getLongExtra(LEVEL, 1)));
        showSolution(solution);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    void showSolution(String data) {
        // Drops everything up to and including the first colon; with no colon, indexOf gives -1
        // and the whole string is kept, e.g. "Level 3: Tap twice" becomes "Tap twice".
        data = data.substring(data.indexOf(":") + 1).trim();
        if (data.contains("http")) {
            // Everything from the first "http" to the end is taken as the image link, and only the
            // text before it is shown.
            String link = data.substring(data.indexOf("http"));
            data = data.substring(0, data.indexOf("http"));
            Picasso.with(this).load(link.trim()).into(imageView);
        } else {
            // With no link the image slot is hidden and the text is enlarged to fill the screen.
            imageView.setVisibility(View.GONE);
            textView.setTextSize(28);
        }
        textView.setText(data);
    }

    void  setupAds(){
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        mAdView.loadAd(adRequest);
    }
}
