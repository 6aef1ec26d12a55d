/*
 * Loading-screen activity that sets up process-wide app state before handing off to Starting. On
 * creation it stores an icon resource id in the default shared preferences and fills static
 * MyGlobal fields: flags, names, ad and key strings, category icons, pack file names and flashcard
 * keyword/label pairs. It then applies or clears fullscreen from a stored preference and calls
 * Starting.start last, with the loading layout view. When window focus changes, it records how
 * much screen height the content view does not cover. It finishes itself once stopped.
 */
package com.mellatro;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.WindowManager;

import com.mellatro.corequiz.R;

import controlvariable.MyGlobal;

import others.Starting;

public class StartActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be inflated here so that findViewById(R.id.llLoading) at the end finds
        // the view.
        setContentView(R.layout.activity_loading);
        // Kept in a field because onWindowFocusChanged uses it to reach the window service.
        context = this;


        SharedPreferences sharedpreferences = PreferenceManager
                .getDefaultSharedPreferences(context);


        final SharedPreferences.Editor edit = sharedpreferences.edit();

        // commit() writes synchronously, so the icon id is stored before Starting runs; it is a
        // drawable id from the comptia_aplus R class, not the corequiz R used for the layout.
        edit.putInt("pref_icon", com.mellatro.comptia_aplus.R.drawable.icon192).commit();

        // MyGlobal fields are static, so these values reach every reader for the rest of the
        // process; all are set before Starting.start is called.
        MyGlobal.google_play = true;
        MyGlobal.show_airpush = false;

        MyGlobal.show_admob = true;

        MyGlobal.hasPro = true;
        MyGlobal.hasArticle = false;

        MyGlobal.end_name = "comptia_aplus";
        MyGlobal.Search = "Comptia";
        MyGlobal.Search_news = "Comptia";

        MyGlobal.News_Name = "CompTIA News";
        MyGlobal.PHIENBAN = "PHIENBAN_100";

        MyGlobal.Ad_ID_B = "ca-app-pub-0000000000000000/0000000000";
        MyGlobal.Ad_ID_I = "ca-app-pub-0000000000000000/0000000000";
        MyGlobal.quizlet_key = "YOUR_QUIZLET_KEY";

        MyGlobal.isShowNews = true;
        MyGlobal.metro_type = 2;

        // icon list category tren metro
        MyGlobal.cate_icon = new int[31];
        // Only slots 0 to 3 and 21 to 29 are assigned; the rest keep Java's default 0.
        MyGlobal.cate_icon[0] = com.mellatro.comptia_aplus.R.drawable.feature1;
        MyGlobal.cate_icon[1] = com.mellatro.comptia_aplus.R.drawable.feature2;
        MyGlobal.cate_icon[2] = com.mellatro.comptia_aplus.R.drawable.feature3;
        MyGlobal.cate_icon[3] = com.mellatro.comptia_aplus.R.drawable.feature4;


        MyGlobal.cate_icon[21] = com.mellatro.comptia_aplus.R.drawable.large_cate1;
        MyGlobal.cate_icon[22] = com.mellatro.comptia_aplus.R.drawable.large_cate2;
        MyGlobal.cate_icon[23] = com.mellatro.comptia_aplus.R.drawable.large_cate3;
        MyGlobal.cate_icon[24] = com.mellatro.comptia_aplus.R.drawable.large_cate4;
        MyGlobal.cate_icon[25] = com.mellatro.comptia_aplus.R.drawable.large_cate5;
        MyGlobal.cate_icon[26] = com.mellatro.comptia_aplus.R.drawable.large_cate6;
        MyGlobal.cate_icon[27] = com.mellatro.comptia_aplus.R.drawable.large_cate7;
        MyGlobal.cate_icon[28] = com.mellatro.comptia_aplus.R.drawable.large_cate8;
        MyGlobal.cate_icon[29] = com.mellatro.comptia_aplus.R.drawable.large_cate9;


        // tên file của pack
        MyGlobal.pack_list = new String[9];
        // Each name is test-comptia_aplus-N with N one above the index, e.g. index 0 gives "-1".
        MyGlobal.pack_list[0] = "test-comptia_aplus-1";
        MyGlobal.pack_list[1] = "test-comptia_aplus-2";
        MyGlobal.pack_list[2] = "test-comptia_aplus-3";
        MyGlobal.pack_list[3] = "test-comptia_aplus-4";
        MyGlobal.pack_list[4] = "test-comptia_aplus-5";
        MyGlobal.pack_list[5] = "test-comptia_aplus-6";
        MyGlobal.pack_list[6] = "test-comptia_aplus-7";
        MyGlobal.pack_list[7] = "test-comptia_aplus-8";
        MyGlobal.pack_list[8] = "test-comptia_aplus-9";


        MyGlobal.flashcard_keyword = new String[6];
        MyGlobal.flashcard_keyword_show = new String[6];
        // These are parallel arrays: the same index pairs a keyword with its display label, so
        // both must change together.
        MyGlobal.flashcard_keyword[0] = "1668871";
        MyGlobal.flashcard_keyword_show[0] = "Comptia A+";
        MyGlobal.flashcard_keyword[1] = "1668872";
        MyGlobal.flashcard_keyword_show[1] = "Comptia Linux+";
        MyGlobal.flashcard_keyword[2] = "1668874";
        MyGlobal.flashcard_keyword_show[2] = "Comptia Project+";
        MyGlobal.flashcard_keyword[3] = "1668875";
        MyGlobal.flashcard_keyword_show[3] = "Comptia Server+";
        MyGlobal.flashcard_keyword[4] = "1668876";
        MyGlobal.flashcard_keyword_show[4] = "Comptia Security+";
        MyGlobal.flashcard_keyword[5] = "1668873";
        MyGlobal.flashcard_keyword_show[5] = "Comptia Strata";



        // A missing preference counts as true, so a first run starts fullscreen.
        if (sharedpreferences.getBoolean("fullscreen", true))
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // chenhlech holds whatever the last focus change stored; on a new instance it is still 0,
        // since focus arrives after onCreate.
        new Starting().start(context, findViewById(R.id.llLoading), chenhlech);


    }

    /**
     * Display height minus content height, recomputed on every focus change.
     */
    private int chenhlech;
    private Context context;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // For example, a 1920 px display with a 1776 px content view gives chenhlech 144.
        int contentHeight = getWindow().findViewById(android.R.id.content).getHeight();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        Display d = wm.getDefaultDisplay();

        int displayHeight = d.getHeight();

        // Screen height not covered by the content view
        chenhlech = displayHeight - contentHeight;
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop closes the loading screen once it is hidden, so it is not resumed
        // later.
        finish();
    }
}
