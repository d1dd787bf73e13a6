package com.fennenor;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class MainApps extends Activity implements View.OnClickListener {

    //Layout
    public LinearLayout bgLinear;
    /**
     * Shown while the timer runs and set to GONE when it finishes.
     */
    public RelativeLayout relativeLayout;
    /**
     * Kept so onDestroy can cancel it.
     */
    public CountDownTimer splashTimer;


    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The layout is set first; every findViewById below depends on it.
        setContentView(R.layout.menu_apps);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        bgLinear = (LinearLayout) findViewById(R.id.layoutContent);
        // INVISIBLE hides the menu during the wait but keeps its space in the layout.
        bgLinear.setVisibility(View.INVISIBLE);

        // The interval equals the total, so there is a single tick: only onFinish does work, three
        // seconds after onCreate.
        splashTimer = new CountDownTimer(3000, 3000) {
            public void onTick(long millisUntilFinished) {
                //nada aqui
            }

            public void onFinish() {
                // The waiting layout is hidden and the menu shown before the buttons are wired.
                // Taps in the first three seconds reach no listener.
                relativeLayout.setVisibility(View.GONE);
                bgLinear.setVisibility(View.VISIBLE);

                //AppDay
                ImageButton bAppDay = (ImageButton) findViewById(R.id.butDailyMessages);
                // MainApps.this is required here because a plain "this" inside the timer would
                // refer to the CountDownTimer.
                bAppDay.setOnClickListener(MainApps.this);

                //AppEvening
                ImageButton bEvening = (ImageButton) findViewById(R.id.butDiaTardeNoite);
                bEvening.setOnClickListener(MainApps.this);

                //AppBirthday
                ImageButton bBirthday = (ImageButton) findViewById(R.id.butBirthdays);
                bBirthday.setOnClickListener(MainApps.this);

                //AppDayNight
                ImageButton bDayNight = (ImageButton) findViewById(R.id.butDiaNoite);
                bDayNight.setOnClickListener(MainApps.this);

                //AppHourMsg
                ImageButton bHourMsg = (ImageButton) findViewById(R.id.butHourmessages);
                bHourMsg.setOnClickListener(MainApps.this);

                //AppMorning
                ImageButton bMorning = (ImageButton) findViewById(R.id.butBomdia);
                bMorning.setOnClickListener(MainApps.this);


                //AppAfternoon
                ImageButton bAfternoon = (ImageButton) findViewById(R.id.butFennenor);
                bAfternoon.setOnClickListener(MainApps.this);

                //AppNight
                ImageButton bNight = (ImageButton) findViewById(R.id.butBoanoite);
                bNight.setOnClickListener(MainApps.this);


                //Cartões de aniversário
                ImageButton btCardVerse = (ImageButton) findViewById(R.id.butNivercards);
                btCardVerse.setOnClickListener(MainApps.this);

                //Getday
                ImageButton btGetDay = findViewById(R.id.getHome);
                // These lookups use the generic findViewById with no cast, so the type is inferred
                // from the variable; a view of another type would fail at runtime.
                btGetDay.setOnClickListener(MainApps.this);

                //AppFlower
                ImageButton btFlower = (ImageButton) findViewById(R.id.butFlowers);
                btFlower.setOnClickListener(MainApps.this);

                //AppImagens
                ImageButton btImagens = (ImageButton) findViewById(R.id.butImagensePaisagens);
                btImagens.setOnClickListener(MainApps.this);

                //AppMae
                ImageButton btMother = (ImageButton) findViewById(R.id.butAppmae);
                btMother.setOnClickListener(MainApps.this);

                //AppImagesVox
                ImageButton btImages = (ImageButton) findViewById(R.id.butImagens);
                btImages.setOnClickListener(MainApps.this);

                //AppCartoesdeNatal
                ImageButton btcaChristmas = (ImageButton) findViewById(R.id.butCartoesdeNatal);
                btcaChristmas.setOnClickListener(MainApps.this);

                //AppNatalCards
                ImageButton btnaChristmas = (ImageButton) findViewById(R.id.butNatalcards);
                btnaChristmas.setOnClickListener(MainApps.this);

                //AppFesJunina
                ImageButton btJunina = (ImageButton) findViewById(R.id.butFestaJunina);
                btJunina.setOnClickListener(MainApps.this);


                //Editar
                ImageButton btEdit = findViewById(R.id.icEdit);
                // The edit, menu and camera icons share the one onClick handler with the store
                // buttons.
                btEdit.setOnClickListener(MainApps.this);

                //Menu
                ImageButton btMenu = findViewById(R.id.icMenu);
                btMenu.setOnClickListener(MainApps.this);

                //getCam
                ImageButton btCam = findViewById(R.id.getCam);
                btCam.setOnClickListener(MainApps.this);

            }
        }.start();

    }

    @Override
    public void onDestroy() {
        // Left before the timer fires, the screen is not revealed or drawn afterwards.
        splashTimer.cancel();
        // If the screen is left before the timer fires, the menu is never revealed or wired.
        super.onDestroy();
    }

    /** A store link that no app on the device opens does nothing, instead of crashing. */
    @Override
    public void startActivity(Intent intent) {
        try {
            // The onClick handler below calls this override, so explicit starts of this app's own
            // screens are also wrapped.
            super.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app store here
        }
    }

    @Override
    public void onClick(View v) {


        Intent intent;
        // Only the listed ids trigger anything; a click from any other view falls through the
        // switch.
        switch (v.getId()){


            //Messages day
            case R.id.butDailyMessages:

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dailymessages"));
                startActivity(intent);

                break;

            //Tarde e Noite Evening
            case R.id.butDiaTardeNoite:

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mornafternight"));
                startActivity(intent);

                break;

            //Aniversariantes Birthdays
            case R.id.butBirthdays:

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.birthdayname"));
                startActivity(intent);

                break;

            //Dia e Noite
            case R.id.butDiaNoite:

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.bomdiaboanoite"));
                startActivity(intent);

                break;

            //Mensagens da hora Hour Msg
            case R.id.butHourmessages:

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mensagensdahora"));
                startActivity(intent);

                break;


            //AppDia Manhã
            case R.id.butBomdia:

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.bomdiacards"));
                startActivity(intent);

                break;

            //AppDia Tarde
            case R.id.butFennenor:

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fennenor"));
                startActivity(intent);

                break;

            //AppDia Noite
            case R.id.butBoanoite:

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.boa_noite"));
                startActivity(intent);

                break;

            //Cartões de aniversário Nivercards
            case R.id.butNivercards:

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.niver_cards"));
                startActivity(intent);

                break;

            //getDay
            case R.id.getHome:

                // Starts a new MainActivity on top of this screen with no intent flags, so its ad
                // load and weekday drawing run again.
                intent = new Intent(MainApps.this, MainActivity.class);
                startActivity(intent);

                break;

            //Menu
            case R.id.icMenu:

                // Opens the image menu, which can lead back here through its own apps icon.
                intent = new Intent(MainApps.this, MenuImages.class);
                startActivity(intent);

                break;

            //Editar
            case R.id.icEdit:

                // Opens EditImage as a new screen on top.
                intent = new Intent(MainApps.this, EditImage.class);
                startActivity(intent);

                break;

            //capturar
            case R.id.getCam:

                // Opens CamCapture as a new screen on top.
                intent = new Intent(MainApps.this, CamCapture.class);
                startActivity(intent);

                break;

            //Flores
            case R.id.butFlowers:

                // The same store-page pattern as above; only the id in the link differs.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.flowerstoyou"));
                startActivity(intent);

                break;

            //Imagens e paisagens
            case R.id.butImagensePaisagens:

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.imagensepaisagens"));
                startActivity(intent);

                break;

            //Mãe
            case R.id.butAppmae:

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mamae"));
                startActivity(intent);

                break;

            //Imagens
            case R.id.butImagens:

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=images.com.imagens"));
                startActivity(intent);

                break;

            //Cartões de Natal
            case R.id.butCartoesdeNatal:

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cartoesdenatal"));
                startActivity(intent);

                break;

            //Natal
            case R.id.butNatalcards:

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.natalcards"));
                startActivity(intent);

                break;

            //Festa Junina
            case R.id.butFestaJunina:

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.festajunina"));
                startActivity(intent);

                break;
        }


    }
}
