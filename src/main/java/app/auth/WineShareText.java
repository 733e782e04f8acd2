/*
 * Builds the text a user shares about a wine. There are three forms: a rating line without a link,
 * a message that ends in a web link and is shortened in steps toward 140 characters, and a
 * composed caption for a picture. The text depends on whether a tasting note exists, whether the
 * wine is matched, and the rating band. The bands are exactly 0, exactly 1, 1.5 to 3.5 and 4 to 5,
 * all inclusive. Ratings outside these bands, such as 0.5 or 3.8, produce an empty rating text.
 * The methods keep no state of their own; buildShareMessage reads the saved user slug from app
 * preferences and a review from the local database.
 */
package app.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import database.DaoProvider;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import soltator.web.app.R;

/**
 * Holds no fields, so one instance can serve any number of calls.
 */
public class WineShareText {

    /**
     * Returns text without a link. averageRatingString must be non-null because it is trimmed.
     * wineName is used only for unmatched wines with no note, and requestedWineName only inside
     * the winery phrase.
     */
    public String buildRatingText(Context context, MatchStatus status, String requestedWineName, String wineryName, float rating, String wineName, String region, String averageRatingString) {
        Resources resources = context.getResources();

        // "0.#" with English symbols prints at most one decimal with a dot and no trailing zero:
        // 4.0 gives "4", 3.5 gives "3.5", and 3.25 rounds half-even to "3.2".
        DecimalFormat decimalFormat = new DecimalFormat("0.#");
        decimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));

        String extra;

        // The phrase needs a winery: with an empty winery it is empty even when requestedWineName
        // is set.
        if (!TextUtils.isEmpty(wineryName)) {
            extra = requestedWineName + " " + resources.getString(R.string.from) + " @" + wineryName;
        } else {
            extra = "";
        }

        // After this step region is empty exactly when it was empty before, so later emptiness
        // checks still work.
        if (!TextUtils.isEmpty(region)) {
            region = resources.getString(R.string.from) + " " + region;
        } else {
            region = "";
        }

        String ratingText;
        // Trimming first means a note made only of spaces counts as empty and falls through to the
        // rating-only texts.
        averageRatingString = averageRatingString.trim();
        if (!TextUtils.isEmpty(averageRatingString)) {

            // strip up to four trailing dots
            if(averageRatingString.length() > 0 && averageRatingString.charAt(averageRatingString.length() - 1) == '.') {
                // The inner checks run only when the first character removed was a dot. For
                // example, "Nice....." (five dots) loses four and keeps "Nice.", while "..."
                // becomes "" but is still used as the note, because emptiness was tested before
                // stripping.
                averageRatingString = averageRatingString.substring(0, averageRatingString.length() - 1);
                if(averageRatingString.length() > 0 && averageRatingString.charAt(averageRatingString.length() - 1) == '.') {
                    averageRatingString = averageRatingString.substring(0, averageRatingString.length() - 1);
                }
                if(averageRatingString.length() > 0 && averageRatingString.charAt(averageRatingString.length() - 1) == '.') {
                    averageRatingString = averageRatingString.substring(0, averageRatingString.length() - 1);
                }
                if(averageRatingString.length() > 0 && averageRatingString.charAt(averageRatingString.length() - 1) == '.') {
                    averageRatingString = averageRatingString.substring(0, averageRatingString.length() - 1);
                }
            }
            // Logs the stripped note at error level on every call that has a note.
            Log.e("tasting note", averageRatingString);

            // The winery phrase takes precedence over the region; both use the _1_new template,
            // with that phrase as the second argument.
            if (TextUtils.isEmpty(extra)) {
                if (!TextUtils.isEmpty(region)) {
                    // The rating label is appended through formatRatingLabel and is empty for
                    // ratings outside the bands.
                    ratingText = context.getString(R.string.wine_sharing_utils_1_new, averageRatingString, region, formatRatingLabel(context, rating, decimalFormat));
                } else {
                    ratingText = context.getString(R.string.wine_sharing_utils_0_new, averageRatingString, formatRatingLabel(context, rating, decimalFormat));
                }
            } else {
                ratingText = context.getString(R.string.wine_sharing_utils_1_new, averageRatingString, extra, formatRatingLabel(context, rating, decimalFormat));
            }

        } else {
            // With no note, a matched wine picks its template by rating band and by whether the
            // winery phrase exists; an unmatched wine uses wineName instead.
            if (MatchStatus.Matched.equals(status)) {
                // have a match

                if (rating == 1) {
                    if (TextUtils.isEmpty(extra)) {
                        ratingText = context.getString(R.string.wine_sharing_utils_3_new, decimalFormat.format(rating));

                    } else {
                        ratingText = context.getString(R.string.wine_sharing_utils_4_new, extra, decimalFormat.format(rating));
                    }
                } else if (rating >= 1.5 && rating <= 3.5) {
                    if (TextUtils.isEmpty(extra)) {
                        ratingText = context.getString(R.string.wine_sharing_utils_5_new, decimalFormat.format(rating));

                    } else {
                        ratingText = context.getString(R.string.wine_sharing_utils_6_new, extra, decimalFormat.format(rating));
                    }
                } else if (rating >= 4 && rating <= 5) {
                    if (TextUtils.isEmpty(extra)) {
                        ratingText = context.getString(R.string.wine_sharing_utils_7_new, decimalFormat.format(rating));

                    } else {
                        ratingText = context.getString(R.string.wine_sharing_utils_8_new, extra, decimalFormat.format(rating));
                    }
                } else if (rating == 0) {
                    if (TextUtils.isEmpty(extra)) {
                        ratingText = context.getString(R.string.wine_sharing_utils_9_new);

                    } else {
                        ratingText = context.getString(R.string.wine_sharing_utils_10_new, extra);
                    }
                } else {
                    // Reached for ratings between or outside the bands, such as 1.2, 3.8 or a
                    // negative value.
                    ratingText = "";
                }
            } else {
                // non matching wine

                if (rating == 1) {
                    if (TextUtils.isEmpty(wineName)) {
                        // The literal "1" gives the same text that decimalFormat would give for a
                        // rating of 1.
                        ratingText = context.getString(R.string.wine_sharing_utils_11_new, "1");

                    } else {
                        ratingText = context.getString(R.string.wine_sharing_utils_12_new, wineName);
                    }
                } else if (rating >= 1.5 && rating <= 3.5) {
                    if (TextUtils.isEmpty(wineName)) {
                        ratingText = context.getString(R.string.wine_sharing_utils_13_new, decimalFormat.format(rating));

                    } else {
                        ratingText = context.getString(R.string.wine_sharing_utils_14_new, wineName, decimalFormat.format(rating));
                    }
                } else if (rating >= 4 && rating <= 5) {
                    if (TextUtils.isEmpty(wineName)) {
                        ratingText = context.getString(R.string.wine_sharing_utils_15_new, decimalFormat.format(rating));

                    } else {
                        ratingText = context.getString(R.string.wine_sharing_utils_16_new, wineName, decimalFormat.format(rating));
                    }
                } else if (rating == 0) {
                    // For an unmatched wine with a zero rating, the text ignores wineName.
                    ratingText = context.getString(R.string.wine_sharing_utils_17_new);
                } else {
                    ratingText = "";
                }
            }
        }

        return ratingText;
    }

    /**
     * tasteNote must be non-null because it is trimmed. wineType plays the role that wineName
     * plays in buildRatingText. Every returned message ends with the link, which may be empty.
     */
    public String buildShareMessage(Context context, UserVintage userVintage, Vintage vintage, MatchStatus status, String winery, float rating, String wineType, String region, String tasteNote) {
        Resources resources = context.getResources();

        DecimalFormat decimalFormat = new DecimalFormat("0.#");
        decimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));

        SharedPreferences preferences = CoreApplication.instance.getPreferences();

        // The empty default means that without a saved slug the review link is never used.
        String userSeo = preferences.getString("user_seo", "");

        Review myReview = null;
        if (userVintage != null && userVintage.getId() != null) {
            // At most one review tied to this user vintage is loaded; without a user vintage id no
            // query is made.
            myReview = DaoProvider.getReviewDao().queryBuilder().where(ReviewDao.Properties.User_vintage_id.eq(userVintage.getId())).limit(1).unique();
        }

        Long reviewId;

        if (myReview != null) {
            reviewId = myReview.getId();
        } else {
            reviewId = null;
        }

        String link;
        // A review link needs all three of a positive rating, a saved slug and a stored review.
        // Otherwise the wine's page for the vintage id is used, and without a vintage the link is
        // empty.
        if (rating > 0 && !TextUtils.isEmpty(userSeo) && reviewId != null) {
            link = "http://www.wineapp.example/users/" + userSeo + "/reviews/" + reviewId + "?utm_source=app";
        } else if (vintage != null) {
            link = "http://www.wineapp.example/wines/" + vintage.getId() + "?utm_source=app";
        } else {
            link = "";
        }

        String extra;

        if (!TextUtils.isEmpty(winery)) {
            // This winery phrase comes from a template of its own, unlike the concatenated phrase
            // in buildRatingText.
            extra = resources.getString(R.string.wine_from_winery_name, winery);
        } else {
            extra = "";
        }

        if (!TextUtils.isEmpty(region)) {
            region = resources.getString(R.string.from) + " " + region;
        } else {
            region = "";
        }

        String message;
        tasteNote = tasteNote.trim();
        if (!TextUtils.isEmpty(tasteNote)) {
            // strip up to four trailing dots
            if(tasteNote.length() > 0 && tasteNote.charAt(tasteNote.length() - 1) == '.') {
                tasteNote = tasteNote.substring(0, tasteNote.length() - 1);
                if(tasteNote.length() > 0 && tasteNote.charAt(tasteNote.length() - 1) == '.') {
                    tasteNote = tasteNote.substring(0, tasteNote.length() - 1);
                }
                if(tasteNote.length() > 0 && tasteNote.charAt(tasteNote.length() - 1) == '.') {
                    tasteNote = tasteNote.substring(0, tasteNote.length() - 1);
                }
                if(tasteNote.length() > 0 && tasteNote.charAt(tasteNote.length() - 1) == '.') {
                    tasteNote = tasteNote.substring(0, tasteNote.length() - 1);
                }
            }
            Log.e("tasting note", tasteNote);

            // This first message is built only to measure its length; the returned text is rebuilt
            // below.
            if (TextUtils.isEmpty(extra)) {
                if (!TextUtils.isEmpty(region)) {
                    message = context.getString(R.string.wine_sharing_utils_1, tasteNote, region, link);
                } else {
                    message = context.getString(R.string.wine_sharing_utils_0, tasteNote, link);
                }
            } else {
                message = context.getString(R.string.wine_sharing_utils_1, tasteNote, extra, link);
            }

            // When it is over 140 characters, the note is cut to its first 55 characters and
            // wrapped in the _2 template. For example, a 200-character note keeps 55. The rebuilt
            // message is not checked against 140 again.
            if (message.length() > 140) {
                String tasteNotePortion = tasteNote.substring(0, Math.min(55, tasteNote.length()));

                tasteNote = context.getString(R.string.wine_sharing_utils_2, tasteNotePortion);
            }

            // The same precedence as above applies (winery phrase, then region, then neither), so
            // the measured and returned forms use the same template.
            if (!TextUtils.isEmpty(extra)) {
                return context.getString(R.string.wine_sharing_utils_1, tasteNote, extra, link);
            } else if (!TextUtils.isEmpty(region)) {
                return context.getString(R.string.wine_sharing_utils_1, tasteNote, region, link);
            } else {
                return context.getString(R.string.wine_sharing_utils_0, tasteNote, link);
            }
        } else {
            // With no note, the first attempt picks a template by match status and rating band;
            // the link is appended afterwards.
            if (MatchStatus.Matched.equals(status)) {

                //have a match

                if (rating == 1) {
                    if (TextUtils.isEmpty(extra)) {
                        message = context.getString(R.string.wine_sharing_utils_3, decimalFormat.format(rating));
                    } else {
                        message = context.getString(R.string.wine_sharing_utils_4, extra, decimalFormat.format(rating));
                    }
                } else if (rating >= 1.5 && rating <= 3.5) {
                    if (TextUtils.isEmpty(extra)) {
                        message = context.getString(R.string.wine_sharing_utils_5, decimalFormat.format(rating));
                    } else {
                        message = context.getString(R.string.wine_sharing_utils_6, extra, decimalFormat.format(rating));
                    }
                } else if (rating >= 4 && rating <= 5) {
                    if (TextUtils.isEmpty(extra)) {
                        message = context.getString(R.string.wine_sharing_utils_7, decimalFormat.format(rating));
                    } else {
                        message = context.getString(R.string.wine_sharing_utils_8, extra, decimalFormat.format(rating));
                    }
                } else if (rating == 0) {
                    if (TextUtils.isEmpty(extra)) {
                        message = context.getString(R.string.wine_sharing_utils_9);
                    } else {
                        message = context.getString(R.string.wine_sharing_utils_10, extra);
                    }
                } else {
                    message = "";
                }

            } else {

                // no match

                if (rating == 1) {
                    if (TextUtils.isEmpty(wineType)) {
                        message = context.getString(R.string.wine_sharing_utils_11, "1");
                    } else {
                        message = context.getString(R.string.wine_sharing_utils_12, wineType);
                    }
                } else if (rating >= 1.5 && rating <= 3.5) {
                    if (TextUtils.isEmpty(wineType)) {
                        message = context.getString(R.string.wine_sharing_utils_13, decimalFormat.format(rating));
                    } else {
                        message = context.getString(R.string.wine_sharing_utils_14, wineType, decimalFormat.format(rating));
                    }
                } else if (rating >= 4 && rating <= 5) {
                    if (TextUtils.isEmpty(wineType)) {
                        message = context.getString(R.string.wine_sharing_utils_15, decimalFormat.format(rating));
                    } else {
                        message = context.getString(R.string.wine_sharing_utils_16, wineType, decimalFormat.format(rating));
                    }
                } else if (rating == 0) {
                    message = context.getString(R.string.wine_sharing_utils_17);
                } else {
                    message = "";
                }
            }

            // A space and the link are always appended, even when the link is empty.
            message += " " + link;
            // Second, shorter attempt over 140 characters. Matched wines switch templates for a
            // rating of 1, and unmatched wines drop wineType and use the rating-only templates.
            if (message.length() > 140) {
                if (MatchStatus.Matched.equals(status)) {

                    //have a match

                    if (rating == 1) {
                        if (TextUtils.isEmpty(extra)) {
                            message = context.getString(R.string.wine_sharing_utils_11, decimalFormat.format(rating));
                        } else {
                            message = context.getString(R.string.wine_sharing_utils_12, extra);
                        }
                    } else if (rating >= 1.5 && rating <= 3.5) {
                        if (TextUtils.isEmpty(extra)) {
                            message = context.getString(R.string.wine_sharing_utils_5, decimalFormat.format(rating));
                        } else {
                            message = context.getString(R.string.wine_sharing_utils_6, extra, decimalFormat.format(rating));
                        }
                    } else if (rating >= 4 && rating <= 5) {
                        if (TextUtils.isEmpty(extra)) {
                            message = context.getString(R.string.wine_sharing_utils_7, decimalFormat.format(rating));
                        } else {
                            message = context.getString(R.string.wine_sharing_utils_8, extra, decimalFormat.format(rating));
                        }
                    } else if (rating == 0) {
                        if (TextUtils.isEmpty(extra)) {
                            message = context.getString(R.string.wine_sharing_utils_9);
                        } else {
                            message = context.getString(R.string.wine_sharing_utils_10, extra);
                        }
                    }
                } else {

                    // no match

                    if (rating == 1) {
                        message = context.getString(R.string.wine_sharing_utils_3, decimalFormat.format(rating));
                    } else if (rating >= 1.5 && rating <= 3.5) {
                        message = context.getString(R.string.wine_sharing_utils_5, decimalFormat.format(rating));
                    } else if (rating >= 4 && rating <= 5) {
                        message = context.getString(R.string.wine_sharing_utils_7, decimalFormat.format(rating));
                    } else if (rating == 0) {
                        message = context.getString(R.string.wine_sharing_utils_9);
                    }
                }
                // The link is appended to the new text before the last length check.
                message += " " + link;
                // Last attempt: any positive rating uses the _5 template with its number, and
                // anything else uses _17. For example, a rating of 4.5 gives _5 with "4.5" plus
                // the link. This result is returned without another length check.
                if (message.length() > 140) {
                    if (rating > 0) {
                        message = context.getString(R.string.wine_sharing_utils_5, decimalFormat.format(rating)) + " " + link;
                    } else {
                        message = context.getString(R.string.wine_sharing_utils_17) + " " + link;
                    }
                }
            }
        }

        return message;
    }

    /**
     * The text shared with a review's picture: the wine and its winery, the rating, where it was
     * had, the note when there is one, and the wine's page. Parts that are missing are left out.
     */
    public String build(Context context, MatchStatus status, String title, String wineryName, Float rating, String placeName, String url, String note) {
        // A null title starts the caption as an empty string, so the caption can begin with " - "
        // and the winery.
        StringBuilder text = new StringBuilder(title != null ? title : "");
        if (!TextUtils.isEmpty(wineryName)) {
            text.append(" - ").append(wineryName);
        }
        // The rating label is added only for a matched wine. The boxed rating is unboxed for
        // formatRatingLabel, which can add just a space when the rating is outside the bands.
        if (rating != null && status == MatchStatus.Matched) {
            DecimalFormat decimalFormat = new DecimalFormat("0.#");
            decimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));
            text.append(" ").append(formatRatingLabel(context, rating, decimalFormat));
        }
        if (!TextUtils.isEmpty(placeName)) {
            text.append(" @ ").append(placeName);
        }
        if (!TextUtils.isEmpty(note)) {
            text.append("\n").append(note);
        }
        // The url always ends the caption on its own line. For example, title "X", winery "Y",
        // matched rating 4 and place "Z" give "X - Y <label> @ Z", then the url on the next line.
        return text.append("\n").append(url).toString();
    }

    /**
     * Shared by buildRatingText and build, and uses the _new templates. For example, 3.5 gives
     * _13_new with "3.5", 4.5 gives _15_new with "4.5", 0 gives _17_new, and 0.5 falls through to
     * an empty string.
     */
    public final String formatRatingLabel(Context context, float rating, DecimalFormat decimalFormat) {
        if (rating == 1) {
            return context.getString(R.string.wine_sharing_utils_11_new, "1");
        } else if (rating >= 1.5 && rating <= 3.5) {
            return context.getString(R.string.wine_sharing_utils_13_new, decimalFormat.format(rating));
        } else if (rating >= 4 && rating <= 5) {
            return context.getString(R.string.wine_sharing_utils_15_new, decimalFormat.format(rating));
        } else if (rating == 0) {
            return context.getString(R.string.wine_sharing_utils_17_new);
        }

        return "";
    }
}
