/*
 * Robolectric checks on the Wallet and Withdrawmethods screens. They cover the balance, which
 * button opens which screen, and the back button. They also check that transfer and withdraw stay
 * blocked until the stored status flags are "1", and that a Wallet started from the home screen's
 * intent shows the dashboard's amount and flags. Preferences are written before the activity is
 * built, because each screen reads them during setup. The server answers and the helpers come from
 * AppTest.
 */
package com.e.KrisshMatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends AppTest {

    /**
     * Builds a fresh activity each time, so it picks up whatever the preferences hold at that
     * moment.
     */
    Wallet wallet() {
        return Robolectric.buildActivity(Wallet.class).setup().get();
    }

    /**
     * Clicks the view with that id and checks that the next started activity is of the given
     * class.
     */
    static void assertOpens(Activity activity, int button, Class<?> screen) throws Exception {
        activity.findViewById(button).performClick();
        assertEquals(screen, nextScreen(activity));
    }

    @Test
    public void walletShowsTheStoredBalance() {
        // With no amount stored, the text is the literal string "null". Writing the preference
        // afterwards does not change this screen, which is why a second wallet is built to read
        // 640.
        assertEquals("null", wallet().tvamount.getText().toString());
        prefs().edit().putString("walletamount", "640").commit();
        assertEquals("640", wallet().tvamount.getText().toString());
    }

    @Test
    public void walletButtonsOpenTheirScreensAndBackCloses() throws Exception {
        Wallet wallet = wallet();
        assertOpens(wallet, R.id.addbtn, AddFunds.class);
        assertOpens(wallet, R.id.bankbtn, bankdetails.class);
        assertOpens(wallet, R.id.paytmbtn, Paytm.class);
        assertOpens(wallet, R.id.phonepebtn, Phonepe.class);
        assertOpens(wallet, R.id.gpaybtn, gpay.class);
        assertOpens(wallet, R.id.historybtn, Wallethistory.class);
        wallet.imgback.performClick();
        assertTrue(wallet.isFinishing());
    }

    @Test
    public void transferAndWithdrawOpenOnlyWhenAllowed() throws Exception {
        Wallet denied = wallet();
        // With neither status flag stored, each button only shows its toast; assertNull confirms
        // that no activity was started.
        denied.transferbtn.performClick();
        assertEquals("You are not authorised to transfer points, Please Contact to Admin", ShadowToast.getTextOfLatestToast());
        denied.withdrawbtn.performClick();
        assertEquals("You can withdraw only in given time", ShadowToast.getTextOfLatestToast());
        assertNull(next(denied));

        // Both flags must be exactly "1" for the buttons to open their screens.
        prefs().edit().putString("transfer_point_status", "1").putString("withdrawstatus", "1").commit();
        Wallet allowed = wallet();
        assertOpens(allowed, R.id.transferbtn, transferpoints.class);
        assertOpens(allowed, R.id.withdrawbtn, Withdrawmethods.class);
    }

    @Test
    public void withdrawMethodsOpenTheirScreensAndBackCloses() throws Exception {
        Withdrawmethods methods = Robolectric.buildActivity(Withdrawmethods.class).setup().get();
        assertOpens(methods, R.id.bankbtn, bankdetails.class);
        assertOpens(methods, R.id.paytmbtn, Paytm.class);
        assertOpens(methods, R.id.phonepebtn, Phonepe.class);
        assertOpens(methods, R.id.gpaybtn, gpay.class);
        methods.findViewById(R.id.imgback).performClick();
        assertTrue(methods.isFinishing());
    }

    @Test
    public void walletOpenedFromHomeUsesTheDashboardsValues() throws Exception {
        // An empty slider list lets the home screen load with no banners.
        answer("apigetsliderimages", "{\"status\": \"true\", \"sliderdata\": []}");
        answer("apigetdashboarddata", dashboard("transfer_point_status", "1", "withdraw_status", "1", "wallet_amt", "975"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> home.recyclerView.getAdapter() != null);
        home.walletll.performClick();

        // The Wallet is built from the intent the home screen started, and the test writes no
        // preferences itself. So 975 and the open buttons can only come from the dashboard answer,
        // through what home passed on or stored.
        Wallet wallet = Robolectric.buildActivity(Wallet.class, next(home)).setup().get();
        assertEquals("975", wallet.tvamount.getText().toString());
        assertOpens(wallet, R.id.transferbtn, transferpoints.class);
        assertOpens(wallet, R.id.withdrawbtn, Withdrawmethods.class);
    }
}
