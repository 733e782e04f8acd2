/*
 * Orders three kinds of objects with one raw Comparator, chosen by the mode number given at
 * construction. Mode 0 sorts address form fields by ascending sort index, mode 1 sorts club
 * options by ascending position, and mode 2 sorts text tokens by descending text length. The three
 * shared instances cover these modes, and any other mode number also sorts by text length.
 */
package app.checkout;

import android.os.Handler;

import com.soltator.jsonModels.WineClubOptions;

import java.util.Comparator;
import java.util.regex.Pattern;

import address.AddressFormField;
import app.auth.TextPatterns;

public final class SortOrderComparator implements Comparator {

    public final int mode;

    public final static SortOrderComparator BY_SORT_INDEX = new SortOrderComparator(0);
    public final static SortOrderComparator BY_POSITION = new SortOrderComparator(1);
    public final static SortOrderComparator BY_TEXT_LENGTH = new SortOrderComparator(2);


    public SortOrderComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        int result;
        // The mode decides which type both arguments are cast to, so passing objects of another
        // type throws ClassCastException.
        switch(this.mode) {
            case 0: {
                AddressFormField field0 = (AddressFormField) first;
                AddressFormField field1 = (AddressFormField) second;
                result = Integer.compare(field0.sortIndex, field1.sortIndex);
                break;
            }
            case 1: {
                WineClubOptions firstOptions = (WineClubOptions) first;
                WineClubOptions secondOptions = (WineClubOptions) second;
                Handler handler = WineClubHelper.mainHandler;
                return Integer.compare(firstOptions.position, secondOptions.position);
            }
            default: {
                Pattern pattern = TextPatterns.pattern;
                TextPatterns.Token instance0 = (TextPatterns.Token) first;
                String instanceText0 = instance0.text;
                // A null text counts as length 0, so a token without text sorts after any token
                // with non-empty text.
                int firstLength = instanceText0 != null ? instanceText0.length() : 0;

                TextPatterns.Token instance1 = (TextPatterns.Token) second;

                String instanceText1 = instance1.text;
                if (instanceText1 != null) {
                    result = instanceText1.length();
                }
                else {
                    result = 0;
                }

                // longer text sorts first
                return Integer.compare(result, firstLength);
            }
        }

        return result;
    }
}
