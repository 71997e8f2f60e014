/*
 * Tests the shop: buying each of its seven tiles, the top bar after a purchase, and the three ways
 * of closing the shop. Tiles are found by child position in the scrolling list, and the list is
 * scrolled to a tile before it is tapped. Prices are checked at their edge: a balance one short of
 * the price raises a notification and changes nothing, and a balance equal to the price is emptied
 * to zero. Balances are read and set directly on the activity's fields by currency name.
 */
package com.selrelin.bsboxsim;

import static com.selrelin.bsboxsim.BoxTest.launch;
import static com.selrelin.bsboxsim.BoxTest.notifications;
import static com.selrelin.bsboxsim.BoxTest.openThrough;
import static com.selrelin.bsboxsim.BoxTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.selrelin.bsboxsim.box.BigBox;
import com.selrelin.bsboxsim.box.MegaBox;
import com.selrelin.bsboxsim.customviews.UniversalTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /** The n-th tile of the open shop (0 power points ... 6 mega box), with the list swiped to it. */
    private View tile(AppDriver app, int n) {
        ViewGroup list = (ViewGroup) app.find("ll_shop_item_list", 0);
        View tile = list.getChildAt(n + 1);
        ((HorizontalScrollView) list.getParent()).scrollTo(tile.getLeft(), 0);
        app.idle(100);
        return tile;
    }

    private boolean topBarShows(AppDriver app, String idName, int width, int count) {
        // The shown bitmap must match, pixel for pixel, a UniversalTextView rendered fresh with
        // the same width, a height of 58, white, 0.65 scale and centring. Any change to how the
        // top bar draws its counts must be mirrored here.
        Bitmap shown = ((BitmapDrawable) ((ImageView) app.find(idName, 0)).getDrawable()).getBitmap();
        return shown.sameAs(new UniversalTextView(app.activity, width, 58, String.valueOf(count), Color.WHITE, 0.65f, "Center", 0, false).getUniversalBitmap());
    }

    @Test
    public void shopSellsTicketsForGemsAndClosesWithBackAndHome() {
        // 40 gems is enough for one ticket purchase at 30.
        prefs().edit().putInt(MainActivity.GEM_COUNT_PREF, 40).commit();
        AppDriver app = launch(true);
        MainActivity activity = app.activity;

        app.tap("fl_shop_button");
        assertTrue(app.showing().contains("ShopFragment"));
        app.tap(tile(app, 2));
        assertFalse(app.showing().contains("ShopFragment"));
        openThrough(app);
        // 40 - 30 = 10 gems left; the purchase gives 20 tickets.
        assertEquals(10, activity.gemCount);
        assertEquals(20, activity.ticketCount);
        // 138 and 122 are the widths the two top-bar count images are expected to be drawn at.
        assertTrue(topBarShows(app, "iv_top_bar_gems_count_content", 138, 10));
        assertTrue(topBarShows(app, "iv_top_bar_tickets_count_content", 122, 20));

        // Each way of closing must leave only the profile and the top bar; the name of the close
        // method is the assertion message, so a failure shows which one broke.
        for (String close : new String[] {"iv_shop_back_button", "iv_shop_home_button", "back"}) {
            app.tap("fl_shop_button");
            assertTrue(app.showing().contains("ShopFragment"));
            if (close.equals("back")) app.back();
            else app.tap(close);
            assertEquals(close, Arrays.asList("ProfileFragment", "TopBarFragment"), app.showing());
        }
    }

    private int balance(MainActivity activity, String currency) {
        // Any currency other than "Gem" or "Coin" is taken to be star points.
        return currency.equals("Gem") ? activity.gemCount : currency.equals("Coin") ? activity.coinCount : activity.starPointCount;
    }

    private void setBalance(MainActivity activity, String currency, int count) {
        if (currency.equals("Gem")) activity.gemCount = count;
        else if (currency.equals("Coin")) activity.coinCount = count;
        else activity.starPointCount = count;
    }

    /** One short of the price: a notification and no change; then exactly the price: all of it is taken and the shop closes. */
    private void buy(AppDriver app, List<String> notifications, int tile, String currency, int price) {
        MainActivity activity = app.activity;
        setBalance(activity, currency, price - 1);
        app.tap("fl_shop_button");
        int shown = notifications.size();
        app.tap(tile(app, tile));
        // Exactly one notification is added by the refused purchase.
        assertEquals(shown + 1, notifications.size());
        assertEquals(price - 1, balance(activity, currency));
        assertTrue(app.showing().contains("ShopFragment"));

        setBalance(activity, currency, price);
        app.tap(tile(app, tile));
        // With the balance exactly at the price, the purchase empties it to zero.
        assertEquals(0, balance(activity, currency));
        assertFalse(app.showing().contains("ShopFragment"));
    }

    @Test
    public void eachTileTakesItsPriceInItsCurrencyAndGivesItsItem() {
        AppDriver app = launch(true);
        MainActivity activity = app.activity;
        List<String> notifications = notifications(app);

        buy(app, notifications, 1, "Gem", 50);
        openThrough(app);
        // 50 gems buys a 1000 doubler.
        assertEquals(1000, activity.doublerCount);
        buy(app, notifications, 2, "Gem", 30);
        openThrough(app);
        assertEquals(20, activity.ticketCount);
        buy(app, notifications, 3, "Gem", 100);
        openThrough(app);
        assertEquals(1000, activity.coinCount);
        buy(app, notifications, 4, "Coin", 1200);
        openThrough(app);
        // 1200 coins buys 100 gems.
        assertEquals(100, activity.gemCount);
        buy(app, notifications, 5, "StarPoint", 500);
        // A box bought with star points is set as currentBox before it is opened.
        assertTrue(activity.currentBox instanceof BigBox);
        openThrough(app);
        buy(app, notifications, 6, "StarPoint", 1500);
        assertTrue(activity.currentBox instanceof MegaBox);
        openThrough(app);
        // The power-points tile comes last because it leads to the brawler selection, not to an
        // obtain screen to open through.
        buy(app, notifications, 0, "Gem", 95);
        Fragment selection = activity.getFragmentManager().findFragmentByTag("PowerPointSelectionFragment");
        assertEquals(220, selection.getArguments().getInt("PowerPointValue"));
    }
}
