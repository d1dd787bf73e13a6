/*
 * An image menu that leads to ten caption screens and to the app's other main screens. onCreate
 * hides the content, and a three-second timer reveals it and wires ten Buttons and four
 * ImageButtons to this activity. onClick maps img01 through img10 to ImageOne through ImageTen,
 * and the four icons to MainActivity, MainApps, EditImage and CamCapture. Each target is an
 * explicit activity class, and startActivity is not overridden here as it is in MainApps.
 */
package com.fennenor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class MenuImages extends Activity implements View.OnClickListener  {

    public LinearLayout bgLinear;
    /**
     * The waiting layout, set to GONE when the timer finishes.
     */
    public RelativeLayout relativeLayout;
    /**
     * Kept so onDestroy can cancel it before it fires.
     */
    public CountDownTimer splashTimer;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls that follow.
        setContentView(R.layout.menu_images);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        bgLinear = (LinearLayout) findViewById(R.id.layoutContent);
        // INVISIBLE hides the menu but keeps its space while the waiting layout shows.
        bgLinear.setVisibility(View.INVISIBLE);

        // A single three-second tick: the interval equals the total, so only onFinish runs.
        splashTimer = new CountDownTimer(3000, 3000) {
            public void onTick(long millisUntilFinished) {
                //nada aqui
            }

            public void onFinish() {
                // The buttons are wired only after this swap, so taps during the wait do nothing.
                relativeLayout.setVisibility(View.GONE);
                bgLinear.setVisibility(View.VISIBLE);

                //Img01
                Button btImg01 = (Button) findViewById(R.id.img01);
                // MenuImages.this is needed because a plain "this" here is the timer object.
                btImg01.setOnClickListener(MenuImages.this);

                //Img02
                Button btImg02 = (Button) findViewById(R.id.img02);
                btImg02.setOnClickListener(MenuImages.this);

                //Img03
                Button btImg03 = (Button) findViewById(R.id.img03);
                btImg03.setOnClickListener(MenuImages.this);

                //Img04
                Button btImg04 = (Button) findViewById(R.id.img04);
                btImg04.setOnClickListener(MenuImages.this);

                //Img05
                Button btImg05 = (Button) findViewById(R.id.img05);
                btImg05.setOnClickListener(MenuImages.this);

                //Img06
                Button btImg06 = (Button) findViewById(R.id.img06);
                btImg06.setOnClickListener(MenuImages.this);

                //Img07
                Button btImg07 = (Button) findViewById(R.id.img07);
                btImg07.setOnClickListener(MenuImages.this);

                //Img08
                Button btImg08 = (Button) findViewById(R.id.img08);
                btImg08.setOnClickListener(MenuImages.this);

                //Img09
                Button btImg09 = (Button) findViewById(R.id.img09);
                btImg09.setOnClickListener(MenuImages.this);

                //Img10
                Button btImg10 = (Button) findViewById(R.id.img10);
                btImg10.setOnClickListener(MenuImages.this);

                //getDay
                ImageButton btGetDay = findViewById(R.id.getHome);
                btGetDay.setOnClickListener(MenuImages.this);

                //Editar
                ImageButton btEdit = findViewById(R.id.icEdit);
                btEdit.setOnClickListener(MenuImages.this);

                //Apps
                ImageButton btApps = findViewById(R.id.icApps);
                btApps.setOnClickListener(MenuImages.this);

                //getCam
                ImageButton btCam = findViewById(R.id.getCam);
                btCam.setOnClickListener(MenuImages.this);

            }
        }.start();

    }

    @Override
    public void onDestroy() {
        // Left before the timer fires, the screen is not revealed or drawn afterwards.
        splashTimer.cancel();
        // If the screen is left before three seconds pass, no view is revealed or wired
        // afterwards.
        super.onDestroy();
    }

    @Override
    public void onClick(View v){


        Intent intent;
        // Ids not listed fall through without starting anything.
        switch (v.getId()){


            //Legenda 01
            case R.id.img01:

                // Each image button starts a fresh instance of its caption screen on top of this
                // menu, with no intent flags.
                intent = new Intent(MenuImages.this, ImageOne.class);
                startActivity(intent);

                break;

            //Legenda 02
            case R.id.img02:

                intent = new Intent(MenuImages.this, ImageTwo.class);
                startActivity(intent);

                break;

            //Legenda 03
            case R.id.img03:

                intent = new Intent(MenuImages.this, ImageThree.class);
                startActivity(intent);

                break;

            //Legenda 04
            case R.id.img04:

                intent = new Intent(MenuImages.this, ImageFour.class);
                startActivity(intent);

                break;

            //Legenda 05
            case R.id.img05:

                intent = new Intent(MenuImages.this, ImageFive.class);
                startActivity(intent);

                break;

            //Legenda 06
            case R.id.img06:

                intent = new Intent(MenuImages.this, ImageSix.class);
                startActivity(intent);

                break;


            //Legenda 07
            case R.id.img07:

                intent = new Intent(MenuImages.this, ImageSeven.class);
                startActivity(intent);

                break;

            //Legenda 08
            case R.id.img08:

                intent = new Intent(MenuImages.this, ImageEight.class);
                startActivity(intent);

                break;

            //Legenda 09
            case R.id.img09:

                intent = new Intent(MenuImages.this, ImageNine.class);
                startActivity(intent);

                break;

            //Legenda 10
            case R.id.img10:

                intent = new Intent(MenuImages.this, ImageTen.class);
                startActivity(intent);

                break;

            //getDay
            case R.id.getHome:

                // Starts a new MainActivity rather than going back to an earlier one, so its ad
                // load runs again.
                intent = new Intent(MenuImages.this, MainActivity.class);
                startActivity(intent);

                break;

            //Apps
            case R.id.icApps:

                // Opens the apps menu, which links back here through its own menu icon.
                intent = new Intent(MenuImages.this, MainApps.class);
                startActivity(intent);

                break;

            //Editar
            case R.id.icEdit:

                // Opens EditImage as a new screen on top.
                intent = new Intent(MenuImages.this, EditImage.class);
                startActivity(intent);

                break;

            //capturar
            case R.id.getCam:

                // Opens CamCapture as a new screen on top.
                intent = new Intent(MenuImages.this, CamCapture.class);
                startActivity(intent);

                break;
        }


    }
}
