package com.soltator.jsonModels;

import java.util.List;

/** Backend JSON model (Gson). */
public class Banner {
    public List<Card> cards;

    public List<Card> getCards() {
        return cards;
    }
    /** A takeover survey's question and the answer the user gave. */
    public String question;
    public String answer;
}
