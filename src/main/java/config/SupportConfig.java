package config;

import store.FieldMap;

/** Where support cases go: the support site, the kind of case, how long a session lasts and the case's prefilled fields. */
public class SupportConfig {
    public final String url;
    public final String caseType;
    public final Object account;
    public final long sessionSeconds;
    public final boolean anonymous;
    public final FieldMap fields;

    public SupportConfig(String url, String caseType, Object account, long sessionSeconds, boolean anonymous, FieldMap fields,
                         Object theme, Object logger, Object extras) {
        this.url = url;
        this.caseType = caseType;
        this.account = account;
        this.sessionSeconds = sessionSeconds;
        this.anonymous = anonymous;
        this.fields = fields;
    }
}
