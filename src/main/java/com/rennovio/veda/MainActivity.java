/*
 * Runs a single-activity reader with a main menu of six buttons, each of which swaps in a content
 * screen with a title and body text. There are two content layouts: screen 1 is one scrolling text
 * view, and screen 2 is ten separate text views. One menu entry also shows a spinner whose
 * selection picks the matching entry of the meanings array. Minus and plus adjust the text size in
 * 2 sp steps, and back returns to the menu. The static fields screenId, textsize1, textsize2 and
 * anlamlar hold shared state that outlives a single activity instance.
 */
package com.rennovio.veda;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * Holds the meanings shown for each spinner position, indexed in step with the esma array.
     */
    private static String[] anlamlar;
    /**
     * Current sp sizes for screen 1 and screen 2; 0 means not yet seeded from the layout.
     */
    private static int textsize1 = 0, textsize2 = 0;
    private static int[] BUTTONS = new int[]{R.id.butonmain1, R.id.butonmain2, R.id.butonmain3, R.id.butonmain4, R.id.butonmain5, R.id.butonmain6};
    /**
     * 0 for the main menu, 1 for the single text screen, 2 for the ten-view screen; picks which
     * size the minus and plus buttons change.
     */
    private static int screenId;

    private TextView baslik, icerik;
    Spinner spinner;
    float scaledDensity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Kept so that pixel sizes read from views can be turned back into sp in icerikScreen.
        scaledDensity = metrics.scaledDensity;
        setTypeface();
        setCicekler();
        setAyraclar();
        setSpinner();
        screenId = 0;
        findViewById(R.id.buton_eksi).setOnClickListener(this);
        findViewById(R.id.buton_arti).setOnClickListener(this);
        findViewById(R.id.buton_geri).setOnClickListener(this);
        findViewById(R.id.buton_ileri).setOnClickListener(this);
        // The spinner listener indexes this array, so it must be loaded before any selection is
        // dispatched.
        anlamlar = getResources().getStringArray(R.array.anlamlar);
    }

    /**
     * Besides setting the font, this also registers the six menu buttons as click targets, so
     * removing it would leave the menu unresponsive.
     */
    private void setTypeface() {
        Typeface font = Typeface.createFromAsset(getAssets(), "vivaldi.ttf");
        for (int i : BUTTONS) {
            findViewById(i).setOnClickListener(this);
            ((Button) findViewById(i)).setTypeface(font);
        }
        baslik = findViewById(R.id.baslik);
        baslik.setTypeface(font);
        icerik = findViewById(R.id.icerik);
    }

    private void setCicekler() {
        ImageView imageust = findViewById(R.id.image_ust);
        ImageView imagealt = findViewById(R.id.image_alt);
        Glide.with(this).load(R.drawable.ust).into(imageust);
        Glide.with(this).load(R.drawable.alt).into(imagealt);
    }

    private void setAyraclar() {
        ImageView ayrac1 = findViewById(R.id.ayrac1),
                ayrac2 = findViewById(R.id.ayrac2),
                ayrac3 = findViewById(R.id.ayrac3),
                ayrac4 = findViewById(R.id.ayrac4);
        Glide.with(this).load(R.drawable.ust).into(ayrac1);
        Glide.with(this).load(R.drawable.ust).into(ayrac2);
        Glide.with(this).load(R.drawable.ust).into(ayrac3);
        Glide.with(this).load(R.drawable.ust).into(ayrac4);
    }

    private void setSpinner() {
        spinner = findViewById(R.id.spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.esma, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Assumes anlamlar has at least as many entries as the esma array has items.
                icerik.setText(anlamlar[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.butonmain1:
                baslik.setText(getString(R.string.menu1));
                icerik.setText(getString(R.string.hutbe));
                icerikScreen(1, false);
                break;
            case R.id.butonmain2:
                baslik.setText(getString(R.string.menu2));
                // The text is also set directly, because reselecting position 0 when it is already
                // selected does not trigger onItemSelected.
                spinner.setSelection(0);
                icerik.setText(anlamlar[0]);
                icerikScreen(1, true);
                break;
            case R.id.butonmain3:
                baslik.setText(getString(R.string.menu3));
                // Leaves icerik untouched, since screen 2 shows its own ten text views instead.
                icerikScreen(2, false);
                break;
            case R.id.butonmain4:
                baslik.setText(getString(R.string.menu4));
                icerik.setText(getString(R.string.gunahlar));
                icerikScreen(1, false);
                break;
            case R.id.butonmain5:
                baslik.setText(getString(R.string.menu5));
                icerik.setText(getString(R.string.sirat_koprusu));
                icerikScreen(1, false);
                break;
            case R.id.butonmain6:
                baslik.setText(getString(R.string.menu6));
                icerik.setText(getString(R.string.cebrail));
                icerikScreen(1, false);
                break;
            case R.id.buton_eksi:
                // On the main screen (screenId 0) nothing is resized.
                if (screenId == 1) {
                    // Only even values are used, so 8 is the smallest size reached; 10 goes to 8
                    // and then stops.
                    if (textsize1 > 8) {
                        textsize1 -= 2;
                        icerik.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize1);
                    }
                } else if (screenId == 2) {
                    if (textsize2 > 8) {
                        textsize2 -= 2;
                        icerik2setTextSizes();
                    }
                }
                break;
            case R.id.buton_geri:
                int pos = spinner.getSelectedItemPosition();
                if (pos > 0)
                    spinner.setSelection(pos - 1);
                break;
            case R.id.buton_ileri:
                int posi = spinner.getSelectedItemPosition();
                // Forward movement stops once the selected position reaches 98.
                if (posi < 98)
                    spinner.setSelection(posi + 1);
                break;
            case R.id.buton_arti:
                if (screenId == 1) {
                    // Mirrors the minus bound, so 38 goes to 40 and then stops.
                    if (textsize1 < 40) {
                        textsize1 += 2;
                        icerik.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize1);
                    }
                } else if (screenId == 2) {
                    if (textsize2 < 40) {
                        textsize2 += 2;
                        icerik2setTextSizes();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Applies textsize2 to all ten views of screen 2, so every view there always shares one size.
     */
    private void icerik2setTextSizes() {
        ((TextView) findViewById(R.id.tv1)).setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize2);
        ((TextView) findViewById(R.id.tv2)).setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize2);
        ((TextView) findViewById(R.id.tv3)).setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize2);
        ((TextView) findViewById(R.id.tv4)).setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize2);
        ((TextView) findViewById(R.id.tv5)).setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize2);
        ((TextView) findViewById(R.id.tv6)).setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize2);
        ((TextView) findViewById(R.id.tv7)).setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize2);
        ((TextView) findViewById(R.id.tv8)).setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize2);
        ((TextView) findViewById(R.id.tv9)).setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize2);
        ((TextView) findViewById(R.id.tv10)).setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize2);
    }

    private void icerikScreen(int screen, boolean esma) {
        screenId = screen;
        // The spinner area and its spacer appear only for the esma entry.
        findViewById(R.id.esma_menu).setVisibility(esma ? View.VISIBLE : View.GONE);
        findViewById(R.id.space).setVisibility(esma ? View.VISIBLE : View.GONE);
        findViewById(R.id.icerik1).setVisibility(screen == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.icerik2).setVisibility(screen == 2 ? View.VISIBLE : View.GONE);
        findViewById(R.id.screen_main).setVisibility(View.GONE);
        findViewById(R.id.screen_icerik).setVisibility(View.VISIBLE);
        // Both sizes are seeded together only once, while textsize1 is still 0. Because the fields
        // are static, the seeded values carry over to later instances, which apply them below.
        if (textsize1 == 0) {
            float textSize;
            if (screen == 1)
                textSize = icerik.getTextSize();
            else
                textSize = ((TextView) findViewById(R.id.tv1)).getTextSize();
            // pixel size to sp, made even to end on 8 and 40
            textsize1 = (int) (textSize / scaledDensity) / 2 * 2;
            // Screen 2 starts from the size measured on whichever screen opened first, not from
            // its own views.
            textsize2 = textsize1;
        }
        // Both sizes are applied on every entry, so a size changed earlier is restored when the
        // screen is shown again.
        icerik.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize1);
        icerik2setTextSizes();
    }

    @Override
    public void onBackPressed() {
        screenId = 0;
        // Clears the body text so that the next menu entry cannot briefly show the previous
        // content.
        icerik.setText("");
        findViewById(R.id.screen_main).setVisibility(View.VISIBLE);
        findViewById(R.id.screen_icerik).setVisibility(View.GONE);
    }
}
