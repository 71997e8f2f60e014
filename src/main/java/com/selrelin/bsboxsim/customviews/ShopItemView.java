/*
 * Builds a fixed-size 463×815 shop tile bitmap for one ShopItem: a background image, an overlay
 * image and a localized title, all picked by the item's name. The constructor loads the font,
 * paints and both images once. getShopItemBitmap later layers them onto a fresh bitmap and calls
 * drawTextWithBoundary, which shrinks the title until it fits its box and then draws it with an
 * outline and a lowered outline copy. The activity must be a MainActivity, because its language
 * field picks the title text.
 */
package com.selrelin.bsboxsim.customviews;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.R;
import com.selrelin.bsboxsim.support.ShopItem;
import com.selrelin.bsboxsim.support.TextRetriever;

public class ShopItemView extends View {

    /**
     * Cast from the constructor's Activity, so passing any other Activity subclass throws
     * ClassCastException; only its assets, resources and language are used.
     */
    MainActivity activity;
    ShopItem shopItem;

    /**
     * Fixed pixel size shared by the generated bitmap and onMeasure; both images are stretched to
     * exactly this size.
     */
    int viewWidth;
    int viewHeight;

    /**
     * Outline width as a fraction of the text box height rather than of the text size; for the 49
     * px title box this gives a stroke of about 4.08 px.
     */
    public float shadowThickness = 0.083333336f;
    public Paint textPaint;
    public Paint strokePaint;
    public Paint shadowPaint;
    public Paint backgroundPaint;

    public Bitmap bit_background;
    public Bitmap bit_overlay;

    public ShopItemView(Activity activity, ShopItem shopItem) {
        super(activity);

        this.activity = (MainActivity) activity;
        this.shopItem = shopItem;

        viewWidth = 463;
        viewHeight = 815;

        // The font is loaded from assets on every construction and shared by all three text
        // paints, so their glyph metrics match.
        Typeface plain = Typeface.createFromAsset(this.activity.getAssets(), "fonts/lilitaone_regular.ttf");

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(plain);
        textPaint.setColor(Color.WHITE);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setTypeface(plain);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setTypeface(plain);
        shadowPaint.setColor(Color.BLACK);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Resources res = activity.getResources();
        // BigBox and MegaBox get the starred background; every other name, known or not, gets the
        // normal one.
        if(this.shopItem.name.equals("BigBox") || this.shopItem.name.equals("MegaBox"))
            bit_background = BitmapFactory.decodeResource(res, R.drawable.shop_item_background_star);
        else
            bit_background = BitmapFactory.decodeResource(res, R.drawable.shop_item_background_normal);
        // Only the seven names listed here get an overlay; any other name leaves bit_overlay null.
        if(this.shopItem.name.equals("PowerPoints"))
            bit_overlay = BitmapFactory.decodeResource(res, R.drawable.shop_item_overlay_powerpoints);
        else if(this.shopItem.name.equals("Doubler"))
            bit_overlay = BitmapFactory.decodeResource(res, R.drawable.shop_item_overlay_doubler);
        else if(this.shopItem.name.equals("Tickets"))
            bit_overlay = BitmapFactory.decodeResource(res, R.drawable.shop_item_overlay_tickets);
        else if(this.shopItem.name.equals("Coins"))
            bit_overlay = BitmapFactory.decodeResource(res, R.drawable.shop_item_overlay_coins);
        else if(this.shopItem.name.equals("Gems"))
            bit_overlay = BitmapFactory.decodeResource(res, R.drawable.shop_item_overlay_gems);
        else if(this.shopItem.name.equals("BigBox"))
            bit_overlay = BitmapFactory.decodeResource(res, R.drawable.shop_item_overlay_bigbox);
        else if(this.shopItem.name.equals("MegaBox"))
            bit_overlay = BitmapFactory.decodeResource(res, R.drawable.shop_item_overlay_megabox);
    }

