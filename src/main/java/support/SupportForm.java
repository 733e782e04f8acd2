package support;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The customer support case form: the fields it asks for, and who opens a case with their values. */
public final class SupportForm {
    public static final List<String> FIELD_NAMES = Arrays.asList("Email", "Subject", "Description", "Order");

    public interface CaseListener {
        void openSupportCase(Map map);
    }
}
