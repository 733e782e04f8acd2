package app.di;

import com.soltator.retrofit.SoltatorGoRestInterface;

/** Entry point to the backend's REST interface. */
public interface RestEntryPoint {
    SoltatorGoRestInterface restInterface();
}