    /**
     * Defers to View's default drawing; the tile's content is produced by getShopItemBitmap, not
     * by this method.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public Bitmap getShopItemBitmap() {
        Bitmap generatedBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas generatedCanvas = new Canvas(generatedBitmap);

        // A null source rect scales each whole image into this destination, so both images are
        // stretched to 463×815 whatever their decoded size.
        Rect original = new Rect(0, 0, viewWidth, viewHeight);

        generatedCanvas.drawBitmap(bit_background, null, original, backgroundPaint);
        // The overlay is drawn second so that it sits on top of the background.
        generatedCanvas.drawBitmap(bit_overlay, null, original, backgroundPaint);

        // Starts empty so that a name with no matching branch yields an empty title.
        String shopText = "";
        if(shopItem.name.equals("PowerPoints"))
            shopText = TextRetriever.getString_PowerPoints(activity.language);
        else if(shopItem.name.equals("Doubler"))
            shopText = TextRetriever.getString_TokenDoubler(activity.language);
        else if(shopItem.name.equals("Tickets"))
            shopText = TextRetriever.getString_Tickets(activity.language);
        else if(shopItem.name.equals("Coins"))
            shopText = TextRetriever.getString_Coins(activity.language);
        else if(shopItem.name.equals("Gems"))
            shopText = TextRetriever.getString_Gems(activity.language);
        else if(shopItem.name.equals("BigBox"))
            shopText = TextRetriever.getString_BigBox(activity.language);
        else if(shopItem.name.equals("MegaBox"))
            shopText = TextRetriever.getString_MegaBox(activity.language);

        // The title box spans 371×49 px in tile coordinates, and 0.8 caps the text size at 80% of
        // the box height.
        Rect textBox = new Rect(76, 39, 447, 88);
        drawTextWithBoundary(generatedCanvas, textBox, shopText, 0.8f, Color.WHITE);

        return generatedBitmap;
    }


    /**
     * Fits text into rect by lowering the size of all three paints one step at a time, then
     * centers it and draws it. It changes the shared paints' text size, stroke width and fill
     * color, and these values persist after the call.
     */
    public void drawTextWithBoundary(Canvas canvas, Rect rect, String text, float sizeFactor, final int textColor)
    {
        int leftP = rect.left;
        int rightP = rect.right;
        int topP = rect.top;
        int bottomP = rect.bottom;
        int widthP = rect.width();
        int heightP = rect.height();

        // Decrease textSize to get in bounds
        int textSize = (int) (sizeFactor * heightP + 1);
        boolean found = false;
        Rect bounds = null;
        float textLeft = 0;
        float textBottom = 0;

        do
        {
            textSize--;

            textPaint.setTextSize(textSize);
            strokePaint.setTextSize(textSize);
            shadowPaint.setTextSize(textSize);

            bounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), bounds);

            int textWidth = bounds.width();
            int textHeight = bounds.height();
            float textAscent = textPaint.ascent();
            float textDescent = textPaint.descent();

            // Integer halves center the measured width horizontally. The ascent is negative, so
            // (-descent - ascent) / 2 lowers the baseline to center the glyph band vertically; for
            // the title box the baseline starts at 39 + 24 = 63 plus that amount.
            textLeft = leftP + widthP / 2 - textWidth / 2;
            textBottom = topP + heightP / 2 + (-textDescent - textAscent) / 2;

            // Stops at the first size whose measured width fits. It also stops at size 5 even if
            // the text is still too wide, so very long text can overflow the box instead of
            // looping forever.
            if (bounds.width() <= widthP || textSize <= 5)
            {
                found = true;
            }
        }
        while (!found);

        // Either the width of the text is smaller or the textSize is at a minimum

        strokePaint.setStrokeWidth(heightP * shadowThickness);
        textPaint.setColor(textColor);

        // For height 49 the offset is 6 * 49 / 69 = 4 px after integer division. Drawing order
        // matters: the lowered outline comes first, then the outline in place, then the fill last,
        // so the fill covers the inner half of the stroke.
        int offset = 6 * heightP / 69;
        canvas.drawText(text, textLeft, textBottom + offset, strokePaint);
        canvas.drawText(text, textLeft, textBottom, strokePaint);
        canvas.drawText(text, textLeft, textBottom, textPaint);
    }

    /**
     * The parent's measure spec is ignored; the size is always forced to the fixed tile
     * dimensions.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }
}
