/*
 * The answer of getIsValidEmail: whether an address is valid, any error or warning, and a
 * suggested address.
 */
package com.soltator.restmanager.jsonModels;

/** Backend JSON model (Gson). */
public class EmailValidityCheckModel {
    public boolean valid;
    public String error;
    public String warning;
    public Suggestion suggestionModel;
    
    public static class Suggestion {
        public String address;
    }
}
