package com.soltator.restmanager.jsonModels;

import java.util.List;

/** Backend JSON model (Gson). */
public class MixedCases {
    public List<MixedCase> cases;
}
