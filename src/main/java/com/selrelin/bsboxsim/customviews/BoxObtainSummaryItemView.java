/*
 * Renders one 193x250 reward card for a box-opening summary into a bitmap. The constructor keeps
 * the type, name and count and decodes images chosen by them. For the brawler types PowerPoint,
 * NewBrawler, StarPower and Gadget it loads a background, the brawler's small icon and, for some
 * types, a star power or gadget icon. Otherwise it picks a background by itemName among Coins,
 * Gems, Tickets and Doubler. getSummaryBitmap repeats the same split to decide what to draw, and
 * drawTextWithBoundary fits each label into its box with outline layers.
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
import com.selrelin.bsboxsim.support.ResourceRetriever;
import com.selrelin.bsboxsim.support.TextRetriever;

public class BoxObtainSummaryItemView extends View{

    /**
     * Gives access to assets, resources, brawlerCollection and language.
     */
    MainActivity activity;

    /** Attributes */
    String itemType;
    String itemName;
    /**
     * itemType picks the layout first; itemName decides only when itemType is none of the four
     * brawler types. itemCount is the number shown, and for StarPower it also selects the star
     * power icon.
     */
    int itemCount;

    /** Display Size */
    int viewWidth, viewHeight;

    /** Text Stroke Thickness (relative to text box height) */
    public float shadowThickness = 1f / 12f;

    /** Display Painters */
    public Paint textPaint, strokePaint, shadowPaint;
    public Paint backgroundPaint;

    /** Display Bitmaps */
    public Bitmap bit_background;
    /**
     * bit_icon, bit_star and bit_gadget stay null unless the matching itemType branch in the
     * constructor decodes them. getSummaryBitmap reads each one only on that same branch.
     */
    public Bitmap bit_icon;
    public Bitmap bit_star;
    public Bitmap bit_gadget;

    /**
     * If the type and name match no branch, every bitmap stays null; getSummaryBitmap then draws
     * nothing and returns a transparent card.
     */
    public BoxObtainSummaryItemView(Activity activity, String type, String name, int count) {
        super(activity);

        /** Setup activity */
        this.activity = (MainActivity) activity;

        /** Set Display View Size */
        viewWidth = 193;
        viewHeight = 250;

        /** Setup attributes */
        this.itemType = type;
        this.itemName = name;
        this.itemCount = count;

        /** Set Text Painters */
        Typeface font = Typeface.createFromAsset(this.activity.getAssets(), "fonts/lilitaone_regular.ttf");

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(font);
        textPaint.setColor(Color.WHITE);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setTypeface(font);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setTypeface(font);
        shadowPaint.setColor(Color.BLACK);

        /** Set Image Filter */
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        /** Decode Images */
        Resources res = activity.getResources();

        // Branches are checked in order, so itemName is consulted only for types outside the four
        // brawler kinds.
        if (itemType.equals("PowerPoint")){

            bit_background = BitmapFactory.decodeResource(res, R.drawable.box_obtain_summary_power_points_background);
            bit_icon = BitmapFactory.decodeResource(res, ResourceRetriever.getBrawlerSmallIconWithName(itemName));

        }
        else if (itemType.equals("NewBrawler")){

            bit_background = BitmapFactory.decodeResource(res, R.drawable.box_obtain_summary_new_brawler_background);
            bit_icon = BitmapFactory.decodeResource(res, ResourceRetriever.getBrawlerSmallIconWithName(itemName));

        }
        else if (itemType.equals("StarPower")){

            bit_background = BitmapFactory.decodeResource(res, R.drawable.box_obtain_summary_star_power_background);
            bit_icon = BitmapFactory.decodeResource(res, ResourceRetriever.getBrawlerSmallIconWithName(itemName));
            // The count is passed together with the name, so for this type it selects which star
            // power icon is loaded.
            bit_star = BitmapFactory.decodeResource(res, ResourceRetriever.getStarPowerIconWithName(itemName, itemCount));

        }
        else if (itemType.equals("Gadget")){

            bit_background = BitmapFactory.decodeResource(res, R.drawable.box_obtain_summary_gadget_background);
            bit_icon = BitmapFactory.decodeResource(res, ResourceRetriever.getBrawlerSmallIconWithName(itemName));
            bit_gadget = BitmapFactory.decodeResource(res, ResourceRetriever.getGadgetIconWithName(itemName));

        }
        else if (itemName.equals("Coins")){

            bit_background = BitmapFactory.decodeResource(res, R.drawable.box_obtain_summary_coins_background);

        }
        else if (itemName.equals("Gems")){

            bit_background = BitmapFactory.decodeResource(res, R.drawable.box_obtain_summary_gems_background);

        }
        else if (itemName.equals("Tickets")){

            bit_background = BitmapFactory.decodeResource(res, R.drawable.box_obtain_summary_tickets_background);

        }
        else if (itemName.equals("Doubler")){

            bit_background = BitmapFactory.decodeResource(res, R.drawable.box_obtain_summary_doubler_background);

        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    /**
     * Brawler cards draw the icon in a 164x164 box, then the background over it, then
     * type-specific text or icons. Resource cards draw only the background and the amount. Each
     * call allocates a new bitmap.
     */
    public Bitmap getSummaryBitmap(){

        Bitmap summaryBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(summaryBitmap);

        Rect iconBitmapRect;

        if (itemType.equals("PowerPoint") || itemType.equals("NewBrawler") || itemType.equals("StarPower") || itemType.equals("Gadget")){

            /** Draw Brawler Icon */
            iconBitmapRect = new Rect(14, 14, 178, 178);
            canvas.drawBitmap(bit_icon, null, iconBitmapRect, backgroundPaint);

            /** Draw Background */
            Rect backgroundRect = new Rect(0, 0, viewWidth, viewHeight);
            // Drawn after the icon, so the background overlays it.
            canvas.drawBitmap(bit_background, null, backgroundRect, backgroundPaint);

            if (itemType.equals("PowerPoint")){

                /** Draw Power Point Count */
                Rect powerPointCountRect = new Rect(75, 159, 160, 213);
                // The box is 85x54. Ratio 0.85 gives a start of (int)(54*0.85+1) = 46, so 45 is
                // the first size tried.
                drawTextWithBoundary(canvas, powerPointCountRect, String.valueOf(itemCount), 0.85f);

            }
            else if (itemType.equals("NewBrawler")){

                /** Draw Brawler Name */
                Rect brawlerNameRect = new Rect(10, 160, 183, 198);
                // Looks up the display name through brawlerCollection for activity.language
                // instead of showing itemName directly.
                drawTextWithBoundary(canvas, brawlerNameRect, activity.brawlerCollection.getBrawlerFromName(itemName).getName(activity.language), 0.85f);

                /** Draw Unlocked Text */
                Rect unlockedTextRect = new Rect(0, 218, 193, 250);
                // A full-width 193x32 strip at the bottom, used by the NewBrawler, StarPower and
                // Gadget cards.
                drawTextWithBoundary(canvas, unlockedTextRect, TextRetriever.getString_Unlocked(activity.language), 0.900f);

            }
            else if (itemType.equals("StarPower")){

                /** Draw Unlocked Text */
                Rect unlockedTextRect = new Rect(0, 218, 193, 250);
                drawTextWithBoundary(canvas, unlockedTextRect, TextRetriever.getString_Unlocked(activity.language), 0.900f);

                iconBitmapRect = new Rect(40, 127, 151, 238);
                // Drawn after the Unlocked label. Where its 111x111 box (y 127 to 238) overlaps
                // the label strip (y 218 to 250), the icon covers the text.
                canvas.drawBitmap(bit_star, null, iconBitmapRect, backgroundPaint);

            }
            else if (itemType.equals("Gadget")){

                /** Draw Unlocked Text */
                Rect unlockedTextRect = new Rect(0, 218, 193, 250);
                drawTextWithBoundary(canvas, unlockedTextRect, TextRetriever.getString_Unlocked(activity.language), 0.900f);

                iconBitmapRect = new Rect(40, 127, 151, 238);
                canvas.drawBitmap(bit_gadget, null, iconBitmapRect, backgroundPaint);

            }

        }
        else if (itemName.equals("Coins") || itemName.equals("Gems") || itemName.equals("Tickets") || itemName.equals("Doubler")){

            /** Draw Background */
            Rect backgroundRect = new Rect(0, 0, viewWidth, viewHeight);
            canvas.drawBitmap(bit_background, null, backgroundRect, backgroundPaint);

            /** Draw Reward Amount */
            Rect amountRect = new Rect(23, 158, 172, 208);
            // The box is 149x50. Ratio 0.925 gives a start of (int)(50*0.925+1) = 47, so 46 is
            // tried first.
            drawTextWithBoundary(canvas, amountRect, String.valueOf(itemCount), 0.925f);

        }

        return summaryBitmap;

    }

    /**
     * Uses the same fitting as the showdown card's version but takes no color, so the fill stays
     * the white set in the constructor. The size drops from about height*heightRatio until the ink
     * width fits the rect or the size reaches 5. Three passes draw a lowered outline, an outline
     * and the fill.
     */
    public void drawTextWithBoundary(Canvas canvas, Rect rect, String text, float heightRatio){

        int left = rect.left;
        int right = rect.right;
        int top = rect.top;
        int bottom = rect.bottom;
        int width = rect.width();
        int height = rect.height();

        /** Calculate Initial TextSize */
        int textSize = (int) ((float) height * heightRatio + 1);
        int textWidth;

        /** Decrease TextSize until the text is small enough to be placed in the box */
        do{
            textSize--;
            textPaint.setTextSize(textSize);
            strokePaint.setTextSize(textSize);
            shadowPaint.setTextSize(textSize);

            Rect testTextBounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), testTextBounds);

            // The loop also stops at size 5 even when the text is still wider than the box, so
            // long labels can overflow horizontally.
            textWidth = testTextBounds.width();

        }while (textWidth > width && textSize > 5);

        /** Set TextPaint Attributes */
        strokePaint.setStrokeWidth((float) height * shadowThickness);

        /** Calculate Text X-coord and Y-coord */
        int textX = left + width / 2 - textWidth / 2;
        // Centers by ink width and by ascent and descent at the fitted size. For the 54 px power
        // point box the outline is 4.5 px wide, and the backdrop drops 324/69 = 4 px in integer
        // math.
        float textY = top + height / 2 + (-textPaint.descent() - textPaint.ascent()) / 2;

        /** Draw Backdrop Text */
        canvas.drawText(text, textX, textY + height * 6 / 69, strokePaint);

        /** Draw Stroke Text */
        canvas.drawText(text, textX, textY, strokePaint);

        /** Draw Content Text */
        canvas.drawText(text, textX, textY, textPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Always reports 193x250, regardless of the parent's measure specs.
        setMeasuredDimension(viewWidth, viewHeight);

    }

}
