/*
 * Shows the terms pages in three tabs, each loading a server web page into a WebPageFragment.
 * onCreate must run first: it sets the static instance, tab buttons and URLs that showTab reads,
 * builds the URLs from the stored "app2" server address, and opens the tab given by the "index"
 * extra. Korean-language devices get three pages; others get two, with the third tab hidden.
 */
package kr.welnotix.thai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kr.welnotix.thai.MainThaiActivity;
import kr.welnotix.thai.R;

import app.chat.bang.WebPageFragment;
import app.ui.BaseActivity;
import util.AppUtils;

public class TermsTActivity extends BaseActivity implements View.OnClickListener {

    public static TermsTActivity instance;

    public static String termsUrl;
    public static String privacyUrl;
    public static String thirdUrl;

    /**
     * Static, so they point at the most recently created screen's buttons.
     */
    public static Button firstTab;
    public static Button secondTab;
    public static Button thirdTab;
    public int startIndex = 0;

    /**
     * Clears all three selections first so that only one tab looks selected at a time.
     */
    public static void showTab(final int index) {
        firstTab.setSelected(false);
        secondTab.setSelected(false);
        thirdTab.setSelected(false);

        Fragment fragment = new WebPageFragment();
        Bundle bundle = new Bundle();
        String url;

        // An index other than 0–2 selects no tab, and the fragment gets no "mInputUrl" argument.
        switch (index) {
            case 0:
                firstTab.setSelected(true);
                url = termsUrl;
                bundle.putString("mInputUrl", url);
                break;
            case 1:
                secondTab.setSelected(true);
                url = privacyUrl;
                bundle.putString("mInputUrl", url);
                break;
            case 2:
                thirdTab.setSelected(true);
                url = thirdUrl;
                bundle.putString("mInputUrl", url);
                break;
        }

        fragment.setArguments(bundle);

        FragmentManager fm = instance.getSupportFragmentManager();
        FragmentTransaction tr = fm.beginTransaction();

        // Replaces whatever page is in the container, tagging it "tName0", "tName1" or "tName2".
        tr.replace(R.id.ll_fragment222, fragment, "tName" + index);
        tr.commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_0:
                showTab(0);
                break;
            case R.id.tab_1:
                showTab(1);
                break;
            case R.id.tab_2:
                showTab(2);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarm_acac);

        instance = this;

        Intent intent = this.getIntent();
        // Missing extra opens the first tab.
        this.startIndex = intent.getIntExtra("index", 0);

        TextView pageTitle = (TextView) findViewById(R.id.txt_page_title);
        pageTitle.setText(R.string.str40);

        RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.lay_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        firstTab = (Button) findViewById(R.id.tab_0);
        firstTab.setOnClickListener(this);
        secondTab = (Button) findViewById(R.id.tab_1);
        secondTab.setOnClickListener(this);
        thirdTab = (Button) findViewById(R.id.tab_2);
        thirdTab.setOnClickListener(this);

        // The wr_id in each URL picks the page shown, and the set differs by device language.
        if (AppUtils.getDeviceLanguage().equals("ko")) {
            thirdTab.setVisibility(View.VISIBLE);
            termsUrl = AppUtils.getServerUrl(instance, "app2") + "/chat/web_g5_one.php?bo_table=terms&wr_id=1";
            privacyUrl = AppUtils.getServerUrl(instance, "app2") + "/chat/web_g5_one.php?bo_table=terms&wr_id=2";
            thirdUrl = AppUtils.getServerUrl(instance, "app2") + "/chat/web_g5_one.php?bo_table=terms&wr_id=3";
        } else {
            thirdTab.setVisibility(View.GONE);
            termsUrl = AppUtils.getServerUrl(instance, "app2") + "/chat/web_g5_one.php?bo_table=terms&wr_id=17";
            privacyUrl = AppUtils.getServerUrl(instance, "app2") + "/chat/web_g5_one.php?bo_table=terms&wr_id=18";
            // With the third tab hidden, showTab(2) can still run from an "index" extra of 2 and
            // would load this empty URL.
            thirdUrl = "";
        }

        showTab(this.startIndex);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Raised while this screen is in front and cleared on pause, so the main activity can tell
        // the user has navigated here.
        MainThaiActivity.isReturning = true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        MainThaiActivity.isReturning = false;
    }
}
