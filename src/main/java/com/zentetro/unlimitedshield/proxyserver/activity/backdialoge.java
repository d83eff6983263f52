/*
 * Shows a rating screen with a banner ad and five star images. Each star tap calls isSelected to
 * light that star and every star before it, keeping five boolean flags in step with the images.
 * The tap then opens either an email chooser filled in with a feedback address (stars one to
 * three) or the app's store page through a market URI (stars four and five). The flags only decide
 * which branch a tap takes, and for each star both branches end with the same intent. Two text
 * links and the Back key leave the screen, and the Back key and one link start HomeActivity first.
 */
package com.zentetro.unlimitedshield.proxyserver.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.zentetro.unlimitedshield.proxyserver.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class backdialoge extends AppCompatActivity {
    /**
     * Count how many stars are lit: isSelected sets each flag true up to the tapped star and false
     * above it, so the true flags always form a run starting at the first star.
     */
    private boolean isFifthClicked;
    private boolean isFourthClicked;
    private boolean isThirdClicked;
    private boolean isSecondClicked;
    private boolean isFirstClicked;

    AdView mAdView, mAdView1,mAdView2,mAdView3;

    ImageView iv1, iv2, iv3, iv4, iv5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backdialoge);

        // The banner loads only when NetworkUtil reports a connection, and otherwise it is set
        // GONE so it takes up no layout space.
        mAdView1 = findViewById(R.id.adView1);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        if (NetworkUtil.isNetworkConnected(this)) {
            mAdView1.loadAd(adRequest1);
        } else {
            mAdView1.setVisibility(View.GONE);
        }





        /*rate us stars*/
        iv1 = findViewById(R.id.rate_iv1);
        // Kept as fields because isSelected swaps the images on all five views whichever star is
        // tapped.
        iv2 = findViewById(R.id.rate_iv2);
        iv3 = findViewById(R.id.rate_iv3);
        iv4 = findViewById(R.id.rate_iv4);
        iv5 = findViewById(R.id.rate_iv5);
        // Both branches send the same email, and a repeat tap lights only the first star.
        findViewById(R.id.rate_iv1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFirstClicked) {
                    isSelected("first");

                    // ACTION_SEND with the "text/email" type, wrapped in createChooser, shows the
                    // app picker on every tap instead of going straight to a default app.
                    Intent gotogmail = new Intent(Intent.ACTION_SEND);
                    gotogmail.setType("text/email");
                    gotogmail.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
                    gotogmail.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                    gotogmail.putExtra(Intent.EXTRA_TEXT, "Hi");
                    startActivity(Intent.createChooser(gotogmail, "Sending Feedback:"));


                } else {
                    isSelected("first");
                    isSelected("first");
                    Intent gotogmail = new Intent(Intent.ACTION_SEND);
                    gotogmail.setType("text/email");
                    gotogmail.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
                    gotogmail.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                    gotogmail.putExtra(Intent.EXTRA_TEXT, "Hi");
                    startActivity(Intent.createChooser(gotogmail, "Sending Feedback:"));

                }
            }
        });

        // Same pattern as the first star, but isSelected("second") lights the first two stars.
        findViewById(R.id.rate_iv2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSecondClicked) {
                    isSelected("second");

                    Intent gotogmail = new Intent(Intent.ACTION_SEND);
                    gotogmail.setType("text/email");
                    gotogmail.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
                    gotogmail.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                    gotogmail.putExtra(Intent.EXTRA_TEXT, "Hi");
                    startActivity(Intent.createChooser(gotogmail, "Sending Feedback:"));


                } else {
                    // Calling isSelected("second") twice leaves the same state as one call: flags
                    // one and two true, stars one and two lit, the rest cleared.
                    isSelected("second");
                    isSelected("second");
                    Intent gotogmail = new Intent(Intent.ACTION_SEND);
                    gotogmail.setType("text/email");
                    gotogmail.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
                    gotogmail.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                    gotogmail.putExtra(Intent.EXTRA_TEXT, "Hi");
                    startActivity(Intent.createChooser(gotogmail, "Sending Feedback:"));
                }
            }
        });
        findViewById(R.id.rate_iv3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isThirdClicked) {
                    isSelected("third");

                    Intent gotogmail = new Intent(Intent.ACTION_SEND);
                    gotogmail.setType("text/email");
                    gotogmail.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
                    gotogmail.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                    gotogmail.putExtra(Intent.EXTRA_TEXT, "Hi");
                    startActivity(Intent.createChooser(gotogmail, "Sending Feedback:"));


                } else {
                    // On a repeat tap, the double isSelected("third") call lights the same three
                    // stars as a single call.
                    isSelected("third");
                    isSelected("third");
                    Intent gotogmail = new Intent(Intent.ACTION_SEND);
                    gotogmail.setType("text/email");
                    gotogmail.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
                    gotogmail.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                    gotogmail.putExtra(Intent.EXTRA_TEXT, "Hi");
                    startActivity(Intent.createChooser(gotogmail, "Sending Feedback:"));
                }
            }
        });
        findViewById(R.id.rate_iv4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The try covers both branches, so if no app handles the market: URI, for example
                // on a device without a store app, the exception is logged and the rating screen
                // stays open.
                try {
                    if (!isFourthClicked) {
                        isSelected("fourth");

                        String appPackageName = getPackageName();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } else {
                        // A repeat tap on the fourth star lights the same four stars as the first
                        // tap, then opens the same store page.
                        isSelected("fourth");
                        String appPackageName = getPackageName();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    }
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

            }
        });
        findViewById(R.id.rate_iv5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!isFifthClicked) {
                        isSelected("fifth");
                        String appPackageName = getPackageName();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } else {
                        isUnSelected("fifth");
                        String appPackageName = getPackageName();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    }
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        //play_store_rating
        findViewById(R.id.rateplaystore_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Only closes this screen and returns to whatever lies below it on the back
                    // stack, unlike the no_tv link and the Back key, which start HomeActivity
                    // first.
                    finish();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

        findViewById(R.id.no_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting HomeActivity and then finishing keeps this rating screen off the back
                // stack.
                Intent in = new Intent(backdialoge.this, HomeActivity.class);
                startActivity(in);
                finish();
            }
        });
    }

    /**
     * Matches side by string equality against the five star names and changes nothing for any
     * other value. For "third", for example, it sets flags one to three true and four to five
     * false, gives iv1 to iv3 star_check and gives iv4 and iv5 star_uncheck. Each branch writes
     * all five flags and all five images, so no state from an earlier tap is left over.
     */
    private void isSelected(String side) {
        if (side.equals("first")) {
            isFirstClicked = true;
            isFifthClicked = false;
            isFourthClicked = false;
            isThirdClicked = false;
            isSecondClicked = false;
            iv1.setImageResource(R.drawable.star_check);
            iv2.setImageResource(R.drawable.star_uncheck);
            iv3.setImageResource(R.drawable.star_uncheck);
            iv4.setImageResource(R.drawable.star_uncheck);
            iv5.setImageResource(R.drawable.star_uncheck);

        } else if (side.equals("second")) {

            isFirstClicked = true;
            isSecondClicked = true;
            isThirdClicked = false;
            isFourthClicked = false;
            isFifthClicked = false;
            iv1.setImageResource(R.drawable.star_check);
            iv2.setImageResource(R.drawable.star_check);
            iv3.setImageResource(R.drawable.star_uncheck);
            iv4.setImageResource(R.drawable.star_uncheck);
            iv5.setImageResource(R.drawable.star_uncheck);

        } else if (side.equals("third")) {

            isFirstClicked = true;
            isSecondClicked = true;
            isThirdClicked = true;
            isFourthClicked = false;
            isFifthClicked = false;
            iv1.setImageResource(R.drawable.star_check);
            iv2.setImageResource(R.drawable.star_check);
            iv3.setImageResource(R.drawable.star_check);
            iv4.setImageResource(R.drawable.star_uncheck);
            iv5.setImageResource(R.drawable.star_uncheck);


        } else if (side.equals("fourth")) {

            isFirstClicked = true;
            isSecondClicked = true;
            isThirdClicked = true;
            isFourthClicked = true;
            isFifthClicked = false;
            iv1.setImageResource(R.drawable.star_check);
            iv2.setImageResource(R.drawable.star_check);
            iv3.setImageResource(R.drawable.star_check);
            iv4.setImageResource(R.drawable.star_check);
            iv5.setImageResource(R.drawable.star_uncheck);

        } else if (side.equals("fifth")) {

            isFirstClicked = true;
            isSecondClicked = true;
            isThirdClicked = true;
            isFourthClicked = true;
            isFifthClicked = true;
            iv1.setImageResource(R.drawable.star_check);
            iv2.setImageResource(R.drawable.star_check);
            iv3.setImageResource(R.drawable.star_check);
            iv4.setImageResource(R.drawable.star_check);
            iv5.setImageResource(R.drawable.star_check);

        }
    }


    private void isUnSelected(String side) {
        if (side.equals("first")) {
            isFirstClicked = true;
            isFifthClicked = false;
            isFourthClicked = false;
            isThirdClicked = false;
            isSecondClicked = false;
            iv1.setImageResource(R.drawable.star_check);
            iv2.setImageResource(R.drawable.star_uncheck);
            iv3.setImageResource(R.drawable.star_uncheck);
            iv4.setImageResource(R.drawable.star_uncheck);
            iv5.setImageResource(R.drawable.star_uncheck);

        } else if (side.equals("second")) {


        } else if (side.equals("third")) {


        } else if (side.equals("fourth")) {


        } else if (side.equals("fifth")) {


        }
    }
    @Override
    public void onBackPressed() {
        Intent homeIntent = new Intent(backdialoge.this, HomeActivity.class);
        startActivity(homeIntent);
        finish();
    }
}
