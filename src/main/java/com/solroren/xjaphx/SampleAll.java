/*
 * Turns a numeric filter id into one call on ImageFilters with preset arguments and hands back the
 * bitmap that call returns. Callers choose only the id, from 1 to 31; every strength, colour and
 * offset is fixed inside the switch, so a different look means adding a case or editing the
 * arguments. The class holds no fields, so apply needs no setup or call order.
 */
package com.solroren.xjaphx;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

/**
 * A class contains static methods used to apply image effect
 * This class just encapsulates calls to static method of ImageFilters class
 * 
 */
public class SampleAll {

    /**
     * An all-in-one method used to apply image effect on bitmap source
     * @param filterID filter id selected
     * @param source bitmap of image to apply effect
     * @return filtered bitmap image, or the source itself for an unknown id
     */
    public static final Bitmap apply(int filterID, Bitmap source) {
    	// Every id is logged at debug level under the tag check, including ids that match no case.
    	Log.d("check", "index="+filterID);
        // Because result starts as the same reference as source, an unmatched id such as 0 or 32
        // returns the caller's own bitmap without any copy, so later changes to the returned
        // bitmap also change the source.
        Bitmap result = source;
        switch (filterID){
            case 1:
                result = ImageFilters.applyBlackFilter(source);
                break;
            case 2:
                // Cases 2 to 4 share one boost method and differ only in the two preset integers,
                // so a new boost variant is just another case with its own pair.
                result = ImageFilters.applyBoostEffect(source, 1, 40);
                break;
            case 3:
                result = ImageFilters.applyBoostEffect(source, 2, 30);
                break;
            case 4:
                result = ImageFilters.applyBoostEffect(source, 3, 67);
                break;
            case 5:
                result = ImageFilters.applyBrightnessEffect(source, 80);
                break;
            case 6:
                // Cases 6 to 8 each set one of the three integer arguments to 255 and the other
                // two to 0, moving from the first argument to the third.
                result = ImageFilters.applyColorFilterEffect(source, 255, 0, 0);
                break;
            case 7:
                result = ImageFilters.applyColorFilterEffect(source, 0, 255, 0);
                break;
            case 8:
                result = ImageFilters.applyColorFilterEffect(source, 0, 0, 255);
                break;
            case 9:
                // Cases 9 and 10 differ only in the depth argument, 64 then 32.
                result = ImageFilters.applyDecreaseColorDepthEffect(source, 64);
                break;
            case 10:
                result = ImageFilters.applyDecreaseColorDepthEffect(source, 32);
                break;
            case 11:
                result = ImageFilters.applyContrastEffect(source, 70);
                break;
            case 12:
                result = ImageFilters.applyEmbossEffect(source);
                break;
            case 13:
                result = ImageFilters.applyEngraveEffect(source);
                break;
            case 14:
                result = ImageFilters.applyFleaEffect(source);
                break;
            case 15:
                result = ImageFilters.applyGaussianBlurEffect(source);
                break;
            case 16:
                // The same value 1.8 goes to all three gamma arguments, so the three are treated
                // alike.
                result = ImageFilters.applyGammaEffect(source, 1.8, 1.8, 1.8);
                break;
            case 17:
                result = ImageFilters.applyGreyscaleEffect(source);
                break;
            case 18:
                result =ImageFilters.applyHueFilter(source, 2);
                break;
            case 19:
                result = ImageFilters.applyInvertEffect(source);
                break;
            case 20:
                result = ImageFilters.applyMeanRemovalEffect(source);
                break;
            case 21:
                result = ImageFilters.applyRoundCornerEffect(source, 45);
                break;
            case 22:
                result =ImageFilters.applySaturationFilter(source, 1);
                break;
            case 23:
                // Cases 23 to 25 keep the integer argument at 10 and change only the three double
                // factors.
                result = ImageFilters.applySepiaToningEffect(source, 10, 1.5, 0.6, 0.12);
                break;
            case 24:
                result = ImageFilters.applySepiaToningEffect(source, 10, 0.88, 2.45, 1.43);
                break;
            case 25:
                result = ImageFilters.applySepiaToningEffect(source, 10, 1.2, 0.87, 2.1);
                break;
            case 26:
                result = ImageFilters.applySmoothEffect(source, 100);
                break;
            case 27:
                // Cases 27 to 29 pass a platform Color constant, which is a packed ARGB int, as
                // the shading colour.
                result = ImageFilters.applyShadingFilter(source, Color.CYAN);
                break;
            case 28:
                result = ImageFilters.applyShadingFilter(source, Color.YELLOW);
                break;
            case 29:
                result = ImageFilters.applyShadingFilter(source, Color.GREEN);
                break;
            case 30:
                result = ImageFilters.applyTintEffect(source, 100);
                break;
            case 31:
            	// The watermark text and colour are fixed here. Changing them means editing this
            	// call, because callers pass only the id.
            	result = ImageFilters.applyWaterMarkEffect(source, "watermark.example", 200, 200, Color.GREEN, 80, 24, false);
                break;
        }

        // Each case breaks before reaching this point, so at most one filter runs per call.
        return result;
    }
}
