package app.merchandising;

/** The formatter that a bottle list is handed for its prices; the rows format through com.soltator.views.TextUtils. */
public class CurrencyFormatter {
}
